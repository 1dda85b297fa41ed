/*
 * Shows the delete floating action button while the adapter is in selection mode and hides it
 * otherwise. The adapter calls this whenever selection mode may have changed, and requireView
 * throws if the fragment has no view.
 */
package app.favorites

import app.databinding.ViewIds
import com.google.android.material.floatingactionbutton.FloatingActionButton

class DeleteButtonVisibilityCallback(private val fragment: FavoritesFragment) : (Boolean) -> Unit {
    override fun invoke(selectionMode: Boolean) {
        setDeleteButtonVisible(selectionMode)
    }

    private fun setDeleteButtonVisible(b: Boolean) {
        if (b)
            fragment.requireView().findViewById<FloatingActionButton>(ViewIds.delete).show()
        else fragment.requireView().findViewById<FloatingActionButton>(ViewIds.delete).hide()
    }

}
