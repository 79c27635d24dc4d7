package com.valvilio.shopping.memberservice

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.valvilio.shopping.App

object GMTokenManager : AuthenticationSessionFacade {

    private val accountManager: AccountManager = AccountManager.get(App.get().context)

    val account: Account?
        get() {
            val accounts: Array<out Account> =
                accountManager.getAccountsByType("com.valvilio.shopping")

            if (accounts.isEmpty()) {
                return null
            }

            return accounts[0]

        }

    fun getUserName(): String? {
        val account: Account = account ?: return null
        return accountManager.getUserData(account, "USER_NAME")
    }

    fun getPassword(): String? {
        val account: Account = account ?: return null
        return accountManager.getUserData(account, "PASSWORD")
    }

    fun removeAccount() {
        val account: Account = account ?: return

        accountManager.removeAccount(account, null, null)
    }

    // Logged in while the mall account is stored on the device.
    override fun isLoggedIn(): Boolean = account != null

    // This copy keeps no web session of its own, so the web side counts as logged out.
    fun isWebNotLoggedIn(): Boolean = true

    // Opens the screen only for a logged-in user.
    override fun openAuthenticatedActivity(currentActivity: Activity, intent: Intent) {
        if (isLoggedIn()) currentActivity.startActivity(intent)
    }

    override fun openAuthenticatedActivityForResult(currentActivity: Activity, intent: Intent, requestCode: Int) {
        if (isLoggedIn()) currentActivity.startActivityForResult(intent, requestCode)
    }

    override fun logout() = removeAccount()
}
