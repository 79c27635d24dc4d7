/*
 * Implements the mall's member operations by wrapping blocking Volley calls inside
 * BaseAsyncRequest objects, whose execute() enqueues a request on the app queue and waits on its
 * RequestFuture. Token login is two calls in sequence: getMOSBearerToken fetches a bearer token,
 * its access token is stored in GMTokenManager, and requestToken then posts the login body.
 * getPoint reads the bearer token and shopper ID back from GMTokenManager, so it depends on that
 * shared state being filled first. Account creation fetches its own fresh bearer token rather than
 * reading the stored one.
 */
package com.valvilio.shopping.memberservice;

import android.content.res.Resources;
import android.net.Uri;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.usa.BearerTokenRequest;
import jp.co.valvilio.api.globalmall.io.usa.USACreateRakutenIDRequest;
import jp.co.valvilio.api.globalmall.io.usa.USAGetPointRequest;
import jp.co.valvilio.api.globalmall.io.usa.USATokenRequest;
import jp.co.valvilio.api.globalmall.model.GMGetNameResult;
import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;
import jp.co.valvilio.api.globalmall.model.WebSession;
import jp.co.valvilio.api.globalmall.model.usa.BearerTokenResult;
import jp.co.valvilio.api.globalmall.model.usa.USACreateRakutenIDResult;
import jp.co.valvilio.api.globalmall.model.usa.USAGetPointResult;
import jp.co.valvilio.api.globalmall.model.usa.USATokenResult;

/**
 * Member services for the USA mall.
 */
public class USAMemberRequestService extends BaseAsyncService implements MemberRequestService {

    @Override
    public final AsyncRequest<USATokenResult> getToken(final String clientId,
                                                       final String secretKey,
                                                       final String sourceType,
                                                       final String deviceToken) {
        // Nothing is sent until execute runs. The bearer token must arrive before the login
        // request is built, which is why execute blocks on it first.
        return new BaseAsyncService.BaseAsyncRequest<USATokenResult>() {
            @Override
            protected final USATokenResult execute() throws Exception {
                // get() blocks until Volley answers; a failed request surfaces as an
                // ExecutionException thrown out of execute.
                BearerTokenResult tokenResult = getMOSBearerToken().get();
                if (tokenResult != null) {
                    // Stored so that getPoint can later read it from GMTokenManager; a null result
                    // is not stored but is still passed on to requestToken.
                    GMTokenManager.INSTANCE.setBearerToken(tokenResult.getAccessToken());
                }
                // clientId and secretKey become requestToken's userId and password, so they end up
                // as the UserID and Password fields of the login body.
                return requestToken(tokenResult, clientId, secretKey).get();
            }
        };
    }

    @Override
    public final AsyncRequest<GMUserMemberGetResult> getMember(final String token) {
        // Yields null instead of a request object, and nothing is sent.
        return null;
    }

    @Override
    public final AsyncRequest<WebSession> webLogin(final String username, final String password, final Uri uri) {
        // Throws for any arguments.
        throw new UnsupportedOperationException("We don't use this method in USA.");
    }

    @Override
    public final AsyncRequest<GMGetNameResult> getName(final String token) {
        return null;
    }

    @Override
    public final AsyncRequest<USAGetPointResult> getPoint(final String token, final String cid) {
        // The token and cid arguments are not used; both values come from GMTokenManager, so the
        // bearer token stored by getToken must already be there.
        return new BaseAsyncService.BaseAsyncRequest<USAGetPointResult>() {
            @Override
            protected final USAGetPointResult execute() throws Exception {
                // The builder only holds the two values, which are read back from its fields on
                // the next statement.
                USAGetPointRequest.Builder builder = new USAGetPointRequest.Builder(GMTokenManager.INSTANCE.getBearerToken(),
                                                                                    GMTokenManager.INSTANCE.getShopperID());

                RequestFuture<USAGetPointResult> future = RequestFuture.newFuture();
                // The same future is given as both the success and the error listener, so
                // future.get() either returns the parsed result or throws.
                USAGetPointRequest request = new USAGetPointRequest(builder.bearerToken,
                                                                    builder.shopperId,
                                                                    future,
                                                                    future);
                // Adding the request to the shared queue sends it, and the get() below blocks
                // until it completes.
                App.get().getQueue().add(request);
                return future.get();
            }
        };
    }

