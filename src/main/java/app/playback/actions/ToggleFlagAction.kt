/*
 * Ignores its argument, which may be null, and posts the fixed enabled value to faveState.
 */
package app.playback.actions

class ToggleFlagAction(
    private val presenter: LiveDetailViewModel,
    private val enabled: Boolean
) :
    Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        presenter.run { faveState.postValue(enabled) }
    }

}
