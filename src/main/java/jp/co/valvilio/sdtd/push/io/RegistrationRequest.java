package jp.co.valvilio.sdtd.push.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.sdtd.push.model.RegistrationResponse;
import jp.co.valvilio.sdtd.push.utils.ResponseUtils;

import org.json.JSONException;

/**
 * 端末情報をサーバに登録するAPIを実行するリクエスト。
 */
public class RegistrationRequest extends BaseRequest {

    private static final String TAG = RegistrationRequest.class.getSimpleName();

    /**
     * Constructor.
     *
     * @param settings Request settings.
     */
    private RegistrationRequest(final Settings settings,
                                final Response.Listener<RegistrationResponse> listener,
                                final Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        ResponseUtils.checkResponse(json);
        return gson.fromJson(json, RegistrationResponse.class);
    }

    public void setToken(final String token) {
        settings.setPostParam("access_token", token);
    }

    /**
     * {@link RegistrationRequest}を生成するためのクラス。
     */
    public static class Builder {

        /**
         * サーバにプッシュ通知のクライアントとして登録した際に割り当てられたID。
         */
        public final String clientId;

        /**
         * サーバにプッシュ通知のクライアントとして登録した際に割り当てられたシークレットキー。
         */
        public final String clientSecret;

        /**
         * アクセストークン
         */
        public final String accessToken;

        /**
         * 端末ID
         */
        public final String deviceId;

        /**
         * 追加パラメータ1。
         */
        public String extraParam1;

        /**
         * 追加パラメータ2。
         */
        public String extraParam2;

        /**
         * 追加パラメータ3。
         */
        public String extraParam3;

        /**
         * コンストラクタ。
         *
         * @param clientId     クライアントID
         * @param clientSecret クライアントシークレット
         * @param accessToken  アクセストークン
         * @param deviceId     端末ID
         */
        public Builder(final String accessToken, final String clientId, final String clientSecret, String deviceId) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.accessToken = accessToken;
            this.deviceId = deviceId;
        }
    }
}
