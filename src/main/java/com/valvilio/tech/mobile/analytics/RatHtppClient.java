/*
 * Sends asynchronous GET and POST requests to one fixed endpoint through an OkHttpClient built
 * once in the constructor, with the process-wide java.net cookie handler as its cookie store. Each
 * call is enqueued through FirebasePerfOkHttpClient, and RatHttpCallback relays OkHttp's outcome
 * to a success or failure handler supplied by the caller.
 */
package com.valvilio.tech.mobile.analytics;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Generic Http client.
 */
public class RatHtppClient {
    /**
     * Set once at construction; both get and post target this URL.
     */
    public String endpoint;
    public OkHttpClient client;

    public interface RatClientSuccess {
        void onSuccess(Response response);
    }

    public interface RatClientFailure {
        void onFailure(Exception exception);
    }

    /**
     * OkHttp calls onResponse for any response received, including error status codes, so those
     * reach the success handler; only I/O failures reach the failure handler, and the Response is
     * handed on for that handler to own.
     */
    public static class RatHttpCallback implements Callback {
        public final RatClientSuccess success;
        public final RatClientFailure failure;

        public RatHttpCallback(@NonNull RatClientSuccess success, @NonNull RatClientFailure failure) {
            this.success = success;
            this.failure = failure;
        }

        @Override
        public void onResponse(Call call, Response response) {
            this.success.onSuccess(response);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            this.failure.onFailure(e);
        }
    }

    public RatHtppClient(@NonNull String endpoint) {
        // Passes retry false and timeout -1, so the timeout step below is skipped.
        this(endpoint, false, -1);
    }

    public RatHtppClient(@NonNull String endpoint, boolean retry, int timeout) {
        this.endpoint = endpoint;

        //Building OkHttp Client
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.h(retry);
        // Cookies come from CookieHandler.getDefault(), so they are shared with anything else
        // using the default java.net handler.
        builder.cookieJar(new JavaNetCookieJar(CookieHandler.getDefault()));
        // The timeout is in milliseconds; zero is passed on, negative values leave it unset.
        if (timeout >= 0) {
            builder.d(timeout, TimeUnit.MILLISECONDS);
        }
        this.client = builder.b();
    }

    public void get(@NonNull RatClientSuccess success, @NonNull RatClientFailure failure) {
        //Building Request
        Request.Builder builder = new Request.Builder();
        builder.i(this.endpoint);
        Request request = builder.a();

        //Creating async callback
        Callback callback = new RatHttpCallback(success, failure);

        // Returns at once; the result arrives later on the callback, not on the calling thread.
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback);//Enqueuing Request
    }

    /**
     * The bytes are sent as given, labelled as UTF-8 plain text.
     */
    public void post(@NonNull byte[] body, @NonNull RatClientSuccess success, @NonNull RatClientFailure failure) {
        //Building body
        RequestBody requestBody = RequestBody.create(body, MediaType.g("text/plain; charset=UTF-8"));

        //Building Request
        Request.Builder builder = new Request.Builder();
        builder.i(this.endpoint);
        builder.f(requestBody);
        Request request = builder.a();

        //Creating async callback
        Callback callback = new RatHttpCallback(success, failure);

        FirebasePerfOkHttpClient.enqueue(client.newCall(request), callback);//Enqueuing Request
    }

}
