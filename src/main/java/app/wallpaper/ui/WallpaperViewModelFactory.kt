package app.wallpaper.ui

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel

// resolves WallpaperDetailViewModel through the DI container of the given owner
class WallpaperViewModelFactory constructor(
    private val owner: b.q.i_2?,
    private val qualifier: i.a.c.g.a_2?,
    private val parameters: (() -> Any)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // owner must be a non-null ComponentCallbacks, or the cast throws.
        return i.a.b.a.c_2.a(i.a.a.a.a.a_2.a(owner as ComponentCallbacks),
                i.a.b.a.a_2(WallpaperDetailViewModel::class, owner, qualifier, parameters = parameters)
        )
    }
}
