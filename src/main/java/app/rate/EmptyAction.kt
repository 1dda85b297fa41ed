/*
 * No-op action used as the rate dialog's default onDismiss.
 */
package app.rate

val EmptyAction = object : () -> Unit {
    override fun invoke() {

    }
}
