/*
 * Dialog fragment asking the user to rate the app; a tap outside closes it. Each time the view is
 * created, it resets the rateIndex preference to 0 and wires three buttons. google opens the
 * store. remind and dontshow dismiss the dialog and run onDismiss, and dontshow also turns the
 * rateDialog preference off.
 */
package app.rate

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.databinding.ViewIds
import com.alleria.wallcraft.data.sp.SPManager
import de.appbound.wallcraft.R

class RateDialog : DialogFragment() {

    companion object Factory {
        fun create() = RateDialog()
    }

    /**
     * Run only by the remind and dont-show buttons after dismissing; the store button and outside
     * taps do not call it.
     */
    var onDismiss: () -> Unit = EmptyAction

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_rate, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(activity!!, R.style.PauseDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(true)
        // Reset on every view creation, before any button is tapped.
        SPManager.rateIndex = 0
        requireView().findViewById<AppCompatTextView>(ViewIds.google).setOnClickListener(GooglePlayClick(this))
        requireView().findViewById<AppCompatTextView>(ViewIds.remind).setOnClickListener(RemindClick(this))
        requireView().findViewById<AppCompatTextView>(ViewIds.dontshow).setOnClickListener(DontShowClick(this))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
