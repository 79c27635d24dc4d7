/*
 * Builds the POST request that registers the device, picking the URL path by client type.
 */
package com.valvilio.tech.mobile.push.api

import app.push.model.RegisterDeviceParam

internal class RegisterDeviceRequest(api: PnpClient, param: RegisterDeviceParam) :
    PnpBaseRequest(api) {
    init {
        if (api.clientType == "rae") {
            setUrlPath("engine/api/PNPAndroid/RegisterDevice/20160301")
        } else {
            setUrlPath(
                "pnp/${api.memberType.type}/register-android/api/register/android"
            )
        }
        // The user id, options and previous device id are each added to the form body only when
        // non-null.
        api.userId?.let { setBodyParam("userid", it) }
        param.options?.let { setBodyParam("opts", it) }
        param.previousDeviceId?.let { setBodyParam("previousDeviceId", it) }
    }
}
