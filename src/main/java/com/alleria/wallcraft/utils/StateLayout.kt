/*
 * Frame layout that inflates layout_state on construction and shows a status panel with an image,
 * a text and an action button. Each property setter stores its value and pushes it straight into
 * the matching child view. showError fills in a fixed error message with a "Try Again" action and
 * makes the panel visible, and hide removes it from layout. Clicks on the action button go to a
 * StateLayoutActionListener built with this layout.
 */
package com.alleria.wallcraft.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ViewIds
import ads.wallpaper.NoOpCallback
import ads.wallpaper.StateLayoutActionListener
import de.appbound.wallcraft.R

class StateLayout : FrameLayout {
    /**
     * The button switches between VISIBLE and GONE, so when hidden it takes no space. Initial
     * values do not run these setters, so the children show what layout_state defines until a
     * property is assigned.
     */
    var actionable: Boolean = false
        set(value) {
            field = value
            if (value) {
                findViewById<TextView>(ViewIds.actionBtn).visibility=View.VISIBLE
            }else{
                findViewById<TextView>(ViewIds.actionBtn).visibility=View.GONE
            }
        }

    var image: Int = R.drawable.ic_error
        set(value) {
            field = value
            findViewById<AppCompatImageView>(ViewIds.imageLayout).setImageResource(field)
        }

    var text: String = ""
        set(value) {
            field = value
            findViewById<AppCompatTextView>(ViewIds.textLayout).text=value
        }

    var action: String = ""
        set(value) {
            field = value
            findViewById<TextView>(ViewIds.actionBtn).text=value
        }

    var textColor: Int = R.color.white
        set(value) {
            field = value
            findViewById<AppCompatTextView>(ViewIds.textLayout).setTextColor(field)
        }

    /**
     * Defaults to NoOpCallback, and showError replaces it with the caller's action.
     */
    var onActionClicked: () -> Unit=NoOpCallback



    /**
     * Every constructor inflates the same layout into this frame and wires the button. The
     * property setters look up these children, so they rely on this inflation having run.
     */
    constructor(context: Context) : super(context) {
        FrameLayout.inflate(context, R.layout.layout_state, this)
        findViewById<AppCompatTextView>(ViewIds.actionBtn).setOnClickListener(StateLayoutActionListener(this))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        FrameLayout.inflate(context, R.layout.layout_state, this)
        findViewById<AppCompatTextView>(ViewIds.actionBtn).setOnClickListener(StateLayoutActionListener(this))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        FrameLayout.inflate(context, R.layout.layout_state, this)
        findViewById<AppCompatTextView>(ViewIds.actionBtn).setOnClickListener(StateLayoutActionListener(this))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {

        FrameLayout.inflate(context, R.layout.layout_state, this)
        findViewById<AppCompatTextView>(ViewIds.actionBtn).setOnClickListener(StateLayoutActionListener(this))
    }


    /**
     * All setters run before the view becomes visible, so the panel appears already filled. act is
     * stored, not invoked.
     */
    fun showError(act: () -> Unit) {
        image = R.drawable.ic_error
        text = "Sorry,There Has Been a Problem..."
        actionable = true
        action = "Try Again"
        onActionClicked = act
        visibility=View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE frees the panel's space. The properties keep their values until
     * the next assignment.
     */
    fun hide() {
        visibility=View.GONE
    }

}
