package com.valvilio.shopping.appsettings

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.valvilio.shopping.R
import shop.navigation.NavigableActivity

/**
 * More info, opened from the settings menu: the open-source licences page (OssLicensesFragment),
 * whose row navigates to the Flutter licences screen.
 */
class MoreInfoActivity : NavigableActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_with_toolbar)
        // A restored host is kept; only a first start adds one.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val host = NavHostFragment.create(R.navigation.more_info)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }
}
