/*
 * Success handler for one delete: the response value is ignored and FavoritesViewModel.deleteNext
 * is called for the following item.
 */
package app.favorites

import com.alleria.wallcraft.data.model.FavoriteWallPaper

class DeleteNextAction(
    private val viewModel: FavoritesViewModel,
    private val items: List<FavoriteWallPaper>,
    private val index: Int,
    private val onComplete: () -> Unit
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        viewModel.deleteNext(items, index + 1, onComplete)
    }
}
