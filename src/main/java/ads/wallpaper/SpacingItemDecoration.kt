/*
 * Adds spacing around RecyclerView items as item offsets, with separate rules for horizontal
 * lists, vertical lists and grids. getItemOffsets reads the item's adapter position and the total
 * count, then applyOffsets fills the rect for the current mode. When the constructor receives -1,
 * the mode is worked out once from the layout manager and stored in the field.
 */
package ads.wallpaper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * layoutMode takes MODE_HORIZONTAL, MODE_VERTICAL, MODE_GRID or -1; any other value leaves the
 * rect as it was passed in.
 */
class SpacingItemDecoration(private val spacing: Int, private var layoutMode: Int) : RecyclerView.ItemDecoration() {

    companion object {
        val MODE_HORIZONTAL = 0
        var MODE_VERTICAL = 1
        var MODE_GRID = 2
        const val SPAN_COUNT = 3
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildViewHolder(view).adapterPosition
        val itemCount = state.itemCount

        with(outRect) {
            applyOffsets(this, parent.layoutManager!!, itemPosition, itemCount)
        }
    }

    private fun applyOffsets(rect: Rect, layoutManager: RecyclerView.LayoutManager, itemPosition: Int, itemCount: Int) = with(rect) {
        // -1 means the mode is taken from the layout manager on first use
        if (layoutMode == -1) {
            layoutMode = resolveMode(layoutManager)
        }

        if (layoutMode == MODE_HORIZONTAL) {
            // Every item gets left spacing; only the last item also gets right spacing.
            left = spacing

            // Example with 5 items: positions 0 to 3 get only a left gap and position 4 gets both,
            // so the row has a gap at each end and a single gap between items.
            right = if (itemPosition == itemCount - 1) {
                spacing
            } else {
                0
            }

            top = 0
            bottom = 0

        } else if (layoutMode == MODE_VERTICAL) {
            left = spacing
            right = spacing
            top = spacing

            // Each item gets a top gap and only the last item also gets a bottom gap, so the gaps
            // between items are never doubled.
            bottom = if (itemPosition == itemCount - 1) {
                spacing
            } else {
                0
            }

        } else if (layoutMode == MODE_GRID) {
            // This cast requires a GridLayoutManager, so passing MODE_GRID with any other manager
            // throws ClassCastException here.
            val spanCount = (layoutManager as GridLayoutManager).spanCount

            val position = itemPosition + SPAN_COUNT

            // Adding SPAN_COUNT leaves the remainder unchanged, so left spacing goes to positions
            // 0, 3, 6 and so on. This column test uses the constant SPAN_COUNT, while the top test
            // below uses the manager's spanCount.
            left = if (position % SPAN_COUNT == 0) {
                spacing
            } else {
                0
            }

            right = spacing

            // Only the first row gets a top gap; with a spanCount of 3, that means positions 0 to
            // 2.
            top = if (itemPosition < spanCount) {
                spacing
            } else {
                0
            }

            bottom = spacing
        }
    }

    /**
     * GridLayoutManager is checked first, so a grid gets MODE_GRID whichever way it scrolls; any
     * other manager counts as horizontal only if it scrolls horizontally.
     */
    private fun resolveMode(layoutManager: RecyclerView.LayoutManager): Int {
        if (layoutManager is GridLayoutManager) {
            return MODE_GRID
        } else {
            if (layoutManager.canScrollHorizontally()) {
                return MODE_HORIZONTAL
            } else {
                return MODE_VERTICAL
            }
        }
    }

}
