/*
 * Receives a Disposable and adds it to the LiveDetailViewModel's disposables, so the subscription
 * is held alongside the view model's others.
 */
package app.playback.actions

import io.reactivex.disposables.Disposable

class ItemSelectAction(private val presenter: LiveDetailViewModel) :
    Function1<Disposable, Unit> {

    override fun invoke(it: Disposable) {
        presenter.run {
            disposables.add(it)
        }
    }

}
