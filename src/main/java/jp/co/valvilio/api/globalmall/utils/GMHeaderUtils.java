/*
 * Builds BaseRequest.Settings objects from an HTTP method code and URL, then adds headers; every
 * path that sets Authorization goes through setAuthHeader, and buildSettingsWithContentType reuses
 * buildSettings before adding Content-Type.
 */
package jp.co.valvilio.api.globalmall.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.co.valvilio.api.BaseRequest;

public class GMHeaderUtils {

    /**
     * With a null token the result carries no headers from here and clientId is dropped;
     * x-client-id is sent only alongside Authorization.
     */
    @NonNull
    public static BaseRequest.Settings createSettings(int method, @NonNull String url, @Nullable String accessToken, @NonNull String clientId) {
        BaseRequest.Settings settings = new BaseRequest.Settings(method, url);
        //Do not add Authorization header that has null value
        if (accessToken != null) {
            setAuthHeader(settings, accessToken);
            settings.setHeader("x-client-id", clientId);
        }
        return settings;
    }

    /**
     * Stores the token string unchanged, so any scheme prefix such as "Bearer " must already be
     * part of it.
     */
    public static void setAuthHeader(@NonNull BaseRequest.Settings settings, @NonNull String accessToken) {
        settings.setHeader("Authorization", accessToken);
    }

    @NonNull
    public static BaseRequest.Settings buildSettings(int method, @NonNull String url, @NonNull String authorization) {
        BaseRequest.Settings settings = new BaseRequest.Settings(method, url);
        setAuthHeader(settings, authorization);
        return settings;
    }

    @NonNull
    public static BaseRequest.Settings buildSettingsWithContentType(int method, @NonNull String url, @NonNull String authorization, @NonNull String contentType) {
        BaseRequest.Settings settings = buildSettings(method, url, authorization);
        settings.setHeader("Content-Type", contentType);
        return settings;
    }

    /**
     * Same null rule as the four-argument overload, but no client id header is ever added.
     */
    @NonNull
    public static BaseRequest.Settings createSettings(int method, @NonNull String url, @Nullable String accessToken) {
        BaseRequest.Settings settings = new BaseRequest.Settings(method, url);
        if (accessToken != null) {
            setAuthHeader(settings, accessToken);
        }
        return settings;
    }
}
