/*
 * Fetches related search words with a GET request whose URL comes from a caller-supplied template
 * with the query substituted in. Builder checks the query and fills the template, and
 * parseResponse pulls the nested suggestion array out of the JSON reply into a RelatedWords.
 */
package jp.co.valvilio.api.globalmall.io.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.model.search.relatedwords.RelatedWords;

import org.json.JSONArray;
import org.json.JSONException;

public class RelatedWordsRequest extends BaseRequest<RelatedWords> {

    private RelatedWordsRequest(@NonNull BaseRequest.Settings settings,
                                @Nullable Response.Listener<RelatedWords> success,
                                @Nullable Response.ErrorListener error) {

        super(settings, success, error);
    }

    @Override
    public RelatedWords parseResponse(String responseBody) {
        try {
            JSONArray completeResponse = new JSONArray(responseBody);
            // Suggestions sit at index 1 of the element at index 1, so ["red",["x",["red
            // shoes","red dress"]]] gives the two phrases; any other shape throws and lands in the
            // catch below.
            JSONArray suggestionList = completeResponse.getJSONArray(1).getJSONArray(1);
            ArrayList<String> relatedWordsList = new ArrayList<>();

            for (int j = 0; j < suggestionList.length(); j++) {
                relatedWordsList.add(suggestionList.getString(j));
            }

            RelatedWords relatedKeywordSearch = new RelatedWords();
            relatedKeywordSearch.setRelatedWords(relatedWordsList);
            return relatedKeywordSearch;

        } catch (JSONException | NullPointerException e) {
            // malformed response: fall back to an empty result
            return new RelatedWords();
        }
    }

    public static class Builder {

        public String urlTemplate;
        public String query;

        /**
         * @param query to be searched, substituted for {keywords} in the url template
         */
        public Builder(@Nullable String query, @NonNull String urlTemplate) {
            this.urlTemplate = urlTemplate;
            this.query = query;
        }

        public RelatedWordsRequest build(Response.Listener<RelatedWords> success,
                                         Response.ErrorListener error) {
            // TextUtils.isEmpty treats null and "" alike, so both fail here before any URL is
            // built.
            if (TextUtils.isEmpty(query)) {
                throw new IllegalArgumentException("Query must not be empty");
            }
            final String endPoint = buildUrl();

            // A plain GET with no extra parameters: the whole query lives in the templated URL.
            final BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.GET, endPoint);

            return new RelatedWordsRequest(settings, success, error);

        }

        /**
         * Every occurrence of {keywords} is replaced, since String.replace is not limited to the
         * first match, and the query is form-encoded as UTF-8, so "red shoes" becomes "red+shoes".
         */
        public final String buildUrl() {

            String relatedWordUrl;
            //regular encoding
            try {
                relatedWordUrl = urlTemplate.replace("{keywords}", URLEncoder.encode(query, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Falls back to the raw, unencoded query if UTF-8 is reported unsupported.
                relatedWordUrl = urlTemplate.replace("{keywords}", query);
            }
            return relatedWordUrl;
        }
    }
}
