/*
 * Selection-change handler that ignores its Boolean; PlaylistAdapter uses it until a caller
 * assigns its own.
 */
package app.playlist

internal object EmptySelectionHandler : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {}

}
