/*
 * Gson-mapped holder for reserved push fields (uninstall tracking flag, request id, push type),
 * which keep 0 or null when absent.
 */
package com.valvilio.tech.mobile.push.model

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

internal class PnpReservedParam {
    @SerializedName("_uninstall_tracking_push") @JvmField var uninstallTrackingPush = 0
    @SerializedName("request_id") @JvmField var requestId: String? = null
    @SerializedName("push_type") @JvmField var pushType: String? = null
}
