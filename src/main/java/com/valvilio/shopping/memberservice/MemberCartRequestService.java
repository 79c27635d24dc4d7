/*
 * Issues member-account requests through the app's Volley queue: password token fetch, member
 * profile fetch, web login and token cancellation. Each request is built from its API builder with
 * one RequestFuture serving as both the success and the error listener, then enqueued on
 * App.get().getQueue(). The create methods wrap a blocking future.get() in a BaseAsyncRequest that
 * the caller must still run. executeWebLogin instead builds and runs its request at once and
 * reports through the listeners it is given.
 */
package com.valvilio.shopping.memberservice;

import android.net.Uri;

import com.android.volley.Cache;
import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.GMUtilsK;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;
import com.valvilio.shopping.guest.GuestCookieManager;

import java.util.HashMap;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.GMTokenRequest;
import jp.co.valvilio.api.globalmall.io.GMUserMemberGetRequest;
import jp.co.valvilio.api.globalmall.io.WebLoginRequest;
import jp.co.valvilio.api.globalmall.model.GMTokenResult;
import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;
import jp.co.valvilio.api.globalmall.model.WebViewSession;
import jp.co.valvilio.api.ichiba.io.IchibaTokenCancelRequest;

import org.json.JSONObject;

/**
 * This class contains methods which are doing actual Volley requests.
 */
public class MemberCartRequestService extends BaseAsyncService {


    /**
     * Returns the untyped future, so createTokenRequest has to cast the value from get() to
     * GMTokenResult.
     */
    public static RequestFuture requestToken(String clientId, String clientSecret, String username, String password) {
        return fetchToken(clientId, clientSecret, username, password);
    }

    /**
     * Takes the service as an argument so that static code can reach the instance method
     * fetchMemberProfile.
     */
    public static RequestFuture requestMemberProfile(MemberCartRequestService memberCartRequestService, String accessToken) {
        return memberCartRequestService.fetchMemberProfile(accessToken);
    }

    public static RequestFuture<GMTokenResult> fetchToken(String clientId, String clientSecret, String
            username, String password) {
        GMTokenRequest.Builder builder = new GMTokenRequest.Builder(clientId, clientSecret, username, password);
        // The future's get() blocks until Volley delivers the response or the error; a Volley
        // error comes out of get() as an ExecutionException.
        RequestFuture<GMTokenResult> future = RequestFuture.newFuture();
        builder.build(future, future).enqueue(App.get().getQueue());
        return future;
    }

    /**
     * Only reorders the arguments for executeWebLogin, so the login request starts right away.
     */
    public void startWebLogin(final String username, final String password, final Uri finalLoginUrl, ResponseListener
                successListener, ErrorListener errorListener) {
        executeWebLogin(finalLoginUrl, username, password, successListener, errorListener);
    }

    public AsyncRequest<GMTokenResult> createTokenRequest(final String clientId, final String clientSecret, final String
            username, final String password) {
        // Nothing is sent until the returned request is executed; performRequest then blocks its
        // thread on the token future.
        return new BaseAsyncService.BaseAsyncRequest<GMTokenResult>() {
            @Override
            public GMTokenResult performRequest() throws Exception {
                return (GMTokenResult) requestToken(clientId, clientSecret, username, password).get();
            }
        };
    }

    public AsyncRequest<GMUserMemberGetResult> createMemberProfileRequest(final String accessToken) {
        // Same pattern as createTokenRequest, but with the access token as the only input and the
        // member profile as the result.
        return new BaseAsyncService.BaseAsyncRequest<GMUserMemberGetResult>() {
            @Override
            public GMUserMemberGetResult performRequest() throws Exception {
                return (GMUserMemberGetResult) requestMemberProfile(MemberCartRequestService.this, accessToken).get();
            }
        };
    }

    public final RequestFuture<GMUserMemberGetResult> fetchMemberProfile(String accessToken) {
        GMUserMemberGetRequest.Builder builder = new GMUserMemberGetRequest.Builder(accessToken);
        RequestFuture<GMUserMemberGetResult> future = RequestFuture.newFuture();
        builder.build(future, future).enqueue(App.get().getQueue());
        return future;
    }

    public final void executeWebLogin(final Uri uri, final String username, final
    String password, ResponseListener webLoginResponseListener, ErrorListener webLoginErrorListener) {
        // Unlike the create methods, this request is executed here, and its outcome goes to the
        // supplied response and error listeners.
        new BaseAsyncService.BaseAsyncRequest<WebViewSession>() {
            @Override
            public WebViewSession performRequest() throws Exception {
                final HashMap<String, String> cookieHashMap = new HashMap<>();
                // The guest mall UUID goes along as the _mall_uuid cookie on the login request.
                cookieHashMap.put("_mall_uuid", GuestCookieManager.INSTANCE.getMallUUID());
                final String cookie = GMUtilsK.INSTANCE.buildCookieString(cookieHashMap);
                WebLoginRequest.Builder builder = new WebLoginRequest.Builder(uri, username, password, cookie);
                RequestFuture<WebViewSession> future = RequestFuture.newFuture();
                final BaseRequest baseRequest = builder.build(future, future);
                // Never caching, plus fully expiring any stored entry under the same cache key,
                // keeps an earlier stored login response from being returned instead of a fresh
                // one.
                baseRequest.setCachingStrategy(BaseRequest.CachingStrategy.NEVER);
                Cache cache = App.get().getQueue().getCache();
                if (cache != null) {
                    cache.invalidate(baseRequest.getCacheKey(), true);
                }

                baseRequest.enqueue(App.get().getQueue());
                // Blocks this background request until the web session or the error arrives.
                return future.get();
            }
        }.setResponseListener(webLoginResponseListener)
                .setErrorListener(webLoginErrorListener)
                .execute();
    }

    /**
     * Returned unexecuted, like createTokenRequest; its result is the raw JSON body of the cancel
     * response.
     */
    public AsyncRequest<JSONObject> createTokenCancelRequest(final String accessToken) {
        return new BaseAsyncService.BaseAsyncRequest<JSONObject>() {

            @Override
            public JSONObject performRequest() throws Exception {
                IchibaTokenCancelRequest.Builder builder = new IchibaTokenCancelRequest.Builder(accessToken);
                RequestFuture<JSONObject> future = RequestFuture.newFuture();
                builder.build(future, future)
                        .enqueue(App.get().getQueue());

                return future.get();
            }
        };
    }
}
