package com.app.yorubadictionary.customads.adsmethod

import android.app.Activity
import androidx.core.content.pm.PackageInfoCompat
import com.app.yorubadictionary.customads.AdsLogger
import com.google.android.gms.ads.MobileAds

object CustomAdsClass {

    /**
     * Ads play muted, so they never talk over the app's speech.
     */
    fun setAdsPreferences() {
        MobileAds.setAppMuted(true)
    }

    /**
     * Logs the installed version code beside the ad requests.
     */
    fun checkVersionCode(activity: Activity) {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        AdsLogger.log("version", "::" + PackageInfoCompat.getLongVersionCode(info))
    }
}
