// Stand-in for the InfiniteCards library's ready transformers (see ../InfiniteCardView.kt).
package com.bakerj.infinitecards.transformer

import android.view.View
import com.bakerj.infinitecards.a
import com.bakerj.infinitecards.c

/** Moves a card between places: each place back is 10% smaller and shows 8% higher. */
open class d : a {
    override fun a(view: View, fraction: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int) {
        val scale = 1f - 0.1f * (fromPlace + (toPlace - fromPlace) * fraction)
        view.scaleX = scale
        view.scaleY = scale
    }

    override fun b(view: View, fraction: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int) {
        view.translationY = -0.08f * height * (fromPlace + (toPlace - fromPlace) * fraction)
    }
}

/** As d, the card coming to the front also fading in. */
class e : d() {
    override fun a(view: View, fraction: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int) {
        super.a(view, fraction, width, height, fromPlace, toPlace)
        view.alpha = 0.5f + 0.5f * fraction
    }
}

/** The depth follows the card's place as it goes back. */
class f : com.bakerj.infinitecards.d {
    override fun a(card: c, fraction: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int) {}

    override fun b(card: c, fraction: Float, width: Int, height: Int, fromPlace: Int, toPlace: Int) {
        card.b = 1f + 0.01f * (fromPlace + (toPlace - fromPlace) * fraction)
    }
}
