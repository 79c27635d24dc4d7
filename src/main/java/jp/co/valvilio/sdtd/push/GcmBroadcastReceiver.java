package jp.co.valvilio.sdtd.push;

import android.app.Activity;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * This is a basic implementation for GCM message handling by delivering the push
 * message to the configured {@link AbstractPushService} implementation.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	/**
	 * Static, so one service class applies to every receiver instance in the process; it must be
	 * set before the first message arrives.
	 */
	static Class<? extends IntentService> intentServiceClass = null;
	public static boolean debug = false;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Fails fast with a hint, since building a ComponentName from a null class would otherwise
		// throw without explaining the cause.
		if (intentServiceClass == null)
			throw new IllegalStateException("Intent Service Class not set. Forgot to call " +
					"jp.co.valvilio.sdtd.push.GcmBroadcastReceiver.setIntentServiceClass()?");

		// Debug message for the received extras; it is not written anywhere
		if (debug)
			new StringBuilder("Received GCM message: ").append(intent.getExtras());

		// Explicitly specify that IntentService will handle the intent.
		ComponentName comp
				= new ComponentName(context.getPackageName(), intentServiceClass.getName());
		// Start the service, keeping the device awake while it is launching.
		startWakefulService(context, (intent.setComponent(comp)));
		// Reports success to the broadcast sender once the service has been started.
		setResultCode(Activity.RESULT_OK);
	}

	/**
	 * Set the Class that should handle push notifications by implementing {@link jp.co.valvilio.sdtd.push.AbstractPushService}.
	 * This should be an IntentService instance that can process incoming push messages.
	 * @param service the Class implementing {@link jp.co.valvilio.sdtd.push.AbstractPushService}.
	 */
	public static void setIntentServiceClass(Class<? extends IntentService> service) {
		intentServiceClass = service;
	}
}
