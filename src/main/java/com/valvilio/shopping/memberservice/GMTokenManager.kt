package com.valvilio.shopping.memberservice

import android.accounts.Account
import android.accounts.AccountManager
import com.valvilio.shopping.App

object GMTokenManager {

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

}
