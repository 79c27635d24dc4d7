/*
 * Reports device details through static methods, most of which return null unconditionally. The
 * substantive path is getFingerprint: it reads build constants, mobile country and network codes,
 * enabled input methods, preferred languages, date and time format preferences, font scale and
 * several system settings, then joins them in a fixed order. It hashes that text with SHA-256 and
 * caches the encoded digest in the shared builder. PlatformHelpers.getInstance() supplies the
 * language list and the time and device-name settings, and ApplicationHolder supplies the
 * application whose resolver, configuration and services are read.
 */
package jp.co.valvilio.sdtd.deviceinformation;

import android.app.Application;
import android.content.ContentResolver;
import android.content.pm.FeatureInfo;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.view.inputmethod.InputMethodInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Collator;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;

import jp.co.valvilio.sdtd.deviceinformation.internal.PlatformHelpers;

/**
 * Provides access to device and user information.
 */
@SuppressWarnings("unused")
@Deprecated
public class DeviceInformation {

    /**
     * Serves both as the fingerprint cache and as the lock for computing it; an empty builder
     * means the fingerprint is not yet computed. A 32-byte digest encodes to 43 unpadded base64
     * characters, which fits the initial capacity.
     */
    public static final StringBuilder fingerprintBuilder = new StringBuilder(44);

    /**
     * Every use goes through this accessor rather than a stored field, so each call asks
     * PlatformHelpers for its instance.
     */
    private static PlatformHelpers getPlatformHelpers() {
        return PlatformHelpers.getInstance();
    }

    /**
     * Gets the current application.
     *
     * @return the current application.
     */
    @Deprecated
    public static Application getCurrentApplication(){
        return jp.co.valvilio.sdtd.deviceinformation.internal.ApplicationHolder.getApplication();
    }

    /**
     * Puts the delimiter only between items: ["a","b"] with "\n" gives "a\nb", an empty collection
     * gives "", and a null element is appended as the text "null".
     */
    public static String join(@NonNull final Collection<String> strings, @NonNull final String delimiter) {
        final StringBuilder sb = new StringBuilder();
        boolean empty = true;
        for (final String string : strings) {
            if (!empty) {
                sb.append(delimiter);
            }
            sb.append(string);
            empty = false;
        }
        return sb.toString();
    }

