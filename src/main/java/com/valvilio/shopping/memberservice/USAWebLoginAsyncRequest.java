package com.valvilio.shopping.memberservice;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.async.BaseAsyncService;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.usa.USAWebLoginRequest;
import jp.co.valvilio.api.globalmall.model.WebSession;

/**
 * Async request that logs in to the web site and returns the web session.
 */
@SuppressWarnings("FieldCanBeLocal")
class USAWebLoginAsyncRequest extends BaseAsyncService.BaseAsyncRequest<WebSession> {
    /**
     * Keeps the outer service that the inner-class constructor call below was bound to.
     */
    USAMemberRequestService service;
    final String userName;
    final String emailAddress;
    final String shopperId;
    final String accessToken;
    final String memberId;

    /**
     * Create the web login AsyncRequest.
     *
     * @param userName     the user name
     * @param emailAddress the e-mail address
     * @param shopperId    the shopper ID
     * @param accessToken  the access token
     * @param memberId     the member ID
     */
    USAWebLoginAsyncRequest(USAMemberRequestService service, final String userName, final String emailAddress,
                            final String shopperId, final String accessToken, final String memberId) {
        // BaseAsyncRequest is an inner class of BaseAsyncService, so it needs an enclosing
        // instance; the service passed in provides it.
        service.super();
        this.service = service;
        this.userName = userName;
        this.emailAddress = emailAddress;
        this.shopperId = shopperId;
        this.accessToken = accessToken;
        this.memberId = memberId;
    }

    @Override
    protected final WebSession execute() throws Exception {
        USAWebLoginRequest.Builder builder
                = new USAWebLoginRequest.Builder(userName, emailAddress, shopperId, accessToken, memberId);
        // The same future serves as both success and error listener, so get() either returns the
        // session or throws.
        RequestFuture<WebSession> future = RequestFuture.newFuture();
        // 1 is the POST method
        BaseRequest.Settings settings = new BaseRequest.Settings(1,
                "https://secure.mall.example/ac/MobileLoginPost.aspx");
        settings.setPostParam("UserName", builder.userName);
        settings.setPostParam("EmailAddress", builder.emailAddress);
        settings.setPostParam("ShopperID", builder.shopperId);
        settings.setPostParam("AccessToken", builder.accessToken);
        settings.setPostParam("MemberID", builder.memberId);
        USAWebLoginRequest request = new USAWebLoginRequest(settings,
                future,
                future);
        // Disables caching and removes any cached entry under this key before queuing. Without
        // this, a stale session from an earlier login could be returned instead of a fresh POST.
        request.cachingStrategy = BaseRequest.CachingStrategy.NEVER;
        App.get().getQueue().getCache().remove(request.getCacheKey());
        App.get().getQueue().add(request);

        // Blocks until the login POST completes.
        return future.get();
    }
}
