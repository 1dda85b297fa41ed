/*
 * Used for both the onLogin and onBadRequest outcomes of a delete. It discards the error and
 * advances the chain to index plus one.
 */
package app.favorites

import com.alleria.wallcraft.data.model.FavoriteWallPaper
import com.alleria.wallcraft.data.remote.util.ApiError

class DeleteFinishedAction(
    private val viewModel: FavoritesViewModel,
    private val items: List<FavoriteWallPaper>,
    private val index: Int,
    private val onComplete: () -> Unit
) : (ApiError) -> Unit {
    override fun invoke(p1: ApiError) {
        viewModel.deleteNext(items, index + 1, onComplete)
    }
}
