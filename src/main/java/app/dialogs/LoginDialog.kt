/*
 * Shows the login prompt as a dialog fragment with three buttons: Google sign-in, remind later and
 * don't show again. The last two buttons dismiss the dialog and then run closeCallback. Touching
 * outside does nothing and back finishes the host activity.
 */
package app.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.databinding.ViewIds
import de.appbound.wallcraft.R

class LoginDialog : DialogFragment() {

    /**
     * Kept only in this instance, so a dialog that the system recreates falls back to the no-op
     * default.
     */
    var closeCallback: () -> Unit = DefaultLoginDismiss

    /**
     * activity!! requires the fragment to be attached when the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            Dialog(activity!!, R.style.PauseDialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a transparent window background, only the inflated layout is visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(LoginBackKeyListener(this))

        // The !! throws if dialog_login lacks any of these three ids.
        requireView().findViewById<AppCompatTextView>(ViewIds.google)!!.setOnClickListener(GoogleLoginClickListener(this))
        requireView().findViewById<AppCompatTextView>(ViewIds.remind)!!.setOnClickListener(RemindClickListener(this))
        requireView().findViewById<AppCompatTextView>(ViewIds.dontshow)!!.setOnClickListener(DontShowClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): LoginDialog {
            val fragment = LoginDialog()
            return fragment
        }
    }
}
