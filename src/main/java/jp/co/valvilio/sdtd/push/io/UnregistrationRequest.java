package jp.co.valvilio.sdtd.push.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.sdtd.push.PushManager;
import jp.co.valvilio.sdtd.push.model.UnregistrationResponse;
import jp.co.valvilio.sdtd.push.utils.ResponseUtils;

import org.json.JSONException;

/**
 * 端末情報をサーバから削除するAPIを実行するリクエスト。
 */
public class UnregistrationRequest extends BaseRequest {

    private static final String TAG = UnregistrationRequest.class.getSimpleName();

    /**
     * Constructor.
     *
     * @param settings request settings.
     */
    private UnregistrationRequest(final Settings settings,
                                  final Response.Listener<UnregistrationResponse> listener,
                                  final Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String json) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        ResponseUtils.checkResponse(json);
        return gson.fromJson(json, UnregistrationResponse.class);
    }

    public void setToken(final String token) {
        settings.setPostParam("access_token", token);
    }

    /**
     * {@link UnregistrationRequest}を作成するクラス。
     */
    public static class Builder {

        /**
         * サーバにプッシュ通知のクライアントとして登録した際に割り当てられたID。
         */
        private final String clientId;

        /**
         * サーバにプッシュ通知のクライアントとして登録した際に割り当てられたシークレットキー。
         */
        private final String clientSecret;
        /**
         * アクセストークン
         */
        private final String accessToken;

        /**
         * 端末ID
         */
        private final String deviceId;

        /**
         * コンストラクタ。
         *
         * @param clientId     クライアントID
         * @param clientSecret クライアントシークレット
         * @param accessToken  アクセストークン
         * @param deviceId     端末ID
         */
        public Builder(final String accessToken, final String clientId, final String clientSecret, final String deviceId) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.accessToken = accessToken;
            this.deviceId = deviceId;
        }

        /**
         * {@link UnregistrationRequest}を作成する。
         *
         * @param listener     レスポンスリスナー
         * @param errorListener エラーリスナー
         * @return 端末登録解除リクエスト
         */
        public final UnregistrationRequest createRequest(
                final Response.Listener<UnregistrationResponse> listener,
                final Response.ErrorListener errorListener) {
            final Settings settings = new Settings(
                    Request.Method.POST,
                    PushManager.INSTANCE.getRAEDomain() + "/engine/api/PNPAndroid/UnregisterDevice/20130201"
            );

            settings.setPostParam("pnpClientId", clientId);
            settings.setPostParam("pnpClientSecret", clientSecret);
            settings.setPostParam("deviceId", deviceId);

            final UnregistrationRequest request = new UnregistrationRequest(settings, listener, errorListener);
            request.setToken(accessToken);
            return request;
        }

    }

}
