package com.valvilio.shopping.search;

import android.content.Context;

import com.valvilio.shopping.common.async.AsyncToken;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;

import jp.co.valvilio.api.globalmall.model.GMItemSearchFacetFields;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;

/**
 * Listener that keeps the facet fields of a search response for the
 * given page.
 */
class RootCategoryCountListener implements ErrorListener, ResponseListener {
    /**
     * Keeps the facet fields of the latest search response and whether a request is still pending.
     */
    private static final String logTag = RootCategoryCountListener.class.getSimpleName();

    GMItemSearchFacetFields facetFields;

    /**
     * The search result page.
     */
    GMRuleComponent.Page page;

    /**
     * The pending product listing request.
     */
    AsyncToken pendingToken;
    Context context;

    /**
     * Creates a new listener for the given page.
     *
     * @param context The context
     * @param page The page (Search/Ranking/NewArrivals)
     */
    RootCategoryCountListener(Context context, GMRuleComponent.Page page) {
        this.context = context;
        this.page = page;
    }

    @Override
    public final void onResponse(Object o) {
        GMItemSearchResult response = (GMItemSearchResult)o;
        // Clearing the token first marks the request as finished, even when the response carries
        // no facets.
        pendingToken = null;

        if (response != null && response.getFacetCounts() != null) {
            // Facets from an earlier response are kept when the new one has no facet counts.
            facetFields = response.getFacetCounts().getFacetFields();
        }
    }

    @Override
    public final void onError(Exception e) {
        pendingToken = null;
    }

    public final void cancel() {
        if (pendingToken != null && !pendingToken.isCancelled()) {
            // Only sets the cancelled flag; whatever runs the request is expected to check it.
            pendingToken.cancelled = true;
        }

        pendingToken = null;
    }
}
