package com.app.yorubadictionary.customads

import android.content.Context
import com.google.android.gms.ads.MobileAds

/**
 * The ad units the app requests, and the ad SDK's start.
 */
object AdsConfig {
    const val BANNER_UNIT = "banner"
    const val NATIVE_UNIT = "native"
    const val APP_OPEN_UNIT = "app_open"

    fun initialize(context: Context) {
        MobileAds.initialize(context)
    }
}
