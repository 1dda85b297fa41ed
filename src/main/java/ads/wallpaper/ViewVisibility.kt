/*
 * Shorthand visibility setters; GONE also removes the view from layout.
 */
package ads.wallpaper

import android.view.View

fun View.gone(){
    visibility = View.GONE
}

fun View.visible(){
    visibility = View.VISIBLE
}
