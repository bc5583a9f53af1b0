// Stand-in for the OneSignal push SDK's start-up call (its obfuscated a3.L0, as the app calls it).
// There is no push service here: it registers nothing and sends nothing.
package com.onesignal

import android.content.Context

object a3 {
    fun L0(context: Context) {}
}
