/*
 * Delete button handler that sends the adapter's selected previews to the view model as deletion
 * ids.
 */
package app.downloads

import android.view.View

class DownloadsDeleteListener(private val fragment: DownloadsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.deleteDownloads(fragment.getAdapter().getSelectedPreviews())
    }
}
