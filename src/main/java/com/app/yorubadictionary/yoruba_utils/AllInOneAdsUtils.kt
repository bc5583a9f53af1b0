/*
 * Loads and shows the app's ads for one activity. Banner and native requests build an AdView that
 * replaces the container's content only once an ad has loaded, and the app-open ad is shown as
 * soon as it loads. With a null activity, these Google Mobile Ads calls do nothing. Interstitials
 * go through IronSource, and showInterstitial shows nothing unless a load has finished first.
 */
package com.app.yorubadictionary.yoruba_utils

import android.app.Activity
import android.view.ViewGroup
import com.app.yorubadictionary.customads.AdsConfig
import com.app.yorubadictionary.customads.AdsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ironsource.mediationsdk.IronSource

/**
 * The app's ads in one place: banners and native ads from Google Mobile Ads, which join their
 * container once loaded, the app-open ad, and IronSource interstitials.
 */
class AllInOneAdsUtils(private val activity: Activity?) {

    fun loadBanner(container: ViewGroup?) = loadInto(container, AdsConfig.BANNER_UNIT)

    fun loadNativeAd(container: ViewGroup?) = loadInto(container, AdsConfig.NATIVE_UNIT)

    fun loadOpenAd() {
        AppOpenAd.load(activity ?: return, AdsConfig.APP_OPEN_UNIT, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    ad.show(activity)
                }
            })
    }

    fun loadInterstitial() {
        IronSource.loadInterstitial()
    }

    fun showInterstitial() {
        // loadInterstitial has to have completed earlier; when no interstitial is ready, this call
        // does nothing.
        if (IronSource.isInterstitialReady()) IronSource.showInterstitial()
    }

    private fun loadInto(container: ViewGroup?, adUnitId: String) {
        if (container == null || activity == null) return
        val adView = AdView(activity)
        adView.adUnitId = adUnitId
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Old content is cleared so the container holds only this ad. A load that never
                // succeeds leaves the container as it was.
                container.removeAllViews()
                container.addView(adView)
            }
        }
        AdsLogger.log("ads", "request $adUnitId")
        adView.loadAd(AdRequest.Builder().build())
    }
}
