/*
 * Handler for the toolbar select box: checking calls the adapter's selectAll, and unchecking calls
 * deselectAll.
 */
package app.downloads

import android.widget.CompoundButton

class DownloadsCheckedListener(private val fragment: DownloadsFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        if (isChecked)
            fragment.getAdapter().selectAll()
        else
            fragment.getAdapter().deselectAll()
    }
}
