/*
 * QA build strategy. Like development, it builds its tracking helper with true, applies the
 * staging config, shows the settings logo and binds the dev settings view. It also registers the
 * activity with HockeyApp's UpdateManager for update checks. It does not persist the mall code or
 * login token, and both loads return null. initAnalytics installs the tracker, Crashlytics through
 * Fabric when the Fabric.b() check is false, Apptimize and NewRelic.
 */
package com.valvilio.shopping.applaunch.buildstrategy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.apptimize.Apptimize;
import com.crashlytics.android.Crashlytics;
import com.newrelic.agent.android.NewRelic;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.tracking.TrackingHelper;

import io.fabric.sdk.android.Fabric;

import net.hockeyapp.android.UpdateManager;

public class GMQABuildStrategy extends GMBuildStrategy {

	@Override
	public final TrackingHelper createTracker(Context context) {
		return new TrackingHelper(context, true);
	}

	@Override
	public final void checkForUpdates(Activity activity) {
		// Registers the given activity for update checks under the app id, so each activity passed
		// in is registered separately.
		UpdateManager.register(activity, "YOUR_HOCKEYAPP_APP_ID");
	}

	@Override
	public final void applyStagingConfig(SharedPreferences preferences) {
		super.applyStagingConfig(preferences);
	}

	@Override
	public final void setupLogoButton(ImageView imageView, View.OnClickListener listener) {
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageResource(R.mipmap.ic_settings_logo);
		imageView.setOnClickListener(listener);
	}

	@Override
	public final void bindSettingsView(View view) {
		// The view must be non-null, because bindDevSettings reads its context before doing
		// anything else.
		bindDevSettings(view);
	}

	@Override
	public final void saveMallCode(String mallCode, Context context) {
	}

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
		// Crashlytics is registered only when Fabric.b() returns false.
		if (!Fabric.b()) {
			Fabric.with(context, new Crashlytics());
		}
		Apptimize.setup(context, "YOUR_APPTIMIZE_APP_KEY");

		NewRelic.withApplicationToken("YOUR_NEWRELIC_APP_TOKEN")
						.start(context.getApplicationContext());
	}
}
