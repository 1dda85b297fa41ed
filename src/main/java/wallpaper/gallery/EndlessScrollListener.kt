/*
 * Asks the subclass for more items each time a scroll event finds the last adapter position
 * visible while isLoading is false; isLoading has to turn true once loading starts, or each
 * further event at the end calls loadMore again.
 */
package wallpaper.gallery

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(private val layoutManager : LinearLayoutManager) : RecyclerView.OnScrollListener(){
 override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
  super.onScrolled(recyclerView, dx, dy)
  val visibleItemCount         = layoutManager.childCount
  val totalItemCount           = layoutManager.itemCount
  val pastVisibleItems         = layoutManager.findFirstVisibleItemPosition()
  val lastVisibleItemPosition  = layoutManager.findLastVisibleItemPosition()
  // With 20 items, a last visible position of 19 triggers; with an empty list both sides are -1,
  // so it triggers too.
  if (!isLoading() && lastVisibleItemPosition == totalItemCount - 1){ loadMore() }
 }
 abstract fun loadMore()
 abstract fun isLoading() : Boolean
}
