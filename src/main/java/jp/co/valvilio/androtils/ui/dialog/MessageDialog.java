/*
 * Dialog fragment that shows a title and message from its arguments with one OK button, and
 * reports its start and stop to the monitoring agent's application-state tracker as an activity
 * would.
 */
package jp.co.valvilio.androtils.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.Trace;

@Instrumented
public class MessageDialog extends DialogFragment {
	@Trace
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Arguments must carry the keys "title" and "message" before showing; with no Bundle set,
		// getArguments returns null and this line throws.
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, null);
		return builder.create();
	}

	@Override
	public void onStart() {
		super.onStart();
		ApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}
}
