/*
 * Builds and sends a POST item search. The Builder gathers query text, paging, sort, price range,
 * language, currency and shipping country into a Bundle, and build() pairs that Bundle with an
 * optional RGMSearchFilter.Builder and a URL. When the request is sent, getParams turns the Bundle
 * into a string map without null or empty values. getBody form-encodes that map and appends one
 * filter parameter for each filter expression set, and getHeaders adds a fixed Authorization
 * value. Gson parses the response into a GMItemSearchResult whose docs list is rebuilt without
 * excluded entries.
 */
package jp.co.valvilio.api.globalmall.io.rgm;

import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.GMBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.rgm.RGMSearchFilter;
import jp.co.valvilio.api.globalmall.model.search.Atom;
import jp.co.valvilio.api.globalmall.model.search.ExpressionSet;
import jp.co.valvilio.api.globalmall.utils.GMUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use to look up GlobalMall items given a certain query value.
 */
public class RGMItemSearchRequest extends GMBaseRequest {

    private static final String TAG = RGMItemSearchRequest.class.getSimpleName();

    private static final String[] FACET_FIELDS = {"field:genre_id_list "
            + "type:value.count limit:1000 mincount:1"};

    /**
     * This may be null, and then getBody sends only the plain parameters with no filter entries.
     */
    private final RGMSearchFilter.Builder filterBuilder;
    /**
     * Builder.build fills this Bundle, and getParams reads it again on every call.
     */
    private final Bundle extraParams;

    @Override
    public final Object parseResponse(final String response)
            throws JsonSyntaxException, JSONException, VolleyError {

        Gson gson = new Gson();
        // Parsing with the raw class leaves the element type of docs unresolved, so the docs are
        // rebuilt below from the same text.
        GMItemSearchResult<RGMItemSearchDocs> returnedItems = gson.fromJson(response, GMItemSearchResult.class);
        // Re-read the docs one by one, dropping the excluded ones.
        JSONObject jsonResponse = JSONObjectInstrumentation.init(response);
        JSONObject responeObject = jsonResponse.getJSONObject("response");
        JSONArray items = responeObject.getJSONArray("docs");
        RGMItemSearchDocs tempItem;
        // The Gson-built list is emptied before it is refilled, so each doc appears once; only
        // docs whose excluded flag is false are added back, and 10 docs with 3 excluded leave 7.
        returnedItems.getResponse().getDocs().clear();
        for (int i = 0; i < items.length(); i++) {
            // Each array element is turned back into text with getString and parsed on its own
            // into RGMItemSearchDocs.
            tempItem = gson.fromJson(items.getString(i),RGMItemSearchDocs.class);
            if(!tempItem.excluded){
                returnedItems.getResponse().getDocs().add(tempItem);
            }
        }
        return returnedItems;
    }

    /**
     * Each value is the literal text sent as the sortBy parameter; multi-field values list their
     * fields comma-separated, and HIGHEST_RATING and MOST_REVIEWS use the same two fields in
     * swapped order.
     */
    public enum SortBy {
        RELEVANCE("relevancy"),

        HIGHEST_RATING("-review_ave,-review_num"),

        MOST_REVIEWS("-review_num,-review_ave"),

        HIGHEST_PRICE("-item_price"),

        LOWEST_PRICE("+item_price"),

        NEW_ARRIVALS("-item_reg_time");

        String value;

