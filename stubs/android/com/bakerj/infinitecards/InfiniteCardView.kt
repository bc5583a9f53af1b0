// Stand-in for the InfiniteCards library (com.bakerj.infinitecards), which can't be had here: a
// deck of card views, with only the members and obfuscated names this app calls, written from
// those calls.
package com.bakerj.infinitecards

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.BaseAdapter
import android.widget.FrameLayout
import java.util.Collections

/**
 * Moves a card's view while it changes place: a() gets the animation's own fraction, b() the
 * interpolated one; then the deck's width and height, and the card's place before and after
 * (0 is the front).
 */
interface a {
    fun a(view: View, fraction: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int)
    fun b(view: View, fraction: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int)
}

/** Sets the depth (c.b) of a card that goes back, with the same arguments as a. */
interface d {
    fun a(card: c, fraction: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int)
    fun b(card: c, fraction: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int)
}

/** A card: its view, its adapter position, and b, its depth: the larger, the further back. */
class c(val view: View, val position: Int) {
    var b = 1f
}

class InfiniteCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** The deck, front card first. */
    private var cards = listOf<c>()
    private var animType = 0
    private var interpolator: Interpolator = LinearInterpolator()
    private var toFront: a = com.bakerj.infinitecards.transformer.e()
    private var toBack: a = com.bakerj.infinitecards.transformer.d()
    private var zIndexToBack: d = com.bakerj.infinitecards.transformer.f()
    private var animator: ValueAnimator? = null

    fun setAdapter(adapter: BaseAdapter) {
        animator?.end()
        removeAllViews()
        cards = (0 until adapter.count).map { c(adapter.getView(it, null, this), it) }
        cards.forEach { addView(it.view) }
        placeAll()
    }

    /** 0: the chosen card comes to the front and those before it go back one place; 1: it swaps places with the front card. */
    fun setAnimType(type: Int) {
        animType = type
    }

    fun setAnimInterpolator(interpolator: Interpolator) {
        this.interpolator = interpolator
    }

    fun setTransformerToFront(transformer: a) {
        toFront = transformer
    }

    fun setTransformerToBack(transformer: a) {
        toBack = transformer
    }

    fun setZIndexTransformerToBack(transformer: d) {
        zIndexToBack = transformer
    }

    /** Brings the card of adapter position [index] to the front. */
    fun f(index: Int) {
        animator?.end()
        val chosen = cards.first { it.position == index }
        val from = cards.indexOf(chosen)
        if (from == 0) return
        val order = cards.toMutableList()
        if (animType == 1) Collections.swap(order, 0, from) else order.add(0, order.removeAt(from))
        val moves = cards.indices.map { Triple(cards[it], it, order.indexOf(cards[it])) }.filter { it.second != it.third }
        cards = order
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            addUpdateListener {
                val fraction = it.animatedFraction
                val value = interpolator.getInterpolation(fraction)
                for ((card, old, new) in moves) {
                    if (card === chosen) {
                        toFront.a(card.view, fraction, width, height, old, new)
                        toFront.b(card.view, value, width, height, old, new)
                        card.b = 1f + 0.01f * old * (1f - fraction)
                    } else {
                        toBack.a(card.view, fraction, width, height, old, new)
                        toBack.b(card.view, value, width, height, old, new)
                        zIndexToBack.a(card, fraction, width, height, old, new)
                        zIndexToBack.b(card, value, width, height, old, new)
                    }
                }
                stack()
            }
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        placeAll()
    }

    private fun placeAll() {
        cards.forEachIndexed { place, card ->
            toBack.a(card.view, 1f, width, height, place, place)
            toBack.b(card.view, 1f, width, height, place, place)
            zIndexToBack.b(card, 1f, width, height, place, place)
        }
        stack()
    }

    /** Draws the deepest card first, so the front one is on top and gets the taps. */
    private fun stack() {
        cards.sortedWith(compareByDescending<c> { it.b }.thenByDescending { cards.indexOf(it) })
            .forEach { it.view.bringToFront() }
    }
}
