/*
 * Sends an item search as a form-encoded POST and decodes the reply into GMItemSearchResult.
 * Builder collects mall id, query, hit count, sort and offset into a Bundle. getParams turns each
 * non-empty Bundle value into a string. getBody encodes those params, then the filters from
 * SearchFilter.Builder, then the fixed facet queries. getHeaders adds the Authorization value from
 * Config.
 */
package jp.co.valvilio.api.globalmall.io;

import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.GMBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMItemSearchResult;
import jp.co.valvilio.api.globalmall.model.search.SearchFilter;

import org.json.JSONArray;
import org.json.JSONException;

public class GMItemSearchRequest extends GMBaseRequest {
	private static final String TAG = GMItemSearchRequest.class.getSimpleName();
	/**
	 * These six facet specs are appended as repeated "facet" parameters to every body built from
	 * non-empty params. Each asks for value counts of one field, up to 1000 values with at least
	 * one hit.
	 */
	private static final String[] facetQueries = {
			"field:rakuten_product_category_id1 type:value.count limit:1000 mincount:1",
			"field:rakuten_product_category_id2 type:value.count limit:1000 mincount:1",
			"field:rakuten_product_category_id3 type:value.count limit:1000 mincount:1",
			"field:campaign_type type:value.count limit:1000 mincount:1",
			"field:is_free_shipping type:value.count limit:1000 mincount:1",
			"field:item_point_rate type:value.count limit:1000 mincount:1" };
	private final Bundle queryParams;
	private final SearchFilter.Builder filterBuilder;

	@Override
	public final Object parseResponse(String paramString) throws JsonSyntaxException, JSONException, VolleyError {
		Gson gson = new Gson();
		GMItemSearchResult result = gson.fromJson(paramString,
				GMItemSearchResult.class);
		// After Gson parses the whole result, the docs list is cleared and refilled by parsing
		// each element of response.docs separately. Because GMItemSearchResult is generic, Gson
		// given only the raw class cannot know the element type, so each doc is decoded explicitly
		// as GMItemSearchDocs.
		JSONArray docArray = JSONObjectInstrumentation.init(paramString).getJSONObject("response")
				.getJSONArray("docs");
		result.getResponse().getDocs().clear();
		for (int i = 0; i < docArray.length(); i++) {
			GMItemSearchDocs json = gson.fromJson(docArray.getString(i),
					GMItemSearchDocs.class);
			result.getResponse().getDocs().add(json);
		}

		return result;
	}

	public GMItemSearchRequest(Bundle params, SearchFilter.Builder filterBuilder, String url,
			Response.Listener<GMItemSearchResult<GMItemSearchDocs>> paramListener,
			Response.ErrorListener paramErrorListener)
	{
		// In Volley, 1 is Method.POST, so the parameters travel in the body built by getBody.
		super(1, url, paramListener, paramErrorListener);
		this.queryParams = params;
		this.filterBuilder = filterBuilder;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> localMap1 = super.getHeaders();
		Map<String, String> localHashMap;
		// Collections.emptyMap is immutable, so putting into it would throw
		// UnsupportedOperationException. A new HashMap is used in that case; otherwise the map
		// from super receives the entry.
		if ((localMap1 == null) || (localMap1.equals(Collections.emptyMap())))
			localHashMap = new HashMap<String, String>();
		else {
			localHashMap = localMap1;
		}
		localHashMap.put("Authorization", Config.AUTHORIZATION);
		return localHashMap;
	}

	@Override
	public Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> localMap1 = super.getParams();
		Map<String, String> localHashMap;
		if ((localMap1 == null) || (localMap1.equals(Collections.emptyMap())))
			localHashMap = new HashMap<String, String>();
		else {
			localHashMap = localMap1;
		}
		// Bundle values become strings, and null or empty ones are skipped. For example, hits 20
		// becomes "20", a null mallId is skipped, and an empty query is dropped.
		for (String str : this.queryParams.keySet()) {
			Object obj = this.queryParams.get(str);
			if (obj == null)
				continue;
			String localString = String.valueOf(obj);
			if (localString.length() == 0)
				continue;
			localHashMap.put(str, localString);
		}
		return localHashMap;
	}

	@Override
	public byte[] getBody()
			throws AuthFailureError {
		byte[] arrayOfByte = null;
		Map<String, String> localMap = getParams();
		// With no params, super.getBody is used, so neither filters nor facets are sent.
		if ((localMap != null) && (localMap.size() > 0)) {
			arrayOfByte = encodeParams(localMap, this.filterBuilder,
					getParamsEncoding());
		} else {
			arrayOfByte = super.getBody();
		}
		return arrayOfByte;
	}

	/**
	 * Produces key=value& for each param, then filter=value& for each built filter, then
	 * facet=value& for each facet query. All are URL-encoded in the given charset, so a query "a
	 * b" becomes "query=a+b&".
	 */
	private static byte[] encodeParams(Map<String, String> paramMap,
			SearchFilter.Builder builder, String paramString) {
		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : paramMap
					.entrySet()) {
				encodedParams.append(URLEncoder.encode(entry.getKey(),
						paramString));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(entry.getValue(),
						paramString));
				encodedParams.append('&');
			}
			new StringBuilder("EncodedParams:").append(encodedParams.toString());
			if (builder != null) {
				for (String filter : builder.buildFilters()) {
					encodedParams.append("filter");
					encodedParams.append('=');
					encodedParams.append(URLEncoder
							.encode(filter, paramString));
					encodedParams.append('&');
				}
				new StringBuilder("EncodedQueryFilter:").append(encodedParams.toString());
			}

			for (int i = 0; i < facetQueries.length; i++) {
				encodedParams.append("facet");
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(facetQueries[i],
						paramString));
				encodedParams.append('&');
			}
			new StringBuilder("EncodedQueryFilterFacet:").append(encodedParams.toString());
			// The body keeps the trailing '&' after the last facet.
			return encodedParams.toString().getBytes(paramString);
		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			// URLEncoder rejects an unknown charset name; wrapping it as an unchecked exception
			// fits getBody's signature.
			throw new RuntimeException("Encoding not supported: "
					+ paramString, localUnsupportedEncodingException);
		}

	}

	/**
	 * offset and sortBy are public and must be set before build. They default to the first page
	 * ("0") and "-score".
	 */
	public static class Builder extends GMRequestBuilder<Builder> {
		public String offset = "0";
		public String sortBy = "-score";
		private final SearchFilter.Builder filterBuilder;
		private final int hits;
		private final String mallId;
		private final String query;

		public Builder(String mallId, String query,
				SearchFilter.Builder filterBuilder, int hits) {
			this.query = query;
			this.filterBuilder = filterBuilder;
			this.hits = hits;
			this.mallId = mallId;
		}

		public final GMItemSearchRequest build(
				Response.Listener<GMItemSearchResult<GMItemSearchDocs>> paramListener,
				Response.ErrorListener paramErrorListener)
		{
			// buildUrl comes from GMRequestBuilder and combines its base with this path.
			String url = buildUrl("engine/api/GlobalShopping/ItemSearch");
			Bundle localBundle = new Bundle();
			localBundle.putString("mallId", this.mallId);
			// Every search sends query version "2.0" alongside the caller's values.
			localBundle.putString("queryversion", "2.0");
			localBundle.putString("query", this.query);
			localBundle.putInt("hits", this.hits);
			localBundle.putString("sortby", this.sortBy);
			localBundle.putString("offset", this.offset);
			return new GMItemSearchRequest(localBundle,
					this.filterBuilder, url, paramListener, paramErrorListener);
		}
	}
}
