/*
 * Dialog that lets the user pick a repeat interval from a wheel of preset durations. On submit it
 * reports the interval in milliseconds through onSelected, then closes itself. Callers create it
 * with newInstance and set onSelected before it is shown. Cancelling or tapping outside closes it
 * without calling onSelected.
 */
package app.playlist

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import app.databinding.ViewIds
import com.shawnlin.numberpicker.NumberPicker
import de.appbound.wallcraft.R

class ScheduleDialog : DialogFragment() {

    var onSelected: (Long) -> Unit =
        NoOpLongConsumer
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires the fragment to be attached; activity!! throws when it is not.
        return Dialog(activity!!, R.style.PauseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(true)
        // Labels and intervals must keep the same length and order, because the picker index reads from
        // both.
        val labels = arrayOf(
            "1 Min",
            "15 Min",
            "30 Min",
            "1 Hour",
            "3 Hour",
            "6 Hour",
            "12 Hour",

        )
        val intervals = arrayOf(
            minutesToMillis(1),
            minutesToMillis(15),
            minutesToMillis(30),
            hoursToMillis(1),
            hoursToMillis(3),
            hoursToMillis(6),
            hoursToMillis(12),
        )
        // The picker steps through indices 0 to 6, one per label, and shows the label text instead
        // of the number.
        view.findViewById<NumberPicker>(ViewIds.picker).run {
            maxValue = labels.size - 1
            minValue = 0
            displayedValues = labels
        }
        view.findViewById<AppCompatTextView>(ViewIds.submit).setOnClickListener {
            // The picker's index selects the matching interval. For example, index 3 shows "1
            // Hour" and yields 3,600,000 ms.
            val interval = intervals[requireView().findViewById<NumberPicker>(ViewIds.picker)!!.value]
            onSelected.invoke(interval)
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Converts hours to milliseconds in Long arithmetic; for example, 3 gives 3 × 3,600,000 =
     * 10,800,000.
     */
    fun hoursToMillis(i: Int): Long = i.times(60L * 60 * 1000)

    /**
     * Converts minutes to milliseconds; for example, 15 gives 15 × 60,000 = 900,000.
     */
    fun minutesToMillis(i: Int): Long = i.times(60 * 1000L)

    companion object {
        fun newInstance(): ScheduleDialog {
            return ScheduleDialog()
        }
    }
}
