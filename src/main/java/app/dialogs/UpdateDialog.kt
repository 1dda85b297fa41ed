/*
 * Shows an update prompt as a dialog fragment that carries its link in the fragment arguments.
 * onViewCreated makes the window transparent, turns off cancel on outside touch and makes back
 * finish the host activity. It then hands the update button to UpdateClickListener.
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

class UpdateDialog : DialogFragment() {

    /**
     * Set by newInstance in the arguments, so a recreated dialog keeps it; empty until then.
     */
    val link: String
        get() = arguments?.getString("link") ?: ""
    private var closeCallback: () -> Unit = DefaultUpdateDismiss

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_update, container, false)

    /**
     * activity!! requires the fragment to be attached when the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            Dialog(activity!!, R.style.PauseDialog)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Because outside touches are ignored and back finishes the activity, the update button is
        // the only action that keeps the activity open.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(UpdateBackKeyListener(this))

        // The !! throws if dialog_update lacks the update id.
        requireView().findViewById<AppCompatTextView>(ViewIds.update)!!.setOnClickListener(UpdateClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The link is stored in the arguments before the instance is returned.
         */
        fun newInstance(link: String): UpdateDialog {
            val fragment = UpdateDialog()
            // The key "link" must match the key that the link getter reads.
            fragment.arguments = Bundle().apply { putString("link", link) }
            return fragment
        }
    }

}
