/*
 * Development build strategy. It builds its tracking helper with true, skips update checks,
 * applies the staging config through the base class, shows the settings logo and binds the dev
 * settings view. It saves and loads the mall code and login token through LoginUtils.
 * initAnalytics installs the tracker, sets up Apptimize, enables WebView debugging on debuggable
 * builds from API 19 and starts NewRelic.
 */
package com.valvilio.shopping.applaunch.buildstrategy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.apptimize.Apptimize;
import com.newrelic.agent.android.NewRelic;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.memberservice.LoginUtils;

public class GMDevBuildStrategy extends GMBuildStrategy {

	@Override
	public final TrackingHelper createTracker(Context context) {
		return new TrackingHelper(context, true);
	}

	/**
	 * Has no effect in this build, so no update prompt is shown.
	 */
	@Override
	public final void checkForUpdates(Activity activity) {
	}

	@Override
	public final void applyStagingConfig(SharedPreferences preferences) {
		// Defers to the base implementation, which reads use_staging and sets mockMode and
		// use24x7Domain: "true" turns mockMode on and the 24x7 domain off, and any other value
		// does the reverse.
		super.applyStagingConfig(preferences);
	}

	@Override
	public final void setupLogoButton(ImageView imageView, View.OnClickListener listener) {
		// Shows the logo with the settings icon and attaches the listener, so the settings entry
		// is reachable in this build.
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageResource(R.mipmap.ic_settings_logo);
		imageView.setOnClickListener(listener);
	}

	@Override
	public final void bindSettingsView(View view) {
		// The view must be non-null, because bindDevSettings reads its context first.
		bindDevSettings(view);
	}

	@Override
	public final void saveMallCode(String mallCode, Context context) {
		LoginUtils.saveMallCode(mallCode, context);
	}

	@Override
	public final String loadMallCode(Context context) {
		return LoginUtils.loadMallCode(context);
	}

	@Override
	public final void saveLoginToken(String loginToken, Context context) {
		LoginUtils.saveLoginToken(loginToken, context);
	}

	@Override
	public final String loadLoginToken(Context context) {
		return LoginUtils.loadLoginToken(context);
	}

	@Override
	public final void initAnalytics(Context context) {
		App.get().setTracker(createTracker(context));

		Apptimize.setup(context, "YOUR_APPTIMIZE_APP_KEY");

		// This reads the flags of the ApplicationInfo returned here, and only on API level 19
		// and up.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On API level 19 or higher, enable WebView debugging when the app is debuggable
			if (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				// FLAG_DEBUGGABLE is set only when the app is built debuggable, so a
				// non-debuggable install keeps WebView debugging off even on API 19 and up.
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		/* Development uses the production app token */
		NewRelic.withApplicationToken("YOUR_NEWRELIC_APP_TOKEN")
						.start(context.getApplicationContext());
	}
}
