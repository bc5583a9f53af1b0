/*
 * Starts outside actions from one activity. Store pages open as view intents, text goes out
 * through a share chooser, and copying writes a plain-text clip and then shows a toast. With a
 * null activity, the store and share calls do nothing, while copying still works through the
 * view's context.
 */
package com.app.yorubadictionary.yoruba_utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.translate.englishtoyorubadictionary.R

/**
 * Sharing, copying and the store pages, started from the given activity.
 */
class ShareUtils(private val activity: Activity?) {

    companion object {
        /**
         * The app's page in the store.
         */
        fun appLink(context: Context): String =
            "https://play.google.com/store/apps/details?id=" + context.packageName
    }

    fun rateApp() {
        open(appLink(activity ?: return))
    }

    fun moreApps() {
        // The developer id from resources is URL-encoded, so spaces or symbols in it stay inside
        // the query value.
        open("https://play.google.com/store/apps/developer?id=" + Uri.encode(activity?.getString(R.string.developer_id) ?: return))
    }

    fun shareText(text: String?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity?.startActivity(Intent.createChooser(send, null))
    }

    fun copyText(text: String?, view: View) {
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", text))
        // When the activity is null, ToastUtils takes the tapped view's context instead.
        ToastUtils.show(activity, view, "Copied to clipboard")
    }

    private fun open(link: String) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