        SortBy(final String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    /**
     * Builder for {@link RGMItemSearchRequest}
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        /**
         * The field is private and assigned only here, so build always sends this value as
         * queryField.
         */
        private String queryField = "cf_text_sp";
        private final String queryText;
        public BigDecimal priceRangeMin;
        public BigDecimal priceRangeMax;
        /**
         * The offset is kept as text and put into the Bundle unchanged, and an empty string would
         * be dropped by getParams.
         */
        public String offset = "0";
        public SortBy sortBy;
        private final int hits;
        private final String langCode;
        private final String currency;
        private final String shippingCountryCode;
        public RGMSearchFilter.Builder filterBuilder;

        /**
         * Only langCode is normalized; queryText, currency and shipping country are stored as
         * given, and getParams later skips any that are null.
         */
        public Builder(String queryText, int hits, String langCode, String currency, String shippingCountryCode) {
            super();
            this.queryText = queryText;
            this.hits = hits;
            this.langCode = GMUtils.normalize(langCode);
            this.currency = currency;
            this.shippingCountryCode = shippingCountryCode;
        }

        /**
         * Creates a {@link RGMItemSearchRequest}.
         * @param listener the success listener.
         * @param errorListener the error listener.
         * @return      RGMItemSearchRequest submittable to a queue
         */
        public final RGMItemSearchRequest build(
                final Response.Listener<GMItemSearchResult<RGMItemSearchDocs>> listener,
                final Response.ErrorListener errorListener) {

            final String urlEndPoint = "engine/api/GlobalShopping/XBItemSearch";
            final String urlStr = buildUrl(urlEndPoint);
            Bundle stringParams = new Bundle();
            stringParams.putString("queryField",queryField);
            stringParams.putString("queryText",queryText);
            stringParams.putString("currency",currency);
            stringParams.putString("shippingCountryCode",shippingCountryCode);
            stringParams.putString("langCode",langCode);
            // Sort and both price bounds are optional and are added only when set;
            // BigDecimal.toString keeps the scale, so 10.50 is sent as 10.50.
            if(sortBy != null){
                stringParams.putString("sortBy", sortBy.getValue());
            }
            if(priceRangeMin != null) {
                stringParams.putString("priceRangeMin", priceRangeMin.toString());
            }
            if(priceRangeMax != null) {
                stringParams.putString("priceRangeMax", priceRangeMax.toString());
            }
            // hits is stored as an int, and getParams later turns it into text with
            // String.valueOf, so 30 is sent as 30.
            stringParams.putInt("hits", hits);
            stringParams.putString("offset",offset);
            // The filter builder is passed by reference, so changes made to it after build but
            // before the body is encoded still reach the request.
            return new RGMItemSearchRequest(stringParams,filterBuilder,
                    urlStr,listener,errorListener);
        }
    }

    public RGMItemSearchRequest(Bundle stringParams, RGMSearchFilter.Builder filterBuilder,
            final String url, final Response.Listener<GMItemSearchResult<RGMItemSearchDocs>> gmDataListener,
            final Response.ErrorListener errorListener) {
        // The method is always POST, so the parameters travel in the body that getBody produces
        // rather than in the URL.
        super(Method.POST, url, gmDataListener, errorListener);
        this.extraParams = stringParams;
        this.filterBuilder = filterBuilder;

    }

    /**
     * Adds the Authorization header.
     * @return A header map.
     * @throws AuthFailureError
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> returnedParams = super.getHeaders();

        // An empty map from the parent may not accept put, so it is replaced with a fresh HashMap
        // before the header is added; a non-empty parent map is written into directly.
        if (returnedParams == null || returnedParams.equals(Collections.emptyMap())) {
            returnedParams = new HashMap<String, String>();
        }
        returnedParams.put("Authorization", Config.AUTHORIZATION_VALUE);
        return returnedParams;
    }

    /**
     * Return the request's parameters, skipping null and empty values.
     * @return A parameter map.
     * @throws AuthFailureError
     */
    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> returnedParams = super.getParams();

        if (returnedParams == null || returnedParams.equals(Collections.emptyMap())) {
            returnedParams = new HashMap<String, String>();
        }
        Set<String>paramsKey = extraParams.keySet();
        for(String key : paramsKey) {
            // Each Bundle value is turned into text; for example, queryText "shoes", currency ""
            // and hits 20 give queryText=shoes and hits=20, with currency dropped for being empty
            // and unset keys such as sortBy never present.
            Object paramItemObj = extraParams.get(key);
            if (paramItemObj != null) {
                String paramString = String.valueOf(paramItemObj);
                if (paramString.length() != 0) {
                    returnedParams.put(key, paramString);
                }
            }
        }

        return returnedParams;
    }

