/*
 * When invoked, it only asks the fragment to request sign-in.
 */
package app.favorites

class RetryLoadAction(private val fragment: FavoritesFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requestSignIn()
    }
}
