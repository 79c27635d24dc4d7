package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.content.SharedPreferences

/**
 * Login state and user IDs that other SDK components report, kept in one preferences file.
 */
internal class LocalCache private constructor(private val prefs: SharedPreferences) {

    val loginMethod: String?
        get() = prefs.getString("loginMethod", null)

    val logoutMethod: String?
        get() = prefs.getString("logoutMethod", null)

    val userId: String?
        get() = prefs.getString("userId", null)

    val easyId: String?
        get() = prefs.getString("easyId", null)

    fun isLoggedIn(): Boolean = prefs.getBoolean("loggedIn", false)

    fun edit(): Editor = Editor(prefs.edit())

    class Editor(private val editor: SharedPreferences.Editor) {
        fun setLoggedIn(loggedIn: Boolean) = apply { editor.putBoolean("loggedIn", loggedIn) }
        fun setMemberId(memberId: String?) = apply { editor.putString("memberId", memberId) }
        fun setLoginMethod(method: String?) = apply { editor.putString("loginMethod", method) }
        fun setLogoutMethod(method: String?) = apply { editor.putString("logoutMethod", method) }
        fun setPreviousUserId(userId: String?) = apply { editor.putString("previousUserId", userId) }
        fun setUserId(userId: String?) = apply { editor.putString("userId", userId) }
        fun setEasyId(easyId: String?) = apply { editor.putString("easyId", easyId) }
        fun save() = editor.apply()
        fun apply() = editor.apply()
    }

    companion object {
        private var instance: LocalCache? = null

        @Synchronized
        fun getInstance(context: Context): LocalCache = instance ?: LocalCache(
            context.applicationContext.getSharedPreferences(
                "com.valvilio.esd.sdk.analytics.externalInformation",
                Context.MODE_PRIVATE
            )
        ).also { instance = it }
    }
}
