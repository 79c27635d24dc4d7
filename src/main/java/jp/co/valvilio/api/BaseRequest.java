/*
 * Base for Volley API requests; each subclass turns the decoded body into T through parseResponse.
 * Settings holds the method, URL, headers, query params and form params, and the overridden
 * getUrl, getHeaders and getParams read from it. parseNetworkResponse saves the raw response, runs
 * a hook, decodes and parses the body, and attaches a cache entry chosen by cachingStrategy and
 * the TTL fields. The delivered flag turns true once a result or an error is delivered.
 */
package jp.co.valvilio.api;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.api.globalmall.TWAPIConfig;
import jp.co.valvilio.api.utils.ApiUtils;

import org.json.JSONException;

/**
 * BaseRequest provides an abstract class that can be extended for an API request.
 **/
public abstract class BaseRequest<T> extends Request<T> {
    // Priority of the request
    public Priority priority;

    /**
     * Receives the parsed result on delivery; it may be null, in which case deliverResponse skips
     * it.
     */
    public final Response.Listener<T> listener;
    public final Settings settings;


    public final String simpleName;

    /**
     * Counted in seconds and used only on the TTL branch of parseCacheEntry; when ttlSeconds is
     * also 0, nothing is cached there.
     */
    public long softTtlSeconds = 0;

    public long ttlSeconds = 0;

    public CachingStrategy cachingStrategy = CachingStrategy.SERVER;

    /**
     * Set before parsing, so it is kept even when parsing fails.
     */
    public NetworkResponse rawResponse = null;

    // Used to track delivery status of a message
    public boolean delivered = false;

    /**
     * Appended to Volley's base key. It must be set before the first getCacheKey call, because the
     * combined key is then kept in cacheKey.
     */
    public String cacheKeySuffix = "";
    public String cacheKey;

    /**
     * Volley's base class gets the bare settings URL; query params from settings are added later
     * by the overridden getUrl. Priority starts as NORMAL.
     */
    public BaseRequest(Settings settings, Response.Listener<T> listener, Response.ErrorListener error) {
        super(settings.getMethod(), settings.getUrl(), error);
        this.priority = Priority.NORMAL;
        this.settings = settings;
        this.simpleName = getClass().getSimpleName();

        this.listener = listener;
    }

