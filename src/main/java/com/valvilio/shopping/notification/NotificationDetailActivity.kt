/*
 * Shows the detail of a tapped notification, which is passed in as a NotificationInfo parcelable
 * together with an optional timestamp. onCreate registers the back handling and, only when the
 * notification extra is present, inflates a layout whose ComposeView renders
 * showNotificationContent. That composable shows the title, message, image and date, and skips any
 * part that is empty or zero. A page view is tracked on every resume.
 */
package com.valvilio.shopping.notification

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bookmark2.AppHelper
import app.settings.FeatureFlags
import app.tracking.AnalyticsTracker2
import coil.compose.AsyncImage
import shop.navigation.NavigableActivity
import notification.NotificationInfo
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import util.DateUtils
import java.util.Date

class NotificationDetailActivity : NavigableActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A feature flag decides what back does: it either restarts the app to the home screen or
        // finishes this screen with no transition animation.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (FeatureFlags.shouldFinishOnBack().not()) {
                    AppHelper.restartToHome(this@NotificationDetailActivity)
                } else {
                    this@NotificationDetailActivity.finish()
                    this@NotificationDetailActivity.overridePendingTransition(0, 0)
                }
                // The callback turns itself off before re-dispatching, so the dispatcher passes
                // this back press to the next handler or the default one instead of looping back
                // into this callback.
                isEnabled = false // Disable the callback so that the system can handle it
                onBackPressedDispatcher.onBackPressed()
            }
        })

        // Without the notification_info extra, no content view is set and the screen stays blank.
        val pushNotificationInfo = intent?.getParcelableExtra<NotificationInfo>("notification_info")
        pushNotificationInfo?.let { notificationInfo ->
            val notificationDate: Long = intent?.getLongExtra("notificationDate", 0L) ?: 0L
            setContentView(R.layout.activity_notification_detail)
            val composeView = findViewById<ComposeView>(R.id.notification_compose_view)
            composeView.setContent {
                // An empty message suppresses the whole content, even when a title or image
                // exists.
                if (notificationInfo.message.isNotEmpty()) {
                    // A null title or image url becomes an empty string, which the composable then
                    // hides.
                    val title = notificationInfo.title ?: ""
                    val message = notificationInfo.message
                    val imageURL = notificationInfo.imageURL ?: ""
                    showNotificationContent(title, message, imageURL, notificationDate)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackPageView(AnalyticsTracker2.Event.NOTIFICATION, "notification_detail")
    }

    /**
     * Supplies the title string that NavigableActivity shows for this screen.
     */
    override fun getTitleText(): String {
        return getString(R.string.notification)
    }

    @Composable
    fun showNotificationContent(title: String, message: String, imageURL: String, date: Long) {
        Scaffold(
            content = { innerPadding ->
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    if (title.isNotEmpty()) {
                        Text(
                            modifier = Modifier.padding(bottom = 8.dp),
                            text = title,
                            color = colorResource(R.color.text_primary),
                            fontSize = 14.sp,
                        )
                    }
                    if (message.isNotEmpty()) {
                        Text(
                            modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                            text = message,
                            color = colorResource(R.color.text_body),
                            fontSize = 13.sp,
                        )
                    }
                    if (imageURL.isNotEmpty()) {
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The image loads through the app-wide image loader and is cropped to
                            // fill the available width.
                            AsyncImage(
                                model = imageURL,
                                contentDescription = null,
                                imageLoader = App.instance.imageLoader,
                                modifier = Modifier.fillMaxSize().padding(bottom = 4.dp),
                                alignment = Alignment.TopCenter,
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }

                    // Only positive timestamps are shown; the value is read as epoch milliseconds
                    // by Date.
                    if (date > 0) {
                        Text(
                            text = DateUtils.format(Date(date)),
                            color = colorResource(R.color.text_muted),
                            fontSize = 10.sp,
                        )
                    }
                }
            }
        )
    }
}
