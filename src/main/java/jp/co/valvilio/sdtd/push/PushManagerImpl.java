package jp.co.valvilio.sdtd.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.RequestQueue;

import java.util.Map;

import jp.co.valvilio.api.Config;
import jp.co.valvilio.sdtd.versiontracker.VersionTracker;

/**
 * Push manager that keeps GCM and PNP registration state in private shared preferences, with keys
 * prefixed by the package name so each app keeps its own state.
 */
class PushManagerImpl implements PushManager {

    private static final String PREFERENCES = "jp.co.valvilio.sdtd.push";
    /**
     * Preference keys are appended to the package name, so changing any suffix drops previously
     * stored state and the device looks unregistered.
     */
    private static final String PREF_PNP_REGISTERED = ".jp.co.valvilio.sdt.push.isPNPRegistered";
    private static final String PREF_GCM_APP_VERSION = ".jp.co.valvilio.sdtd.push.appVersion";
    private static final String PREF_GCM_DEVICE_ID = ".jp.co.valvilio.sdtd.push.registration_id";
    // The library version
    private static final String VERSION = "2.4";
    // Endpoint used when the EU domain is enabled.
    private static final String GLOBAL_ENDPOINT_EU = "https://eu.api.global.example";
    // PNP client ID
    String pnpClientId = null;
    // Push messaging Client Secret
    String pnpClientSecret = null;
    // Easy ID
    private String easyId = null;
    // USER ID
    String userId = null;
    // Device name
    String deviceName = null;
    // Detailed optional information
    Map<String, String> opts = null;
    /**
     * When true and staging is off, getRAEDomain returns the EU endpoint instead of the configured
     * domain.
     */
    private boolean euDomain = false;
    // Debug mode
    static boolean debug = false;
    // The sender ID
    String senderId;
    // Package name
    private String packageName = null;
    /**
     * Set by initialize and checked by checkInitialized before any registration work.
     */
    private boolean initialized = false;
    Context context = null;
    String token = null;
    RequestQueue requestQueue;

    /**
     * Must run before any preference access, since getPreferences uses the stored context and
     * would fail on null. Only the application context is kept.
     */
    @Override
    public final void initialize(Context context, String senderId, RequestQueue requestQueue,
                                 Class<? extends AbstractPushService> serviceClass) {
        initialized = true;
        this.context = context.getApplicationContext();
        packageName = context.getPackageName();
        this.requestQueue = requestQueue;
        this.senderId = senderId;
        // The receiver is told which service class to start for incoming messages.
        GcmBroadcastReceiver.setIntentServiceClass(serviceClass);
        VersionTracker.INSTANCE.initialize(this.context);
        // The package lookup result itself is unused; it only decides whether the module version
        // gets registered.
        try {
            PackageInfo packageInfo = this.context.getPackageManager()
                    .getPackageInfo(this.context.getPackageName(), 0);
            VersionTracker.INSTANCE.registerModule(VersionTracker.Module.MODULE_ANDROID_PUSH, VERSION);
        } catch (PackageManager.NameNotFoundException e) {
            // The module version is not tracked when the package cannot be resolved
        }
    }

    /**
     * Set PNP Registration Id & Client Secret for the futures push actions
     *
     * @param registrationId PNP Registration Id
     * @param clientSecret   PNP Client Secret
     */
    @Override
    public void setPNPClient(String registrationId, String clientSecret) {

        pnpClientId = registrationId;
        pnpClientSecret = clientSecret;
    }

    /**
     * Sets optional parameters; user ID, device name and opts are passed to the registration request.
     *
     * @param easyId     Easy ID
     * @param userId     Application user ID
     * @param deviceName The name of the device
     * @param opts       Optional fields
     */
    @Override
    public void setOptionalParams(final String easyId, final String userId, final String deviceName,
                                  final Map<String, String> opts) {

        this.easyId = easyId;
        this.userId = userId;
        this.deviceName = deviceName;
        this.opts = opts;
    }

    /**
     * True only when a GCM id is stored for the current app version and PNP registration has been
     * recorded.
     */
    @Override
    public final synchronized boolean isRegistered() {
        return isRegistrationValid() && isPNPRegistered();
    }

    /**
     * Get Device-ID previously registered with Google GCM.
     *
     * @return Device-ID or empty string if not previously registered.
     */
    @Override
    public synchronized String getGCMRegistrationId() {

        final SharedPreferences prefs = getPreferences();
        return prefs.getString(packageName + PREF_GCM_DEVICE_ID, "");

    }

    /**
     * Returns 0 when no version was stored, so registration is treated as stale unless the app
     * version is also 0.
     */
    private synchronized int getStoredAppVersion() {

        final SharedPreferences prefs = getPreferences();

        // Get stored application version
        return prefs.getInt(packageName + PREF_GCM_APP_VERSION, 0);
    }

    /**
     * @param staging whether to use staging
     */
    @Override
    public void setStaging(boolean staging) {

        // This is a global flag shared with every other user of Config, and it also disables the
        // EU endpoint.
        Config.mockMode = staging;
    }

    /**
     * @param debug whether in debug mode
     */
    @Override
    public void setDebug(boolean debug) {

        // The flag is static, so it applies to every instance, and it is copied to the receiver as
        // well.
        PushManagerImpl.debug = debug;
        GcmBroadcastReceiver.debug = debug;
    }

