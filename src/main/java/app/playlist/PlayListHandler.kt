/*
 * Success callback that publishes the received playlist, null included, into the view model's
 * playListData.
 */
package app.playlist

import com.alleria.wallcraft.data.model.PlayList

class PlayListHandler(private val loader: PlayListViewModel) : (PlayList?) -> Unit{
    override fun invoke(playList: PlayList?) {
        loader.playListData.value = playList
    }
}
