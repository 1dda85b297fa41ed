/*
 * Top-level helpers for fragment transactions, toasts and activity launches with custom transition
 * animations.
 */
package ads.wallpaper

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import com.alleria.wallcraft.App
import de.appbound.wallcraft.R

fun AppCompatActivity.addFragment(fragment: Fragment, tag: String, addBackStack: Boolean, container:Int){
    var transaction = supportFragmentManager.beginTransaction()
    // The same open and close animations serve both the push and the pop of the fragment.
    transaction.setCustomAnimations(R.anim.fragment_open, R.anim.fragment_close, R.anim.fragment_open, R.anim.fragment_close)
    transaction.add(container, fragment, tag)
    if(addBackStack){
        // The tag doubles as the back stack entry name, so popping by tag finds it.
        transaction.addToBackStack(tag)
    }
    transaction.commit()
}


fun showToast(msg: String){
    // Uses the application context, so it works without an activity.
    Toast.makeText(App.appContext, msg, Toast.LENGTH_SHORT).show()
}


fun AppCompatActivity.openActivity(intent: Intent){

    startActivity(intent)
    overridePendingTransition(R.anim.activity_open, R.anim.activity_close)
}

fun Fragment.openActivity(intent: Intent){
    startActivity(intent)
    // When the fragment is detached, activity is null and the transition override is skipped.
    activity?.overridePendingTransition(R.anim.activity_open, R.anim.activity_close)
}
