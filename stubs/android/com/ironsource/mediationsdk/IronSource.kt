// Stand-in for the IronSource ad SDK: only the interstitial members this app calls. There is no
// ad network here, so no interstitial is ever ready.
package com.ironsource.mediationsdk

object IronSource {
    fun isInterstitialReady() = false

    fun loadInterstitial() {}

    fun showInterstitial() {}
}
