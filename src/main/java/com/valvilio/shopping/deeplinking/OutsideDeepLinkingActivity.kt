/*
 * Routes a deep link that arrives from outside the app into the app's own screens. When the intent
 * carries app link data with a target url, the activity broadcasts a navigate-in measurement event
 * built from that data and forwards the target url. Otherwise it uses the intent's data uri: a
 * link referred by this app is opened directly, and any other link may first log its utm campaign
 * parameters to analytics. Both paths end in startTargetActivity, and the activity finishes itself
 * once it is stopped.
 */
package com.valvilio.shopping.deeplinking

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bookmark2.AppHelper
import app.bookmark2.BaseActivity
import app.deeplink.ActivityLauncher
import app.tracking.AnalyticsTracker
import chat.FirebaseManager
import com.valvilio.shopping.applaunch.SplashActivity
import com.valvilio.shopping.home.HomeActivity
import java.lang.reflect.Method
import q3.a_2
import startup.ActivityInitializer

class OutsideDeepLinkingActivity: BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		ActivityInitializer.initialize(this)

		val intent = intent
		val fbBundle = intent.getBundleExtra("al_applink_data")
		val fbTargetUrl = fbBundle?.getString("target_url")
		// fbUrl is non-null only when the app link bundle holds a target_url; the let block's last
		// expression, the parsed target url, becomes its value.
		val fbUrl = fbTargetUrl?.let { targetUrl ->
			// Raise the app link "navigate in" measurement event before following the target url
			var eventArgs = Bundle()
			val appLinkData = intent.getBundleExtra("al_applink_data")
			if (appLinkData != null) {
				eventArgs = Bundle()
				val component = intent.resolveActivity(packageManager)
				if (component != null) {
					eventArgs.putString("class", component.shortClassName)
				}
				if (intent.data != null) {
					eventArgs.putString("inputURL", intent.data.toString())
				}
				if (intent.scheme != null) {
					eventArgs.putString("inputURLScheme", intent.scheme)
				}
				// Nested bundles are flattened into "key/subKey" entries, except three
				// referer_app_link fields that get their own names; target_url is split into the
				// full url and its host.
				for (key in appLinkData.keySet()) {
					val value = appLinkData.get(key)
					if (value is Bundle) {
						for (subKey in value.keySet()) {
							val subValue = a_2.a(value.get(subKey))
							if (key == "referer_app_link") {
								if (subKey.equals("url", ignoreCase = true)) {
									eventArgs.putString("refererURL", subValue)
									continue
								}
								if (subKey.equals("app_name", ignoreCase = true)) {
									eventArgs.putString("refererAppName", subValue)
									continue
								}
								if (subKey.equals("package", ignoreCase = true)) {
									eventArgs.putString("sourceApplication", subValue)
									continue
								}
							}
							eventArgs.putString("$key/$subKey", subValue)
						}
						continue
					}
					val stringValue = a_2.a(value)
					if (key == "target_url") {
						val targetUri = Uri.parse(stringValue)
						eventArgs.putString("targetURL", targetUri.toString())
						eventArgs.putString("targetURLHost", targetUri.host)
						continue
					}
					eventArgs.putString(key, stringValue)
				}
			} else {
				val data = intent.data
				if (data != null) {
					eventArgs.putString("intentData", data.toString())
				}
				val extras = intent.extras
				if (extras != null) {
					for (key in extras.keySet()) {
						eventArgs.putString(key, a_2.a(extras.get(key)))
					}
				}
			}
			val context = applicationContext
			try {
				// LocalBroadcastManager is looked up by reflection so its absence is tolerated
				val getInstance: Method = LocalBroadcastManager::class.java.getMethod("getInstance", Context::class.java)
				val sendBroadcast: Method = LocalBroadcastManager::class.java.getMethod("sendBroadcast", Intent::class.java)
				val manager = getInstance.invoke(null, context)
				// The broadcast carries the event name and the collected arguments as extras; if
				// the reflective lookup or the invoke throws, the event is dropped and only a
				// debug line is logged.
				val event = Intent("com.parse.bolts.measurement_event")
				event.putExtra("event_name", "al_nav_in")
				event.putExtra("event_args", eventArgs)
				sendBroadcast.invoke(manager, event)
			} catch (e: Exception) {
				Log.d(a_2::class.java.name, "LocalBroadcastManager in android support library is required to raise bolts event.")
			}
			Uri.parse(targetUrl)
		}

		val intentData = intent.data

		// The app link target takes precedence over the intent's own data; when both are null,
		// nothing is started.
		fbUrl?.apply {
			startTargetActivity(this)
		} ?: intentData?.apply {
			val referrer = referrer
			if (referrer != null && "android-app" == referrer.scheme && packageName == referrer.host) {
				// Deep link referred by this app itself
				ActivityLauncher.openUrl(this@OutsideDeepLinkingActivity, intentData.toString())
			} else {
				intentData.queryParameterNames?.let { paramNames ->
					Log.d("OutsideDeepLinking", "trackDeepLinking: all paramNames $paramNames")
					// Campaign logging happens only if every key in AnalyticsTracker.utmKeys is
					// present. For example, with keys utm_source and utm_medium,
					// ?utm_source=news&utm_medium=mail&id=5 yields a bundle of source=news and
					// medium=mail, and id is ignored.
					val deeplinkParams = paramNames.filter { it.startsWith("utm_") }
					if (deeplinkParams.containsAll(AnalyticsTracker.utmKeys)) {
						val deeplinkParamsMap = deeplinkParams.associateWith {
							val value = intentData.getQueryParameter(it)
							value
						}
						Log.d("GATrackingService", "setUTMParamTracking: $deeplinkParamsMap")

						if (deeplinkParamsMap.keys.containsAll(AnalyticsTracker.utmKeys)) {
							val bundle = Bundle()
							deeplinkParamsMap.forEach { (key, value) ->
								bundle.putString(key.removePrefix("utm_"), value)
							}
							AnalyticsTracker.logEventWithParams("campaign_details", null, bundle)
							// A copy of the bundle is set as the default parameters for later
							// analytics events.
							FirebaseManager.getAnalytics().setDefaultEventParameters(Bundle(bundle))
						}
					}
				}
				startTargetActivity(intentData)
			}
		}
	}

	override fun onStop() {
		super.onStop()
		// The activity only forwards links, so it closes once another screen covers it and does
		// not stay in the back stack.
		if (isFinishing.not()) {
			finish()
		}
	}

	fun startTargetActivity(uri: Uri) {
		// If the splash screen has already run, the link goes straight to home; otherwise it goes
		// through the splash screen. CLEAR_TOP brings an existing instance forward and removes the
		// activities above it, and the uri travels as the outside_deeplink string extra.
		val activityClass = if (SplashActivity.hasLaunched) HomeActivity::class.java else SplashActivity::class.java
		Intent(this, activityClass).apply {
			addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			putExtra("outside_deeplink", uri.toString())
			startActivity(this)
		}
	}
}
