package app.ui.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import de.appbound.wallcraft.R

/**
 * Every screen built on this base gets the same closing transition and a view cache that is
 * emptied when the activity is destroyed.
 */
abstract class BaseActivity : AppCompatActivity() {

    // Views looked up by id, dropped when the activity is destroyed
    var viewCache: HashMap<Int, View?>? = null

    override fun finish() {
        super.finish()
        // This runs after super.finish(), so these animations replace the default closing
        // transition.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }

    fun clearViewCache() {
        // The map is emptied, not set to null, so later lookups fill the same instance again.
        viewCache?.clear()
    }
}
