package app.favorites

import android.view.View

class BackClickListener(private val fragment: FavoritesFragment):View.OnClickListener{

    override fun onClick(v: View?) {
        // The safe call does nothing when activity is null.
        fragment.activity?.onBackPressed()
    }

}
