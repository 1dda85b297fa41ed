/*
 * Fills the state layout's message and action button with fixed error text; requireView throws if
 * the fragment has no view yet.
 */
package app.favorites

import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ViewIds

class ShowGenericErrorState(private val fragment: FavoritesFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireView().findViewById<AppCompatTextView>(ViewIds.textLayout).text = "Sorry,There Has been a Problem"
        fragment.requireView().findViewById<AppCompatTextView>(ViewIds.actionBtn).text = "Try Again"
    }
}
