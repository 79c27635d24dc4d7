/*
 * Tracks whether a point campaign has results by acting as both success and error listener for a
 * search request, clearing the pending request on either outcome.
 */
package com.valvilio.shopping.search;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;

public class PointCampaignAvailableListener implements
        Response.ErrorListener, Response.Listener {

    private static final String LOG_TAG = PointCampaignAvailableListener.class.getSimpleName();

    Context context;

    /**
     * Pending request; cleared once a response or error arrives.
     */
    Request<?> request;

    /**
     * Whether the campaign is available; true until the server reports no results.
     */
    boolean available = true;

    private GMRuleComponent.Page page;

    @Override
    public final void onResponse(Object response) {
        GMItemSearchResult searchResult = (GMItemSearchResult) response;
        request = null;
        // A count of zero marks the campaign unavailable, e.g. getNumFound() of 0 gives false and
        // 3 gives true.
        available = searchResult.getResponse().getNumFound() != 0;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // On error, available keeps its previous value: true unless an earlier response found no
        // results.
        request = null;
    }

    PointCampaignAvailableListener(Context context, GMRuleComponent.Page page) {
        this.context = context;
        this.page = page;
    }
}
