// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): only the members this app
// calls. There is no ad network here, so an ad request is taken and no ad ever loads or shows.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

object MobileAds {
    var requestConfiguration = RequestConfiguration.Builder().build()
        private set
    var appMuted = false
        private set

    fun initialize(context: Context) {}

    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    fun setAppMuted(muted: Boolean) {
        appMuted = muted
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds = emptyList<String>()

        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
}

/** A banner's view: it stays empty, as no ad loads. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {}
}
