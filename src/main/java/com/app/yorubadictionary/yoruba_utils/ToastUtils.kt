package com.app.yorubadictionary.yoruba_utils

import android.content.Context
import android.view.View
import android.widget.Toast

/**
 * Short messages for the user. The view is the one tapped; its context serves when none is given.
 */
object ToastUtils {

    fun show(context: Context?, view: View?, message: String) {
        Toast.makeText(context ?: view?.context ?: return, message, Toast.LENGTH_SHORT).show()
    }
}
