/*
 * Exercises the home screen: the random English and Yoruba cards, the quote, search, the back
 * button's exit dialog, and the tiles that open other screens or the store. Each test starts a
 * fresh home activity in start and reads views by id. Started intents are checked through
 * Robolectric's shadow, which hands out the next one on each call. The activity's helpers
 * findAuthorName and extractSpeakableWord are also called directly with small inputs.
 */
package com.app.yorubadictionary

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.yorubadictionary.adapter.WordListAdapter
import com.app.yorubadictionary.model.FavoriteState
import com.app.yorubadictionary.model.QuotesBundle
import com.app.yorubadictionary.model.WordData
import com.app.yorubadictionary.yoruba_act.GujFavoriteActivity
import com.app.yorubadictionary.yoruba_act.Spn_DetailActivity
import com.app.yorubadictionary.yoruba_act.Spn_LearnWordsActivity
import com.app.yorubadictionary.yoruba_act.Spn_TransActivity
import com.app.yorubadictionary.yoruba_act.yoruba_HomeActivity
import com.app.yorubadictionary.yoruba_act.yoruba_SentensesActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var home: yoruba_HomeActivity

    @Before
    fun start() {
        home = Screens.home()
    }

    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()

    private fun click(id: Int) = home.findViewById<View>(id).performClick()

    private fun started(): Intent = shadowOf(home).nextStartedActivity

    /**
     * The chooser wraps the send intent in EXTRA_INTENT, and the shared text is taken from that
     * inner intent.
     */
    private fun sharedText(): String? = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)

    private fun search(text: String): RecyclerView {
        home.findViewById<EditText>(R.id.searchEdt).setText(text)
        // Idling comes before the list is read, so work queued by the text change has already run.
        Screens.idle()
        return home.findViewById(R.id.recyclerview)
    }

    @Test
    fun englishCardShowsAWordSpeaksItsMeaningOpensItsDetailAndStoresItAsFavourite() {
        val word = Screens.db().findWord(text(R.id.english_word))
        // The card shows the explanation with each [s] and [/] turned into a line break; for
        // example, "a[s]b[/]" shows as "a\nb\n".
        assertEquals(word.explanation!!.replace("[s]", "\n").replace("[/]", "\n"), text(R.id.eng_hindi_txt))

        click(R.id.eng_hindi_txt)
        // Tapping the meaning speaks only the part extractSpeakableWord takes out, not the whole
        // explanation.
        assertEquals(home.extractSpeakableWord(word.explanation!!), Screens.spoken(home, "textToSpeech"))

        click(R.id.english_random_rl)
        val detail = started()
        assertEquals(Spn_DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(word.word, detail.getStringExtra("selectedword"))

        // After favouriting, the favourites list holds exactly this word, so the test expects no
        // other stored favourites.
        click(R.id.fav_eng_hindi_fav_more_txt)
        assertEquals("Favourited Successfully", ShadowToast.getTextOfLatestToast())
        click(R.id.fav_square)
        val favourites = Screens.next<GujFavoriteActivity>(home).findViewById<RecyclerView>(R.id.favRv)
        assertEquals(listOf(word.word), (favourites.adapter as WordListAdapter).items.map { it.word })

        // The check passes if any of 30 refreshes shows another word, so repeats are allowed but
        // 30 of the same word fail.
        val shown = (1..30).map { click(R.id.refresh_english_word); text(R.id.english_word) }
        assertTrue(shown.any { it != word.word })
    }

    @Test
    fun yorubaCardShowsAMeaningAndWordSpeaksItAndOpensTheMeaningsDetail() {
        val word = home.currentWord!!
        assertEquals(word.explanation, text(R.id.hindi_word))
        assertEquals(word.word, text(R.id.hindi_eng_txt))
        val firstPart = word.explanation!!.split("\u0002")[0]

        click(R.id.hindi_eng_txt)
        assertEquals(firstPart, Screens.spoken(home, "textToSpeech"))

        click(R.id.hindi_random_word)
        assertEquals(firstPart, started().getStringExtra("selectedword"))

        val shown = (1..30).map { click(R.id.refresh_hindi_word); text(R.id.hindi_eng_txt) }
        assertTrue(shown.any { it != word.word })
    }

    @Test
    fun quoteShowsItsAuthorAndIsCopiedAndShared() {
        val quote = text(R.id.qoutes_txt)
        val bundle = Gson().fromJson(home.assets.open("q.json").reader(), QuotesBundle::class.java)
        // The test finds the bundled quote whose text opens the shown quote inside curly quotes.
        // It then rebuilds the expected “quote” \n-author form from that quote's author id.
        val item = bundle.quotes.first { quote.startsWith("“${it.stQuotes}”") }
        assertEquals("“${item.stQuotes}” \n-${home.findAuthorName(bundle.answers, item.stId)}", quote)
        assertFalse(home.findAuthorName(bundle.answers, item.stId).isEmpty())

        click(R.id.copy_qoute)
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(quote, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())

        click(R.id.share_img)
        assertEquals(quote, sharedText())
    }

    @Test
    fun findAuthorNameTakesTheFirstMatchOrNothing() {
        val authors = listOf(FavoriteState("1", "Ade"), FavoriteState("2", "Bola"), FavoriteState("2", "Chidi"))
        // With duplicate ids the first match wins, giving "Bola"; an unknown id gives an empty
        // string, not null.
        assertEquals("Bola", home.findAuthorName(authors, "2"))
        assertEquals("", home.findAuthorName(authors, "3"))
    }

    @Test
    fun extractSpeakableWordTakesTheTextBetweenTheMarksOrFallsBack() {
        // Only the text between [s] and [/] is returned. Without that pair, as in "omi" or
        // "a[/]b]", the fixed fallback sentence comes back.
        assertEquals("omi", home.extractSpeakableWord("omi\u0002[s]omi[/]"))
        assertEquals("this Word Can't be Speaking", home.extractSpeakableWord("omi"))
        assertEquals("this Word Can't be Speaking", home.extractSpeakableWord("a[/]b]"))
    }

    @Test
    fun searchListsWordsStartingWithTheTextAndOpensTheirDetail() {
        val list = search("t")
        assertEquals(View.VISIBLE, list.visibility)
        val words = (list.adapter as WordListAdapter).items
        assertTrue(words.isNotEmpty() && words.all { it.word!!.startsWith("t", ignoreCase = true) })

        Screens.rows(list)[0].performClick()
        assertEquals(words[0].word, started().getStringExtra("selectedword"))

        click(R.id.search_clear_img)
        assertEquals("", text(R.id.searchEdt))
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun searchShowsAtMostTwentyWords() {
        for (i in 1..25) Screens.db().insertWord(WordData("${9000 + i}", "zebra$i", "zebra", "", null, "0"))
        // 25 inserted words start with "zeb", yet the list holds 20, and an empty search hides the
        // list.
        assertEquals(20, (search("zeb").adapter as WordListAdapter).items.size)
        search("")
        assertEquals(View.GONE, home.findViewById<View>(R.id.recyclerview).visibility)
    }

    @Test
    fun backClearsTheSearchFirstThenAsksToExit() {
        // The first back press only clears the search and opens no dialog. The next press shows
        // the exit dialog, where feedback opens the store page, no dismisses it and yes finishes
        // the activity.
        search("wa")
        home.onBackPressed()
        assertEquals("", text(R.id.searchEdt))
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)

        home.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // No ad loads in the test, so the dialog's ad container stays empty.
        assertEquals(0, dialog.findViewById<android.view.ViewGroup>(R.id.exitadcontainer).childCount)
        dialog.findViewById<View>(R.id.dialog_feedback).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=${home.packageName}", started().dataString)
        dialog.findViewById<View>(R.id.dialog_no).performClick()
        assertFalse(dialog.isShowing)

        home.onBackPressed()
        dialog.findViewById<View>(R.id.dialog_yes).performClick()
        assertTrue(home.isFinishing)
    }

    @Test
    fun tilesOpenTheirScreensAndTheStore() {
        val screens = mapOf(
            R.id.sqare_english to Spn_LearnWordsActivity::class.java, R.id.sqare_hindi to Spn_LearnWordsActivity::class.java,
            R.id.online_square to Spn_TransActivity::class.java, R.id.sentense_square to yoruba_SentensesActivity::class.java,
            R.id.fav_square to GujFavoriteActivity::class.java
        )
        for ((tile, screen) in screens) {
            click(tile)
            val intent = started()
            assertEquals(screen.name, intent.component!!.className)
            // The two learn tiles differ only by the selection extra, which is passed as the
            // string "true" or "false".
            if (tile == R.id.sqare_english) assertEquals("true", intent.getStringExtra("selection"))
            if (tile == R.id.sqare_hindi) assertEquals("false", intent.getStringExtra("selection"))
        }

        click(R.id.rate_square)
        assertEquals("https://play.google.com/store/apps/details?id=${home.packageName}", started().dataString)
        click(R.id.more_square)
        assertTrue(started().dataString!!.startsWith("https://play.google.com/store/apps/developer?id="))
        click(R.id.share_square)
        // The shared text is the app name on one line and the store page link on the next.
        assertEquals("English Yoruba Dictionary\nhttps://play.google.com/store/apps/details?id=${home.packageName}", sharedText())

        // CustomSquareLayout measures with the width spec for both sides, so a laid-out tile's
        // height equals its width.
        val tile = home.findViewById<View>(R.id.online_square)
        assertTrue(tile.width > 0)
        assertEquals(tile.width, tile.height)
        assertEquals(0, home.findViewById<android.view.ViewGroup>(R.id.fbadsMaiUp).childCount)
        assertEquals(0, home.findViewById<android.view.ViewGroup>(R.id.fbadsMaiMainAd).childCount)
    }
}
