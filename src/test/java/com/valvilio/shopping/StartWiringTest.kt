package com.valvilio.shopping

import android.app.Activity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tw.com.valvilio.rakuemon.PickupApp

/** App.onCreate joins the pickup module and starts watching the activity on top. */
@RunWith(RobolectricTestRunner::class)
class StartWiringTest {
    @Test
    fun startJoinsPickupModuleAndWatchesTopActivity() {
        val app = App.get()
        assertSame(app, PickupApp.context)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, app.activityMonitor.topActivity)
    }
}
