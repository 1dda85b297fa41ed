/*
 * Leaves view and data setup to subclasses and empties its view cache when the view is destroyed.
 */
package app.databinding

import android.view.View
import java.util.HashMap

abstract class BaseFragment : app.ui.base.BaseFragment() {

    private var viewCache: HashMap<Int, View>? = null


    abstract fun initViews()

    /**
     * Does nothing when the fragment is detached or its activity is not a BaseLoginActivity.
     */
    fun requestSignIn() {
        (activity as? BaseLoginActivity)?.startSignIn()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }


    override fun clearViews() {
        viewCache?.clear()
    }


    abstract fun initData()
}
