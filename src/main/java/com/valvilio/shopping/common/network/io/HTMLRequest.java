/*
 * Makes Volley decode a response as UTF-8 by rewriting its Content-Type header before the
 * inherited string parsing reads the charset from that header.
 */
package com.valvilio.shopping.common.network.io;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class HTMLRequest extends StringRequest {

    public HTMLRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected final Response<String> parseNetworkResponse(NetworkResponse response) {
        String contentType = response.headers.get("Content-Type");

        // A missing or empty header becomes "text/html; charset=UTF-8", and "text/html" becomes
        // "text/html; charset=UTF-8". The check is case-sensitive, so "text/html; charset=utf-8"
        // also gets "; charset=UTF-8" appended.
        if (!TextUtils.isEmpty(contentType)) {
            if (!contentType.contains("UTF-8")) {
                response.headers.remove("Content-Type");
                response.headers.put("Content-Type", contentType + "; charset=UTF-8");
            }
        } else {
            response.headers.put("Content-Type", "text/html; charset=UTF-8");
        }

        return super.parseNetworkResponse(response);
    }
}
