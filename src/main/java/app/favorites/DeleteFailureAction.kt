/*
 * Handles the onNotFound outcome of one favorite delete. The error is dropped and deletion
 * continues with the item at index plus one.
 */
package app.favorites

import com.alleria.wallcraft.data.model.FavoriteWallPaper
import com.alleria.wallcraft.data.remote.util.ApiError

class DeleteFailureAction(
    private val viewModel: FavoritesViewModel,
    private val items: List<FavoriteWallPaper>,
    private val index: Int,
    private val onComplete: () -> Unit
) : (ApiError) -> Unit {
    override fun invoke(p1: ApiError) {
        viewModel.deleteNext(items, index + 1, onComplete)
    }
}
