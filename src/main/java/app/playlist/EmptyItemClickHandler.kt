/*
 * Item-click handler that does nothing; PlaylistAdapter uses it until a caller assigns its own.
 */
package app.playlist

import com.alleria.wallcraft.data.model.PlayListWallpaper

internal object EmptyItemClickHandler :
    Function1<PlayListWallpaper, Unit> {

    override fun invoke(p1: PlayListWallpaper) {}

}
