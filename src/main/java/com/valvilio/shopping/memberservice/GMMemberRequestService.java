/*
 * Performs member account calls, getting a token, member details, name and points, a native web
 * login and creating an account, each wrapped in an AsyncRequest. No request is built when a
 * method is called; the arguments are captured as finals and used only once execute runs. Each
 * execute shown builds a fresh request from a builder, passes it to the app's request queue and
 * blocks on a Volley RequestFuture until the response or an error comes back. getToken, webLogin
 * and createRakutenId assemble their post parameters by hand, while getMember, getName and
 * getPoints rely on the builders' own build methods.
 */
package com.valvilio.shopping.memberservice;

import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncRequest;
import com.valvilio.shopping.common.async.BaseAsyncService;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.GMCreateRakutenIDRequest;
import jp.co.valvilio.api.globalmall.io.GMGetNameRequest;
import jp.co.valvilio.api.globalmall.io.GMGetPointRequest;
import jp.co.valvilio.api.globalmall.io.GMTokenRequest;
import jp.co.valvilio.api.globalmall.io.GMUserMemberGetRequest;
import jp.co.valvilio.api.globalmall.io.GMWebLoginRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMCreateRakutenIDResult;
import jp.co.valvilio.api.globalmall.model.GMGetNameResult;
import jp.co.valvilio.api.globalmall.model.GMGetPointResult;
import jp.co.valvilio.api.globalmall.model.GMTokenResult;
import jp.co.valvilio.api.globalmall.model.GMUserMemberGetResult;
import jp.co.valvilio.api.globalmall.model.WebSession;

public class GMMemberRequestService extends BaseAsyncService implements MemberRequestService {
    /**
     * Credentials and login go to the builder; the other posted values (mall_id, grant_type,
     * refresh_token, login_route) come from the builder's own fields.
     */
    @Override
    public final AsyncRequest<GMTokenResult> getToken(final String clientId, final String clientSecret, final String username, final String password) {
        return new BaseAsyncService.BaseAsyncRequest<GMTokenResult>() {
            @Override
            protected final GMTokenResult execute() throws Exception {
                GMTokenRequest.Builder builder = new GMTokenRequest.Builder(clientId, clientSecret, username, password);
                RequestFuture<GMTokenResult> future = RequestFuture.newFuture();
                String url = builder.buildUrl("engine/gtoken");
                BaseRequest.Settings settings = new BaseRequest.Settings(1, url);
                // Request a long-lived token by prefixing the scope
                if (builder.extendedAccess) {
                    // This must happen before scope is posted below, so a scope x is sent as
                    // 90days@Access,x; with a new builder per execute the prefix is added once per
                    // call, never stacked.
                    builder.scope = "90days@Access," + builder.scope;
                }
                settings.setPostParam("client_id", builder.clientId);
                settings.setPostParam("mall_id", builder.mallId);
                settings.setPostParam("client_secret", builder.clientSecret);
                settings.setPostParam("username", builder.username);
                settings.setPostParam("password", builder.password);
                settings.setPostParam("scope", builder.scope);
                settings.setPostParam("grant_type", builder.grantType);
                settings.setPostParam("refresh_token", builder.refreshToken);
                settings.setPostParam("login_route", builder.loginRoute);
                // The future is passed as both listener and error listener, so get() returns the
                // parsed result or throws an ExecutionException wrapping the error.
                GMTokenRequest request = new GMTokenRequest(settings, future, future, (byte) 0);
                App.get().getQueue().a(request);
                // get() has no timeout and blocks this thread until a response or error arrives.
                return future.get();
            }
        };
    }

    /**
     * Only the access token is supplied; url and parameters come from the builder's build.
     */
    @Override
    public final AsyncRequest<GMUserMemberGetResult> getMember(final String accessToken) {
        return new BaseAsyncService.BaseAsyncRequest<GMUserMemberGetResult>() {
            @Override
            protected final GMUserMemberGetResult execute() throws Exception {
                GMUserMemberGetRequest.Builder builder = new GMUserMemberGetRequest.Builder(accessToken);
                RequestFuture<GMUserMemberGetResult> future = RequestFuture.newFuture();
                GMUserMemberGetRequest request = builder.build(future, future);
                App.get().getQueue().a(request);
                return future.get();
            }
        };
    }

    @Override
    public final AsyncRequest<WebSession> webLogin(final String username, final String password, final Uri uri) {
        return new BaseAsyncService.BaseAsyncRequest<WebSession>() {
            @Override
            protected final WebSession execute() throws Exception {
                GMWebLoginRequest.Builder builder = new GMWebLoginRequest.Builder(uri, username, password);
                RequestFuture future = RequestFuture.newFuture();
                // Only the path of the given uri is replaced, so its scheme and host decide which
                // server receives the sign-in.
                Uri.Builder path = builder.uri.buildUpon().path("member/signin/native");
                BaseRequest.Settings settings = new BaseRequest.Settings(1, path.build().toString());
                settings.setPostParam("username", builder.mallId);
                settings.setPostParam("password", builder.returnUrl);
                settings.setPostParam("service_id", "NATIVE");
                GMWebLoginRequest request = new GMWebLoginRequest(settings, future, future, (byte) 0);
                request.cachingStrategy = BaseRequest.CachingStrategy.NEVER;
                App.get().getQueue().getCache().b(request.getCacheKey());
                App.get().getQueue().a(request);
                // The future is untyped, so a result of another type fails here with a
                // ClassCastException.
                return (WebSession) future.get();
            }
        };
    }

