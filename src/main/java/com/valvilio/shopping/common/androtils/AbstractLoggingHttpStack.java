/*
 * Wraps another HttpStack, times each request it delegates, and hands the outcome to a subclass's
 * logRequest. performRequest is final, so every subclass keeps the timing and delegation and only
 * chooses whether to log (shouldLog) and how (logRequest).
 */
package com.valvilio.shopping.common.androtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * Base HTTP stack class for logging requests.
 * <p/>
 * Wraps another stack and reports each request's duration and success.
 * May use this class to log request networking performance metrics
 */
public abstract class AbstractLoggingHttpStack implements HttpStack {

    public static final String TAG = AbstractLoggingHttpStack.class.getSimpleName();

    final HttpStack httpStack;

    public AbstractLoggingHttpStack(HttpStack httpStack) {
        assert httpStack != null;
        this.httpStack = httpStack;
    }

    @Override
    public final HttpResponse performRequest(Request<?> request,
                                             Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The clock starts before delegating. If the wrapped stack throws, the exception
        // propagates and nothing is logged.
        long requestStart = System.nanoTime();
        HttpResponse response = this.httpStack.performRequest(request, additionalHeaders);
        if (shouldLog(request)) {
            // Nanoseconds are divided down to whole milliseconds with truncation, so 2,500,000 ns
            // is reported as 2 ms.
            long timeTaken = (System.nanoTime() - requestStart) / 1000000L;
            int code = response.getStatusLine().getStatusCode();
            // Only 200, 204 and 304 count as success, so a 201 or any redirect or error status is
            // logged as a failure.
            logRequest(request, (code == 200 || code == 204 || code == 304), timeTaken);
        }
        return response;
    }

    /**
     * Subclasses override this to skip logging per request; the default logs every completed
     * request.
     */
    public boolean shouldLog(Request<?> request) {
        return true;
    }

    public abstract void logRequest(Request<?> request, boolean wasSuccess, long timeTaken);
}
