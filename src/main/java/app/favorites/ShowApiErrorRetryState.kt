package app.favorites

import androidx.appcompat.widget.AppCompatTextView
import app.databinding.ViewIds
import com.alleria.wallcraft.data.remote.util.ApiValidation

/**
 * this will propently handle the screen when user get into an api error so we can show him
 * informations according.
 */
class ShowApiErrorRetryState(private val fragment: FavoritesFragment, private val validation: ApiValidation) : Function0<Unit> {
    /**
     * The message comes from the validation, while the button text is always the same retry label.
     */
    override fun invoke() {
        fragment.requireView().findViewById<AppCompatTextView>(ViewIds.textLayout).text = validation.message
        fragment.requireView().findViewById<AppCompatTextView>(ViewIds.actionBtn).text = "Try Again"
    }
}
