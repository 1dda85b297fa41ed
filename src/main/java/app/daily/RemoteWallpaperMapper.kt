/*
 * RxJava function that unwraps a remote response into a Single of its data field. That data must
 * be non-null, since Single.just rejects null.
 */
package app.daily

import com.alleria.wallcraft.data.model.WallPaper
import com.alleria.wallcraft.data.remote.util.RemoteModel
import io.reactivex.Single
import io.reactivex.functions.Function

object RemoteWallpaperMapper : Function<RemoteModel<WallPaper, Any>, Single<WallPaper>> {
    override fun apply(model: RemoteModel<WallPaper, Any>): Single<WallPaper> {
        return Single.just(model.data)
    }
}
