/*
 * Wraps Android runtime permission handling. Each enum type maps to one manifest permission,
 * hasPermission checks whether it is granted, requestPermission asks for a single permission, and
 * isGranted reads the first entry of the result array. showPermissionDialog offers a dialog that
 * opens the app's system settings page, but only when the rationale check returns false and the
 * type has a message.
 */
package com.valvilio.shopping.common

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.valvilio.shopping.R

object PermissionUtils {
    enum class PermissionRequestType(val permission: String) {
        PERMISSION_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
        PERMISSION_CAMERA_CHAT(Manifest.permission.CAMERA),
        /**
         * POST_NOTIFICATIONS exists only from API 33 (TIRAMISU), so this type must only be used on
         * that level or above.
         */
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        PERMISSION_NOTIFICATION(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun requestPermission(
        activity: Activity,
        permission: String,
        requestCode: Int
    ) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(permission),
            requestCode
        )
    }

    fun isGranted(grantResults: IntArray): Boolean {
        // Only the first result is checked, which matches the single-permission array sent by
        // requestPermission; an empty result array counts as not granted.
        return grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true for any camera on the device, whatever way it faces.
     */
    fun hasCamera(context: Context) =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    fun hasLocationPermission(context: Context): Boolean {
        return hasPermission(context, PermissionRequestType.PERMISSION_LOCATION)
    }

    fun hasPermission(context: Context, type: PermissionRequestType): Boolean =
        ContextCompat.checkSelfPermission(context, type.permission) ==
            PackageManager.PERMISSION_GRANTED

    fun showPermissionDialog(activity: Activity, type: PermissionRequestType) {
        // The dialog is shown only when the system would not show a rationale, so the user is sent
        // to settings instead of being asked again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                type.permission
            )
        ) {
            // The value -1 means the type has no message. Only the camera type has one, so
            // location and notification types never show a dialog.
            val message: Int = getRationaleMessage(type)
            if (message != -1) {
                val openSettingsListener =
                    DialogInterface.OnClickListener { _, _ -> openAppSettings(activity) }
                // The positive button opens settings, and the neutral button has no listener, so
                // it only dismisses the dialog.
                AlertDialog.Builder(activity).setTitle(R.string.permission_request_title)
                    .setMessage(message).setPositiveButton(R.string.button_text_settings, openSettingsListener)
                    .setNeutralButton(R.string.label_cancel, null).create().show()
            }
        }
    }

    fun getRationaleMessage(type: PermissionRequestType) = when (type) {
        PermissionRequestType.PERMISSION_CAMERA_CHAT ->
            R.string.permission_requires_chat_camera_title
        else -> -1
    }

    private fun openAppSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package: URI points the settings screen at this app's own details page.
        val uri = Uri.parse("package:" + activity.packageName)
        intent.data = uri
        activity.startActivity(intent)
    }
}
