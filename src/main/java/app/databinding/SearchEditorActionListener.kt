/*
 * Runs the activity's search for every editor action, whatever its id or key event.
 */
package app.databinding

import android.view.KeyEvent
import android.widget.TextView
import com.alleria.wallcraft.MainActivity

class SearchEditorActionListener(private val activity: MainActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(_textView: TextView, _actionId: Int, _event: KeyEvent?): Boolean {
        activity.performSearch()
        // Returning true tells TextView that the action was handled.
        return true
    }
}
