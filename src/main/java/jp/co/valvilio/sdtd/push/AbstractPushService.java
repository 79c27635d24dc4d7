package jp.co.valvilio.sdtd.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Base IntentService for GCM message handling. It receives the intents delivered by
 * {@link GcmBroadcastReceiver} and passes them to {@link #handleIntent(Context, Intent)}.
 */
public abstract class AbstractPushService extends IntentService {

	public AbstractPushService() {
		super("AbstractPushService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The subclass handles the intent first; the wake lock is released only after it returns.
		handleIntent(this, intent);

		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	/**
	 * Client application should implement (and override) this method and handle push message received
	 * via IntentService to process it
	 * @param context the service context
	 * @param extras the received push intent
	 */
	public abstract void handleIntent(Context context, Intent extras);
}
