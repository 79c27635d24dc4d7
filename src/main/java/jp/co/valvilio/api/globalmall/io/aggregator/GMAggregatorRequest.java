/*
 * Sends several API calls as one POST to an aggregator endpoint and splits the combined answer
 * back into a single model. The body wraps the serialized request items under "requests". The
 * answer is read as a stream: parseResponse finds the "responses" array, parseItemArray pairs each
 * element with the request item at the same index, and parseItem reads that element's status, body
 * and nested subresponses. Each body passes through parseResponseBody, which sends 2xx results to
 * the subclass's parseResult and all others to onHttpError; both write into the one model from
 * createModel. The token given to setAuthorization is sent as the Authorization header.
 */
package jp.co.valvilio.api.globalmall.io.aggregator;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.api.common.gson.GsonUtils;
import jp.co.valvilio.api.globalmall.GMBaseRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorBaseModel;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorRequestItem;

public abstract class GMAggregatorRequest<T extends GMAggregatorBaseModel> extends GMBaseRequest<T> {

    /**
     * Ordered calls to aggregate; responses are matched to them by position, so this order must
     * match the order of the "responses" array, and getBody serializes the list as is.
     */
    public List<GMAggregatorRequestItem> requests;
    public String authToken;

    public GMAggregatorRequest(List<GMAggregatorRequestItem> requests,
                                      String url,
                                      Response.Listener<T> listener,
                                      Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.requests = requests;
        // 60000 ms timeout with one retry; Volley grows the timeout by itself times the
        // multiplier, so with 1f the retry may wait up to 120000 ms.
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
    }

    @Override
    public RaeBaseRequest setAuthorization(String input) {
        // Routes the base class's authorization hook into authToken, which getHeaders later sends.
        setAuthToken(input);
        return this;
    }

    public abstract T createModel();

    /**
     * Does nothing by default, so a failed call leaves the model untouched; parseResponseBody then
     * skips the unread error body.
     */
    public void onHttpError(JsonReader jsonReader, Gson gson, int httpCode, String uri, T model) {
    }

    public final void parseItemArray(JsonReader jsonReader,
                                       final Gson gson,
                                       final List<GMAggregatorRequestItem> requests,
                                       final T model,
                                       boolean subrequest) throws IOException {
        jsonReader.beginArray();
        int requestSize = requests.size();
        // Stops when either side runs out; with 3 requests and 2 responses, only the first 2 items
        // are parsed.
        for (int i = 0; i < requestSize && jsonReader.hasNext(); i++) {
            GMAggregatorRequestItem request = requests.get(i);
            parseItem(jsonReader, gson, request, model, subrequest);
        }
        jsonReader.endArray();
    }

    /**
     * The main entry point for parsing the aggregated response.
     */
    @Override
    public final T parseResponse(String response) {

        // Created before parsing so that whatever was filled in before an exception is still
        // returned.
        final T model = createModel();
        final Gson gson = GsonUtils.getDefault();
        JsonReader jsonReader = new JsonReader(new StringReader(response));

        try {
            // The callback parses the "responses" value as the top-level item array, with
            // subrequest false.
            GsonUtils.readField("responses", jsonReader, new GsonUtils.Action() {
                @Override
                public void onField(String key, JsonReader reader) throws IOException {
                    parseItemArray(reader, gson, GMAggregatorRequest.this.requests, model, false);
                }
            });
        } catch (Exception ignored) {
        } finally {
            // Closes the reader whether or not parsing failed; exceptions are dropped, so callers
            // get the model as far as it was filled.
            try {
                jsonReader.close();
            } catch (IOException ignored) {
            }
        }
        return model;
    }

    public void parseItem(JsonReader jsonReader, Gson gson, GMAggregatorRequestItem aggItem, T model, boolean subrequest) throws IOException {
        String bodyString = null;
        // Zero means the status field has not been read yet, since the item's fields may come in
        // any order.
        int httpStatus = 0;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String field = jsonReader.nextName();
            switch (field) {
                case "httpStatus":
                    // do http status check
                    httpStatus = jsonReader.nextInt();
                    // Handles a body seen before its status, e.g.
                    // {"response":{...},"httpStatus":200}: the buffered JSON text is parsed now
                    // with a fresh reader.
                    if (!TextUtils.isEmpty(bodyString)) {
                        try (JsonReader subReader = new JsonReader(new StringReader(bodyString))) {
                            // Only the path of the item's URL is passed on, so a query string
                            // cannot change the subclass's substring routing.
                            parseResponseBody(subReader, gson, httpStatus, Uri.parse(aggItem.getUrl()).getPath(), model);
                        }
                    }
                    break;
                case "response":
                    // Status already known, so the body is parsed straight from the stream without
                    // buffering.
                    if (httpStatus > 0) {
                        parseResponseBody(jsonReader, gson, httpStatus, Uri.parse(aggItem.getUrl()).getPath(), model);
                    } else {
                        // status not known yet: keep the body and parse it once httpStatus arrives
                        bodyString = gson.toJson(gson.getAdapter(JsonElement.class).read(jsonReader));
                    }
                    break;
                case "subresponses":
                    // Nested results are paired with this item's own subrequests and flagged true
                    // so subclasses can treat them apart.
                    parseItemArray(jsonReader, gson, aggItem.getSubrequests(), model, true);
                    break;
                default:
                    // Unknown fields are skipped so the reader stays on field boundaries.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }

    public abstract void parseResult(String path, JsonReader reader, Gson gson, T model) throws IOException;

    public final void parseResponseBody(JsonReader jsonReader, Gson gson, int httpStatus, String uri, T model) throws IOException {
        // Path and next token are recorded before dispatch so the code can tell afterwards whether
        // the handler consumed the value.
        String path = jsonReader.getPath();
        JsonToken token = jsonReader.peek();

        // Success means any status from 200 to 299 inclusive.
        if (httpStatus >= 200 && httpStatus <= 299) {
            parseResult(uri, jsonReader, gson, model);
        } else {
            onHttpError(jsonReader, gson, httpStatus, uri, model);
        }

        // If neither the path nor the next token moved, the handler read nothing; skipping the
        // value leaves the reader after the body so parseItem can go on. Example: the default
        // onHttpError on a 404 reads nothing, so the error body is skipped here.
        if (jsonReader.getPath().equals(path) && jsonReader.peek().equals(token)) {
            jsonReader.skipValue();
        }
    }

    @Override
    public byte[] getBody() {
        try {
            // Produces {"requests": [...]} as UTF-8, matching getBodyContentType; null is returned
            // if serialization throws.
            return ("{ \"requests\":" + GsonUtils.getDefault().toJson(requests) + "}").getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json;charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();
        // A new map replaces a null or empty one so the put below does not hit an immutable empty
        // map such as Collections.emptyMap().
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }
        headers.put("Authorization", authToken);
        return headers;
    }

    public List<GMAggregatorRequestItem> getRequests() {
        return requests;
    }

    public GMAggregatorRequest<T> setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public static class AggregatorBaseBuilder extends GMRequestBuilder<AggregatorBaseBuilder> {

        public List<GMAggregatorRequestItem> requests;

        public String getUrl() {
            // Resolves the aggregator endpoint through the shared builder's buildUrl.
            return buildUrl("engine/api/Global/Aggregator");
        }

        /**
         * Sets the request items.
         *
         * @param requests
         */
        public void setRequests(List<GMAggregatorRequestItem> requests) {
            this.requests = requests;
        }

    }
}
