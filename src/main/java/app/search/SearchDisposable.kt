package app.search

import io.reactivex.disposables.Disposable

class SearchDisposable (private val viewModel: SearchViewModel) : (Disposable)->Unit{
    override fun invoke(p1: Disposable) {
        // Registered so that onCleared disposes the request.
        viewModel.disposables.add(p1)
    }
}
