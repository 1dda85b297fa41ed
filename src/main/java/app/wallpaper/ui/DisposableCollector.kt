/*
 * Bridges RxJava's onSubscribe to WallpaperDetailViewModel, whose disposables then hold each
 * subscription; invoke and addDisposable do the same.
 */
package app.wallpaper.ui

import io.reactivex.disposables.Disposable

/** Registers the given handle with the view model's disposables. */
class DisposableCollector(private val viewModel: WallpaperDetailViewModel) : (Disposable) -> Unit {
    /**
     * Every received handle goes to the view model's disposables; none is dropped.
     */
    fun addDisposable(it: Disposable) { viewModel.disposables.add(it) }
    override fun invoke(disposable: Disposable) = addDisposable(disposable)
}
