/*
 * A Volley error that carries the basket API's resultCode alongside its resultMessage. It is
 * raised when a service response reports a code other than "0".
 */
package jp.co.valvilio.api.ichiba.io.basket;

import com.android.volley.VolleyError;

public class BasketException extends VolleyError {

    private String exceptionCode;

    public BasketException(String exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }
}
