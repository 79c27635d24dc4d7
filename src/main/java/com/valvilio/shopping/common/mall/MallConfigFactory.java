/*
 * Starts network loads of the mall config, the supported malls list and the shipping location, and
 * picks a view configurator for a loaded config. Each load method builds a Volley request, keeps
 * it in its own static field while it is in flight and adds it to the app's request queue. The
 * field is cleared in both the success and error callbacks. While a field is set, another call to
 * the same loader returns without queueing anything, and that caller's listener is never called.
 * Results go back through the listener interfaces, and supported-malls results get a bundled
 * ship-to country added before delivery.
 */
package com.valvilio.shopping.common.mall;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.listeners.MallConfigUpdateListener;
import com.valvilio.shopping.common.listeners.ShippingLocationChangeListener;
import com.valvilio.shopping.common.listeners.SupportedMallsRefreshListener;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.viewconfigurator.GlobalMarketViewConfigurator;
import com.valvilio.shopping.common.viewconfigurator.MarketplaceViewConfigurator;
import com.valvilio.shopping.common.viewconfigurator.TaiwanViewConfigurator;
import com.valvilio.shopping.common.viewconfigurator.UnitedStatesMarketViewConfigurator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.api.globalmall.io.GMGetMallsRequest;
import jp.co.valvilio.api.globalmall.io.GMMallConfigRequest;
import jp.co.valvilio.api.globalmall.io.GMShippingLocationRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMMall;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMShipToCountry;
import jp.co.valvilio.api.globalmall.model.GMShippingLocationResult;
import jp.co.valvilio.api.globalmall.model.GMSupportedMalls;

public class MallConfigFactory {
    /**
     * Each of these three fields holds the in-flight request of one loader and is the only guard
     * against duplicate loads: it is non-null from enqueueing until the response or error callback
     * runs.
     */
    private static Request<?> mallConfigRequest = null;
    private static Request<?> supportedMallsRequest = null;
    private static RaeBaseRequest<?> shippingLocationRequest = null;

    /**
     * Adds the ship-to country bundled in the assets to the "gs" mall.
     */
    private static void addShipToCountry(List<GMMall> gmMallList) {
        // Reads the whole JSON asset into memory and parses it into one GMShipToCountry. It is
        // appended to the ship-to list of the first mall whose id equals "gs" ignoring case, so
        // "GS" also matches. The loop stops there, so only one mall gets the entry and all other
        // malls are untouched.
        try {
            InputStream is = App.get().getAssets().open("json/mallconfig/8_3_0_gs_kr.json");
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            // The bytes are decoded with the platform default charset.
            String json = new String(buffer);

            Gson gson = new Gson();
            GMShipToCountry gmShipToCountry = gson.fromJson(json, GMShipToCountry.class);

            for (GMMall gmMall : gmMallList) {
                if ("gs".equalsIgnoreCase(gmMall.getId())) {
                    ArrayList<GMShipToCountry> shipToCountries = gmMall.getShipToCountries();
                    shipToCountries.add(gmShipToCountry);
                    gmMall.setShipToCountries(shipToCountries);
                    break;
                }
            }

        } catch (IOException e) {
            // An unreadable asset is only logged; the mall list stays as it was and the caller
            // still delivers the response.
            e.printStackTrace();
        }
    }

    /**
     * Requests the config for mallId, passing the revision number of the supported malls currently
     * held by MallConfigManager. Nothing happens when mallId is null or empty, or when a config
     * request is already pending; in both cases the listener gets no callback. The tag is handed
     * back unchanged in either callback.
     */
    public static void loadMallConfig(final String mallId, final MallConfigUpdateListener listener, final String tag) {


        if (mallConfigRequest == null && !TextUtils.isEmpty(mallId)) {
            GMMallConfigRequest.Builder builder = new GMMallConfigRequest.Builder(mallId,
                    MallConfigManager.INSTANCE.getSupportedMalls().getRevisionNo());

            mallConfigRequest = new GMMallConfigRequest(
                    builder.build(),
                    new Response.Listener<GMMallConfig>() {
                        @Override
                        public void onResponse(GMMallConfig response) {
                            // The guard is cleared before the listener runs, so the listener may
                            // start a new load from inside the callback.
                            mallConfigRequest = null;
                            listener.onMallConfigLoaded(response, tag);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mallConfigRequest = null;
                            GMServerError serverError = GMServerError.fromVolleyError(error);
                            // No earlier config is at hand here, so oldConfig is always null; the
                            // requested mallId is passed back instead.
                            listener.onMallConfigError(serverError, null, mallId, tag);
                        }
                    }
            );
            App.get().getQueue().add(mallConfigRequest);
        }
    }

