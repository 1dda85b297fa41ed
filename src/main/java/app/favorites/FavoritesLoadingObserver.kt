/*
 * Any value, true or false, empties the adapter list, so the next page replaces it instead of
 * being appended.
 */
package app.favorites

import androidx.lifecycle.Observer

class FavoritesLoadingObserver(private val fragment: FavoritesFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        fragment.adapter.wallpapers = arrayListOf()
    }
}
