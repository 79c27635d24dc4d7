/*
 * Builds a GET request for the pushed history, so the base class puts the credentials and every
 * parameter below into the URL query rather than a form body.
 */
package com.valvilio.tech.mobile.push.api

import com.valvilio.tech.mobile.push.model.GetPushedHistoryParam
import com.valvilio.tech.mobile.sdkutils.CommonUtil

internal class GetPushedHistoryRequest(api: PnpClient, param: GetPushedHistoryParam) :
    PnpBaseRequest("GET", api) {
    init {
        if (api.clientType == "rae") {
            setUrlPath("engine/api/PNP/GetPushedHistory/20181029")
        } else {
            setUrlPath(
                "pnp/${api.memberType.type}/check-pushed-history/api/history/client"
            )
        }
        // Each optional value is added only when non-null, so the server sees only the filters the
        // caller set.
        api.userId?.let { setQueryParam("userid", it) }
        param.limit?.let { setQueryParam("limit", it) }
        // The page number is sent under the name paging.
        param.page?.let { setQueryParam("paging", it) }
        param.pushType?.let { setQueryParam("pushtype", it) }
        param.registerDateStart?.let {
            setQueryParam(
                "registerDateStart",
                CommonUtil.getUTCDateFormat().format(it)
            )
        }
        param.registerDateEnd?.let {
            setQueryParam(
                "registerDateEnd",
                CommonUtil.getUTCDateFormat().format(it)
            )
        }
    }
}
