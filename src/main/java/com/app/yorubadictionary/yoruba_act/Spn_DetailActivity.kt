/*
 * Shows the detail screen for one word: onCreate reads the "selectedword" extra and places a
 * DetailedFragment for it in the fragment holder, while a TextToSpeech engine is created with this
 * activity as its init listener. onInit later sets the engine to US English, and onDestroy stops
 * and shuts it down before the activity goes away.
 */
package com.app.yorubadictionary.yoruba_act

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.app.yorubadictionary.yoruba_fragment.DetailedFragment
import com.translate.englishtoyorubadictionary.R
import java.util.Locale

class Spn_DetailActivity : AppCompatActivity(), TextToSpeech.OnInitListener {
    private var ttsEngine: TextToSpeech? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_trans)
        ttsEngine = TextToSpeech(this, this)
        // The !! throws if the activity was started without a "selectedword" extra.
        val selectedWord: String = intent.getStringExtra("selectedword")!!
        supportFragmentManager.beginTransaction().replace(R.id.fragmentholder, DetailedFragment.newInstance(selectedWord, "")).commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    public override fun onDestroy() {

        // Don't forget to shutdown!
        if (ttsEngine != null) {
            ttsEngine!!.stop()
            ttsEngine!!.shutdown()
        }
        super.onDestroy()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // A missing or unsupported US English voice is only logged.
            val result: Int = ttsEngine!!.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }
}