    /**
     * Return the request's parameters and filters encoded
     * @return byte[]
     * @throws AuthFailureError
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // getParams runs again here, so the Bundle is read afresh each time the body is built.
        Map<String, String> returnedParams = getParams();

        // With no parameters the parent body is used and no filters are encoded, even when a
        // filter builder is set.
        return returnedParams != null && returnedParams.size() > 0 ? encodeParams(returnedParams,filterBuilder,
                getParamsEncoding()) : super.getBody();
    }

    /**
     * Converts the request's params and the search filters into an
     * application/x-www-form-urlencoded encoded string.
     */
    private static byte[] encodeParams(Map<String, String> params, RGMSearchFilter.Builder filterBuilder,
                                       String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            // Every pair ends with '&', so the string keeps a trailing separator, and pairs follow
            // the map's iteration order, which for a HashMap is not fixed.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            new StringBuilder("EncodedParams:").append(encodedParams.toString());
            if(filterBuilder!= null){

                final List<ExpressionSet> filterQueryList = new ArrayList<ExpressionSet>();

                // The first three sets each join two filters with AND, ANDNOT and OR, and they are
                // added only when default filters are enabled.
                ExpressionSet shopItemGroupsExpSet = new ExpressionSet(
                        RGMSearchFilter.Builder.SHOP_ITEM_GROUPS_FILTER
                );
                shopItemGroupsExpSet.add(
                        ExpressionSet.Operator.AND,
                        RGMSearchFilter.Builder.SHOP_ITEM_GROUPS_REQUIRED_FILTER
                );

                ExpressionSet makers = new ExpressionSet(RGMSearchFilter.Builder.MAKERS_FILTER);

                makers.add(
                        ExpressionSet.Operator.ANDNOT,
                        RGMSearchFilter.Builder.EXCLUDED_MAKERS_FILTER
                );

                ExpressionSet shopOpened = new ExpressionSet(RGMSearchFilter.Builder.SHOP_OPENED_FILTER);

                shopOpened.add(
                        ExpressionSet.Operator.OR,
                        RGMSearchFilter.Builder.SHOP_OPENED_ALTERNATIVE_FILTER
                );

                // This Config is the jp.co.valvilio.api one, not the globalmall Config imported
                // above, and when its flag is set none of these four defaults is sent.
                if (!jp.co.valvilio.api.Config.DISABLE_DEFAULT_FILTERS) {
                    filterQueryList.add(shopItemGroupsExpSet);
                    filterQueryList.add(makers);
                    filterQueryList.add(shopOpened);
                    filterQueryList.add(new ExpressionSet(RGMSearchFilter.Builder.DEFAULT_BASE_FILTER));
                }

                // Filters are appended in a fixed order: defaults, main condition, shop
                // restriction, option filter, secondary condition, then the extra set.
                if (filterBuilder.conditionBuilder != null) {
                    filterQueryList.add(new ExpressionSet(filterBuilder.conditionBuilder.build()));
                }

                // shopMngId takes precedence over shopId, so a builder that has both restricts by
                // shop_mng_id only.
                if(filterBuilder.shopMngId != null){
                    Atom filterAtom = new Atom("shop_mng_id",filterBuilder.shopMngId);

                    filterQueryList.add(new ExpressionSet(filterAtom));
                }else if(filterBuilder.shopId != null){
                    Atom filterAtom = new Atom("shop_id",filterBuilder.shopId);

                    filterQueryList.add(new ExpressionSet(filterAtom));
                }

                // Without the flag the option filter is added once more.
                if (!filterBuilder.optionFilterApplied) {
                    if (filterBuilder.optionFilterSet != null) {
                        filterQueryList.add(filterBuilder.optionFilterSet);
                    } else {
                        filterQueryList.add(new ExpressionSet(RGMSearchFilter.Builder.DEFAULT_OPTION_FILTER));
                    }
                }
                if (filterBuilder.optionFilterSet != null) {
                    filterQueryList.add(filterBuilder.optionFilterSet);
                } else {
                    // Case: the call-site doesn't care to define a filter.
                    filterQueryList.add(new ExpressionSet(RGMSearchFilter.Builder.DEFAULT_OPTION_FILTER));
                }

                if(filterBuilder.secondaryConditionBuilder != null){
                    filterQueryList.add(new ExpressionSet(filterBuilder.secondaryConditionBuilder.build()));
                }

                // The default-filters flag also suppresses extraFilterSet, unlike the caller's
                // conditions and shop restriction.
                if (filterBuilder.extraFilterSet != null && !jp.co.valvilio.api.Config.DISABLE_DEFAULT_FILTERS) {
                    filterQueryList.add(filterBuilder.extraFilterSet);
                }

                final List<String> expressionSetListWithParen =
                        RGMSearchFilter.Builder.toParenthesizedStrings(filterQueryList);

                // Each string becomes a separate filter parameter, so the body repeats the key,
                // for example a=1&filter=X&filter=Y& for two strings.
                for (String expressionSet : expressionSetListWithParen) {
                    encodedParams.append("filter");
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(expressionSet, paramsEncoding));
                    encodedParams.append('&');
                }

                new StringBuilder("EncodedQueryFilter:").append(encodedParams.toString());

            }
            new StringBuilder("EncodedQueryFilterFacet:").append(encodedParams.toString());
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unknown charset name is rethrown unchecked, so getBody fails at send time instead
            // of returning a partly built body.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
}
