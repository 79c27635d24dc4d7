/*
 * Posts a member coupon XML query for the given member using an OAuth2 authorization header, and
 * returns the raw XML response string; runRequest queues the request and blocks until it
 * completes.
 */
package com.valvilio.shopping.campaigns;

import com.android.volley.toolbox.RequestFuture;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.async.BaseAsyncService;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.io.GMSaveCouponRequest;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

public class MemberCouponQueryRequest extends BaseAsyncService.BaseAsyncRequest {

final CampaignServiceImpl campaignService;
final String memberId;
final String accessToken;

public MemberCouponQueryRequest(CampaignServiceImpl campaignService, String memberId, String accessToken) {
// The qualified superclass constructor call is required because BaseAsyncRequest is an inner class
// of BaseAsyncService; it binds this request to the given service instance.
campaignService.super();
this.campaignService = campaignService;
this.memberId = memberId;
this.accessToken = accessToken;
}

@Override
protected final String runRequest() throws Exception {
RequestFuture<String> future = RequestFuture.newFuture();

// build request
GMSaveCouponRequest.Builder raccAvailableRequestBuilder = new GMSaveCouponRequest.Builder(this.memberId,  this.accessToken);

// POST settings with the OAuth2 authorization header
BaseRequest.Settings raccAvailableRequestSettings = GMHeaderUtils.createSettings(1,
              raccAvailableRequestBuilder.buildUrl("engine/api/CouponService/GetMemberCouponXmlQuery"),
              "OAuth2 " + raccAvailableRequestBuilder.accessToken);
// The access key, service key and the fixed identifiers that follow are sent as form parameters of
// the POST, along with the builder's coupon code.
raccAvailableRequestSettings.setPostParam("authAccessKey", 
              Config.apiAccessKey);
raccAvailableRequestSettings.setPostParam("serviceKey", 
              Config.apiSecretToken);
raccAvailableRequestSettings.setPostParam("authSystemId", 
              "9");
raccAvailableRequestSettings.setPostParam("systemId", 
              "9");
raccAvailableRequestSettings.setPostParam("serviceId", 
              "8");
raccAvailableRequestSettings.setPostParam("couponCode", 
              raccAvailableRequestBuilder.couponCode);

// send request
GMSaveCouponRequest raccAvailableRequest = new GMSaveCouponRequest(raccAvailableRequestSettings,  future, future);
App.get().getQueue().add(raccAvailableRequest);

// Blocks until Volley delivers the response; request errors are thrown as ExecutionException from
// get.
String xmlResponse = future.get();
return xmlResponse;

}
}
