/*
 * Answers AccountManager bind requests with the binder of one lazily created AccountAuthenticator.
 * Intents with any other action get null.
 */
package com.alleria.wallcraft.account

import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.account.AccountAuthenticator
import com.alleria.wallcraft.App

class AuthenticatorService : Service() {

    companion object {

        /**
         * One authenticator shared by all instances of the service, created on the first getAuthenticator
         * call.
         */
        private var authenticator: AccountAuthenticator? = null

    }

    fun getAuthenticator(): AccountAuthenticator? {

        if (authenticator == null)
            authenticator = AccountAuthenticator(App.appContext)

        return authenticator

    }

    override fun onBind(intent: Intent): IBinder? {

        if (intent.action == AccountManager.ACTION_AUTHENTICATOR_INTENT)
            // getAuthenticator assigns the field before returning it, so the !! here cannot throw.
            return getAuthenticator()!!.iBinder

        return null
    }


}
