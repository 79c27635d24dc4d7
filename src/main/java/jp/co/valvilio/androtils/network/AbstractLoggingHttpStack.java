package jp.co.valvilio.androtils.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

/**
 * Wraps another stack and reports each completed call to logRequest. Calls that throw are never
 * logged here, since the exception leaves before the timing step.
 */
public abstract class AbstractLoggingHttpStack implements HttpStack {
	public static final String TAG = AbstractLoggingHttpStack.class.getSimpleName();

	final HttpStack delegate;
	
	public AbstractLoggingHttpStack(HttpStack delegate) {
		assert delegate != null;
		this.delegate = delegate;
	}
	
	@Override
	public final HttpResponse performRequest(Request<?> request, Map<String, String> headers) throws IOException, AuthFailureError {
		long startTime = System.nanoTime();
		HttpResponse response = delegate.performRequest(request, headers);
		if (shouldLog(request)) {
			// Nanoseconds to milliseconds: for example, 250,000,000 ns divided by 1,000,000 gives
			// 250 ms. Integer division drops any remainder.
			long elapsedTime = (System.nanoTime() - startTime) / (1000 * 1000);
			int statusCode = response.getStatusLine().getStatusCode();
			// Only 200, 204 and 304 count as success; any other status, including other 2xx codes,
			// is reported as a failure.
			logRequest(request, statusCode == HttpStatus.SC_OK
					|| statusCode == HttpStatus.SC_NO_CONTENT || statusCode == HttpStatus.SC_NOT_MODIFIED,
					elapsedTime);
		}
		return response;
	}
	
	/**
	 * Override to filter which calls to log. 
	 * @param request The request for which the response has been received.
	 * @return Whether the given request should be included in this log.
	 */
	public boolean shouldLog(Request<?> request) {
		return true;
	}
	
	/** Log the request. */
	public abstract void logRequest(Request<?> request, boolean success, long milliseconds);
}
