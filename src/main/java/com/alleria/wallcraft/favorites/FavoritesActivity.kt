/*
 * Shows FavoritesFragment in a fullscreen window, using the activity_downloads layout and its
 * container. BaseLoginActivity reports sign-in results here, and they are passed to every attached
 * fragment that is a BaseFragment: a failure makes each one rebuild its views, and a success makes
 * each one load its data.
 */
package com.alleria.wallcraft.favorites

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.databinding.BaseFragment
import app.databinding.BaseLoginActivity
import app.favorites.FavoritesFragment
import de.appbound.wallcraft.R

class FavoritesActivity : BaseLoginActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_downloads)
        // Replace, not add, removes any fragment already in the container, such as one restored
        // after the activity is recreated.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, FavoritesFragment.newInstance(), "")
        transaction.commit()
    }



    override fun onSignInFailed() {
        for (frag in supportFragmentManager.fragments) {
            if (frag is BaseFragment) {
                frag.initViews()
            }
        }
    }

    override fun onSignInSucceeded() {
        for (frag in supportFragmentManager.fragments) {
            if (frag is BaseFragment) {
                frag.initData()
            }
        }
    }



}
