package com.app.yorubadictionary.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A home screen tile: a RelativeLayout whose height always equals its width.
 */
class CustomSquareLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
