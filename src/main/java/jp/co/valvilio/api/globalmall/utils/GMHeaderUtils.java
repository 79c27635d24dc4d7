package jp.co.valvilio.api.globalmall.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.api.BaseRequest;

public class GMHeaderUtils {

    @NonNull
    public static BaseRequest.Settings createSettings(int method, @NonNull String url, @Nullable String accessToken, @NonNull String clientId) {
        BaseRequest.Settings settings = new BaseRequest.Settings(method, url);
        //Do not add Authorization header that has null value
        if (accessToken != null) {
            // With no token neither header is set, so the client id is only ever sent together
            // with Authorization.
            setAuthHeader(settings, accessToken);
            settings.setHeader("x-client-id", clientId);
        }
        return settings;
    }

    public static void setAuthHeader(@NonNull BaseRequest.Settings settings, @NonNull String accessToken) {
        // The token is sent as given, with no scheme prefix added.
        settings.setHeader("Authorization", accessToken);
    }
}
