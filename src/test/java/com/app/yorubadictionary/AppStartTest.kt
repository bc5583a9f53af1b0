/*
 * Starts the app under Robolectric and checks that the home screen's two word cards and its quote
 * are filled from bundled data. It then draws the whole window into a PNG image.
 */
package com.app.yorubadictionary

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** The README's start command runs this: it writes target/home-screen.png. */
    @Test
    fun startOpensTheHomeScreenFilledFromTheBundledData() {
        val home = Screens.home()

        for (id in listOf(R.id.english_word, R.id.eng_hindi_txt, R.id.hindi_word, R.id.hindi_eng_txt)) {
            assertFalse(home.findViewById<TextView>(id).text.isNullOrBlank())
        }
        val quote = home.findViewById<TextView>(R.id.qoutes_txt).text.toString()
        // The (?s) flag lets .+ cross line breaks, so a quote spanning several lines still matches
        // the “quote” \n-author form.
        assertTrue(quote, Regex("(?s)“.+” \n-.+").matches(quote))

        val root = home.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(screen))
        // The path is relative, so the image lands under the directory the tests run from.
        File("target/home-screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
