/*
 * Back button handler that forwards to the hosting activity's back press when attached.
 */
package app.downloads

import android.view.View

class DownloadsBackListener(private val fragment: DownloadsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}
