package app.ui.base

import androidx.fragment.app.Fragment

abstract class BaseFragment() : Fragment() {

    /**
     * Both overrides drop cached views, so later lookups go back to the current view root.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearViews()
    }

    // Drops the views the subclass has cached
    abstract fun clearViews()
}
