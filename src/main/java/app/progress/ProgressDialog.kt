/*
 * Dialog fragment that shows a ProgressCraft animation on a transparent window and ignores taps
 * outside it. create builds an instance. onCreateDialog supplies the styled dialog and
 * onCreateView inflates the layout. onViewCreated then styles the window and starts the animation,
 * so the animation only starts once the view exists.
 */
package app.progress

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.ViewIds
import com.alleria.wallcraft.views.ProgressCraft
import de.appbound.wallcraft.R

class ProgressDialog : DialogFragment() {

    companion object Factory {
        fun create() = ProgressDialog()
    }

    /**
     * Selection handler, empty by default; nothing in this class calls it.
     */
    var onSelected: (Long) -> Unit = EmptyLongHandler

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_progress, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached to an activity.
        return Dialog(activity!!, R.style.PauseDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
        requireView().findViewById<ProgressCraft>(ViewIds.progress).start()

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