    @Override
    public final AsyncRequest<Integer> getRank(final String token) {
        return null;
    }

    /**
     * Only username, email, password and the bearer token reach the request. The name, title, sex, birthday,
     * zip code and resources arguments are not used.
     */
    @Override
    public final AsyncRequest<Object> createRakutenId(final String username,
                                                      final String email,
                                                      final String password,
                                                      final String title,
                                                      final String firstName,
                                                      final String middleName,
                                                      final String lastName,
                                                      final String nameType,
                                                      final String sex,
                                                      final String birthday,
                                                      final String zipCode,
                                                      Resources resources) {
        return new BaseAsyncService.BaseAsyncRequest<Object>() {
            @Override
            protected final Object execute() throws Exception {
                // Each call fetches a new bearer token. If the result is null, getAccessToken
                // throws a NullPointerException out of execute.
                BearerTokenResult bearerTokenResult = getMOSBearerToken().get();
                USACreateRakutenIDRequest.Builder builder
                        = new USACreateRakutenIDRequest.Builder(username, email, bearerTokenResult.getAccessToken());
                RequestFuture<USACreateRakutenIDResult> future = RequestFuture.newFuture();
                // The body carries a "RegisterRequest" type tag plus the password and the email
                // address.
                HashMap body = new HashMap<>();
                body.put("__type", "RegisterRequest");
                body.put("Password", password);
                body.put("EmailAddress", builder.emailAddress);
                // 1 is the POST method
                BaseRequest.Settings settings = new BaseRequest.Settings(1,
                        "https://api.mall.example/Integrations/AccountServices/");
                // The token goes in the header, not the body: an access token "abc" gives the
                // header value "Bearer abc".
                settings.setHeader("Authorization", "Bearer " + builder.bearerToken);
                USACreateRakutenIDRequest request = new USACreateRakutenIDRequest(settings,
                                                                                  body,
                                                                                  future,
                                                                                  future);
                App.get().getQueue().add(request);

                // Blocks until the account request finishes; its result is returned typed as
                // Object.
                return future.get();
            }
        };
    }

    /**
     * Builds the login POST body in a LinkedHashMap so the keys keep insertion order, with
     * "__type" first, then UserID, then Password. The bearer token goes to the request constructor
     * separately. It returns the future without waiting, so the caller chooses when to block.
     */
    private static RequestFuture<USATokenResult> requestToken(BearerTokenResult bearerToken,
                                                              String userId,
                                                              String password) {
        USATokenRequest.Builder builder = new USATokenRequest.Builder(bearerToken, userId, password);
        RequestFuture<USATokenResult> future = RequestFuture.newFuture();
        Map body = new LinkedHashMap<>();
        body.put("__type", "LoginRequest");
        body.put("UserID", builder.userId);
        body.put("Password", builder.password);
        USATokenRequest request = new USATokenRequest(body, builder.bearerToken, future, future);
        App.get().getQueue().add(request);
        return future;
    }

    /**
     * Takes no inputs, enqueues a fresh bearer-token request on every call, and returns the
     * unresolved future.
     */
    public static RequestFuture<BearerTokenResult> getMOSBearerToken() {
        BearerTokenRequest.Builder builder = new BearerTokenRequest.Builder();
        RequestFuture<BearerTokenResult> requestFuture = RequestFuture.newFuture();
        BearerTokenRequest request = builder.build(requestFuture, requestFuture);
        App.get().getQueue().add(request);
        return requestFuture;
    }

}
