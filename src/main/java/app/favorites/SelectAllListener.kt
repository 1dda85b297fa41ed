/*
 * Ties the toolbar checkbox to the adapter: checking it selects every wallpaper, and unchecking
 * clears the selection and ends selection mode.
 */
package app.favorites

import android.widget.CompoundButton

class SelectAllListener(private val fragment: FavoritesFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) fragment.adapter.selectAll()
        else fragment.adapter.clearSelection()
    }
}
