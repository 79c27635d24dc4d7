/*
 * Production build strategy. It builds its tracking helper with false and skips update checks and
 * the staging switch. It leaves the logo untouched and hides the settings view. It neither saves
 * nor loads the mall code or login token, and both loads return null. initAnalytics installs the
 * tracker and a Google Analytics tracker from R.xml.google_analytics_tracking, then starts
 * NewRelic, Crashlytics through Fabric and Apptimize.
 */
package com.valvilio.shopping.applaunch.buildstrategy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.apptimize.Apptimize;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.newrelic.agent.android.NewRelic;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.tracking.TrackingHelper;

import io.fabric.sdk.android.Fabric;

public class GMProductionBuildStrategy extends GMBuildStrategy {

	@Override
	public final TrackingHelper createTracker(Context context) {
		return new TrackingHelper(context, false);
	}

	@Override
	public final void checkForUpdates(Activity activity) {
	}

	/**
	 * Leaves the API config flags unchanged, so the use_staging preference has no effect in
	 * production.
	 */
	@Override
	public final void applyStagingConfig(SharedPreferences preferences) {
	}

	@Override
	public final void setupLogoButton(ImageView imageView, View.OnClickListener listener) {
	}

	@Override
	public final void bindSettingsView(View view) {
		// Accepts null and ignores it; a non-null settings view is hidden.
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public final void saveMallCode(String mallCode, Context context) {
	}

	/**
	 * Always returns null, so a stored mall code is never read back in this build.
	 */
	@Override
	public final String loadMallCode(Context context) {
		return null;
	}

	@Override
	public final void saveLoginToken(String loginToken, Context context) {
	}

	@Override
	public final String loadLoginToken(Context context) {
		return null;
	}

	@Override
	public final void initAnalytics(Context context) {
		App.get().setTracker(createTracker(context));
		GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
		App.get().setGoogleAnalyticsTracker(googleAnalytics
						.newTracker(R.xml.google_analytics_tracking));
		NewRelic.withApplicationToken("YOUR_NEWRELIC_APP_TOKEN")
						.start(context.getApplicationContext());
		// Crashlytics is registered through Fabric.with only when Fabric.b() returns false.
		if (!Fabric.b()) {
			Fabric.with(context, new Crashlytics());
		}
		Apptimize.setup(context, "YOUR_APPTIMIZE_APP_KEY");
	}
}
