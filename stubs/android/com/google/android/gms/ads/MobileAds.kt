// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): only the members this app
// calls. There is no ad network here, so an ad request is taken and no ad ever loads or shows.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

object MobileAds {
    fun initialize(context: Context) {}

    fun setRequestConfiguration(configuration: RequestConfiguration) {}

    fun setAppMuted(muted: Boolean) {}
}

class RequestConfiguration private constructor() {
    class Builder {
        fun setTestDeviceIds(ids: List<String>) = this

        fun build() = RequestConfiguration()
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
