/*
 * Builds the POST request that updates the deny type, picking the URL path by client type.
 */
package com.valvilio.tech.mobile.push.api

import com.valvilio.tech.mobile.push.model.FilterType

internal class SetDenyTypeRequest(api: PnpClient, pushFilter: Map<String, FilterType>) :
    PnpBaseRequest(api) {
    init {
        if (api.clientType == "rae") {
            setUrlPath(
                "engine/api/PNPAndroid/UpdateDenyType/20160301"
            )
        } else {
            setUrlPath(
                "pnp/${api.memberType.type}/update-denytype-android/api/denytype/android"
            )
        }
        // The whole filter map goes in one pushtype field as key=value pairs joined by &; an empty
        // map sends an empty value.
        setBodyParam("pushtype", RequestUtils.encodePushTypes(pushFilter))
        api.userId?.let { setBodyParam("userid", it) }
    }
}
