/*
 * Builds the POST request that unregisters the device; it adds only a URL path, chosen by client
 * type, to the base fields.
 */
package com.valvilio.tech.mobile.push.api

internal class UnregisterDeviceRequest(api: PnpClient) : PnpBaseRequest(api) {
    init {
        if (api.clientType == "rae") {
            setUrlPath("engine/api/PNPAndroid/UnregisterDevice/20160301")
        } else {
            setUrlPath(
                "pnp/${api.memberType.type}/unregister-android/api/unregister/android"
            )
        }
    }
}
