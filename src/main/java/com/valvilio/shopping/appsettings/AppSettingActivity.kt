package com.valvilio.shopping.appsettings

import android.os.Bundle
import com.valvilio.shopping.R
import shop.navigation.NavigableActivity

/**
 * The app settings screen (safe search, push notifications), opened from the settings menu and the
 * notification history.
 */
class AppSettingActivity : NavigableActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_with_toolbar)
        // A restored fragment is kept; only a first start adds one.
        if (supportFragmentManager.findFragmentByTag("AppSettingFragment") == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AppSettingFragment(), "AppSettingFragment")
                .commit()
        }
    }
}
