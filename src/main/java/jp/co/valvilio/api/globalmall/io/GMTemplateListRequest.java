/*
 * Turns a response body into a GMTemplateListResult using Gson. The public constructor forwards
 * the settings and listeners to a private one, which passes them to BaseRequest. The nested
 * Builder carries a template id and a language alongside whatever GMRequestBuilder holds.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMTemplateListResult;

import org.json.JSONException;

public class GMTemplateListRequest extends BaseRequest {
    private static final String TAG = GMTemplateListRequest.class.getSimpleName();

    // The byte argument is ignored; it only selects this public constructor.
    public GMTemplateListRequest(Settings settings, Response.Listener gmDataListener,
            Response.ErrorListener errorListener, byte ignored) {
        this(settings, gmDataListener, errorListener);
    }

    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException,
            VolleyError {
        Gson gson = new Gson();
        // The whole body maps onto GMTemplateListResult, and malformed JSON raises
        // JsonSyntaxException out of parseResponse.
        GMTemplateListResult templateList = gson.fromJson(response, GMTemplateListResult.class);
        return templateList;
    }

    /**
     * This constructor takes a typed listener where the public one takes a raw one, and both end
     * in the same super call.
     */
    private GMTemplateListRequest(Settings settings, Response.Listener<GMTemplateListResult> gmDataListener,
            Response.ErrorListener errorListener) {
        super(settings, gmDataListener, errorListener);
    }

    public static class Builder extends GMRequestBuilder<Builder> {

        public String templateId;
        public String language;

        public Builder(String templateId, String language) {
            super();
            this.templateId = templateId;
            this.language = language;
        }
    }

}
