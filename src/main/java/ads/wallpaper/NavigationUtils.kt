package ads.wallpaper

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import b.b.a.m
import com.alleria.wallcraft.App
import de.appbound.wallcraft.R

fun m.addFragment(fragment: Fragment, tag: String, addBackStack: Boolean, container:Int){
    var transaction = i().a()
    // Pop uses the same animations as add, so going back mirrors going forward.
    transaction.a(R.anim.fragment_open, R.anim.fragment_close, R.anim.fragment_open, R.anim.fragment_close)
    transaction.a(container, fragment, tag)
    if(addBackStack){
        // The back stack entry is named by the fragment tag.
        transaction.a(tag)
    }
    transaction.a()
}


fun showToast(msg: String){
    Toast.makeText(App.appContext, msg, Toast.LENGTH_SHORT).show()
}


fun m.openActivity(intent: Intent){

    startActivity(intent)
    // Must come right after startActivity to replace that transition.
    overridePendingTransition(R.anim.activity_open, R.anim.activity_close)
}

fun Fragment.openActivity(intent: Intent){
    a(intent)
    k()?.overridePendingTransition(R.anim.activity_open, R.anim.activity_close)
}
