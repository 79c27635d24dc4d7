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
}
