/*
 * Records a New Relic custom event named "Network Load" for one request's response time, but only
 * when the current mall config exists and has latency tracking on. The event carries the build
 * environment, the mall id when it is present, the duration in seconds and the endpoint.
 */
package com.valvilio.shopping.common.tracking;

import android.text.TextUtils;

import com.newrelic.agent.android.NewRelic;
import com.valvilio.shopping.applaunch.buildstrategy.GMCurrentBuildStrategy;
import com.valvilio.shopping.applaunch.buildstrategy.GMProductionBuildStrategy;
import com.valvilio.shopping.common.mall.MallConfigManager;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class TrackLatency {
    private static final String TAG =TrackLatency.class.getSimpleName();

    public static TrackLatency create() {
        return  new TrackLatency();
    }

    public static void sendLatencyEvent(long responseTimeInMilliSeconds, String endpoint) {
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();

        // Only send data to New Relic when the mall config enables it
        if (mallConfig == null || !mallConfig.latencyTrackingEnabled) {
            return;
        }

        Map<String, Object> attributes = new HashMap<String, Object>();
        attributes.put("name", "Network Load");
        // Any build strategy other than the production one is reported as DEV.
        attributes.put("environment", GMCurrentBuildStrategy.INSTANCE.getStrategy() instanceof GMProductionBuildStrategy ? "PROD" : "DEV");
        if (!TextUtils.isEmpty(mallConfig.getMallId())) {
            attributes.put("marketplace", mallConfig.getMallId());
        }
        // Milliseconds become fractional seconds, so 1500 becomes 1.5. The cast to double binds
        // before the division, which keeps the fraction that long division would drop.
        attributes.put("duration", (double) responseTimeInMilliSeconds / 1000);
        attributes.put("endpoint", endpoint);

        NewRelic.recordEvent("Network Load", attributes);
    }
}