    /**
     * Unlike loadMallConfig, mallId is not checked for emptiness; only a pending request blocks
     * the call.
     */
    public static void loadSupportedMalls(String mallId, final SupportedMallsRefreshListener listener) {
        if (supportedMallsRequest == null) {
            supportedMallsRequest = new GMGetMallsRequest(mallId,
                new Response.Listener<GMSupportedMalls>() {
                    @Override
                    public void onResponse(GMSupportedMalls response) {
                        // Arrays.asList wraps the response's own array, so the GMMall objects
                        // amended below are the same objects the listener receives in response.
                        List<GMMall> gmMallList = Arrays.asList(response.getMalls());
                        // An empty mall list skips the asset read entirely.
                        if (!GMUtils.isEmpty(gmMallList)) {
                            addShipToCountry(gmMallList);
                        }
                        supportedMallsRequest = null;
                        listener.onSupportedMallsLoaded(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        supportedMallsRequest = null;
                        GMServerError serverError = GMServerError.fromVolleyError(error);
                        listener.onSupportedMallsError(serverError, null);
                    }
                }
            );
            App.get().getQueue().add(supportedMallsRequest);
        }
    }
    /**
     * Builds the shipping location request for mallId, resolves the data-center domain from the
     * built request's URL, and enqueues the request returned by withDomain for that domain. The
     * static field keeps the request as it was built, before the domain change.
     */
    public static void loadShippingLocation(String mallId, final ShippingLocationChangeListener listener) {
        if (shippingLocationRequest == null) {
            GMShippingLocationRequest.Builder shippingLocationRequestBuilder =
                    new GMShippingLocationRequest.Builder(mallId);
            shippingLocationRequest = shippingLocationRequestBuilder.buildLocationRequest(new Response.Listener
                    <GMShippingLocationResult>() {
                @Override
                public void onResponse(GMShippingLocationResult response) {
                    shippingLocationRequest = null;
                    listener.onShippingLocationLoaded(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    shippingLocationRequest = null;
                    GMServerError.fromVolleyError(error);
                }
            });

            String domain = App.get().getRAEDomainManager().resolveDatacenterDomain
                    (Uri.parse(shippingLocationRequest.getUrl()));
            final RaeBaseRequest<?> locationRequest =
                    shippingLocationRequest.withDomain(domain);
            App.get().getQueue().add(locationRequest);
        }
    }

    /**
     * Creates a view configurator for a mall
     *
     */
    public static MarketplaceViewConfigurator createViewConfigurator(GMMallConfig mallConfig) {
        // Without a config, a global-market configurator with a null config is returned. Otherwise
        // the country code picks the class by exact, case-sensitive match on "TW", "US" or "GS".
        // Any other code, for example "tw" or "JP", yields null, so callers must handle a null
        // result.
        if (mallConfig == null) {
            return new GlobalMarketViewConfigurator(null);
        }

        if (TextUtils.equals(mallConfig.getCountryCode(), "TW")) {
            return new TaiwanViewConfigurator(mallConfig);
        } else if (TextUtils.equals(mallConfig.getCountryCode(), "US")) {
            return new UnitedStatesMarketViewConfigurator(mallConfig);
        } else if (TextUtils.equals(mallConfig.getCountryCode(), "GS")) {
            return new GlobalMarketViewConfigurator(mallConfig);
        }
        return null;
    }
}
