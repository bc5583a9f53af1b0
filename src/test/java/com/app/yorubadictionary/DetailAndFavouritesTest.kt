/*
 * Checks the word detail screen and the favourites screen against the bundled database. The cases
 * cover lookup in any letter case, the fallback to a random word, the sentence card, speech,
 * favourite toggling, sharing, and the favourites list refreshing on resume. Detail screens are
 * opened with the same selectedword extra the home screen sends. Cases are set up by changing
 * database rows directly.
 */
package com.app.yorubadictionary

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.yorubadictionary.adapter.WordListAdapter
import com.app.yorubadictionary.model.WordData
import com.app.yorubadictionary.yoruba_act.GujFavoriteActivity
import com.app.yorubadictionary.yoruba_act.Spn_DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DetailAndFavouritesTest {
    /**
     * This is a getter, so each use reads the current application instance instead of keeping one
     * captured earlier.
     */
    private val app get() = YorubaApplicationClass.getInstance()

    /** The detail screen as the home screen's search list starts it. */
    private fun detail(word: String): Activity = Screens.launch(
        Intent(RuntimeEnvironment.getApplication(), Spn_DetailActivity::class.java).putExtra("selectedword", word)
    )

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Sets the example-sentence column of one word. Values are bound as arguments, so null and
     * text containing quotes are stored as given.
     */
    private fun setSentence(word: String, sentence: String?) =
        Screens.db().writableDatabase.execSQL("UPDATE engWords SET engExplanations = ? WHERE engWords = ?", arrayOf(sentence, word))

    @Test
    fun detailShowsTheWordInAnyCaseAndSpeaksIt() {
        val home = Screens.home()
        home.findViewById<View>(R.id.english_random_rl).performClick()
        val opened = Screens.next<Spn_DetailActivity>(home)
        assertEquals(home.findViewById<TextView>(R.id.english_word).text.toString(), opened.text(R.id.eng_title))

        // "WATER" opens a title of "water", so the lookup ignores letter case and the title shows
        // the stored spelling.
        val water = detail("WATER")
        assertEquals("water", water.text(R.id.eng_title))
        assertEquals(Screens.db().findWord("water").explanation, water.text(R.id.hindi_title))
        assertTrue(water.shown(R.id.card_relative))
        assertEquals("I drink water every morning. - Mo máa ń mu omi láràárọ̀.", water.text(R.id.explain_txt))
        // No ad loads in the test, so the detail screen's ad container must stay empty.
        assertEquals(0, water.findViewById<android.view.ViewGroup>(R.id.fbadsDetail).childCount)

        // Speech goes through the application's engine in US English. The word icon speaks the
        // word, the meaning icon speaks only the speakable part "omi", and the sentence icon
        // speaks the sentence text shown.
        water.findViewById<View>(R.id.word_img).performClick()
        assertEquals("water", Screens.spoken(app, "tts"))
        assertEquals(Locale.US, Screens.language(app, "tts"))
        water.findViewById<View>(R.id.explain_img).performClick()
        assertEquals("omi", Screens.spoken(app, "tts"))
        water.findViewById<View>(R.id.explain_img_speak).performClick()
        assertEquals(water.text(R.id.explain_txt), Screens.spoken(app, "tts"))

        val day = detail("day")
        day.findViewById<View>(R.id.explain_img_speak).performClick()
        // For "day" the test expects this toast in place of speech.
        assertEquals("Speak Words not Available", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnknownWordFallsBackToARandomOne() {
        val word = detail("no-such-word").text(R.id.eng_title)
        assertTrue(word.isNotEmpty())
        assertEquals(word, Screens.db().findWord(word).word)
    }

    @Test
    fun theSentenceCardHidesWithoutASentence() {
        // null, the empty string, blanks and the literal text "null" must all hide the card; the
        // message names the failing case.
        for (none in listOf(null, "", "   ", "null")) {
            setSentence("house", none)
            assertEquals("sentence $none", View.GONE, detail("house").findViewById<View>(R.id.card_relative).visibility)
        }
        setSentence("house", null)
        detail("house").findViewById<View>(R.id.explain_img_speak).performClick()
        assertEquals("Speak Words not Available", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun favouriteTogglesAndIsStored() {
        val first = detail("book")
        // fav_image_0 and fav_image_1 show the off and on states, one at a time. Each click writes
        // "1" or "0" into the word's isFav and survives reopening the screen.
        assertTrue(first.shown(R.id.fav_image_0))
        first.findViewById<View>(R.id.fav_image_0).performClick()
        assertTrue(first.shown(R.id.fav_image_1) && !first.shown(R.id.fav_image_0))
        assertEquals("1", Screens.db().findWord("book").isFav)

        val again = detail("book")
        assertTrue(again.shown(R.id.fav_image_1))
        again.findViewById<View>(R.id.fav_image_1).performClick()
        assertTrue(again.shown(R.id.fav_image_0))
        assertEquals("0", Screens.db().findWord("book").isFav)

        // An empty word falls back to a random one, as shown above, so toggling still works.
        val none = detail("")
        none.findViewById<View>(R.id.fav_image_0).performClick()
        assertTrue(none.shown(R.id.fav_image_1))
    }

    @Test
    fun shareSendsWordAndMeaningAndBackLeaves() {
        val book = detail("book")
        book.findViewById<View>(R.id.share_detailed_words).performClick()
        // The share chooser wraps the real send intent in EXTRA_INTENT, so the text is read from
        // the inner intent.
        val shared = shadowOf(book).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("book :: ${book.text(R.id.hindi_title)} \n", shared.getStringExtra(Intent.EXTRA_TEXT))

        // Clearing the title makes sharing refuse, so share reads the title view at click time
        // rather than the loaded word.
        book.findViewById<TextView>(R.id.eng_title).text = ""
        book.findViewById<View>(R.id.share_detailed_words).performClick()
        assertEquals("Nothing to share", ShadowToast.getTextOfLatestToast())

        book.findViewById<View>(R.id.back_image).performClick()
        assertTrue(book.isFinishing)
    }

    @Test
    fun favouritesListTheStoredWordsAndFollowChangesOnReturn() {
        val screen = Screens.fromHome<GujFavoriteActivity>(R.id.fav_square)
        // After recreation with saved state there is still one fragment, which is the case the
        // bundle check in GujFavoriteActivity covers.
        assertEquals(1, screen.recreate().get().supportFragmentManager.fragments.size)
        val favourites = screen.get()
        assertTrue(favourites.shown(R.id.no_words_txt) && !favourites.shown(R.id.favRv))

        val id = Screens.db().findWord("tree").wordId!!
        // The row changes behind the screen's back. Pausing and resuming, then idling, lets the
        // screen reload and show "tree" in place of the empty message.
        Screens.db().updateFavorite(id, "1")
        screen.pause().resume()
        Screens.idle()
        assertTrue(favourites.shown(R.id.favRv) && !favourites.shown(R.id.no_words_txt))
        val list = favourites.findViewById<RecyclerView>(R.id.favRv)
        assertEquals(listOf("tree"), (list.adapter as WordListAdapter).items.map { it.word })

        Screens.rows(list)[0].performClick()
        val opened = shadowOf(favourites).nextStartedActivity
        assertEquals("tree", opened.getStringExtra("selectedword"))

        favourites.findViewById<View>(R.id.back_image).performClick()
        assertTrue(favourites.isFinishing)
    }

    @Test
    fun anInsertedWordIsFoundBySearchAndLookup() {
        // The inserted row is found by the prefix "zeb" and by a lower-case lookup. With isSpeak
        // null, the meaning icon shows the toast instead of speaking.
        Screens.db().insertWord(WordData("500", "Zebra", "abila", "", null, "0"))
        assertEquals(listOf("Zebra"), Screens.db().searchWords("zeb").map { it.word })
        val found = Screens.db().findWord("zebra")
        assertEquals("500", found.wordId)
        assertEquals("abila", found.explanation)

        detail("zebra").findViewById<View>(R.id.explain_img).performClick()
        assertEquals("Speak Words not Available", ShadowToast.getTextOfLatestToast())
    }
}
