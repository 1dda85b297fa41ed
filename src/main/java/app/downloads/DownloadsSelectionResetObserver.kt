/*
 * Any deleted emission makes the adapter drop its selected items; the Boolean value is ignored.
 */
package app.downloads

import androidx.lifecycle.Observer

class DownloadsSelectionResetObserver(private val fragment: DownloadsFragment) : Observer<Boolean> {

    override fun onChanged(boolean: Boolean) {
        fragment.getAdapter().deleteSelected()
    }
}
