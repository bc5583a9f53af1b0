package com.app.yorubadictionary

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.yorubadictionary.yoruba_act.yoruba_HomeActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.util.Locale

/** Starts screens the way Android does: the launcher from the manifest, then the intents the app starts. */
object Screens {

    fun home(): yoruba_HomeActivity {
        // The quote's AsyncTask then runs at once; its result still comes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        val app = RuntimeEnvironment.getApplication()
        return launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Opens the screen that [from] started last. */
    fun <T : Activity> next(from: Activity): T = nextController<T>(from).get()

    fun <T : Activity> nextController(from: Activity): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("no screen was started", intent)
        return controller(intent)
    }

    /** Taps [tile] on a newly started home screen and opens the screen it starts. */
    fun <T : Activity> fromHome(tile: Int): ActivityController<T> {
        val home = home()
        home.findViewById<View>(tile).performClick()
        return nextController(home)
    }

    fun <T : Activity> launch(intent: Intent): T = controller<T>(intent).get()

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> controller(intent: Intent): ActivityController<T> {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /** The list's rows, laid out on a screen tall enough for all of them. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** What the TextToSpeech held in [owner]'s field [field] said last. */
    fun spoken(owner: Any, field: String): String? = speech(owner, field).lastSpokenText

    /** The language that TextToSpeech speaks in now. */
    fun language(owner: Any, field: String): Locale? = speech(owner, field).currentLanguage

    private fun speech(owner: Any, field: String) =
        shadowOf(owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(owner) as TextToSpeech)

    fun db() = YorubaApplicationClass.getInstance().dbHelper!!
}
