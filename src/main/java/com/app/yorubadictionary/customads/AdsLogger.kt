package com.app.yorubadictionary.customads

import android.util.Log

/**
 * Debug log lines of the ads and of the screens' events.
 */
object AdsLogger {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logEvent(event: String, detail: String) = log(event, detail)

    fun logMessage(tag: String, message: String) = log(tag, message)

    fun logDetail(tag: String, detail: String) = log(tag, detail)
}
