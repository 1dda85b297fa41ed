package app.favorites

import kotlinx.android.synthetic.main.fragment_downloads.*

class DeleteButtonVisibilityCallback(private val fragment: FavoritesFragment) : (Boolean) -> Unit {
    // Receives the adapter's selection mode whenever it is reported, including after the list is
    // replaced.
    override fun invoke(p1: Boolean) {
        setDeleteButtonVisible(p1)
    }

    private fun setDeleteButtonVisible(b: Boolean) {
        if (b)
            fragment.delete.f()
        else fragment.delete.c()
    }

}
