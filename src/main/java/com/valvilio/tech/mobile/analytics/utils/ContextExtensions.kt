package com.valvilio.tech.mobile.analytics.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Contains util functions to be used with Context.
 */
internal object ContextExtensions {
    /**
     * Checks against this context's own package; any result other than granted yields false.
     */
    fun Context.hasPermission(permission: String): Boolean =
        packageManager.checkPermission(
            permission,
            packageName
        ) == PackageManager.PERMISSION_GRANTED
}
