package jp.co.valvilio.sdtd.ping;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.util.concurrent.Future;

import jp.co.valvilio.sdtd.ping.model.PingResponse;

public abstract class PingClient {

    public static class Builder {
        public String applicationId;
        public String version;
        public RequestQueue requestQueue;
        public Context context;
        public String pingUrl;

        public Builder(Context context) {
            this.context = context;
            this.pingUrl = "https://api.ping.example/ping";
        }
    }

    public abstract Future<PingResponse> sendPing(PingListener listener, PingErrorListener errorListener);

    /**
     * Error listener to be implemented for callbacks on Ping error
     *
     */
    public interface PingErrorListener {
        /**
         * Called on Ping error
         */
        void onError(PingException exception);
    }

    /**
     * Listener to be implemented for callbacks on Ping success response
     *
     */
    public interface PingListener {
        /**
         * Called on Ping response
         */
        void onResponse(PingResponse response);
    }
}
