package com.valvilio.tech.mobile.push.model

import K8.b_2
import kotlin.jvm.JvmField

internal class PnpReservedParam {
    /**
     * The annotation gives the serialized key for each field. 0 is the default when the key is
     * absent.
     */
    @b_2("_uninstall_tracking_push") @JvmField var uninstallTrackingPush = 0
    @b_2("request_id") @JvmField var requestId: String? = null
    @b_2("push_type") @JvmField var pushType: String? = null
}
