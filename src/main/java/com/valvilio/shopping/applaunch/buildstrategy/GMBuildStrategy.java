package com.valvilio.shopping.applaunch.buildstrategy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.appsettings.WebContentsDialog;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.ui.widget.ClearableEditText;
import com.valvilio.shopping.home.mobilewebhome.ActivityLauncher;
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher;
import com.valvilio.shopping.memberservice.LoginUtils;
import com.valvilio.shopping.notification.PushNotificationManager;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.sdtd.push.PushManager;

/**
 * Per-build behaviour: tracking, updates, staging, the settings UI, stored mall code and login
 * token, and analytics. Subclasses decide which of these do anything.
 */
public abstract class GMBuildStrategy {
	private static final String TAG = GMBuildStrategy.class.getSimpleName();

	/**
	 * Creates instance of {@link com.valvilio.shopping.common.tracking.TrackingHelper}
	 *
	 * @param context the instance of {@link android.content.Context}
	 * @return the instance of {@link com.valvilio.shopping.common.tracking.TrackingHelper}
	 */
	public abstract TrackingHelper createTracker(Context context);

	/**
	 * Check for updates
	 *
	 * @param activity the instance of {@link android.app.Activity}
	 */
	public abstract void checkForUpdates(Activity activity);

	/**
	 * Applies the staging preference to the API config
	 *
	 * @param preferences the instance of {@link SharedPreferences}
	 */
	public void applyStagingConfig(SharedPreferences preferences) {
		// The setting is stored as the string "true" or "false", not a boolean. Any other value,
		// or a missing one, counts as not staging.
		String mUseStagingMode;
		mUseStagingMode = preferences.getString("use_staging", "false");
		if (mUseStagingMode.equals("true")) {
			// Staging turns mockMode on and the 24x7 domain off. Normal mode does the reverse, so
			// both flags always change together.
			jp.co.valvilio.api.Config.mockMode = true;
			jp.co.valvilio.api.Config.use24x7Domain = false;
		} else {
			jp.co.valvilio.api.Config.mockMode = false;
			jp.co.valvilio.api.Config.use24x7Domain = true;
		}
	}

	/**
	 * Binds and shows the settings view, or hides it, depending on the build type
	 *
	 * @param view Instance of parent View from either home or market view
	 */
	public abstract void bindSettingsView(View view);

	/**
	 * Sets up the settings logo button.
	 *
	 * @param imageView     the instance of {@link ImageView}
	 * @param listener      the instance of (@link View.OnClickListener}
	 */
	public abstract void setupLogoButton(ImageView imageView, View.OnClickListener listener);

	/**
	 * Save the marketplace code to the device based on the selected market
	 *
	 * @param mallCode the instance of marketplace code
	 */
	public abstract void saveMallCode(String mallCode, Context context);

	/**
	 * Loads the marketplace code from the device
	 *
	 * @param context the instance of {@link android.content.Context}
	 * @return the instance of marketplace code
	 */
	public abstract String loadMallCode(Context context);

	/**
	 * Saves the login token in the device
	 *
	 * @param loginToken the instance of {@link String}
	 */
	public abstract void saveLoginToken(String loginToken, Context context);

	/**
	 * Loads the login token in the device
	 *
	 * @param context the instance of {@link android.content.Context}
	 * @return the instance of {@link String}
	 */
	public abstract String loadLoginToken(Context context);

	/**
	 * Initialize analytics in the app
	 *
	 * @param context the instance of {@link android.content.Context}
	 */
	public abstract void initAnalytics(Context context);

	/**
	 * Setup settings view for variant build type
	 */
	static void bindDevSettings(final View view) {
		// The click handlers below cast this context to FragmentActivity. The view must therefore
		// belong to one.
		final Context context = view.getContext();
		//Launches the Web Contents dialog.
		ButterKnife.findById(view, R.id.view_settings_web)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						WebContentsDialog.show(((FragmentActivity) context).getSupportFragmentManager());
					}
				});

		//Launches the activity for the entered URL.
		ButterKnife.findById(view, R.id.view_settings_coach_mark)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						ClearableEditText editText = (ClearableEditText) ButterKnife.findById(view, R.id.edit_view_settings_coach_mark);
						// An empty field does nothing. Otherwise the text is parsed as a URI,
						// matched against the current mall config, and the matching screen is
						// launched.
						if (!TextUtils.isEmpty(editText.getText())) {
							Uri uri = Uri.parse(editText.getText().toString());

							URLTypeMatcher.URLType urlType = new URLTypeMatcher(MallConfigManager
									.INSTANCE.getMallConfig()).
									match(uri);
							ActivityLauncher.launch(
									context, urlType, uri, false);
						}
					}
				});

		// Shown only after the click handlers are attached.
		view.setVisibility(View.VISIBLE);

		//Displays the staging setting status and the push token.
		SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.view_settings_staging_switch);
		// Reads the same "use_staging" string that applyStagingConfig reads, so the switch
		// reflects the stored mode.
		String mUseStagingMode = LoginUtils.getPreferences(context).getString("use_staging", "false");
		boolean isEnableStaging = mUseStagingMode.equals("true");
		switchCompat.setChecked(isEnableStaging);
		switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				// The new mode is written with apply(), which returns before the write reaches
				// disk. API config flags change only when applyStagingConfig runs again.
				if (isChecked) {
					SharedPreferences.Editor editor = LoginUtils.getPreferences(context).edit();
					editor.putString("use_staging", "true");
					editor.apply();
				} else {
					SharedPreferences.Editor editor = LoginUtils.getPreferences(context).edit();
					editor.putString("use_staging", "false");
					editor.apply();
				}
				// Push registration is updated right away for the new staging state, using the
				// current mall config.
				GMMallConfig currentConfig = MallConfigManager.INSTANCE.getMallConfig();
				PushNotificationManager.updatePushRegistration(context, currentConfig, isChecked);
			}
		});
		SwitchCompat mobileWebSwitchCompat = (SwitchCompat) view.findViewById(R.id.view_settings_mobile_web_switch);
		mobileWebSwitchCompat.setChecked(com.valvilio.shopping.Config.enableMobileWeb);
		mobileWebSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
				// Changes the in-memory flag only. It is not saved and resets on the next process
				// start.
				com.valvilio.shopping.Config.enableMobileWeb = enable;
			}
		});

		// Shows the push registration id so it can be read on the device. It may be empty before
		// registration completes.
		String gcmRegistrationId = PushManager.INSTANCE.getGCMRegistrationId();
		TextView gcmIDTextView = (TextView) ButterKnife.findById(view, R.id.view_settings_push_token_id);
		gcmIDTextView.setText(gcmRegistrationId);
	}
}
