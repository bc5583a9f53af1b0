/*
 * Shows a deck of word cards in an InfiniteCardView. loadWords takes one random word and a batch
 * of random words from the application's dbHelper, wraps them in a SwipableCardAdapter and sets
 * that adapter on the view. The like and dislike buttons move currentIndex forward or back with
 * wraparound and pass it to the view's f, each first applying its own animation setup. Reload
 * builds a fresh deck, and the "selection" extra becomes the adapter's speak flag.
 */
package com.app.yorubadictionary.yoruba_act

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.app.yorubadictionary.R.id
import com.app.yorubadictionary.YorubaApplicationClass
import com.app.yorubadictionary.adapter.SwipableCardAdapter
import com.app.yorubadictionary.customads.AdsLogger
import com.app.yorubadictionary.model.WordData
import com.app.yorubadictionary.yoruba_utils.AllInOneAdsUtils
import com.bakerj.infinitecards.InfiniteCardView
import com.translate.englishtoyorubadictionary.R

class Spn_LearnWordsActivity : AppCompatActivity() {
    /**
     * Adapter position passed to the card view; the button handlers keep it between 0 and
     * cardAdapter.count - 1, and loadWords leaves it unchanged.
     */
    var currentIndex = 0
    /**
     * Assigned by loadWords, which onCreate calls before any button listener is attached, so the
     * handlers can read count.
     */
    lateinit var cardAdapter: SwipableCardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn_words)

        // If the extra is missing this is null and the !! below throws; toBoolean later gives true
        // only for "true" in any letter case.
        val selection = intent.getStringExtra("selection")
        AdsLogger.log("selection", "::$selection")
        AllInOneAdsUtils(this).loadBanner(findViewById<FrameLayout>(id.fbads_banner))

        loadWords(selection!!)

        val likeButton = findViewById<ImageView>(id.like_btn)
        likeButton.setOnClickListener {
            configureLinearCards()
            val view = findViewById<InfiniteCardView>(id.infinitecard)
            // f is called with the old index, then with the advanced one; with count 5 and index 4
            // this calls f(4), wraps 5 to 0, then calls f(0).
            view.f(currentIndex)
            currentIndex += 1
            if (cardAdapter.count <= currentIndex) currentIndex = 0
            view.f(currentIndex)
            AdsLogger.log("counter", "::$currentIndex")
        }
        val dislike = findViewById<ImageView>(id.dislike_btn)
        dislike.setOnClickListener {
            configureOvershootCards()
            // Steps back one with wraparound, so with count 5 index 0 becomes 4; here f is called
            // only once, with the new index.
            if (currentIndex <= 0) {
                currentIndex = cardAdapter.count - 1
            } else {
                currentIndex -= 1
            }
            findViewById<InfiniteCardView>(id.infinitecard).f(currentIndex)
            AdsLogger.log("counter", "::$currentIndex")
        }
        val reload = findViewById<ImageView>(id.reload_btn)
        // Replaces the adapter with freshly drawn random words; currentIndex keeps its value.
        reload.setOnClickListener { loadWords(selection) }
        val backimg = findViewById<RelativeLayout>(id.back_image)
        backimg.setOnClickListener { super.onBackPressed() }
    }

    /**
     * The random word always sits first, followed by getRandomWords; the !! throws if dbHelper or
     * either result is null.
     */
    fun loadWords(selection: String): ArrayList<WordData> {
        val wordDataModels = ArrayList<WordData>()
        val yorubaAppClass: YorubaApplicationClass = getYorubaApplication(this)
        val randomWord = yorubaAppClass.dbHelper?.getRandomWord()
        wordDataModels.add(randomWord!!)
        wordDataModels.addAll(yorubaAppClass.dbHelper?.getRandomWords()!!)

        cardAdapter = SwipableCardAdapter(wordDataModels)
        val infiniteCardView = findViewById<InfiniteCardView>(id.infinitecard)
        infiniteCardView.setAdapter(cardAdapter)
        // Runs after setAdapter on the same adapter instance, so the new deck gets the flag.
        cardAdapter.setSpeak(selection.toBoolean())
        // Index 0 always exists here because the single random word is added first.
        AdsLogger.log(
            "explanation",
            "$selection=>${wordDataModels.size} :: ${wordDataModels.get(0).word} :: ${wordDataModels.get(0).wordId}"
        )

        return wordDataModels
    }

    /**
     * Throws ClassCastException if the application object is not a YorubaApplicationClass.
     */
    fun getYorubaApplication(context: Context): YorubaApplicationClass {
        return context.applicationContext as YorubaApplicationClass
    }


    /**
     * Used by dislike: anim type 1, an OvershootInterpolator with tension -18, and the two
     * transformers defined below for cards moving to the back.
     */
    private fun configureOvershootCards() {
        val infiniteCardView = findViewById<InfiniteCardView>(id.infinitecard)
        infiniteCardView.isClickable = true
        infiniteCardView.setAnimType(1)
        infiniteCardView.setAnimInterpolator(OvershootInterpolator(-18f))
        infiniteCardView.setTransformerToFront(com.bakerj.infinitecards.transformer.e())
        infiniteCardView.setTransformerToBack(CardToBackTransformer())
        infiniteCardView.setZIndexTransformerToBack(ZIndexToBackTransformer())
    }

    /**
     * Used by like: anim type 0, a linear interpolator and library transformers only, so each
     * press of like or dislike swaps the setup.
     */
    private fun configureLinearCards() {
        val infiniteCardView = findViewById<InfiniteCardView>(id.infinitecard)
        infiniteCardView.isClickable = true
        infiniteCardView.setAnimType(0)
        infiniteCardView.setAnimInterpolator(LinearInterpolator())
        infiniteCardView.setTransformerToFront(com.bakerj.infinitecards.transformer.e())
        infiniteCardView.setTransformerToBack(com.bakerj.infinitecards.transformer.d())
        infiniteCardView.setZIndexTransformerToBack(com.bakerj.infinitecards.transformer.f())
    }

    /**
     * Custom to-back transformer: a sets scale and rotationX, b sets translationY, all from
     * percent, fromPlace and toPlace.
     */
    private class CardToBackTransformer : com.bakerj.infinitecards.a {

        override fun a(view: View, percent: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int) {
            // Scale rises linearly with percent from 0.8 - 0.1 * fromPlace. For example, fromPlace 2
            // and toPlace 0 give 0.6 at percent 0 and 0.8 at percent 1.
            val currentScale = 0.8f - fromPlace * 0.1f + 0.1f * percent * (fromPlace - toPlace)
            view.scaleX = currentScale
            view.scaleY = currentScale
            // rotationX rises from 0 to 90 at percent 0.5 and falls back to 0 at percent 1, so the
            // card tips halfway and returns.
            if (percent < 0.5) {
                view.rotationX = 180 * percent
            } else {
                view.rotationX = 180 * (1 - percent)
            }
        }

        override fun b(view: View, percent: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int) {
            val scale = 0.8f
            // The inner expression is the same scale as in a(). With height 1000, fromPlace 2 and
            // toPlace 0, this gives -100 - 0.04 * width at percent 0 and 0 at percent 1.
            view.translationY = (-height * (0.8f - (scale - fromPlace * 0.1f + 0.1f * percent * (fromPlace - toPlace))) * 0.5f
                    - width * (0.02f * fromPlace - 0.02f * percent * (fromPlace - toPlace)))
        }
    }

    private class ZIndexToBackTransformer : com.bakerj.infinitecards.d {

        /**
         * Left empty, so only b changes the card.
         */
        override fun a(card: com.bakerj.infinitecards.c, percent: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int) {}
        override fun b(card: com.bakerj.infinitecards.c, percent: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int) {
            // Switches at 40% progress from the fromPlace-based value to the toPlace-based one. For
            // example, fromPlace 2 and toPlace 0 give 1.02, then 1.0.
            if (percent < 0.4f) {
                card.b = fromPlace * 0.01f + 1f
            } else {
                card.b = toPlace * 0.01f + 1f
            }
        }
    }
}
