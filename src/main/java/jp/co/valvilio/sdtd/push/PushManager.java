package jp.co.valvilio.sdtd.push;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;

import java.util.Map;

/**
 * The PushManager interface contains all methods for managing the push service.
 */
public interface PushManager {
	/** The single instance of the PushManager */
	static final PushManager INSTANCE = new PushManagerImpl();

	/**
	 * These listener interfaces declare no methods.
	 */
	public interface PushRegistrationListener {
	}

	public interface PushUnregistrationListener {
	}

	public interface PushErrorListener {
	}


	/**
	 * Initialize and configure the necessary information to support the push manager
	 * capabilities. This should be called before any other methods.
	 * @param context the application context
	 * @param senderId Google API project number for registering the app      for push notifications
	 * @param requestQueue the Volley request queue to use
	 * @param clazz A class implementing AbstractPushService that will handle incoming push intents for the application
	 */
	void init(Context context,
			  String senderId,
			  RequestQueue requestQueue,
			  Class<? extends AbstractPushService> clazz);

	/**
	 * Configure the PNP client id and client secret for your application. This information
	 * will be used when making calls to the Push Platform.
	 * @param clientId mandatory application client id
	 * @param clientSecret mandatory application client secret
	 */
	void setPNPClient(String clientId, String clientSecret);

	/**
	 * <b>Deprecated. </b> This method is kept for backward compatibility
	 * <p>An easyid is user's ID that uniquely identifies a user in easyid ID platform</p>
	 * This method registers the device with the GCM server along with the user
	 * easy id and user details.
	 * @param easyid A string representing the user easyid value
	 * @param userId Represents user id of the logged in user
	 * @param listener a listener to receive registration outcome callback
	 */
	@Deprecated
	AsyncTask<Void, Void, Void> registerDevice(String easyid, String userId,
											   RegistrationListener listener);

	/** <b>Note: Deprecated. </b>
	 * This method is kept for backward compatibility
	 * This method is used to unregister the device from the GCM server.
	 * @param easyid A string representing the user easyid value
	 * @param userId Represents user id of the logged in user
	 * @param listener a listener to receive unregistration result callback.
	 */
	@Deprecated
	AsyncTask<Void, Void, Void> unregisterDevice(String easyid, String userId,
												 UnregistrationListener listener);

	/**
	 * Check if the device is registered for push.
	 * @return {@code true} if the device is registered.
	 */
	public boolean isRegistered();

	/**
	 * Retrieve the GCM registration id for the application if it exists.
	 * @return returns the GCM registration id or NULL if one isn't present.
	 */
	public String getGCMRegistrationId();

	/**
	 * Switch between staging and production for push.
	 * @param shouldUseStaging {@code true} to use staging
	 */
	public void setStaging(boolean shouldUseStaging);
	
	/**
	 * Returns the RAE domain used by the push service.
	 * @return the RAE domain
	 */
	public String getRAEDomain();

	/**
	 * Enables or disables push services for this device.
	 * @param enable {@code true} to enable push services
	 */
	public void setEnabled(boolean enable);

	/**
	 * This method is kept for backward compatibility to set the user token
	 * @param token the user token
	 */
	@Deprecated
	public void setToken(String token);

	/**
	 * This method is added to support backward compatibility to access user token
	 * @return the user token
	 */
	@Deprecated
	public String getToken();

	/**
	 * This method is added to support backward compatibility to access user easyid
	 * @return the user easyid
	 */
	@Deprecated
	public String getEasyid();

	/**
	 * This method is added to support backward compatibility to access user ID
	 * @return the user ID
	 */
	@Deprecated
	public String getUserId();

	/**
	 * This method is added to support backward compatibility to access current app context
	 * @return the current context
	 */
	@Deprecated
	public Context getContext();

	/**
	 * This method is added to support backward compatibility to check if push service
	 * is available for current device
	 * @return {@code true} if push service is available
	 */
	@Deprecated
	public boolean isPushAvailable();

	/**
	 * Backward support for the device user friendly name
	 * @return device user friendly name
	 */
	@Deprecated
	public String getDeviceName();


	/**
	 * Sets option params that are required to complete the registration to
	 * push platform
	 * @param easyId the user easyid
	 * @param userId the user ID
	 * @param deviceName Optional device user friendly name
	 * @param opts Optional platform params
	 */
	public void setOptionalParams(String easyId, String userId, String deviceName, Map<String, String> opts);

	/**
	 * Backward support for the optional platform parameters
	 * @return the optional PLATFORM Parameters passed
	 */
	@Deprecated
	public Map<String, String> getOpts();

	/**
	 * Callback for GCM registration result
	 */
	@Deprecated
	public static interface RegistrationListener {
		/**
		 * success is false when registration did not complete.
		 */
		public void onRegistered(boolean success);
	}

	/**
	 * Callback for GCM unregistration result
	 */
	@Deprecated
	public static interface UnregistrationListener {
		public void onUnregistered();

	}

	/**
	 * Set to true if advanced logging should be enabled on the push manager for debugging
	 * purposes
	 * @param debugMode {@code true} to enable debug mode
	 */
	public void setDebug(boolean debugMode);
}
