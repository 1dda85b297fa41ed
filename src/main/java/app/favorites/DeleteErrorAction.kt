/*
 * Handles the onFailure outcome of one favorite delete. It ignores the error and moves the chain
 * on to the next index.
 */
package app.favorites

import com.alleria.wallcraft.data.model.FavoriteWallPaper
import com.alleria.wallcraft.data.remote.util.ApiError

class DeleteErrorAction(
    private val viewModel: FavoritesViewModel,
    private val items: List<FavoriteWallPaper>,
    private val index: Int,
    private val onComplete: () -> Unit
) : (ApiError) -> Unit {
    override fun invoke(p1: ApiError) {
        viewModel.deleteNext(items, index + 1, onComplete)
    }
}
