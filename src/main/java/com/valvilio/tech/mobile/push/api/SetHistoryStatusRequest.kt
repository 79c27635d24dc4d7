/*
 * Builds the POST request that marks pushed history as read or unread; markAsRead only picks
 * between the two URL paths for each client type, and the optional filters go in the form body.
 */
package com.valvilio.tech.mobile.push.api

import com.valvilio.tech.mobile.sdkutils.CommonUtil
import java.util.Date

internal class SetHistoryStatusRequest(
    api: PnpClient,
    requestId: String?,
    markAsRead: Boolean,
    pushType: String?,
    registerDateStart: Date?,
    registerDateEnd: Date?
) : PnpBaseRequest(api) {
    init {
        if (api.clientType == "rae") {
            setUrlPath(
                if (markAsRead) {
                    "engine/api/PNP/SetHistoryStatusRead/20181029"
                } else {
                    "engine/api/PNP/SetHistoryStatusUnread/20181029"
                }
            )
        } else {
            setUrlPath(
                if (markAsRead) {
                    "pnp/${api.memberType.type}/set-pushhistory-status/api/history/status/read"
                } else {
                    "pnp/${api.memberType.type}/set-pushhistory-status/api/history/status/unread"
                }
            )
        }
        // Null arguments are left out, so with all of them null only the base fields and any user
        // id are sent.
        api.userId?.let { setBodyParam("userid", it) }
        requestId?.let { setBodyParam("requestId", it) }
        pushType?.let { setBodyParam("pushtype", it) }
        // Both dates use the formatter from CommonUtil.getUTCDateFormat, the same one the
        // pushed-history query uses.
        registerDateStart?.let {
            setBodyParam(
                "registerDateStart",
                CommonUtil.getUTCDateFormat().format(it)
            )
        }
        registerDateEnd?.let {
            setBodyParam(
                "registerDateEnd",
                CommonUtil.getUTCDateFormat().format(it)
            )
        }
    }
}
