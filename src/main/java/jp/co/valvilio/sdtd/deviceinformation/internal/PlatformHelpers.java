/*
 * Supplies device details such as preferred languages, time settings, device name and a hashed
 * Android ID through one process-wide object. initialize must run first: it stores a
 * PlatformHelpers25, and getInstance returns null until then. The constructor reads the Android ID
 * once and keeps it in a LegacyIds value. In the base class most getters return null, and
 * PlatformHelpers25 overrides only getDeviceName.
 */
package jp.co.valvilio.sdtd.deviceinformation.internal;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.location.Location;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.LocaleListCompat;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.sdtd.deviceinformation.DeviceInformationType;

/**
 * Utilities for retrieving device information.
 */
public class PlatformHelpers {
  /**
   * Shared singleton, written only by initialize; a second initialize call replaces it.
   */
  public static PlatformHelpers instance;

  public static void initialize(final Context context) {
    instance = new PlatformHelpers25(context);
  }

  @NonNull public final Context context;
  public final LegacyIds legacyIds;

  public static PlatformHelpers getInstance() {
    return instance;
  }

  /**
   * Private, so only the nested subclasses can extend this class; the Android ID is read here once
   * and not refreshed later.
   */
  private PlatformHelpers(@NonNull final Context context) {
    this.context = context;
    final String androidId =
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // A null or empty ID gives a LegacyIds with every field null, so no hash is computed for it.
    if (TextUtils.isEmpty(androidId)) {
      legacyIds = new LegacyIds(null, null);
    } else {
      legacyIds = new LegacyIds(androidId, DeviceInformationType.ANDROID_ID);
    }
  }

  public List<String> getUserPreferredLanguages() {
    // The locale list is joined by commas and then split back, so an empty locale list yields a
    // one-element list holding the empty string.
    return Arrays.asList(LocaleListCompat.getAdjustedDefault().toLanguageTags().split(","));
  }

  @Nullable
  public String getWifiSleepPolicySetting() {
    return null;
  }

  @Nullable
  public String getAutoTimeSetting() {
    // Returns the raw settings string, or null when the setting is absent.
    return Settings.System.getString(context.getContentResolver(), Settings.System.AUTO_TIME);
  }

  @Nullable
  public String getAutoTimeZoneSetting() {
    return Settings.System.getString(context.getContentResolver(), Settings.System.AUTO_TIME_ZONE);
  }

  @Nullable
  public FeatureInfo[] getSystemAvailableFeatures() {
    return null;
  }

  @Nullable
  public String getPlatformSpecifier() {
    return null;
  }

  @Nullable
  public String getDataNetworkTechnology() {
    return null;
  }

  @Nullable
  public String getCellularOperator() {
    return null;
  }

  @Nullable
  public Location getLastKnownLocation() {
    return null;
  }

  @Nullable
  public TelephonyManager getTelephonyManager() {
    return null;
  }

  public LegacyIds getLegacyIds() {
    return legacyIds;
  }

  @Nullable
  public String getDeviceName() {
    return null;
  }

  /**
   * Holds the raw Android ID, its type and its MD5 hex digest; hashedId is null whenever rawId is
   * null or MD5 is unavailable.
   */
  public static class LegacyIds {
    @Nullable public final String hashedId;
    @Nullable public final String rawId;
    @Nullable public final DeviceInformationType idType;

    public LegacyIds(@Nullable final String rawId, @Nullable final DeviceInformationType idType) {
      String result;
      if (rawId != null) {
        try {
          final MessageDigest digest = MessageDigest.getInstance("MD5");
          final byte[] digestBytes = digest.digest(rawId.getBytes(Charset.forName("UTF-8")));
          // Signum 1 keeps the 16 bytes unsigned, and %032x left-pads with zeros, so a digest
          // starting 0x0a still gives 32 characters with a leading "0a".
          result = String.format("%032x", new BigInteger(1, digestBytes));  // sign is positive

        } catch (NoSuchAlgorithmException e) {
          result = null;
        }
      } else {
        result = null;
      }
      hashedId = result;
      this.rawId = rawId;
      this.idType = idType;
    }
  }

  /**
   * Only the device name differs from the base class; it is read from global settings and may be
   * null.
   */
  public static class PlatformHelpers25 extends PlatformHelpers {
    public PlatformHelpers25(Context context) {
      super(context);
    }

    @Nullable
    @Override
    public String getDeviceName() {
      return Settings.Global.getString(this.context.getContentResolver(),
          Settings.Global.DEVICE_NAME);
    }
  }
}
