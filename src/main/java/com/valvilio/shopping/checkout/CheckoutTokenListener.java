/*
 * Receives the user token for CheckoutInitFragment and starts its two loads: it stores the token
 * in the shared container, queues the member request and the shop lookup, and records both in the
 * fragment's pending fields so the fragment can cancel them on pause. Token failures become a
 * login prompt or an error message through the host's proceed listener.
 */
package com.valvilio.shopping.checkout;

import android.net.Uri;
import android.text.TextUtils;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.memberservice.GMTokenManager;

import jp.co.valvilio.api.globalmall.io.GMShopFindRequest;
import jp.co.valvilio.api.globalmall.io.GMUserMemberGetRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;

class CheckoutTokenListener implements GMTokenManager.GMTokenAvailableListener {

    final CheckoutInitFragment checkoutFragment;

    CheckoutTokenListener(CheckoutInitFragment checkoutFragment1) {
        checkoutFragment = checkoutFragment1;
    }

    @Override
    public final void onTokenProvided(String token) {
        // The token is null when nobody is logged in; it is stored as is and also used to build
        // the member request.
        checkoutFragment.getCheckoutDataContainer().setToken(token);

        checkoutFragment.pendingMemberRequest = new GMUserMemberGetRequest.Builder(token).build(
                checkoutFragment.memberListener, checkoutFragment);
        App.get().getQueue().add(checkoutFragment.pendingMemberRequest);

        GMShopFindRequest.Builder builder = new GMShopFindRequest.Builder(checkoutFragment.getCheckoutDataContainer().getShopInfo().getShopUrl(),
                MallConfigManager.INSTANCE.getMallConfig().getMallId());
        MallConfigManager.INSTANCE.getMallConfig();
        String domain = App.get().getRAEDomainManager().getRAEGeoDomain();
        // An empty geo domain leaves the builder's default domain in place.
        if (!TextUtils.isEmpty(domain)) {
            builder.domainUri = Uri.parse(domain);
        }
        checkoutFragment.pendingShopRequest = builder.build(checkoutFragment.shopFindListener, checkoutFragment);

        RAEDomainManager raeDomainManager = App.get().getRAEDomainManager();
        Uri resolvedDomain = Uri.parse(checkoutFragment.pendingShopRequest.getUrl());
        // The datacenter domain is worked out from the built request's URL, so any geo override
        // above feeds into it; the request queued is the one withDomain returns.
        String voltoDomainFromURI = raeDomainManager.resolveDatacenterDomain(resolvedDomain);
        RaeBaseRequest<?> shopRequest = checkoutFragment.pendingShopRequest.withDomain(voltoDomainFromURI);
        App.get().getQueue().add(shopRequest);
    }

    @Override
    public final void onError(GMServerError error) {

        if (error == null) {
            checkoutFragment.getOnProceedListener().showError(checkoutFragment.getString(R.string.gm_error_unknown));
        } else {
            // Token and auth errors both send the user to log in, while a null error shows the
            // generic unknown-error text.
            if (error.isTokenError() || error.isAuthError()) {
                checkoutFragment.getOnProceedListener().onLoginRequired();
            } else {
                checkoutFragment.getOnProceedListener().showError(error.getErrorMessage(checkoutFragment.getActivity()));
            }
        }
    }
}