    public BaseRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener error) {
        this(new Settings(method, url), listener, error);
    }

    public void setCachingStrategy(CachingStrategy cachingStrategy) {
        this.cachingStrategy = cachingStrategy;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }


    // -------------- UTILITY METHODS ----------------

    public Charset getCharset(NetworkResponse response) {

        return ApiUtils.getCharset(response);
    }

    /**
     * Looks up the charset from getCharset by name. An unsupported name throws
     * UnsupportedEncodingException, which parseNetworkResponse turns into a ParseError.
     */
    public String decodeBody(NetworkResponse response) throws UnsupportedEncodingException {
        Charset charset = getCharset(response);
        return new String(response.data, charset.name());
    }

    /**
     * NEVER gives null. SERVER uses Volley's header parsing only when an Expires, Cache-Control or
     * ETag header is present. Every other case, including MANUAL and SERVER without those headers,
     * falls to the TTL fields: both 0 gives null, and anything else builds the entry by hand.
     */
    public Cache.Entry parseCacheEntry(NetworkResponse response){
        Cache.Entry entry;

        if (cachingStrategy == CachingStrategy.NEVER) {
            return null;

        } else if (cachingStrategy == CachingStrategy.SERVER && (response.headers.get("Expires") != null || response.headers.get("Cache-Control") != null || response.headers.get("ETag") != null)) {

            return HttpHeaderParser.parseCacheHeaders(response);


        } else if (softTtlSeconds == 0 && ttlSeconds == 0) {
            //Never cached because of 0 settings
            return null;
        } else {

            // Manual entry. For example, ttlSeconds 300 and softTtlSeconds 60 give ttl = now +
            // 300000 and softTtl = now + 60000 ms.
            long now = System.currentTimeMillis();

            entry = new Cache.Entry();

            entry.data = response.data;

            // No ETag and a zero server date, so this entry carries only its TTLs and headers.
            entry.etag = null;

            entry.ttl = now + (ttlSeconds * 1000L);
            entry.softTtl = now + (softTtlSeconds * 1000L);

            entry.serverDate = 0;

            entry.responseHeaders = response.headers;

            return entry;
        }

    }

    /**
     * Hook that runs before decoding; a subclass can throw VolleyError here to fail the request
     * with that error.
     */
    public void onResponseReceived(NetworkResponse response) throws VolleyError {
    }

    /**
     * Adds this request to the queue and returns it cast to whatever type the caller expects, so
     * calls can be chained; a type that doesn't match fails with ClassCastException at the call
     * site.
     */
    public <R extends BaseRequest<T>> R addTo(RequestQueue queue) {
        queue.add(this);
        return (R) this;
    }

    @Override
    public void deliverError(VolleyError error) {
        delivered = true;
        super.deliverError(error);
    }

    @Override
    public synchronized String getCacheKey() {
        if(cacheKey == null){
            cacheKey = super.getCacheKey() + cacheKeySuffix;
        }
        return cacheKey;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (settings != null) {
            return settings.getHeaders();
        } else {
            return super.getHeaders();
        }
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Post params go into the body only when at least one is set; otherwise Volley's default
        // is used.
        if (settings != null && !settings.getPostParams().isEmpty()) {
            return settings.getPostParams();
        } else {
            return super.getParams();
        }
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    public NetworkResponse getRawResponse() {
        return rawResponse;
    }

    /**
     * Null when no response has arrived yet or the body can't be decoded.
     */
    public String getRawResponseString() {
        if (rawResponse != null) {
            try {
                return decodeBody(rawResponse);
            } catch (UnsupportedEncodingException e) {
                // do nothing
            }
        }

        return null;
    }

    @Override
    public String getUrl() {
        // Rebuilt on every call from the settings URL, with each query param appended and encoded
        // by Uri.Builder. For example, "/items" plus q=bag gives "/items?q=bag". The order of the
        // params follows HashMap iteration and is not fixed.
        if (settings != null) {
            Uri.Builder builder = Uri.parse(settings.getUrl()).buildUpon();

            for(String key : settings.getGetParams().keySet()){
                builder.appendQueryParameter(key, settings.getGetParams().get(key));
            }
            return builder.build().toString();
        } else {
            return super.getUrl();
        }
    }

    @Override
    public void deliverResponse(T response) {
        delivered = true;
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    final public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            rawResponse = response;
            onResponseReceived(response);
            String json = decodeBody(response);
            return Response.success(parseResponse(json), parseCacheEntry(response));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (VolleyError e) {
            e.toString();
            return Response.error(e);
        }catch (OutOfMemoryError e){
            e.toString();
            return Response.error(new VolleyError(e));
        }
    }

    // ----- ABSTRACT METHODS ----------

    public abstract T parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError;

    //------------ INNER CLASSES --------------

    public static class Settings {
        // URL, Headers, and such
        public String url;

        public int method;
        /**
         * The getters return read-only views of these maps, and the views reflect later set and
         * remove calls.
         */
        public Map<String, String> headers = new HashMap<>();
        public Map<String, String> getParams = new HashMap<>();
        public Map<String, String> postParams = new HashMap<>();

        /**
         * Every request starts with a User-Agent header from TWAPIConfig; setHeader with null
         * removes it.
         */
        public Settings(int method, String url) {
            setUrl(url);
            setMethod(method);
            setHeader("User-Agent",TWAPIConfig.getUserAgent());
        }

        public void removeGetParam(String key) {
            getParams.remove(key);
        }

        public void removeHeader(String key) {
            headers.remove(key);
        }

        public void removePostParam(String key) {
            postParams.remove(key);
        }

        public Map<String, String> getGetParams() {
            return Collections.unmodifiableMap(getParams);
        }

        public Map<String, String> getHeaders() {

            return Collections.unmodifiableMap(headers);
        }

        public int getMethod() {
            return method;
        }

        public Map<String, String> getPostParams() {
            return Collections.unmodifiableMap(postParams);
        }

        public String getUrl() {
            return url;
        }

        /**
         * A null or empty value removes the key instead of sending an empty param.
         */
        public void setGetParam(String key, String value) {
            if (TextUtils.isEmpty(value)) {
                removeGetParam(key);
            } else {
                getParams.put(key, value);
            }
        }

        /**
         * Unlike the param setters, only null removes a header; an empty string is still sent.
         */
        public void setHeader(String key, String value) {
            if (value == null) {
                removeHeader(key);
            } else {
                headers.put(key, value);
            }
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public void setPostParam(String key, String value) {
            if (TextUtils.isEmpty(value)) {
                removePostParam(key);
            } else {
                postParams.put(key, value);
            }
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * MANUAL has no branch of its own in parseCacheEntry; it takes the TTL path, as SERVER does
     * when no caching headers come back.
     */
    public enum CachingStrategy {
        NEVER,
        SERVER,
        MANUAL
    }
}
