package com.valvilio.shopping.maintenance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.bookmark2.BaseActivity
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.R
import com.valvilio.shopping.compose.RakutenTheme as AppTheme
import screens.MaintenanceScreen

class MaintenanceActivity: BaseActivity() {

	val titleText by lazy {
		// The title the launcher hands over; without one, a missing or unknown code falls back to
		// the generic maintenance text; the title and message must cover the same codes.
		intent.getStringExtra("title") ?: when(intent.getIntExtra(MAINTENANCE_CODE, 0)) {
			MAINTENANCE_CODE_APP_UPDATE -> getString(R.string.app_update_title)
			MAINTENANCE_CODE_LOGIN -> getString(R.string.login_error_title)
			MAINTENANCE_CODE_TOKEN_REFRESH -> getString(R.string.session_expired_title)
			else -> getString(R.string.maintenance_text)
		}
	}

	/**
	 * This mapping must stay in step with titleText so a title is never paired with another case's
	 * message.
	 */
	val messageText by lazy {
		intent.getStringExtra("message") ?: when(intent.getIntExtra(MAINTENANCE_CODE, 0)) {
			MAINTENANCE_CODE_APP_UPDATE -> getString(R.string.app_update_msg)
			MAINTENANCE_CODE_LOGIN -> getString(R.string.maintenance_mode_login_error_msg)
			MAINTENANCE_CODE_TOKEN_REFRESH -> getString(R.string.token_refresh_failed_msg)
			else -> getString(R.string.maintenance_mode_msg)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent {
			AppTheme {
				MaintenanceScreen(titleText, messageText)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Logged on every resume, so returning to this screen counts again.
		AnalyticsTracker2.trackPageView(AnalyticsTracker2.Event.APP_LAUNCH, "maintenance")
	}

	companion object Launcher {
		const val MAINTENANCE_CODE = "maintenance_code"
		const val MAINTENANCE_CODE_APP_UPDATE = 1
		const val MAINTENANCE_CODE_LOGIN = 2
		const val MAINTENANCE_CODE_TOKEN_REFRESH = 3

		/** Opens the maintenance screen; Remote Config's title and message go with it as extras. */
		fun start(activity: Activity, title: String?, message: String?) {
			val intent = Intent(activity, MaintenanceActivity::class.java)
				.putExtra("title", title)
				.putExtra("message", message)
			activity.startActivity(intent)
		}
	}
}
