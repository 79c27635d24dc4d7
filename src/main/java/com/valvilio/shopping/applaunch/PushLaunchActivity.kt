package com.valvilio.shopping.applaunch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.valvilio.shopping.home.HomeActivity

/**
 * Target of a tapped push notification: hands the push's extras (notification_info, messageType)
 * to Home when the app has started, or to the splash screen on a cold start, which passes them on
 * to Home.
 */
class PushLaunchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = if (SplashActivity.hasLaunched) HomeActivity::class.java else SplashActivity::class.java
        val launchIntent = Intent(this, target)
        intent.extras?.let { launchIntent.putExtras(it) }
        launchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(launchIntent)
        finish()
    }
}
