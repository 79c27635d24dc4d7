/*
 * Declares a Parcelable token result that reports whether it is valid and exposes paired getters
 * and setters for the access token, token type, expiry, scope, refresh token and a first-time
 * flag.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Parcelable;

public interface TokenResult extends Parcelable {

    /**
     * Returns whether the result is valid.
     *
     * @return true if valid, false otherwise.
     */
    boolean isValid();

    String getAccessToken();

    void setAccessToken(String accessToken);

    String getTokenType();

    void setTokenType(String tokenType);

    int getExpiresIn();

    void setExpiresIn(int expiresIn);

    String getScope();

    void setScope(String scope);

    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    /**
     * The first-time flag is a String here, not a boolean.
     */
    String getIsFirstTime();

    void setIsFirstTime(String isFirstTime);
}
