/*
 * Builds the POST request that reads the deny type, picking the URL path by client type.
 */
package com.valvilio.tech.mobile.push.api

internal class GetDenyTypeRequest(api: PnpClient) : PnpBaseRequest(api) {
    init {
        if (api.clientType == "rae") {
            setUrlPath(
                "engine/api/PNPAndroid/CheckDenyType/20160301"
            )
        } else {
            setUrlPath(
                "pnp/${api.memberType.type}/check-denytype-android/api/denytype/android"
            )
        }
        // The user id is sent only when set.
        api.userId?.let { setBodyParam("userid", it) }
    }
}
