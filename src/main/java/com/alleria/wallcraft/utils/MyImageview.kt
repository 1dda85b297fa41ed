/*
 * Rounded image view that can set its height from its measured width, using a width:height ratio
 * read from the ratio_width and ratio_height attributes. Without those attributes, or with a
 * height ratio of 0, it keeps the size its parent class measured. w and h can also be set in code
 * and take effect on the next measure pass.
 */
package com.alleria.wallcraft.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView
import de.appbound.wallcraft.R

class MyImageview : RoundedImageView {
    /**
     * w and h default to 0, which leaves the parent's measurement unchanged.
     */
    var w: Int = 0
    var h: Int = 0
    var ratio: Float = 0f


    /**
     * This constructor reads no attributes, so w and h stay 0 until set in code.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        loadAttributes(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        // The attributes are read once at construction, and the typed array must be recycled after
        // reading.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MyImageview)
        w = ta.getInt(R.styleable.MyImageview_ratio_width, 0)
        h = ta.getInt(R.styleable.MyImageview_ratio_height, 0)
        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        ratio = h.toFloat() / w
        // ratio is 0 when h is 0 and w is not, NaN when both are 0; the parent's measurement then
        // stands.
        if (ratio == 0f || ratio.isNaN()) {
            return
        }
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        // If nothing has been measured in either direction, there is no width to scale from.
        if (measuredWidth == 0 && measuredHeight == 0) {
            return
        }
        // The width stays as measured, and the height is width times h/w, truncated. For example,
        // w 16, h 9 and a 1080 px width give 1080 × 0.5625 = 607.5, stored as 607.
        setMeasuredDimension(measuredWidth, (measuredWidth * (h.toFloat() / w)).toInt())
    }

}
