package com.app.yorubadictionary.yoruba_utils

import android.app.Activity

/**
 * Held by the home screen for the activity it was made for.
 */
class ActivityHelper(val activity: Activity)
