package com.valvilio.shopping.fingerprint;

import android.app.FragmentManager;
import android.content.SharedPreferences;

import com.github.ajalt.reprint.core.Reprint;
import com.valvilio.shopping.App;

public class FingerprintUtil {

    private static final String FINGERPRINT_AUTHENTICATION_ENABLED
            = "FINGERPRINT_AUTHENTICATION_ENABLED";
    private static final String FIRST_TIME_USE_FINGERPRINT_KEY
            = "FIRST_TIME_USE_FINGERPRINT_KEY";
    private static final String FINGERPRINT_AUTHENTICATION_LOCKOUT_TIMESTAMP
            = "FINGERPRINT_AUTHENTICATION_LOCKOUT_TIMESTAMP";

    /**
     * Shows the usage dialog on first use, or the authentication dialog if enabled,
     * when fingerprint is available and not locked out
     * @param fragmentManager the fragment manager to show dialogs
     */
    public static void showFingerprintPromptIfNeeded(FragmentManager fragmentManager) {
        // isDestroyed guards against adding a dialog to a torn-down manager; lockout suppresses
        // every prompt for its duration.
        if (isFingerprintAvailable() && !isLockedOut() && !fragmentManager.isDestroyed()) {
            if (isFirstTimeUse()) {
                final String usageDialgoTag =
                        FingerprintUsageDialogFragment.class.getSimpleName();
                //Check if not already shown
                if (fragmentManager.findFragmentByTag(usageDialgoTag) == null) {
                    //Fingerprint usage dialog will help the user to choose the usage
                    new FingerprintUsageDialogFragment().show(fragmentManager, usageDialgoTag);
                    // Runs the add at once so the next tag lookup sees it and a second call cannot
                    // add a duplicate.
                    fragmentManager.executePendingTransactions();
                }
            } else if (isFingerprintAuthenticationEnabled()) {
                showAuthenticationDialog(fragmentManager);
            }
        }
    }

    /**
     * Checks dialog visibility status and shows the instance
     * @param fragmentManager the fragment manager to show dialogs
     */
    public static void showAuthenticationDialog(FragmentManager fragmentManager) {
        final String authDialogTag =
                FingerprintAuthenticationDialogFragment.class.getSimpleName();
        //Check if not already shown
        if (fragmentManager.findFragmentByTag(authDialogTag) == null) {
            //Fingerprint Auth. check to validate
            new FingerprintAuthenticationDialogFragment().show(fragmentManager, authDialogTag);
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Check whether the Fingerprint Authentication state is enabled or not
     * @return true if Authentication enabled else False
     */
    public static boolean isFingerprintAuthenticationEnabled() {
        return App.get().getPref().getBoolean(FINGERPRINT_AUTHENTICATION_ENABLED, false);
    }

    /**
     * Remove the First time use state once it becomes false.
     */
    public static void clearFirstTimeUse() {
        SharedPreferences.Editor editor = App.get().getPref().edit();
        editor.putBoolean(FIRST_TIME_USE_FINGERPRINT_KEY, false);
        editor.apply();
    }

    /**
     * Check whether the last lockout happened less than 30 seconds ago
     * @return true if App is locked else False
     */
    public static boolean isLockedOut() {
        long lastLockoutTimestamp = App.get().getPref().getLong(
                FINGERPRINT_AUTHENTICATION_LOCKOUT_TIMESTAMP, 0);
        // 30000 ms is a 30 second window; the default of 0 means no lockout has been stored, so
        // this is false.
        return System.currentTimeMillis() - lastLockoutTimestamp < 30000;
    }

    /**
     * Check availability of Fingerprint service and Sensor before triggering the authentication.
     * @return  true if both service and sensor is available else false.
     */
    public static boolean isFingerprintAvailable() {
        return Reprint.f() && Reprint.d();
    }

    /**
     * Fingerprint Utility usage state is checked to find whether this is the first time the user is
     * using the utility or not.
     * @return true if it's first time use else false
     * */
    public static boolean isFirstTimeUse() {
        // Defaults to true, so the usage dialog appears until clearFirstTimeUse stores false.
        return App.get().getPref().getBoolean(FIRST_TIME_USE_FINGERPRINT_KEY,true);
    }

    /**
     * Set whether the user Enables or Disables the Authentication of Fingerprints.
     * True if Enabled else False
     * @param value true or false
     */
    public static void setFingerprintAuthenticationEnabled(boolean value) {
        SharedPreferences.Editor editor = App.get().getPref().edit();
        editor.putBoolean(FINGERPRINT_AUTHENTICATION_ENABLED, value);
        editor.apply();
    }

    /**
     * Stores the time of the last lockout
     * */
    public static void setLockoutTimeStamp(long lockoutTimestamp) {
        SharedPreferences.Editor editor = App.get().getPref().edit();
        editor.putLong(FINGERPRINT_AUTHENTICATION_LOCKOUT_TIMESTAMP, lockoutTimestamp);
        editor.apply();
    }

}
