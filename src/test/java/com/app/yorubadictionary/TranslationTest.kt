/*
 * Checks the online translation screen, reached from its home tile, against a local
 * TranslateServer or with no server running. The translate helper types, taps and then polls the
 * result view, and the controller is kept so one test can recreate the screen.
 */
package com.app.yorubadictionary

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.yorubadictionary.yoruba_act.Spn_TransActivity
import com.app.yorubadictionary.yoruba_services.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import translateserver.TranslateServer
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    private lateinit var controller: ActivityController<Spn_TransActivity>
    private lateinit var screen: Spn_TransActivity

    @Before
    fun open() {
        controller = Screens.fromHome(R.id.online_square)
        screen = controller.get()
    }

    /** Types [text], presses the button and waits up to [tries] tenths of a second for the answer. */
    private fun translate(text: String, tries: Int = 100): String {
        screen.findViewById<EditText>(R.id.translate_input).setText(text)
        screen.findViewById<View>(R.id.translate_button).performClick()
        val result = screen.findViewById<TextView>(R.id.translate_result)
        // Each try runs the main looper and then sleeps 100 ms of real time, so the default 100
        // tries wait about ten seconds.
        repeat(tries) {
            Screens.idle()
            if (result.text.isNotEmpty()) return result.text.toString()
            Thread.sleep(100)
        }
        return ""
    }

    @Test
    fun theServersYorubaTextIsShown() {
        // The server listens on the port named in the app's base URL, so the app's request reaches
        // it; stopping it in finally frees that port.
        val server = TranslateServer.start(URI(ApiClient.baseUrl).port)
        try {
            assertEquals("omi àti iná", translate("Water and fire"))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anEmptyInputIsNotSentAndAFailedCallSaysSo() {
        assertEquals("", translate("  ", tries = 10))
        // No server runs in this test, so the call fails and the screen shows the failure string.
        assertEquals(screen.getString(R.string.translation_failed), translate("water"))
    }

    @Test
    fun aRecreatedScreenKeepsOneTranslationForm() {
        assertEquals(1, controller.recreate().get().supportFragmentManager.fragments.size)
    }
}
