/*
 * A Volley error that carries a string code beside its message, so callers can branch on the code.
 */
package jp.co.valvilio.api.ichiba.util;

import com.android.volley.VolleyError;

public class IchibaException extends VolleyError {

	private String mStringExceptionCode;

	public IchibaException(String stringExceptionCode, String message) {
		super(message);
		mStringExceptionCode = stringExceptionCode;
	}

	public String getStringExceptionCode() {
		return mStringExceptionCode;
	}

}
