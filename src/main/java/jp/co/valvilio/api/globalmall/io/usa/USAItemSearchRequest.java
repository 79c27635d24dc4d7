/*
 * Posts an item search as form-encoded data. The Bundle's non-empty values become fields, and the
 * search filter builder adds repeated "filter" fields built from ExpressionSets. getParams merges
 * the base class's params with the Bundle, getBody encodes them together with the filters through
 * encodeParams, and parseResponse rebuilds the docs list entry by entry. The Authorization header
 * is whatever setAuthorization last stored, so that call has to come before the request is sent.
 */
package jp.co.valvilio.api.globalmall.io.usa;

import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.api.globalmall.GMBaseRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.search.Atom;
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet;
import jp.co.valvilio.api.globalmall.model.search.Range;
import jp.co.valvilio.api.globalmall.model.search.Value;
import jp.co.valvilio.api.globalmall.model.usa.USASearchFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Item search request that posts the query parameters together with the search filters.
 */
public class USAItemSearchRequest extends GMBaseRequest {
    private static final String TAG = USAItemSearchRequest.class.getSimpleName();
    private final Bundle queryParams;
    private final USASearchFilter.Builder filterBuilder;
    private String authorization;

    @Override
    public final Object parseResponse(final String response) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        // Given the raw GMItemSearchResult class, Gson cannot know the docs' element type. The
        // list is therefore cleared and refilled from org.json so that each entry is deserialized
        // as GMItemSearchDocs.
        final GMItemSearchResult result = gson.fromJson(response, GMItemSearchResult.class);

        final JSONObject resJsonObject = JSONObjectInstrumentation.init(response);
        // Throws JSONException if "response" or "docs" is absent.
        final JSONArray resJsonArray = resJsonObject.getJSONObject("response").getJSONArray("docs");
        result.getResponse().getDocs().clear();
        for (int i = 0; i < resJsonArray.length(); i++) {
            final String json = resJsonArray.getString(i);
            final GMItemSearchDocs docs = gson.fromJson(json, GMItemSearchDocs.class);
            result.getResponse().getDocs().add(docs);
        }
        return result;
    }

    @Override
    public final RaeBaseRequest setAuthorization(final String authorization) {
        this.authorization = authorization;
        return this;
    }

    public USAItemSearchRequest(final Bundle queryParams, final USASearchFilter.Builder filterBuilder,
                                final String path, final Response.Listener<GMItemSearchResult<GMItemSearchDocs>> callback,
                                final Response.ErrorListener errorCallback) {
        super(Method.POST, path, callback, errorCallback);
        this.queryParams = queryParams;
        this.filterBuilder = filterBuilder;
        // Searches get a 60000 ms timeout and one retry, and a backoff multiplier of 1 keeps the
        // timeout from growing.
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headerParams = super.getHeaders();
        // The base map may be an immutable empty map, so a fresh HashMap is used before
        // Authorization is added; a non-empty base map is changed in place.
        if (headerParams == null
                || headerParams.equals(Collections.emptyMap())) {
            headerParams = new HashMap<String, String>();
        }

        headerParams.put("Authorization", authorization);
        return headerParams;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = super.getParams();
        if (params == null
                || params.equals(Collections.emptyMap())) {
            params = new HashMap<String, String>();
        }
        // Add all non-empty query parameters to the Map
        for (final String key : queryParams.keySet()) {
            final Object value = queryParams.get(key);
            if (value != null) {
                final String putValue = String.valueOf(value);
                if (putValue.length() != 0)
                    params.put(key, String.valueOf(value));
            }
        }

        return params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // With no params at all the filters are not sent either, because the base body is used
        // instead.
        if (params != null && params.size() > 0) {

            return encodeParams(params, filterBuilder, getParamsEncoding());
        }
        else {
            return super.getBody();
        }
    }

    /**
     * Produces key=value& pairs URL-encoded in the given charset, leaving a trailing '&'. For
     * params {q: "red shoe"} plus one filter the result is "q=red+shoe&filter=...&".
     */
    private static byte[] encodeParams(
            Map<String, String> params, USASearchFilter.Builder searchFilter, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();

        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }

            new StringBuilder("EncodedParams:").append(encodedParams.toString());

            // Encoded filters
            if (searchFilter != null) {

                final ArrayList<ExpressionSet> filters = new ArrayList<ExpressionSet>();
                Atom atom;

                // Encode price filter minPrice and maxPrice
                if (searchFilter.minPrice >= 0 && searchFilter.maxPrice >= 0) {
                    atom = new Atom("price_min",
                            new Range(USASearchFilter.formatNumber(searchFilter.minPrice * 100),
                                    USASearchFilter.formatNumber(searchFilter.maxPrice * 100)));
                    filters.add(new ExpressionSet(atom));
                }
                // Encode price filter if only minPrice was set
                else if (searchFilter.minPrice > 0) {
                    atom = new Atom("price_min",
                            new Range(USASearchFilter.formatNumber(searchFilter.minPrice * 100), "*"));
                    filters.add(new ExpressionSet(atom));
                }
                // Encode price filter if only maxPrice was set
                else if (searchFilter.maxPrice >= 0) {
                    atom = new Atom("price_min",
                            new Range("*", USASearchFilter.formatNumber(searchFilter.maxPrice * 100)));
                    filters.add(new ExpressionSet(atom));
                }

                if (searchFilter.categoryFilterBuilder != null) {
                    ExpressionSet expressionSet = new ExpressionSet(searchFilter.categoryFilterBuilder.build());
                    filters.add(expressionSet);
                }

                if (searchFilter.value != null) {

                    atom = new Atom("is_free_shipping", searchFilter.value);
                    filters.add(new ExpressionSet(atom));
                }

                // Added on every request that has a filter builder, after the price, category and
                // shipping filters.
                atom = new Atom("notMature", new Value(1));
                filters.add(new ExpressionSet(atom));

                if (searchFilter.searchByIdBuilder != null) {
                    ExpressionSet expressionSet = new ExpressionSet(searchFilter.searchByIdBuilder.build());
                    filters.add(expressionSet);
                }

                // Each string returned by expressionsToStrings becomes its own "filter" field, so
                // the key repeats in the order returned.
                for (String filterArray : USASearchFilter.Builder.expressionsToStrings(filters)) {
                    encodedParams.append("filter");
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(filterArray, paramsEncoding));
                    encodedParams.append('&');
                }
                new StringBuilder("EncodedQueryFilter:").append(encodedParams.toString());
            }
            new StringBuilder("EncodedQueryFilterFacet:").append(encodedParams.toString());
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // The charset name comes from getParamsEncoding, and an unsupported one is rethrown as
            // an unchecked exception.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    public static class Builder extends GMRequestBuilder<Builder> {

        public final String keyword;
        public final int pageSize;
        /**
         * By default results start at offset "0" and are sorted by "-score"; the constructor fixes
         * the page size at 30.
         */
        public String offset = "0";
        public String sort = "-score";

        public final USASearchFilter.Builder searchFilter;

        public Builder(final String keyword, final USASearchFilter.Builder searchFilter) {

            this.keyword = keyword;
            this.searchFilter = searchFilter;
            this.pageSize = 30;
        }
    }
}
