/*
 * Builds a GET request for the unread message count, adding the userid query parameter only when
 * the client has a user id.
 */
package com.valvilio.tech.mobile.push.api;

public class GetUnreadCountRequest extends PnpBaseRequest {

    public GetUnreadCountRequest(PnpClient pnpClient) {
        super("GET", pnpClient);
        setUrlPath("engine/api/PNP/GetUnreadCount/20181029");

        // Add the user id if available
        if (pnpClient.getUserId() != null) {
            setQueryParam("userid", pnpClient.getUserId());
        }
    }
}
