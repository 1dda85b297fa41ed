/*
 * On a loaded page it publishes the list, advances page so the next load fetches the following
 * page, and clears isLoading.
 */
package app.favorites

import com.alleria.wallcraft.data.model.FavoriteWallPaper

class FavoritesLoadSuccessAction(
    private val viewModel: FavoritesViewModel
) : (List<FavoriteWallPaper>) -> Unit {
    override fun invoke(list: List<FavoriteWallPaper>) {
        viewModel.favorites.postValue(list)
        viewModel.page++
        viewModel.isLoading = false
    }
}
