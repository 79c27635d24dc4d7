/*
 * Reads one page of browsing history for a mall and drops entries marked restricted before
 * returning them. The Builder records the mall id and page index. parseResponse checks the "num"
 * count first and only then maps the body with Gson.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMAshiatoBrowseData;
import jp.co.valvilio.api.globalmall.model.GMAshiatoHistoryBrowseGetResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GMHistoryBrowseAshiatoGetRequest extends BaseRequest {
    private static final String TAG = GMHistoryBrowseAshiatoGetRequest.class.getSimpleName();

    public static class Builder extends GMRequestBuilder<Builder> {
        public final String mallId;
        public final int pageIndex;

        public Builder(String mallId, int pageIndex) {
            this.mallId = mallId;
            this.pageIndex = pageIndex;
        }
    }

    /**
     * getInt throws JSONException when "num" is missing or not numeric. When num is 0 or less, the
     * result comes back empty, with neither num nor items set.
     */
    @Override
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        GMAshiatoHistoryBrowseGetResult result = new GMAshiatoHistoryBrowseGetResult();
        JSONObject jsonObject = JSONObjectInstrumentation.init(responseBody);
        int num = jsonObject.getInt("num");
        if (num > 0) {
            // The whole object is mapped to GMAshiatoHistoryBrowseGetResult only to take its item
            // list.
            ArrayList<GMAshiatoBrowseData> items = new Gson().fromJson(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject), GMAshiatoHistoryBrowseGetResult.class).getItems();
            ArrayList<GMAshiatoBrowseData> visibleItems = new ArrayList<>(0);
            Iterator<GMAshiatoBrowseData> it = items.iterator();
            while (it.hasNext()) {
                GMAshiatoBrowseData data = it.next();
                if (!data.restricted) {
                    visibleItems.add(data);
                }
            }
            // num holds the server's count, not the size of the filtered list. For example, num 3
            // with restricted flags false, true and false gives two visible items while num stays
            // "3".
            result.setNum(Integer.valueOf(num).toString());
            result.setItems(visibleItems);
        }
        return result;
    }

    /**
     * The byte argument only selects this overload.
     */
    public GMHistoryBrowseAshiatoGetRequest(BaseRequest.Settings settings, Response.Listener listener, Response.ErrorListener errorListener, byte b) {
        this(settings, listener, errorListener);
    }

    private GMHistoryBrowseAshiatoGetRequest(BaseRequest.Settings settings, Response.Listener<GMAshiatoHistoryBrowseGetResult> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}
