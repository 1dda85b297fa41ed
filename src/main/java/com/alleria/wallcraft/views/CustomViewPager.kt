package com.alleria.wallcraft.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The main screen's tab pager.
 */
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
