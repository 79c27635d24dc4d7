/*
 * Sends a ping to a ping server and turns the reply into a PingResponse whose status comes from
 * the HTTP status code. The constructor checks its arguments, fills in the app version and
 * URL-encodes the app id and version. sendPing draws a random nonce and builds a Callable that
 * sends a Volley request and blocks on its future. It hands that work to PingUtil.submit with a
 * wrapper that maps failures to PingException. Replies from pingme URLs have their fields checked
 * against the status, replies over plain HTTP must carry a matching HMAC signature, and listeners
 * are called only while the shutdown flag is false.
 */
package jp.co.valvilio.sdtd.ping;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.sdtd.ping.io.PingRequest;
import jp.co.valvilio.sdtd.ping.model.PingResponse;
import jp.co.valvilio.sdtd.versiontracker.VersionTracker;

public class PingClientImpl extends PingClient {
    private static final String TAG = PingClientImpl.class.getSimpleName();

    private RequestQueue requestQueue;
    private final Context appContext;
    private final String encodedAppId;
    private final String encodedVersion;
    private String pingUrl;
    /**
     * Once set, sendPing refuses to start and callbacks already under way skip the listeners.
     */
    private boolean shutdown;
    /**
     * Set when the ping URL contains "pingme"; turns on the per-status field checks of the
     * response.
     */
    private boolean pingMe;

    /**
     * Source of the per-call nonce, which also keys the signature check.
     */
    SecureRandom random;

    public PingClientImpl(Context context, String pingUrl, String applicationId, String version,
            RequestQueue requestQueue) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (TextUtils.isEmpty(pingUrl)) {
            throw new IllegalArgumentException("Ping-Url cannot be null");
        }
        if (TextUtils.isEmpty(applicationId)) {
            throw new IllegalArgumentException("Application-Id not set");
        }
        // A null queue is replaced by a new Volley queue for this context, so callers may pass
        // none.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }


