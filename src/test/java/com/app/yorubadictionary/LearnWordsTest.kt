/*
 * Checks the learn-words deck opened from the home tiles. It covers eleven cards dealt, like and
 * dislike moving through them with wrap-around, reload building a new adapter, and speech on tap
 * from the English tile only. front lets a second of main-looper time pass so card animations end,
 * then takes the card view's last child as the top card.
 */
package com.app.yorubadictionary

import android.view.View
import android.widget.TextView
import com.app.yorubadictionary.yoruba_act.Spn_LearnWordsActivity
import com.bakerj.infinitecards.InfiniteCardView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LearnWordsTest {

    private fun deck(tile: Int) = Screens.fromHome<Spn_LearnWordsActivity>(tile).get()

    /** The card on top of the deck, once its animation is over. */
    private fun Spn_LearnWordsActivity.front(): View {
        // Advancing the looper clock by one second runs the delayed animation steps before the top
        // card is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val cards = findViewById<InfiniteCardView>(R.id.infinitecard)
        return cards.getChildAt(cards.childCount - 1)
    }

    private fun Spn_LearnWordsActivity.frontWord() = front().findViewById<TextView>(R.id.card_word).text.toString()

    private fun Spn_LearnWordsActivity.word(index: Int) = cardAdapter.getItem(index).word

    private fun Spn_LearnWordsActivity.press(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun deckDealsLikesDislikesWrapsReloadsAndSpeaksFromTheEnglishTile() {
        val learn = deck(R.id.sqare_english)
        assertEquals(11, learn.cardAdapter.count)
        assertEquals(learn.word(0), learn.frontWord())
        assertEquals(learn.cardAdapter.getItem(0).explanation, learn.front().findViewById<TextView>(R.id.card_meaning).text.toString())

        // From index 0, dislike steps back to 10, the last of 11 cards, and like steps forward
        // from 10 back to 0. One more like shows card 1, and a dislike returns to card 0.
        learn.press(R.id.dislike_btn)
        assertEquals(10, learn.currentIndex)
        assertEquals(learn.word(10), learn.frontWord())
        learn.press(R.id.like_btn)
        assertEquals(0, learn.currentIndex)
        assertEquals(learn.word(0), learn.frontWord())
        learn.press(R.id.like_btn)
        assertEquals(learn.word(1), learn.frontWord())
        learn.press(R.id.dislike_btn)
        assertEquals(learn.word(0), learn.frontWord())

        learn.front().performClick()
        assertEquals(learn.word(0), Screens.spoken(YorubaApplicationClass.getInstance(), "tts"))

        val before = learn.cardAdapter
        learn.press(R.id.reload_btn)
        // Reload swaps in a new adapter object while the count stays 11.
        assertNotEquals(before, learn.cardAdapter)
        assertEquals(11, learn.cardAdapter.count)

        learn.press(R.id.back_image)
        assertTrue(learn.isFinishing)
    }

    @Test
    fun cardsFromTheYorubaTileStayQuiet() {
        val learn = deck(R.id.sqare_hindi)
        learn.front().performClick()
        // From the Yoruba tile the adapter's speak flag stays off, so a tap speaks nothing and no
        // spoken text is recorded.
        assertNull(Screens.spoken(YorubaApplicationClass.getInstance(), "tts"))
    }
}
