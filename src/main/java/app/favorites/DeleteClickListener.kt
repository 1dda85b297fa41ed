/*
 * Shows the progress dialog, then asks the view model to delete the selected wallpapers with a
 * callback that finishes the job.
 */
package app.favorites

import android.view.View

class DeleteClickListener(val fragment : FavoritesFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.showProgressDialog()
        fragment.viewModel.deleteAll(fragment.adapter.getSelectedWallpapers(), ConfirmDeleteCallback(this))
    }
}