    /**
     * Enable EU domain.
     *
     * @param enabled {@code boolean}
     */
    @Override
    public final void setEnabled(boolean enabled) {
        this.euDomain = enabled;
    }

    /**
     * Gets RAE domain.
     *
     * @return the RAE domain which is determined by the value set in {@link #setEnabled(boolean)}
     */
    @Override
    public String getRAEDomain() {

        // Staging takes priority: with mock mode on, the EU flag is ignored.
        if (this.euDomain && !Config.mockMode) {
            return GLOBAL_ENDPOINT_EU;
        }

        return Config.getRAEDomain();
    }

    /**
     * Requires initialize and a client id and secret. The order matters because registerDevice
     * sets the client just before calling this.
     */
    final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized! Forgot to call " +
                    "jp.co.valvilio.sdtd.push.PushManager.INSTANCE.initialize()?");
        }
        if (pnpClientId == null || pnpClientSecret == null) {
            throw new IllegalStateException("Not initialized! Forgot to call " +
                    "jp.co.valvilio.sdtd.push.PushManager.INSTANCE.setClient()?");
        }
    }

    /**
     * A null or empty token both fail here.
     */
    private void checkTokenSet() {
        if (TextUtils.isEmpty(token)) {
            throw new IllegalStateException("Token not set. Set a valid token via " +
                    "jp.co.valvilio.sdtd.push.PushManager.INSTANCE.setToken() before calling this method.");
        }
    }

    /**
     * Get access to preferences
     */
    private SharedPreferences getPreferences() {
        return context
                .getSharedPreferences(PushManagerImpl.PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously, so the flag is persisted before the calling task goes on.
     */
    @SuppressLint("CommitPrefEdits")
    final synchronized void setPNPRegistered(final boolean isRegistered) {

        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(packageName + PREF_PNP_REGISTERED, isRegistered);
        editor.commit();
    }

    final synchronized boolean isPNPRegistered() {

        return getPreferences().getBoolean(packageName + PREF_PNP_REGISTERED, false);
    }

    /**
     * A stored id becomes invalid once the app version changes. For example, stored version 5 with
     * a running version 6 forces a new GCM registration.
     */
    final synchronized boolean isRegistrationValid() {

        return !TextUtils.isEmpty(getGCMRegistrationId())
                && getStoredAppVersion() == UtilityProvider.getAppVersion(context);
    }

    /**
     * The id and the current app version are written together, so validity always refers to the
     * version that obtained the id. Storing null clears the id.
     */
    @SuppressLint("CommitPrefEdits")
    final synchronized void storeRegistrationId(String registrationId) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        final int appVersion = UtilityProvider.getAppVersion(context);

        editor.putString(packageName + PREF_GCM_DEVICE_ID, registrationId);
        editor.putInt(packageName + PREF_GCM_APP_VERSION, appVersion);
        editor.commit();
    }

    /**
     * @param listener optional listener containing callbacks invoked with the result of this operation.
     */
    @Override
    @Deprecated
    public final AsyncTask<Void, Void, Void> registerDevice(final String clientId, final String clientSecret,
                                                            final RegistrationListener listener) {
        // The client is stored before the checks, so it stays set even when a check throws.
        setPNPClient(clientId, clientSecret);
        checkInitialized();
        checkTokenSet();

        // The task is only created here and is not executed by this method.
        return new PushManagerImpl$7(this, listener);
    }

    /**
     * Unregister from PNP server.
     *
     * @param clientId     the PNP client id for unregistration.
     * @param clientSecret the PNP client secret for unregistration.
     * @param listener     optional listener containing callbacks invoked with the result of this operation.
     */
    @Override
    @Deprecated
    public final AsyncTask<Void, Void, Void> unregisterDevice(final String clientId, final String clientSecret,
                                                              final UnregistrationListener listener) {

        setPNPClient(clientId, clientSecret);

        checkInitialized();
        checkTokenSet();

        return new PushManagerImpl$8(this, listener);
    }

    /**
     * Get the context
     *
     * @return Context
     */
    @Override
    @Deprecated
    public Context getContext() {
        return context;
    }

    /**
     * Determine a set Easy Id value.
     *
     * @return String
     */
    @Override
    @Deprecated
    public String getEasyid() {
        return easyId;
    }

    /**
     * Determine a set User Id value.
     *
     * @return String
     */
    @Override
    @Deprecated
    public String getUserId() {
        return userId;
    }

    /**
     * Determine the Device Name value set by your call of the setOptionalParams method.
     *
     * @return String
     */
    @Override
    @Deprecated
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Determine value set by the Opts method.
     *
     * @return Map<String, String>
     */
    @Override
    @Deprecated
    public Map<String, String> getOpts() {
        return opts;
    }

    /**
     * Determine if push is available in the current domain.
     *
     * @return boolean (true if eu domain is used)
     */
    @Override
    @Deprecated
    public final boolean isPushAvailable() {
        // Returns the EU flag alone; staging mode is not considered.
        return euDomain;
    }

    /**
     * Set the token to make API requests.
     *
     * @param token The tokenId.
     */
    @Override
    @Deprecated
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Get the token to make API requests.
     *
     * @return the tokenId.
     */
    @Override
    @Deprecated
    public String getToken() {
        return token;
    }
}
