/*
 * Runs view transitions from animation resources and from one slide built in code, plus a short
 * vibration. slideDown and slideUp each pair a slide on one view with a fade on a second view, and
 * the fade starts from the slide's onAnimationStart. fadeIn and fadeOut change visibility only
 * when their own animation ends, so the fade's visibility change lands after the slide has begun.
 */
package com.app.yorubadictionary.yoruba_utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import com.translate.englishtoyorubadictionary.R

class AnimationHelper {


    companion object{
        /**
         * Plays R.anim.fade_in and sets VISIBLE only in onAnimationEnd, so the view keeps its
         * earlier visibility while the fade runs; the log line records visibility and id before
         * the fade starts.
         */
        fun fadeIn(activity: Activity, view: View) {
            Log.e("view", "=>" + view.visibility + " :: " + view.id)
            val fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fade_in)
            fadeIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            view.startAnimation(fadeIn)
        }

        /**
         * Plays R.anim.fade_out and sets GONE only when it ends, so the view keeps its place in
         * the layout until that callback.
         */
        fun fadeOut(activity: Activity, view: View) {
            Log.e("view", "=>" + view.visibility + " :: " + view.id)
            val fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            view.startAnimation(fadeOut)
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }

        /**
         * Vibrates for 50 ms. From API 26 it uses VibrationEffect at the default
         * amplitude; older versions use vibrate(long).
         */
        fun vibrate(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)
            }
        }

        /**
         * Slides view out with R.anim.slide_down while second fades in; when the slide ends, view
         * becomes GONE and both views drop their animations.
         */
        fun slideDown(activity: Activity, view: View, second: View) {
            val slide = AnimationUtils.loadAnimation(activity, R.anim.slide_down)
            view.startAnimation(slide)
            slide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    fadeIn(activity, second)
                }

                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE
                    view.clearAnimation()
                    second.clearAnimation()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }

        /**
         * Makes view VISIBLE before measuring the slide, then moves it up to its resting place
         * over 500 ms, fading secondgone out as the slide starts.
         */
        fun slideUp(activity: Activity, view: View, secondgone: View) {
            view.visibility = View.VISIBLE
            // fromYDelta is the current laid-out height: a 300 px view starts 300 px low and rises
            // to offset 0, while a view not yet laid out has height 0 and does not move.
            val animate: TranslateAnimation = TranslateAnimation(
                0f,
                0f,
                view.height.toFloat(),
                0f
            )
            animate.duration = 500
            // fillAfter holds the end position until onAnimationEnd clears the animation from both
            // views.
            animate.fillAfter = true
            view.startAnimation(animate)

            animate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    fadeOut(activity, secondgone)
                }

                override fun onAnimationEnd(animation: Animation) {
                    view.clearAnimation()
                    secondgone.clearAnimation()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
    }
}
