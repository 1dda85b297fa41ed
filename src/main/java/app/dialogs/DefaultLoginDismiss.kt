/*
 * Do-nothing default for LoginDialog.closeCallback, used until a caller assigns its own.
 */
package app.dialogs

object DefaultLoginDismiss : () -> Unit {
    override fun invoke() {

    }
}
