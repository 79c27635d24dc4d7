package jp.co.valvilio.api.globalmall;

import jp.co.valvilio.api.APIEnvConfig;

/**
 * Configuration to RAE.
 */

public class RAEConfig {

    /**
     * The current apiKey; empty in test mode.
     */
    public static final String apiKey = APIEnvConfig.isTestMode ? "" : "YOUR_API_KEY";

    public static final String authAccessKey = "YOUR_AUTH_ACCESS_KEY";

    public static final String serviceKey = "YOUR_SERVICE_KEY";

    /**
     * The recommendation API (RecommendationRequest).
     */
    public static String RECOMMENDATION_URL = "https://api.example/recommendation";
}
