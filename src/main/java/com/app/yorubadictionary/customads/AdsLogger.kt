package com.app.yorubadictionary.customads

import android.util.Log

/**
 * Debug log lines of the ads and of the screens' events.
 */
object AdsLogger {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
