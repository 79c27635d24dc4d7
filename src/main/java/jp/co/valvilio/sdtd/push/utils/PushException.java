/*
 * A Volley error that also carries a numeric error code, fixed at construction and read back
 * through getErrorCode.
 */
package jp.co.valvilio.sdtd.push.utils;

import com.android.volley.VolleyError;

public class PushException extends VolleyError {

    private final int errorCode;

    public PushException(final int errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

}
