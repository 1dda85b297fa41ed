/*
 * Success consumer for the downloads query that publishes the loaded list to the view model's
 * downloads LiveData.
 */
package app.downloads

import com.alleria.wallcraft.data.model.SaveWallpaper
import io.reactivex.functions.Consumer

class DownloadsListConsumer(private val viewModel: DownloadsViewModel) : Consumer<List<SaveWallpaper>> {

    override fun accept(list: List<SaveWallpaper>) {
        viewModel.getDownloads().value = list
    }
}
