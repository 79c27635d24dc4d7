package jp.co.valvilio.sdtd.versiontracker;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Utilities classes.
 */
class Util {

    private static final String TAG = Util.class.getSimpleName();

    /**
     * Get the package version formatted in following format:
     * "<packagename>:<package_version>".
     *
     * @param context
     * @return package version
     */
    public static String getPackageVersion(Context context) {
        // Result looks like "com.example.app:1.2.3"; versionName may be null, giving
        // "com.example.app:null".
        String version = null;
        try {
            final PackageInfo pInfo = context.getPackageManager()
                                             .getPackageInfo(context.getPackageName(), 0);
            version = context.getPackageName() + ":" + pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen
            throw new AssertionError(e);
        }
        return version;
    }

    /**
     * A collection of techniques for trying to determine an Android stable device id for the caller.
     *
     * @param context
     * @return the MD5 hex of the device id or null
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;

        final PackageManager pm = context.getPackageManager();
        final String pkgName = context.getPackageName();

        // Sources are tried in a fixed order and the first non-null one wins, so reordering these
        // blocks changes the id for existing installs.
        if (pm.checkPermission(Manifest.permission.READ_PHONE_STATE, pkgName) ==
                PackageManager.PERMISSION_GRANTED) {
            // First try by getting the device id using TelephonyManager.
            final TelephonyManager telManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null) {
                deviceId = telManager.getDeviceId();
                if (deviceId == null) {
                    deviceId = telManager.getSubscriberId();
                }
                if (deviceId == null) {
                    deviceId = telManager.getSimSerialNumber();
                }
            }
        }

        if (deviceId == null) {

            // Try to get the build serial
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && !Build.UNKNOWN.equals(Build.SERIAL)) {
                deviceId = Build.SERIAL;
            }

            // Then try to get the MAC address from the currently configured WIFI network.
            if (deviceId == null) {
                final ConnectivityManager conMgr = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conMgr != null) {
                    // Only Wi-Fi entries are considered, and only if ACCESS_WIFI_STATE is granted;
                    // the loop stops at the first non-null MAC.
                    for (NetworkInfo info : conMgr.getAllNetworkInfo()) {
                        switch (info.getType()) {
                            case ConnectivityManager.TYPE_WIFI:
                                if (pm.checkPermission(Manifest.permission.ACCESS_WIFI_STATE,
                                        pkgName) == PackageManager.PERMISSION_GRANTED) {
                                    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                                    deviceId = wm.getConnectionInfo().getMacAddress();
                                }
                                break;
                            default:
                                // Nothing to do
                                break;
                        }
                        if (deviceId != null) {
                            break;
                        }
                    }
                }
            }

            // Then try by getting the MAC address from the first available Bluetooth radio.
            if (deviceId == null) {
                if (pm.checkPermission(Manifest.permission.BLUETOOTH, pkgName) ==
                        PackageManager.PERMISSION_GRANTED) {

                    final BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
                    if (bta != null) {
                        // Requires permission.BLUETOOTH
                        deviceId = bta.getAddress();
                    }
                }
            }

            // Only at this point try to obtain the Android id.
            if (deviceId == null) {
                // Android id is used only after every hardware source has failed.
                deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                                                                      android.provider.Settings.Secure.ANDROID_ID);
            }
            if (deviceId == null) {
                // This reads a Java system property, not the Android build property of the same
                // name, so it is usually null.
                deviceId = System.getProperty("ro.serialno");
            }
        }

        // Just in case we generate a MD5 of the device ID.
        if (deviceId != null) {
            try {
                final MessageDigest md = MessageDigest.getInstance("MD5");
                // Uses the platform default charset to turn the id into bytes.
                md.update(deviceId.getBytes());
                final byte[] byteData = md.digest();

                // Convert the bytes to hex format
                final StringBuilder sb = new StringBuilder();
                for (int i = 0; i < byteData.length; i++) {
                    // Masking with 0xFF avoids sign extension, so a byte of -1 becomes "ff" rather
                    // than "ffffffff"; values below 16 are padded, e.g. 0x0a gives "0a", for 32
                    // hex characters in all.
                    String appended = Integer.toHexString((byteData[i] & 0xFF));
                    while (appended.length() < 2) {
                        //Add leading zero
                        appended = "0" + appended;
                    }
                    sb.append(appended);
                }
                deviceId = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                e.toString();
                // Returns null rather than the unhashed id if MD5 is unavailable.
                deviceId = null;
            }
        }
        return deviceId;
    }
}
