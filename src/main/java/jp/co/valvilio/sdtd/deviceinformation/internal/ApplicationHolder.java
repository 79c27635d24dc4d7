/*
 * Captures the Application when the platform creates this ContentProvider and initializes
 * PlatformHelpers with it. It then starts a background task that builds a device fingerprint once
 * and caches it in DeviceInformation.fingerprintBuilder. The provider serves no data: its query,
 * type and mutation methods return null or 0. The task reads the static appContext, so onCreate
 * must store it before starting the task.
 */
package jp.co.valvilio.sdtd.deviceinformation.internal;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import androidx.core.os.LocaleListCompat;

import jp.co.valvilio.sdtd.deviceinformation.DeviceInformation;

public final class ApplicationHolder extends ContentProvider {
    /**
     * Static so the background task can reach the Application without its own Context. It keeps
     * its previous value, null at first, if getContext() returns null.
     */
    public static Application appContext;

    public static Application getApplication() {
        return appContext;
    }

    @Override // android.content.ContentProvider
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override // android.content.ContentProvider
    public final String getType(Uri uri) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            appContext = (Application) context.getApplicationContext();
        }
        // PlatformHelpers must be set before the task starts, because the task reads
        // PlatformHelpers.getInstance().
        PlatformHelpers.initialize(appContext);
        // Runs on the shared thread pool rather than AsyncTask's default serial executor, so it
        // does not queue behind other tasks.
        new DeviceInfoTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return false;
    }

    @Override // android.content.ContentProvider
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override // android.content.ContentProvider
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    // Collects device and settings values once and caches their SHA-256 hash.
    public static final class DeviceInfoTask extends AsyncTask {
        @Override // android.os.AsyncTask
        public final Object doInBackground(Object[] params) {
            StringBuilder builder = DeviceInformation.fingerprintBuilder;
            // Locking the shared builder keeps concurrent tasks from repeating the work. The first
            // task fills it; later ones see a non-zero length and skip straight to returning.
            synchronized (builder) {
                if (builder.length() == 0) {
                    PlatformHelpers deviceSettings = PlatformHelpers.getInstance();
                    Context context = ApplicationHolder.appContext;
                    ContentResolver contentResolver = context.getContentResolver();
                    Configuration configuration = context.getResources().getConfiguration();
                    Collator collInstance = Collator.getInstance(Locale.ROOT);
                    // Sorting the IDs with a root-locale Collator gives an order that does not
                    // depend on the system's list order, and the set drops repeated IDs.
                    TreeSet<String> treeset = new TreeSet<>(collInstance);
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        List<InputMethodInfo> enabledInputMethodList = inputMethodManager.getEnabledInputMethodList();
                        if (enabledInputMethodList != null) {
                            for (InputMethodInfo info : enabledInputMethodList) {
                                treeset.add(info.getId());
                            }
                        }
                    }
                    // The order of the 25 slots is part of the hashed input, so moving or
                    // inserting a field changes every resulting fingerprint.
                    String[] fields = new String[25];
                    fields[0] = Build.BOARD;
                    fields[1] = Build.BRAND;
                    fields[2] = Build.DEVICE;
                    fields[3] = Build.HARDWARE;
                    fields[4] = Build.MANUFACTURER;
                    fields[5] = Build.MODEL;
                    fields[6] = Build.PRODUCT;
                    fields[7] = Integer.toString(configuration.mcc);
                    fields[8] = Integer.toString(configuration.mnc);
                    fields[9] = DeviceInformation.join(treeset, "\n");
                    // The language tags arrive comma-separated and are rejoined with newlines, the
                    // same separator used for the input method IDs.
                    fields[10] = DeviceInformation.join(Arrays.asList(LocaleListCompat.getAdjustedDefault().toLanguageTags().split(",")), "\n");
                    fields[11] = Boolean.toString(DateFormat.is24HourFormat(context));
                    fields[12] = DateFormat.getLongDateFormat(context).toString();
                    fields[13] = DateFormat.getTimeFormat(context).toString();
                    // These three settings are read through the PlatformHelpers context, which is
                    // why initialize must run first. The rest use appContext's resolver.
                    fields[14] = Settings.System.getString(deviceSettings.context.getContentResolver(), "auto_time");
                    fields[15] = Settings.System.getString(deviceSettings.context.getContentResolver(), "auto_time_zone");
                    fields[16] = Settings.Global.getString(deviceSettings.context.getContentResolver(), "device_name");
                    fields[17] = Float.toString(configuration.fontScale);
                    fields[18] = Settings.System.getString(contentResolver, "show_password");
                    fields[19] = Settings.System.getString(contentResolver, "screen_brightness_mode");
                    fields[20] = Settings.System.getString(contentResolver, "screen_off_timeout");
                    fields[21] = Settings.Secure.getString(contentResolver, "tts_default_pitch");
                    fields[22] = Settings.Secure.getString(contentResolver, "tts_default_rate");
                    fields[23] = Settings.Secure.getString(contentResolver, "tts_default_synth");
                    fields[24] = Settings.Secure.getString(contentResolver, "location_mode");
                    // The joined text is encoded as UTF-8 and those bytes are what gets hashed, so
                    // any change in a value or separator yields a different hash.
                    String join = DeviceInformation.join(Arrays.asList(fields), "\n===\n");
                    try {
                        StringBuilder cache = DeviceInformation.fingerprintBuilder;
                        // Clearing first leaves the cache holding only the hash. The 32-byte
                        // SHA-256 digest becomes 43 Base64 characters, with no padding or line
                        // break.
                        cache.setLength(0);
                        // 11 = URL_SAFE | NO_WRAP | NO_PADDING
                        cache.append(Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(join.getBytes(Charset.forName("UTF-8"))), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                    } catch (NoSuchAlgorithmException unused) {
                        // The checked exception is turned into an unchecked one, so the task fails
                        // and the builder stays empty instead of holding a partial value.
                        throw new RuntimeException("SHA-256 not available!");
                    }
                }
            }
            return null;
        }
    }
}
