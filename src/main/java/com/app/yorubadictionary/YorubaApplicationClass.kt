/*
 * Sets up process-wide services once at startup and offers text-to-speech to the rest of the app.
 * On construction it stores itself as the instance that getInstance returns and loads the native
 * library behind the external base-URL functions. onCreate then copies those URLs into ApiClient
 * and prepares the database helper, the ads configuration, OneSignal and a TextToSpeech engine.
 * The engine reports its readiness back through onInit, and speak depends on that engine.
 */
package com.app.yorubadictionary

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.speech.tts.TextToSpeech
import android.util.Log
import com.app.yorubadictionary.customads.AdsConfig
import com.app.yorubadictionary.customads.AdsLogger
import com.app.yorubadictionary.customads.adsmethod.CustomAdsClass
import com.app.yorubadictionary.yoruba_services.ApiClient
import com.app.yorubadictionary.yoruba_utils.AllInOneAdsUtils
import com.app.yorubadictionary.yoruba_utils.DatabaseHelper
import com.facebook.stetho.Stetho
import com.facebook.stetho.inspector.protocol.module.Database
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.onesignal.OneSignal
import java.util.Locale
import kotlin.properties.Delegates

class YorubaApplicationClass : Application(), TextToSpeech.OnInitListener {

    var dbHelper: DatabaseHelper? = null

    /**
     * Delegates.notNull makes any read of db before a first assignment throw
     * IllegalStateException, and database follows the same rule.
     */
    private var db: SQLiteDatabase by Delegates.notNull()

    private var tts: TextToSpeech? = null
    private var database: Database by Delegates.notNull()
    lateinit var adsUtils: AllInOneAdsUtils

    init {
        instance = this
        System.loadLibrary("native-lib")
    }

    companion object {

        init {
            System.loadLibrary("native-lib")
        }

        private var instance: YorubaApplicationClass? = null
        /**
         * This is assigned in onCreate, so reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var resources: Resources
        /**
         * The instance is assigned in the instance init block, which runs before onCreate, so this
         * only throws a NullPointerException if it is called before the Application object exists.
         */
        fun getInstance(): YorubaApplicationClass = instance!!

    }

    // Base URLs provided by the native library
    external fun BaseUrlADS(): String
    /**
     * These resolve against native-lib, which the init blocks load before any of them can be
     * called.
     */
    external fun BaseUrlGOOGLE(): String

    external fun BaseUrlGOOGLEPath(): String

    fun speak(speak: String) {
        Log.e("speak", "=>" + speak)
        // The four-argument speak overload needs API 21, so on older versions the method only
        // logs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The language is set again on every call to the Locale.US that onInit sets. If tts is
            // null because construction failed, the call does nothing.
            tts?.language = Locale.US
            // QUEUE_FLUSH drops any utterance still queued or playing, so the newest text always
            // wins.
            tts?.speak(speak, TextToSpeech.QUEUE_FLUSH, null, "")
            Log.e("speak", "IN=>" + speak)
        }
    }
    override fun onCreate() {
        super.onCreate()

        Stetho.initializeWithDefaults(this)

        YorubaApplicationClass.resources = applicationContext.resources

        AdsConfig.initialize(this)
        CustomAdsClass.setAdsPreferences()

        // The helper is created and checkDatabase runs here, before any activity can reach
        // dbHelper through getInstance.
        dbHelper = DatabaseHelper(this).apply { checkDatabase() }
        // Code that uses ApiClient depends on these assignments, so it needs onCreate to have run
        // first.
        ApiClient.adsBaseUrl = BaseUrlADS()
        ApiClient.baseUrl = BaseUrlGOOGLE()
        ApiClient.translatePath = BaseUrlGOOGLEPath()

        adsUtils = AllInOneAdsUtils(Activity())

        val testDeviceIds = listOf("4A20C4E6F3A9070B623182301ED229D5")
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)

        AdsLogger.log("data", "::${ApiClient.adsBaseUrl} :: ${ApiClient.baseUrl}")
        // If construction throws, tts stays null, and speak tolerates that through its safe calls.
        try {
            tts = TextToSpeech(this, this)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A failure here is only printed, and startup carries on.
        try {
            OneSignal.initWithContext(this)

        } catch (ex: Exception) {

            ex.printStackTrace()
        }

    }

    /**
     * The engine calls this once it is ready. A failed status or an unsupported US English is only
     * logged, so startup is never stopped.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts!!.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }
}
