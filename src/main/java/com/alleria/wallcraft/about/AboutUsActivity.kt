/*
 * Sets up the about screen as a full-screen window with no title bar, shows an underlined "Open
 * source license" link, and fills the shared toolbar. The link and the toolbar's back button both
 * get listeners built from this activity; the toolbar's title is set and its selection checkbox is
 * hidden.
 */
package com.alleria.wallcraft.about

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import ads.wallpaper.BaseActivity
import ads.wallpaper.gone
import app.about.AboutBackListener
import app.about.OpenLicenseClickListener
import app.databinding.ViewIds
import de.appbound.wallcraft.R

class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_about)

        val content = SpannableString("Open source license")
        // The span runs from index 0 to the text's full length, so the whole label is underlined.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        findViewById<AppCompatTextView>(ViewIds.open).text = content


        findViewById<AppCompatTextView>(ViewIds.open).setOnClickListener(OpenLicenseClickListener(this))


        // The title, checkbox and back button are looked up inside the toolbar view, so only views
        // under the toolbar match these ids.
        findViewById<View>(ViewIds.toolbar)
            .findViewById<AppCompatTextView>(ViewIds.title).text = "AboutUs"

        findViewById<View>(ViewIds.toolbar)
            .findViewById<AppCompatCheckBox>(ViewIds.selectBox)
            .gone()

        findViewById<View>(ViewIds.toolbar)
            .findViewById<AppCompatImageView>(ViewIds.back)
            .setOnClickListener(AboutBackListener(this))

    }
}
