/*
 * Holds the unread count from the response's "unreadCount" field; getInt throws JSONException when
 * that field is missing or not numeric.
 */
package com.valvilio.tech.mobile.push.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUnreadCountResult {

    public final int unreadCount;

    public GetUnreadCountResult(JSONObject response) throws JSONException {
        unreadCount = response.getInt("unreadCount");
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
