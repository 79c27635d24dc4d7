/*
 * Volley request whose result is the raw response body as bytes, with cache headers parsed from
 * the response. The bytes go to the listener given at construction; DownloadVisualAssetsService
 * passes a RequestFuture here.
 */
package com.valvilio.shopping.visualassets;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

public class InputStreamVolleyRequest extends Request<byte[]> {
    public final Response.Listener<byte[]> responseListener;

    public InputStreamVolleyRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        w(false);
        responseListener = listener;
    }

    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverResponse(byte[] response) {
        responseListener.onResponse(response);
    }
}