    /**
     * Gets the fingerprint of this device, computed once and cached.
     *
     * @return the fingerprint of this device.
     */
    @Deprecated
    public static String getFingerprint() {
        // Holding the builder's monitor keeps two threads from computing at once and makes the
        // second caller see the finished value.
        synchronized (fingerprintBuilder) {
            // Only the first call does the work; later calls return the cached string until the
            // builder is emptied.
            if (fingerprintBuilder.length() == 0) {
                PlatformHelpers platform = getPlatformHelpers();
                final android.app.Application app = getCurrentApplication();
                final ContentResolver resolver = app.getContentResolver();
                final Configuration config = app.getResources().getConfiguration();

                // The root-locale collator sorts input method IDs the same way whatever the device
                // language, and the set drops IDs it compares as equal, so the order in which
                // methods were enabled does not change the result.
                final Collator collator = Collator.getInstance(Locale.ROOT);
                final TreeSet<String> activeInputMethods = new TreeSet<>(collator);
                final android.view.inputmethod.InputMethodManager inputMethodManager =
                        (android.view.inputmethod.InputMethodManager)app
                                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                // A missing input method service or list just leaves the set empty, which then
                // joins to an empty string.
                if (inputMethodManager != null) {
                    final List<InputMethodInfo> inputMethods = inputMethodManager.getEnabledInputMethodList();
                    if (inputMethods != null) {
                        for (final android.view.inputmethod.InputMethodInfo inputMethod : inputMethods) {
                            activeInputMethods.add(inputMethod.getId());
                        }
                    }
                }

                // The order of entries is part of the hash input, so adding, removing or
                // reordering any of them changes every fingerprint; settings that are unset come
                // back null and are hashed as the text "null".
                final List<String> attributes = Arrays.asList(
                        Build.BOARD,
                        Build.BRAND,
                        Build.DEVICE,
                        Build.HARDWARE,
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.PRODUCT,

                        Integer.toString(config.mcc),
                        Integer.toString(config.mnc),

                        join(activeInputMethods, "\n"),
                        join(platform.getUserPreferredLanguages(), "\n"),

                        // legacy format preferences
                        Boolean.toString(android.text.format.DateFormat.is24HourFormat(app)),
                        android.text.format.DateFormat.getLongDateFormat(app).toString(),
                        android.text.format.DateFormat.getTimeFormat(app).toString(),

                        platform.getAutoTimeSetting(),
                        platform.getAutoTimeZoneSetting(),

                        platform.getDeviceName(),

                        Float.toString(config.fontScale),

                        Settings.System.getString(resolver, "show_password"),
                        Settings.System.getString(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE),
                        Settings.System.getString(resolver, Settings.System.SCREEN_OFF_TIMEOUT),
                        Settings.Secure.getString(resolver, Settings.Secure.TTS_DEFAULT_PITCH),
                        Settings.Secure.getString(resolver, Settings.Secure.TTS_DEFAULT_RATE),
                        Settings.Secure.getString(resolver, Settings.Secure.TTS_DEFAULT_SYNTH),
                        Settings.Secure.getString(resolver, Settings.Secure.LOCATION_MODE)
                );

                // SHA-256 of the joined attributes, encoded as unpadded URL-safe base64
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");

                    // Clears the builder right before appending so that only the new digest is
                    // stored.
                    fingerprintBuilder.setLength(0);
                    // The entries are joined with "\n===\n", encoded as UTF-8 and hashed; the
                    // flags drop "=" padding and line breaks and use the "-" and "_" alphabet.
                    fingerprintBuilder.append(Base64.encodeToString(digest.digest(join(attributes, "\n===\n").getBytes(Charset.forName("UTF-8"))), Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
                } catch (NoSuchAlgorithmException e) {
                    // The failure escapes as an unchecked exception, leaving the builder empty so
                    // a later call tries again.
                    throw new RuntimeException("SHA-256 not available!");
                }
            }

            return fingerprintBuilder.toString();
        }
    }

    /**
     * Always returns null.
     * @return null
     */
    @Deprecated
    @Nullable
    public static String getCellularOperator(){
        return null;
    }

    /**
     * Always returns null.
     * @return null
     */
    @Deprecated
    @Nullable
    public static String getDataNetworkTechnology(){
        return null;
    }

    /**
     * Always returns null.
     *
     * @return null
     */
    @Deprecated
    @Nullable
    public static String getDeviceName(){
        return null;
    }

    /**
     * Gets the time difference between UTC and the current timezone setting of the device.
     * For a UTC+5 time zone such as South Asia (Pakistan/Maldives), this would return -300.
     * @return the device's timezone offset in minutes
     */
    @Deprecated
    public static int getDeviceTimezoneOffset(){
        TimeZone timezone = TimeZone.getDefault();
        int rawOffset = timezone.getRawOffset(); // ignores daylight saving time
        // Milliseconds become minutes and the sign is flipped, so UTC+9 gives 32400000 / 60000 =
        // 540 and returns -540, while UTC-5 returns 300.
        int deviceTimezone = rawOffset / 60000;
        return -deviceTimezone;
    }

    /**
     * Gets an identifier for the device model.
     *
     * @return an identifier for the device model.
     */
    @Deprecated
    public static String getModelIdentifier() {
        // Manufacturer and model are joined by a slash, with no trimming of either value.
        return Build.MANUFACTURER + "/" + Build.MODEL;
    }

    /**
     * Always returns null.
     * @return null
     */
    @Deprecated
    @Nullable
    public static String getPlatformSpecifier(){
        return null;
    }

    /**
     * Always returns null.
     *
     * @return null
     */
    @Deprecated
    @Nullable
    public static Location getLastKnownLocation() {
        return null;
    }


    /**
     * Always returns null.
     * @return null
     */
    @Deprecated
    @Nullable
    public static String getCkp(){
        return null;
    }

    /**
     * Always returns null.
     * @return null
     */
    @Deprecated
    @Nullable
    public static FeatureInfo[] getSystemAvailableFeatures(){
        return null;
    }

    @Deprecated
    public static List<String> getUserPreferredLanguages(){
        // Delegates to the same helper list that getFingerprint hashes.
        return getPlatformHelpers().getUserPreferredLanguages();
    }

    /**
     * Always returns null.
     */
    @Deprecated
    @Nullable
    public String getDeviceId() {
        return null;
    }
    /**
     * Always returns null.
     */
    @Deprecated
    @Nullable
    public DeviceInformationType getDeviceInformationType() {
        return null;
    }
    /**
     * Always returns null.
     */
    @Deprecated
    @Nullable
    public String getDeviceInformationTypeString() {
        return null;
    }
    /**
     * Always returns null.
     */
    @Deprecated
    @Nullable
    public String getRawDeviceId() {
        return null;
    }
}
