/*
 * Fetches keyword suggestions with a GET request and parses the JSON array reply into a
 * SearchSuggestionResult. The Builder fills the {keywords} and {rid} placeholders of a URL
 * template and creates the request. parseResponse reads the keyword list and, where present, a
 * genre id list per keyword, resolving each id to a name through a shared id-to-name object.
 */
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
        ArrayList<SearchSuggestion> suggestions = new ArrayList<>();
        JSONArray responseArray = JSONArrayInstrumentation.init(responseBody);
        // The echoed input is read first; a missing element makes getString throw JSONException.
        searchSuggestionResult.setInput(responseArray.getString(0));
        JSONArray keywords = null;
        if (!responseArray.isNull(1)) {
            keywords = responseArray.getJSONArray(1);
        }
        // With no keywords the result carries only the input, and setSuggestions is never called.
        if (isNullOrEmpty(keywords)) {
            return searchSuggestionResult;
        }
        JSONArray genreData = null;
        if (!responseArray.isNull(2)) {
            genreData = responseArray.getJSONArray(2);
        }
        JSONArray genreIdLists = null;
        // Element 0 of the genre data holds the per-keyword id lists; element 1, read below, maps
        // each id to its name.
        if (!isNullOrEmpty(genreData)) {
            genreIdLists = genreData.getJSONArray(0);
        }
        int i = 0;
        while (i < keywords.length()) {
            JSONArray genreIds;
            SearchSuggestion searchSuggestion = new SearchSuggestion();
            searchSuggestion.setKeyword(keywords.get(i).toString());
            // Keyword i takes the id list at index i, so the two lists run in parallel; an id list
            // shorter than the keywords makes getJSONArray throw JSONException.
            if (isNullOrEmpty(genreIdLists)) {
                genreIds = null;
            } else {
                genreIds = genreIdLists.getJSONArray(i);
            }
            // An empty id list leaves genres unset. For example, keywords ["shoes","shorts"] with
            // genre data [[[100],[]],{"100":"Footwear"}] give shoes with genre 100 named Footwear
            // and shorts with no genres.
            if (!isNullOrEmpty(genreIds)) {
                ArrayList<GenreItem> genres = new ArrayList<>(genreIds.length());
                for (int j = 0; j < genreIds.length(); j++) {
                    String genreId = genreIds.get(j).toString();
                    // A missing name throws JSONException and a non-integer id throws
                    // NumberFormatException, and either one fails the whole parse.
                    String genreName = genreData.getJSONObject(1).getString(genreId);
                    GenreItem genreItem = new GenreItem();
                    genreItem.setGenreId(Integer.parseInt(genreId));
                    genreItem.setGenreName(genreName);
                    genres.add(genreItem);
                }
                searchSuggestion.setGenres(genres);
            }
            suggestions.add(searchSuggestion);
            i++;
        }
        searchSuggestionResult.setSuggestions(suggestions);
        return searchSuggestionResult;
    }

    private static boolean isNullOrEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static class Builder {
        private String urlTemplate = null;
        private String query = null;
        private final long requestId;

        public Builder(String query, String urlTemplate) {
            this.urlTemplate = urlTemplate;
            this.query = query;
            // Gives a ten-digit id: Math.random() is in [0,1), so the floored product runs from 0
            // to 8999999999 and the sum from 1000000000 to 9999999999. The id is drawn once, so
            // every request built from this Builder reuses it.
            this.requestId = ((long) Math.floor(Math.random() * 9.0E9d)) + 1000000000;
        }

        public final GMSearchSuggestRequest build(Response.Listener<SearchSuggestionResult> responseListener, Response.ErrorListener errorListener) {
            String url;
            // A null or empty query throws before any URL is built.
            if (this.query == null || this.query.length() == 0) {
                throw new IllegalArgumentException("Query must not be empty");
            }
            try {
                // Every {keywords} occurrence gets the form-encoded query, so "red shoes" becomes
                // "red+shoes". UTF-8 is a charset the platform must support, so the raw-query
                // fallback is not expected to run.
                url = this.urlTemplate.replace("{keywords}", URLEncoder.encode(this.query, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                url = this.urlTemplate.replace("{keywords}", this.query);
            }
            url = url.replace("{rid}", String.valueOf(this.requestId));
            return new GMSearchSuggestRequest(new BaseRequest.Settings(Request.Method.GET, url), responseListener, errorListener, (byte) 0);
        }
    }
}
