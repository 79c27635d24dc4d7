/*
 * Times Volley requests for analytics by overriding two hooks of AbstractLoggingHttpStack, which
 * receives the wrapped HttpStack through super. shouldLog filters out image requests unless
 * alwaysLog is set. logRequest reports each successful request twice: as a Google Analytics timing
 * hit under category "API", and as a New Relic latency event through TrackLatency.
 */
package com.valvilio.shopping.common.tracking;

import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.ImageRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.androtils.AbstractLoggingHttpStack;

public class AnalyticsLoggingHttpStack extends AbstractLoggingHttpStack {
	public static final String LOG_TAG = AnalyticsLoggingHttpStack.class.getSimpleName();

	public final boolean alwaysLog;

	public AnalyticsLoggingHttpStack(HttpStack stack) {
		this(stack, false);
	}

	private AnalyticsLoggingHttpStack(HttpStack stack, boolean alwaysLog) {
		super(stack);
        this.alwaysLog = false;
	}

	@Override
	protected final boolean shouldLog(Request<?> request) {
		// For example, while alwaysLog is false, a JSON request gives true and an ImageRequest
		// gives false.
		return alwaysLog || !(request instanceof ImageRequest);
	}

	@Override
	protected final void logRequest(Request<?> request, boolean wasSuccessful, long requestElapsedTime) {
		Tracker googleAnalyticsTracker = App.get().getGoogleAnalyticsTracker();

		// A failed request or a missing tracker skips both the Google Analytics hit and the New
		// Relic event. The hit uses the elapsed time passed in as its value, the request class
		// name as its variable and the full URL as its label.
		if (wasSuccessful && googleAnalyticsTracker != null) {
			googleAnalyticsTracker.send(new HitBuilders.TimingBuilder()
					.setCategory("API")
					.setValue(requestElapsedTime)
					.setVariable(request.getClass().getSimpleName())
					.setLabel(request.getUrl())
					.build());
            TrackLatency.create();
            TrackLatency.sendLatencyEvent(requestElapsedTime, request.getUrl());
        }
	}
}
