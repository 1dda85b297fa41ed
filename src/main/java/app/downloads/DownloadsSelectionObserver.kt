/*
 * Selection callback for the adapter. True shows the floating delete button and false hides it,
 * and the button is looked up in the fragment's view on each call.
 */
package app.downloads

import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.databinding.ViewIds

class DownloadsSelectionObserver(private val fragment: DownloadsFragment) : (Boolean) -> Unit {

    fun updateDeleteButton(isSelected: Boolean) {
        if (isSelected)
            fragment.requireView().findViewById<FloatingActionButton>(ViewIds.delete).show()
        else
            fragment.requireView().findViewById<FloatingActionButton>(ViewIds.delete).hide()
    }

    override fun invoke(isSelected: Boolean) {
        updateDeleteButton(isSelected)
    }
}
