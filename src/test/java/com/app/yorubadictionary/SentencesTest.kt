/*
 * Drives the sentences screen, opened by tapping its tile on the home screen, and checks what its
 * sentence list shows after opening, typing, clearing, the random button and a suggestion tap.
 * Each check reads the list through Screens.rows and compares it against the app's database
 * helper, so the expected rows come from the same data the screen reads.
 */
package com.app.yorubadictionary

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.yorubadictionary.yoruba_act.yoruba_SentensesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SentencesTest {
    private lateinit var screen: yoruba_SentensesActivity

    @Before
    fun open() {
        screen = Screens.fromHome<yoruba_SentensesActivity>(R.id.sentense_square).get()
    }

    /**
     * Lays the list out tall enough that every adapter position has a view holder, so the number
     * of rows returned equals the adapter's item count.
     */
    private fun rows(list: Int) = Screens.rows(screen.findViewById(list))

    private fun english() = rows(R.id.sentenceRv).map { it.findViewById<TextView>(R.id.item_english_exm).text.toString() }

    private fun clearShown() = screen.findViewById<View>(R.id.clear_edt).visibility == View.VISIBLE

    @Test
    fun opensOnTenRandomSentencesWithTheirTranslations() {
        val row = rows(R.id.sentenceRv)
        assertEquals(10, row.size)
        val first = row[0].findViewById<TextView>(R.id.item_english_exm).text.toString()
        // The expected translation comes from searching the database for the first row's English
        // text and taking the first match.
        val translation = Screens.db().searchSentencesContaining(first)[0].translate
        assertEquals(translation, row[0].findViewById<TextView>(R.id.item_translate_exm).text.toString())

        screen.findViewById<View>(R.id.random_img).performClick()
        assertEquals("Load Random Sentence Successfully !", ShadowToast.getTextOfLatestToast())
        assertEquals(10, english().size)

        screen.findViewById<View>(R.id.back_image).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun typingListsUpToTenSentencesContainingTheTextAndClearingDealsRandomOnes() {
        screen.findViewById<EditText>(R.id.searchSentenceEdt).setText("you")
        assertTrue(clearShown())
        val found = english()
        assertEquals(10, found.size)
        assertTrue(found.all { it.contains("you", ignoreCase = true) })
        // A row where "you" is not at the start shows that the search matches anywhere in a
        // sentence, not only at its beginning.
        assertTrue(found.any { !it.startsWith("you", ignoreCase = true) })

        screen.findViewById<View>(R.id.clear_edt).performClick()
        assertEquals("", screen.findViewById<EditText>(R.id.searchSentenceEdt).text.toString())
        assertTrue(!clearShown())
        assertEquals(10, english().size)
    }

    @Test
    fun aSuggestionListsUpToFortySentencesStartingWithIt() {
        val titles = rows(R.id.horizontal_suggestion).map { it.findViewById<TextView>(R.id.title_name) }
        assertEquals("HOW", titles[0].text.toString())
        titles[0].performClick()
        val found = english()
        assertEquals(Screens.db().searchSentencesByPrefix("how").size, found.size)
        assertTrue(found.size in 2..40 && found.all { it.startsWith("How") })

        // The earlier check found at least 2 rows starting with "How"; adding 45 more makes at
        // least 47, so seeing exactly 40 after the next tap shows the list stops at forty.
        for (i in 1..45) Screens.db().writableDatabase.execSQL("INSERT INTO sentenseList (english, translation, type) VALUES (?, ?, ?)", arrayOf("How $i", "Báwo $i", "question"))
        titles[0].performClick()
        assertEquals(40, english().size)
    }
}
