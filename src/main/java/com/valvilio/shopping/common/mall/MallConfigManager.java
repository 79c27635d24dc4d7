package com.valvilio.shopping.common.mall;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvilio.shopping.Config;
import com.valvilio.shopping.applaunch.buildstrategy.CurrentBuildStrategy;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker;
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher;
import com.valvilio.shopping.memberservice.GMTokenManager;
import com.valvilio.shopping.memberservice.auth.AuthUtil;

import java.io.IOException;
import java.util.ArrayList;

import jp.co.valvilio.api.APIEnvConfig;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.utils.RGMUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager class that facilitates the proper mall config retrieval/saving process.
 *
 */
public enum MallConfigManager {
    /**
     * Single enum instance holds the process-wide mall config; initialize() must run before
     * clear() or a first load, which both use the context.
     */
    INSTANCE;

    public static final String FILE_NAME = "mall_config_file";
    private static final String TAG = MallConfigManager.class.getSimpleName();
    private static final String DEFAULT_CONFIG_PATH = "json/mallconfig/";
    private GMMallConfig mMallConfig;
    private Context mContext;
    private URLTypeMatcher mUrlTypeMatcher;
    private ArrayList<String> redirectUrl;
    private String mSelectedCurrencyCode;

    /**
     * Clears all mall configuration data
     */
    public void clear() {
        // Only the preferences file is emptied; the in-memory config and matcher stay as they are.
        mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Creates {@link URLTypeMatcher} instance from {@link GMMallConfig}
     *
     * @param mallConfig mall config
     */
    public void createURLTypeMatcher(GMMallConfig mallConfig) {
        mUrlTypeMatcher = new URLTypeMatcher();
    }

    /**
     * Returns the url to open in the cart tab
     *
     * @return url string
     */
    public String getCartTabUrl() {
        String returnUrl;
        GMMallConfig config = getMallConfig();
        // This rewrites the cached config in place, so each call applies the rewrite again to the
        // already rewritten cart URL.
        if (CurrentBuildStrategy.INSTANCE.getStrategy().isStagingApi()) {
            // Adjust the cart url for this build
            config.setCartUrl(CartPathConfigUtil.INSTANCE.rewriteCartUrl(config.getCartUrl(), Config.INSTANCE.isUsingDebugCartCheckoutPath()));
        }
        // The plain cart URL is used only when logged in natively but not on the web; otherwise
        // the return cart URL is used.
        if (AuthUtil.isLoggedIn() && GMTokenManager.INSTANCE.isWebNotLoggedIn()) {
            returnUrl = config.getCartUrl();

        } else {
            returnUrl = config.getReturnCartUrl();
        }

        return returnUrl;
    }

    /**
     * Getter method to fetch the mall configuration
     *
     * @return {@link GMMallConfig} config
     */
    public GMMallConfig getMallConfig() {
        if (mMallConfig == null) {
            // If the asset cannot be read or parsed, nothing is stored and null is returned, so
            // callers must handle null and the next call tries again.
            setMallConfig(loadLocalConfigFile());
        }
        return mMallConfig;
    }

    /**
     * Get local mall config file
     *
     * @return The asset path of the selected mall config json file.
     */
    @NonNull
    public String getSelectedMallConfigFileName() {
        // Chooses the staging or the production asset from the global environment flag.
        return APIEnvConfig.debugEnabled ? DEFAULT_CONFIG_PATH + "tw_stg.json" :
                DEFAULT_CONFIG_PATH + "tw.json";
    }

    /**
     * Retrieves or creates {@link URLTypeMatcher}
     *
     * @return matcher
     */
    public URLTypeMatcher getUrlTypeMatcher() {
        if (mUrlTypeMatcher == null) {
            // Built lazily from the current config; a null config is passed through as it is.
            createURLTypeMatcher(getMallConfig());
        }
        return mUrlTypeMatcher;
    }

    /**
     * Initialize mall manager
     *
     * @param context application context
     */
    public void initialize(Context context) {
        mContext = context;
    }

    /**
     * Checks whether mall config loaded or not successfully
     *
     * @return true, if mall config is available
     */
    public boolean isMallConfigReady() {
        return mMallConfig != null;
    }

    /**
     * Loads the mall config from the bundled local json file
     */
    public
    @Nullable
    GMMallConfig loadLocalConfigFile() {
        String mallConfigJson;
        GMMallConfig mallConfig = null;

        try {
            mallConfigJson = GMUtils.readAssetFile(mContext, getSelectedMallConfigFileName());
            mallConfig = RGMUtils.parseMallConfig(new JSONObject(mallConfigJson));

        } catch (IOException | JSONException e) {
            // Read or parse failures are recorded without rethrowing, so the method returns null.
            NonFatalErrorTracker.reportNonFatal(NonFatalErrorTracker.Ticket.GAA396, null, String.valueOf(e));
        }

        return mallConfig;
    }

    /**
     * Save mall config
     *
     * @param config {@link GMMallConfig} instance
     */
    public void setMallConfig(GMMallConfig config) {
        // A null config is ignored, keeping any earlier config and matcher.
        if (config == null) {
            return;
        }
        if (CurrentBuildStrategy.INSTANCE.getStrategy().isStagingApi()) {
            // For builds without default endpoints, domains are prefixed before the config is
            // stored.
            mMallConfig = MallEndpointUtils.INSTANCE.addPrefixToDomain(config);
        } else {
            mMallConfig = config;

        }
        // The matcher is rebuilt on every set so it always follows the stored config.
        createURLTypeMatcher(mMallConfig);
    }
}