    @Override
    public final AsyncRequest<GMGetNameResult> getName(final String accessToken) {
        return new BaseAsyncService.BaseAsyncRequest<GMGetNameResult>() {
            @Override
            protected final GMGetNameResult execute() throws Exception {
                GMGetNameRequest.Builder builder = new GMGetNameRequest.Builder(accessToken);
                RequestFuture<GMGetNameResult> future = RequestFuture.newFuture();
                GMGetNameRequest request = builder.build(future, future);
                App.get().getQueue().a(request);
                return future.get();
            }
        };
    }

    /**
     * Access token and mall id both go to the builder, whose build supplies url and parameters.
     */
    @Override
    public final AsyncRequest<GMGetPointResult> getPoints(final String accessToken, final String mallId) {
        return new BaseAsyncService.BaseAsyncRequest<GMGetPointResult>() {
            @Override
            protected final GMGetPointResult execute() throws Exception {
                GMGetPointRequest.Builder builder = new GMGetPointRequest.Builder(accessToken, mallId);
                RequestFuture<GMGetPointResult> future = RequestFuture.newFuture();
                GMGetPointRequest build = builder.build(future, future);
                App.get().getQueue().a(build);
                return future.get();
            }
        };
    }

    @Override
    public final AsyncRequest<Integer> getEmptyRequest(String accessToken) {
        return null;
    }

    /**
     * Optional profile fields are added only when non-empty, and the request is sent to a
     * datacenter domain resolved from its own url.
     */
    @Override
    public final AsyncRequest<Object> createRakutenId(final String username, final String password, final String firstName, final String lastName, final String mallId, final String regRoute, final String birthYear, final String birthMonth, final String birthDay, final String nickname, final String gender, final Resources resources) {
        return new BaseAsyncService.BaseAsyncRequest<Object>() {
            @Override
            protected final Object execute() throws Exception {
                // regRoute.toString() requires regRoute to be non-null; a null throws
                // NullPointerException before any request is built.
                GMCreateRakutenIDRequest.Builder builder = new GMCreateRakutenIDRequest.Builder(username, password, firstName, lastName, mallId, regRoute.toString());
                RequestFuture future = RequestFuture.newFuture();
                // The birth date is only set when year, month and day are all given
                if (!TextUtils.isEmpty(birthYear) && !TextUtils.isEmpty(birthMonth) && !TextUtils.isEmpty(birthDay)) {
                    builder.birthYear = birthYear;
                    // getMonthNumber gives -1 for a month it cannot match, and birthMonth then
                    // keeps the builder's value while year and day are still set; otherwise the
                    // number is zero-padded, so 3 becomes "03".
                    if (GMUtils.getMonthNumber(birthMonth, resources) != -1) {
                        builder.birthMonth = String.format("%02d", Integer.valueOf(GMUtils.getMonthNumber(birthMonth, resources)));
                    }
                    // birthDay must be numeric: "7" is sent as "07", while text such as "7th"
                    // throws NumberFormatException and fails the whole request.
                    builder.birthDay = String.format("%02d", Integer.valueOf(birthDay));
                }
                if (!TextUtils.isEmpty(nickname)) {
                    builder.nickname = nickname;
                }
                if (!TextUtils.isEmpty(gender)) {
                    // Only the exact localized male string maps to 0; any other non-empty value
                    // maps to 1.
                    if (TextUtils.equals(gender, resources.getString(R.string.gender_male))) {
                        builder.gender = 0;
                    } else {
                        builder.gender = 1;
                    }
                    // hasGender records that a gender was given, so pr_gender is sent only in that
                    // case.
                    builder.hasGender = true;
                }
                String url = builder.buildUrl("engine/api/GlobalMemberInformation/CreateMember/20140326");
                BaseRequest.Settings settings = new BaseRequest.Settings(1, url);
                settings.setPostParam("username", builder.username);
                settings.setPostParam("pr_first_name", builder.firstName);
                settings.setPostParam("pr_last_name", builder.lastName);
                // The username is posted twice, as username and as pr_email.
                settings.setPostParam("pr_email", builder.username);
                settings.setPostParam("password", builder.password);
                settings.setPostParam("mall_id", builder.mallId);
                settings.setPostParam("reg_route", builder.regRoute);
                // The birth fields are posted whether or not they were set above, carrying
                // whatever the builder holds.
                settings.setPostParam("pr_dob_yyyy", builder.birthYear);
                settings.setPostParam("pr_dob_mm", builder.birthMonth);
                settings.setPostParam("pr_dob_dd", builder.birthDay);
                if (builder.hasGender) {
                    settings.setPostParam("pr_gender", String.valueOf(builder.gender));
                }
                // A blank nickname is left out of the body entirely.
                if (!TextUtils.isEmpty(builder.nickname)) {
                    settings.setPostParam("pr_nickname", builder.nickname);
                }
                RaeBaseRequest<GMCreateRakutenIDResult> build = new GMCreateRakutenIDRequest(settings, future, future, (byte) 0);
                // withDomain gives the request that is actually queued, its domain resolved from
                // the original request's url.
                RaeBaseRequest<GMCreateRakutenIDResult> domainRequest = build.withDomain(App.get().getRAEDomainManager().resolveDatacenterDomain(Uri.parse(build.getUrl())));
                App.get().getQueue().a(domainRequest);
                return future.get();
            }
        };
    }
}
