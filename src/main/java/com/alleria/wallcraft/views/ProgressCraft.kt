/*
 * Shows or hides the indeterminate spinner through visibility alone: start() makes it visible,
 * while stop() and hide() both remove it from the layout with GONE.
 */
package com.alleria.wallcraft.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/**
 * The loading indicator of the lists: an indeterminate spinner, animating whenever it is visible.
 */
class ProgressCraft(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {

    fun start() {
        visibility = View.VISIBLE
    }

    fun stop() {
        visibility = View.GONE
    }

    fun hide() {
        visibility = View.GONE
    }
}
