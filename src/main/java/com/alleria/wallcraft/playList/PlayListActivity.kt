/*
 * Runs a full-screen playlist screen without a title bar. On first creation it adds one
 * PlayListFragment to the container. It passes the sign-in result from BaseLoginActivity to every
 * BaseFragment it holds: a success triggers initData and a failure triggers only initViews.
 */
package com.alleria.wallcraft.playList

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.databinding.BaseFragment
import app.databinding.BaseLoginActivity
import app.playlist.PlayListFragment
import de.appbound.wallcraft.R

class PlayListActivity : BaseLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_downloads)
        // A recreated activity gets its fragment back from the fragment manager, so adding one
        // again would stack a second copy on top.
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(R.id.container, PlayListFragment.newInstance())
            ft.commit()
        }
    }

    override fun onSignInSucceeded() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BaseFragment) {
                fragment.initData()
            }
        }
    }

    override fun onSignInFailed() {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BaseFragment) {
                fragment.initViews()
            }
        }
    }
}
