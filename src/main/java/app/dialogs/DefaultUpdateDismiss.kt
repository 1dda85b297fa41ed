/*
 * Do-nothing default for the close callback of UpdateDialog.
 */
package app.dialogs

object DefaultUpdateDismiss : () -> Unit {
    override fun invoke() {

    }
}
