package com.valvilio.shopping.applaunch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.valvilio.shopping.home.HomeActivity
import com.valvilio.shopping.notification.model.NotificationInfo

/**
 * Target of a tapped push notification: hands the push's extras (notification_info, messageType)
 * and its link to Home when the app has started, or to the splash screen on a cold start, which
 * passes them on to Home.
 */
class PushLaunchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = if (SplashActivity.hasLaunched) HomeActivity::class.java else SplashActivity::class.java
        val launchIntent = Intent(this, target)
        intent.extras?.let { launchIntent.putExtras(it) }
        // the splash reads the push's link under "link" (a category search waits for the categories)
        launchIntent.putExtra("link", intent.getParcelableExtra<NotificationInfo>("notification_info")?.link)
        launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(launchIntent)
        finish()
    }
}
