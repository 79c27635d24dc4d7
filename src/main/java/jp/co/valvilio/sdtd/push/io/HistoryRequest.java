/*
 * Sends a history request through the shared BaseRequest machinery and turns the JSON body into a
 * HistoryResponse with Gson. The public constructor takes an untyped listener and forwards to a
 * private one that passes the settings and listeners to BaseRequest. Builder only holds four
 * required strings and four optional ones for a caller to fill.
 */
package jp.co.valvilio.sdtd.push.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.sdtd.push.model.HistoryResponse;

import org.json.JSONException;

/**
 * 履歴取得のリクエスト
 */
public class HistoryRequest extends BaseRequest {

  private static final String TAG = HistoryRequest.class.getSimpleName();

  public HistoryRequest(BaseRequest.Settings settings,
      Response.Listener listener,
      Response.ErrorListener errorListener,
      byte marker) {
    this(settings, listener, errorListener);
  }

  private HistoryRequest(BaseRequest.Settings settings,
      Response.Listener<HistoryResponse> listener,
      Response.ErrorListener errorListener) {
    super(settings, listener, errorListener);
  }

  @Override
  public final Object parseResponse(String response) throws JsonSyntaxException, JSONException,
      VolleyError {
    // A new Gson is made for each response. Malformed JSON throws JsonSyntaxException to the
    // caller, and null or empty text yields null.
    Gson gson = new Gson();
    HistoryResponse historyResponse = gson.fromJson(response, HistoryResponse.class);
    return historyResponse;
  }

  /**
   * オブジェクトのビルダー
   */
  public static class Builder {

    public final String second;
    public final String third;
    public final String first;
    public final String fourth;
    public String optionalFirst;
    public String optionalSecond;
    public String optionalThird;
    public String optionalFourth;

    /**
     * The four required values are fixed at construction, while the optional ones stay null until
     * assigned directly.
     */
    public Builder(String first, String second, String third,
        String fourth) {
      this.second = second;
      this.third = third;
      this.first = first;
      this.fourth = fourth;
    }
  }


}
