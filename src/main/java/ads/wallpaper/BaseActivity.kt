/*
 * Gives activities a shared closing animation through finish, and empties viewCache in onDestroy;
 * viewCache stays null until a subclass assigns a map, and subclasses may override clearViewCache.
 */
package ads.wallpaper

import androidx.appcompat.app.AppCompatActivity
import de.appbound.wallcraft.R

open class BaseActivity: AppCompatActivity() {

    var viewCache: HashMap<*, *>? = null

    /**
     * Closing uses the same transition that openActivity uses when opening.
     */
    override fun finish() {
        super.finish()
        // Called right after super.finish(), which is where the platform expects the transition
        // override for that finish.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearViewCache()
    }

    open fun clearViewCache(){
        viewCache?.clear()
    }
}