        try {
            // A null version is taken from the versionName of the app's own package;
            // NameNotFoundException for that package is treated as an assertion failure.
            if (version == null) {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }

        try {
            // Encoded once here so every request sends the same values, e.g. "1.0 beta" becomes
            // 1.0+beta; UTF-8 is always supported in Java, so the exception path is an assertion.
            this.encodedAppId = URLEncoder.encode(applicationId, "UTF-8");
            this.encodedVersion = URLEncoder.encode(version, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }

        // Only the application context is kept, so the client does not hold on to an Activity.
        this.appContext = context.getApplicationContext();
        this.requestQueue = requestQueue;
        this.shutdown = false;
        this.pingUrl = pingUrl;
        this.pingMe = false;

        if (this.pingUrl.contains("pingme")) {
            this.pingMe = true;
        }

        this.random = new SecureRandom();

        // SDK tracking
        VersionTracker.INSTANCE.initialize(appContext);
        VersionTracker.INSTANCE.trackModule(VersionTracker.Module.MODULE_ANDROID_PING, "2.6.0");
    }

    @Override
    public final Future<PingResponse> sendPing(final PingListener listener,
            final PingErrorListener errorListener) {
        if (shutdown) {
            throw new IllegalStateException("Ping client already shut down");
        }

        // Drawn on the calling thread before the work is queued, so the response id and every
        // PingException from this call share it; the value lies from 0 to Integer.MAX_VALUE - 1.
        final int nonce = random.nextInt(Integer.MAX_VALUE);
        Callable<PingResponse> callable = new Callable<PingResponse>() {
            @Override
            public PingResponse call() throws Exception {
                if (PingConfig.debugLogging) {
                    String.format(Locale.ENGLISH,
                            "Send Ping, url=%s, uid=%s, version=%s", pingUrl, encodedAppId,
                            encodedVersion);
                }

                // Decided up front; plain HTTP URLs get the signature check further down.
                boolean https = URLUtil.isHttpsUrl(pingUrl);
                RequestFuture<PingResponse> future = RequestFuture.newFuture();
                PingRequest.Builder builder = new PingRequest.Builder(appContext, pingUrl, encodedAppId,
                        encodedVersion, nonce);
                // The single-letter query keys carry the builder's id, app id, version, platform
                // and locale.
                BaseRequest.Settings settings = new BaseRequest.Settings(0, builder.url);
                settings.setHeader("x-zumo-application", PingUtil.getApplicationKey(builder.url));
                settings.setGetParam("i", builder.id);
                settings.setGetParam("a", builder.appId);
                settings.setGetParam("v", builder.version);
                settings.setGetParam("p", builder.platform);
                settings.setGetParam("l", builder.locale);
                // The country parameter is added only for the two fixed pingme endpoints.
                if (builder.url.equals("https://ping-server-easia.example/api/pingme")
                        || builder.url.equals("https://ping-server-stg.example/api/pingme")) {
                    settings.setGetParam("c", builder.country);
                }
                PingResponse response;
                PingRequest req = new PingRequest(settings, future, future);
                // 15000 ms timeout and one retry; with backoff multiplier 1.0, Volley raises the
                // retry's timeout to 15000 + 15000 = 30000 ms.
                req.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
                requestQueue.add(req);

                try {
                    // Blocks this thread until Volley delivers. When the raw response is
                    // available, its HTTP status is mapped through PingStatusCode.fromHttpStatus,
                    // e.g. 200 gives ACCESS_GRANTED.
                    response = future.get();
                    if (req.getRawResponse() != null) {
                        // Use the raw HTTP status code of the response
                        response.setStatusCode(PingStatusCode.fromHttpStatus(req.getRawResponse().statusCode));
                    }
                } catch (ExecutionException e) {
                    // Volley reports HTTP error statuses as a VolleyError with the network
                    // response attached. Without one, such as on a lost connection, the
                    // ExecutionException is rethrown for the outer wrapper to map.
                    VolleyError volleyError = (VolleyError) e.getCause();
                    if (volleyError.networkResponse == null) {
                        throw e;
                    }
                    // An error status still carries a ping reply, so its body is decoded as UTF-8
                    // JSON and the status is set from the HTTP code; 409 gives APPLICATION_TOO_OLD
                    // rather than a failure.
                    String json = new String(volleyError.networkResponse.data,
                            "UTF-8");
                    response = PingRequest.fromJson(json);
                    response.setStatusCode(PingStatusCode.fromHttpStatus(volleyError.networkResponse.statusCode));
                }
                // The nonce overwrites any id in the body, so later checks and exceptions carry
                // the id this call drew.
                response.setId(nonce);

                if (pingMe) {
                    boolean responseIsValid;
                    // Each status allows only certain fields. For example, ACCESS_GRANTED with a
                    // non-empty link fails, CUSTOM_PROMPT needs a non-null message, and UNKNOWN
                    // always fails. Any mismatch is raised as MALFORMED_RESPONSE with the response
                    // attached.
                    switch (response.statusCode) {
                        case ACCESS_DENIED:
                            responseIsValid = PingResponse.isNullOrEmpty(response.response)
                                    && PingResponse.isNullOrEmpty(response.data);
                            break;
                        case ACCESS_GRANTED:
                            responseIsValid = PingResponse.isNullOrEmpty(response.link)
                                    && PingResponse.isNullOrEmpty(response.message);
                            break;
                        case APPLICATION_TOO_OLD:
                            responseIsValid = PingResponse.isNullOrEmpty(response.link)
                                    && PingResponse.isNullOrEmpty(response.response)
                                    && PingResponse.isNullOrEmpty(response.data);
                            break;
                        case CUSTOM_PROMPT:
                            responseIsValid = response.message != null;
                            break;
                        case SERVERS_DOWN:
                            responseIsValid = PingResponse.isNullOrEmpty(response.link)
                                    && PingResponse.isNullOrEmpty(response.response)
                                    && PingResponse.isNullOrEmpty(response.data);
                            break;
                        case SERVERS_OVERLOADED:
                            responseIsValid = PingResponse.isNullOrEmpty(response.link);
                            break;
                        case SERVICE_CLOSED:
                            responseIsValid = response.message != null
                                    && PingResponse.isNullOrEmpty(response.response)
                                    && PingResponse.isNullOrEmpty(response.data);
                            break;
                        case SERVICE_LEVEL:
                            responseIsValid = PingResponse.isNullOrEmpty(response.message)
                                    && PingResponse.isNullOrEmpty(response.link)
                                    && PingResponse.isNullOrEmpty(response.data);
                            break;
                        case UNDER_MAINTENANCE:
                            responseIsValid = PingResponse.isNullOrEmpty(response.link)
                                    && PingResponse.isNullOrEmpty(response.response)
                                    && PingResponse.isNullOrEmpty(response.data);
                            break;
                        case UNKNOWN:
                            responseIsValid = false;
                            break;
                        default:
                            responseIsValid = true;
                            break;
                    }
                    if (!responseIsValid) {
                        throw new PingException(PingFailureType.MALFORMED_RESPONSE,
                                "Invalid parameters in response",
                                response.getId(), response, response.getStatusCode());
                    }
                }

                // The signature is only checked for non-HTTPS ping URLs
                if (!https) {
                    try {
                        int id = response.getId();
                        // The HMAC key is the SHA-1 of the nonce's decimal text, e.g. SHA-1 of
                        // "12345" for nonce 12345.
                        byte[] secret = MessageDigest.getInstance("SHA-1").digest(
                                PingUtil.toBytes(String.valueOf(id)));
                        Mac hmac = Mac.getInstance("HmacSHA1");
                        hmac.init(new SecretKeySpec(secret, "HmacSHA1"));

                        // link, message, response and data are fed in this fixed order, followed
                        // by the key itself; the server must sign the same sequence or the check
                        // fails.
                        hmac.update(PingUtil.toBytes(response.link));
                        hmac.update(PingUtil.toBytes(response.message));
                        hmac.update(PingUtil.toBytes(response.response));
                        hmac.update(PingUtil.toBytes(response.data));
                        hmac.update(secret);

                        // Compared as hex without regard to case; a mismatch raises
                        // INVALID_SIGNATURE with the response attached.
                        String expectedSignature = PingUtil.toHex(hmac.doFinal());
                        if (!response.signature.equalsIgnoreCase(expectedSignature)) {
                            throw new PingException(PingFailureType.INVALID_SIGNATURE,
                                    "Invalid signature",
                                    response.getId(), response, response.getStatusCode());
                        }
                    } catch (NoSuchAlgorithmException | InvalidKeyException ex) { // java8 multi-catch
                        ex.toString();
                        // A missing SHA-1 or HmacSHA1 algorithm, or a rejected key, is reported as
                        // SYSTEM_ERROR.
                        throw new PingException(PingFailureType.SYSTEM_ERROR,
                                ex,
                                response.getId(), response, response.getStatusCode());
                    }
                }

                return response;
            }
        };

        // The wrapper unpacks an ExecutionException from the blocking get. Gson syntax or parse
        // errors become MALFORMED_RESPONSE, and a VolleyError with no network response becomes
        // NETWORK_ERROR, both with the nonce and UNKNOWN status. Other causes propagate unchanged.
        return PingUtil.submit(
                new Callable<PingResponse>() {
                    @Override
                    public PingResponse call() throws Exception {
                        try {
                            return callable.call();
                        } catch (ExecutionException e) {
                            Throwable cause = e.getCause();
                            if (cause instanceof JsonSyntaxException ||
                                    cause instanceof JsonParseException) {
                                throw new PingException(
                                        PingFailureType.MALFORMED_RESPONSE,
                                        cause, nonce, null, PingStatusCode.UNKNOWN);
                            } else if (cause instanceof VolleyError
                                    && ((VolleyError) cause).networkResponse == null) {
                                throw new PingException(
                                        PingFailureType.NETWORK_ERROR,
                                        cause, nonce, null, PingStatusCode.UNKNOWN);
                            }
                            throw e;
                        }
                    }
                },
                new Response.Listener<PingResponse>() {
                    @Override
                    public void onResponse(PingResponse response) {
                        if (PingConfig.debugLogging) {
                            new StringBuilder("Ping success: ").append(response.getStatusCode());
                        }

                        // Delivery is skipped once the client is shut down or when no listener was
                        // given.
                        if (!shutdown && listener != null) {
                            listener.onResponse(response);
                        }
                    }
                },
                new Response.Listener<Exception>() {
                    @Override
                    public void onResponse(Exception errorResponse) {
                        new StringBuilder("Ping error: ").append(errorResponse.getClass().getSimpleName())
                                .append(", ").append(errorResponse.getMessage());

                        PingException error;
                        // PingExceptions from the checks pass through as they are; any other
                        // exception is wrapped as NETWORK_ERROR with the nonce, no data and
                        // UNKNOWN status.
                        if (errorResponse instanceof PingException) {
                            error = (PingException) errorResponse;
                        } else {
                            error = new PingException(PingFailureType.NETWORK_ERROR,
                                    errorResponse, nonce, null, PingStatusCode.UNKNOWN);
                        }

                        // As on success, errors are dropped after shutdown or when no error
                        // listener is set.
                        if (!shutdown && errorListener != null) {
                            errorListener.onError(error);
                        }
                    }
                });
    }
}
