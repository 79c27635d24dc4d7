/*
 * Wraps another Volley ResponseDelivery so that failed requests can be logged before the error
 * reaches the caller. Successful responses go straight to the delegate. postError asks
 * shouldLogError, builds a text dump of the request and any network response with
 * buildFailureMessage, and wraps it in an APIFailureException. It hands that to the subclass's
 * logFailure and then forwards the error.
 */
package jp.co.valvilio.androtils.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ResponseDelivery;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

public abstract class AbstractLoggingResponseDelivery implements ResponseDelivery {
	private ResponseDelivery delegate;

	public AbstractLoggingResponseDelivery(ResponseDelivery delegate) {
		assert delegate != null;
		this.delegate = delegate;
	}

	@Override
	public final void postResponse(Request<?> request, Response<?> response) {
		delegate.postResponse(request, response);
	}

	@Override
	public final void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
		delegate.postResponse(request, response, runnable);
	}

	@Override
	public final void postError(Request<?> request, VolleyError error) {
		// The logging block is wrapped so that nothing thrown while building or logging the
		// message, including from an overridden hook, can stop the delegate call below from
		// running.
		if (shouldLogError(error)) {
			try {
				String logMessage = buildFailureMessage(request, error);
				Exception exception = new APIFailureException(logMessage, error);
				if (error != null) {
					logFailure(exception);
				}
			} catch (Throwable e) {
				// Failures while logging are ignored.
				this.getClass().getSimpleName();
			}
		}
		// Runs whether or not the error was logged, so the request's error listener is still
		// reached.
		delegate.postError(request, error);
	}

	/**
	 * @param error The error that occurred.
	 * @return Whether the error should be logged.
	 */
	public boolean shouldLogError(VolleyError error) {
		// Timeouts and lost connections are left out by default; every other VolleyError,
		// including a null one, gives true.
		return !(error instanceof TimeoutError || error instanceof NoConnectionError);
	}

	/**
	 * @param request The request that caused the exception.
	 * @param error The error that occurred.
	 * @return The message to use in the exception to log.
	 */
	public String buildFailureMessage(Request<?> request, VolleyError error) {
		StringBuilder builder = new StringBuilder();
		builder.append(request.getClass().getCanonicalName());
		// If getHeaders or getBody throws AuthFailureError, the text appended so far is still
		// returned, e.g. only the class name, the REQUEST marker and the Url line.
		try {
			builder.append("\n--- REQUEST ---");
			builder.append("\nUrl:    ").append(request.getUrl());
			builder.append("\nHeader: ").append(request.getHeaders());
			builder.append("\nBody:   ").append(request.getBody() == null ? "" : new String(request.getBody(), "UTF-8"));
			if (error.networkResponse != null) {
				builder.append("\n--- RESPONSE ---");
				builder.append("\nStatus: ").append(error.networkResponse.statusCode);
				builder.append("\nHeader: ").append(error.networkResponse.headers);
				builder.append("\nBody:   ").append(error.networkResponse.data == null ? "" : new String(error.networkResponse.data, "UTF-8"));
			}
		} catch (AuthFailureError e) {
			this.getClass().getSimpleName();
		} catch (UnsupportedEncodingException e) {
		}
		return builder.toString();
	}
	
	/** Log the given exception. */
	public abstract void logFailure(Exception exception);

	public static class APIFailureException extends Exception {
		public APIFailureException(String message, Throwable throwable) {
			super(message, throwable);
		}
	}
}
