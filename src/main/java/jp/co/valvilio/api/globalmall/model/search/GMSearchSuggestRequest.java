package jp.co.valvilio.api.globalmall.model.search;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.model.GenreItem;
import jp.co.valvilio.api.search.model.SearchSuggestion;
import jp.co.valvilio.api.search.model.SearchSuggestionResult;

import org.json.JSONArray;
import org.json.JSONException;

public class GMSearchSuggestRequest extends jp.co.valvilio.api.BaseRequest {
    private GMSearchSuggestRequest(BaseRequest.Settings settings, Response.Listener<SearchSuggestionResult> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    GMSearchSuggestRequest(BaseRequest.Settings settings, Response.Listener listener, Response.ErrorListener errorListener, byte unused) {
        this(settings, listener, errorListener);
    }

    // Response layout: [input, [keywords], [[genre ids per keyword], {genre id: genre name}]]
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        SearchSuggestionResult searchSuggestionResult = new SearchSuggestionResult();
        ArrayList<SearchSuggestion> arrayList = new ArrayList<>();
        JSONArray init = JSONArrayInstrumentation.init(responseBody);
        searchSuggestionResult.setInput(init.getString(0));
        JSONArray jSONArray = null;
        if (!init.isNull(1)) {
            jSONArray = init.getJSONArray(1);
        }
        if (isNullOrEmpty(jSONArray)) {
            return searchSuggestionResult;
        }
        JSONArray jSONArray2 = null;
        if (!init.isNull(2)) {
            jSONArray2 = init.getJSONArray(2);
        }
        JSONArray jSONArray3 = null;
        // Genre data is optional; if it is absent, suggestions are returned without genres.
        if (!isNullOrEmpty(jSONArray2)) {
            jSONArray3 = jSONArray2.getJSONArray(0);
        }
        int i = 0;
        while (i < jSONArray.length()) {
            JSONArray jSONArray4;
            SearchSuggestion searchSuggestion = new SearchSuggestion();
            searchSuggestion.setKeyword(jSONArray.get(i).toString());
            if (isNullOrEmpty(jSONArray3)) {
                jSONArray4 = null;
            } else {
                jSONArray4 = jSONArray3.getJSONArray(i);
            }
            if (!isNullOrEmpty(jSONArray4)) {
                ArrayList<GenreItem> arrayList2 = new ArrayList<>(jSONArray4.length());
                for (int i2 = 0; i2 < jSONArray4.length(); i2++) {
                    String obj = jSONArray4.get(i2).toString();
                    String string = jSONArray2.getJSONObject(1).getString(obj);
                    GenreItem genreItem = new GenreItem();
                    genreItem.setGenreId(Integer.parseInt(obj));
                    genreItem.setGenreName(string);
                    arrayList2.add(genreItem);
                }
                searchSuggestion.setGenres(arrayList2);
            }
            arrayList.add(searchSuggestion);
            i++;
        }
        searchSuggestionResult.setSuggestions(arrayList);
        return searchSuggestionResult;
    }

    private static boolean isNullOrEmpty(JSONArray jSONArray) {
        return jSONArray == null || jSONArray.length() == 0;
    }

    public static class Builder {
        private String urlTemplate = null;
        private String query = null;
        private final long requestId;

        public Builder(String query, String urlTemplate) {
            this.urlTemplate = urlTemplate;
            this.query = query;
            // Random id in the range 1000000000 to 9999999999, so it always has ten digits. It is
            // fixed per builder, so each request built from the same builder shares it.
            this.requestId = ((long) Math.floor(Math.random() * 9.0E9d)) + 1000000000;
        }

        public final GMSearchSuggestRequest build(Response.Listener<SearchSuggestionResult> responseListener, Response.ErrorListener errorListener) {
            String str;
            // Throws on a null or empty query. A null urlTemplate would throw on replace.
            if (this.query == null || this.query.length() == 0) {
                throw new IllegalArgumentException("Query must not be empty");
            }
            try {
                // The keywords are URL-encoded as UTF-8. Falling back to the raw query only
                // happens if UTF-8 is unsupported, which the platform always supports.
                str = this.urlTemplate.replace("{keywords}", URLEncoder.encode(this.query, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                str = this.urlTemplate.replace("{keywords}", this.query);
            }
            // The placeholder is replaced after the keywords, so a "{rid}" typed in the query is
            // already encoded and is not touched.
            str = str.replace("{rid}", String.valueOf(this.requestId));
            return new GMSearchSuggestRequest(new BaseRequest.Settings(Request.Method.GET, str), responseListener, errorListener, (byte) 0);
        }
    }
}
