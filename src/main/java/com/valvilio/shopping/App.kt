package com.valvilio.shopping

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The Application: the program's start. Holds the process-wide objects that the screens and
 * services reach through App.get() / App.instance.
 */
class App : Application() {

    val context: Context
        get() = applicationContext

    val pref: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: App
            private set

        @JvmStatic
        fun get(): App = instance
    }
}
