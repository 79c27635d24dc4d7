/*
 * Hosts the my-account screen: it sets the title and layout on creation, and reports a page view
 * each time it resumes.
 */
package com.valvilio.shopping.appsettings

import android.os.Bundle
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity
import com.valvilio.shopping.common.tracking.RATService

class MyAccountActivity : BaseSplitActionBarActivity(){

    override fun getCustomTitle(): String = getString(R.string.common_my_account)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_account)
    }

    override fun onResume() {
        super.onResume()
        // Both trackers fire on every resume, including when returning from another screen; the
        // app tracker call is skipped when App has no tracker.
        App.get().tracker?.trackMyAccountPage()
        RATService.trackPageView(RATService.PageGroup.INFO, "info_my-account")
    }

}
