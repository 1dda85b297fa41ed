/*
 * onSubscribe callback that adds each search subscription to the view model's disposables, so
 * clearing them cancels it.
 */
package app.search

import io.reactivex.disposables.Disposable

class SearchDisposable (private val viewModel: SearchViewModel) : (Disposable)->Unit{
    override fun invoke(disposable: Disposable) {
        viewModel.disposables.add(disposable)
    }
}
