package jp.co.valvilio.sdtd.push.io;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.sdtd.push.model.TrackingResponse;
import jp.co.valvilio.sdtd.push.utils.ResponseUtils;

import org.json.JSONException;

/**
 * 拡張情報をサーバに登録するAPIを実行するリクエスト。
 */
@Deprecated
public class TrackingRequest extends BaseRequest {

    private static final String TAG = TrackingRequest.class.getSimpleName();

    /**
     * Constructor.
     *
     * @param settings request settings.
     */
    private TrackingRequest(final Settings settings) {
        super(settings, null, null);
    }

    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        ResponseUtils.checkResponse(json);
        return gson.fromJson(json, TrackingResponse.class);
    }

    public void setToken(final String token) {
        settings.setPostParam("access_token", token);
    }

    /**
     * {@link TrackingRequest}を作成するクラス。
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
         * デバイスID
         */
        public final String deviceId;

        /**
         * 追加パラメータ1
         */
        public final String extraParam1;

        /**
         * 追加パラメータ2
         */
        public String extraParam2;

        /**
         * コンストラクタ。
         *
         * @param clientId     クライアントID
         * @param clientSecret クライアントシークレット
         * @param accessToken  アクセストークン
         * @param deviceId     デバイスID
         * @param extraParam1  追加パラメータ1
         */
        public Builder(final String accessToken, final String clientId, final String clientSecret, final String deviceId, final String extraParam1) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.accessToken = accessToken;
            this.deviceId = deviceId;
            this.extraParam1 = extraParam1;
        }
    }
}
