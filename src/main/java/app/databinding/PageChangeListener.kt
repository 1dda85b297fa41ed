/*
 * A ViewPager page listener whose three callbacks have empty bodies, so scroll and selection
 * events do nothing.
 */
package app.databinding

import androidx.viewpager.widget.ViewPager

class PageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        _position: Int,
        _positionOffset: Float,
        _positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(_value: Int) {
    }

    override fun onPageScrollStateChanged(_value: Int) {
    }
}
