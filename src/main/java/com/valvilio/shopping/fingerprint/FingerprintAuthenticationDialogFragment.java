/*
 * Dialog that runs a fingerprint check and shows its progress: a start prompt, a short-lived
 * error, a fatal error that closes the dialog, or a success that closes it. Each resume clears the
 * authenticated flag, resets the status views and passes a new listener to Reprint.a. Each pause
 * and each dismiss call Reprint.c. Two runnables posted to the views drive the timed changes:
 * resetStatusRunnable restores the prompt and dismissRunnable closes the dialog. On success an
 * event goes to the app event bus, and a dismiss without success is tracked as cancelled.
 */
package com.valvilio.shopping.fingerprint;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.Reprint;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;

/*
 * Dialog that asks the user to authenticate with a fingerprint. There are several scenarios,
 * (SUCCESS, ERROR, FATAL_ERROR) and appropriate messages are shown to the user.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    @BindView(R.id.iv_fingerprint)
    public ImageView mIcon;

    @BindView(R.id.tv_fingerprint_status)
    public TextView mStatusTextView;

    @BindView(R.id.btn_fingerprint_cancel)
    public View mCancelButton;

    /**
     * Cleared on every resume and set only by onAuthenticationSucceeded; onDismiss reads it to
     * tell a cancel from a success.
     */
    public boolean authenticated;

    /**
     * Restores the idle prompt: start message in dark gray, plain icon and a visible cancel
     * button. It is posted on resume and again 1.6 s after a non-fatal error.
     */
    public Runnable resetStatusRunnable = new Runnable() {
        @Override
        public void run() {
            mStatusTextView.setText(R.string.member_service_fingerprint_start);
            mStatusTextView.setTextColor(ContextCompat.getColor(App.get().getContext(),
                    R.color.dark_gray));
            mIcon.setImageResource(R.drawable.ic_fingerprint);
            mCancelButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Closes the dialog. It is posted 1.3 s after success on the icon, or 1.3 s after a fatal
     * error on the status view.
     */
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, so its fields survive a
        // rotation.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The title goes on the dialog itself, since STYLE_NORMAL keeps a title area.
        getDialog().setTitle(getString(R.string.member_service_member_sign_in_no_dot));
        View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        ButterKnife.c(this, v);
        // Touches outside the dialog do not close it.
        getDialog().setCanceledOnTouchOutside(false);
        return v;
    }

    @Override
    public void onDetach() {
        // A reset or dismiss still pending at detach would otherwise act on the dialog after it is
        // gone.
        mStatusTextView.removeCallbacks(resetStatusRunnable);
        mIcon.removeCallbacks(dismissRunnable);
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reprint.c runs on every dismiss, whether it comes from cancel, success or a fatal error.
        Reprint.c();
        // Any dismiss before success is tracked as cancelled, including one caused by a fatal
        // error.
        if (!authenticated) {
            App.get().getTracker().trackFingerprintAuthenticationCancelled();
        }
        super.onDismiss(dialog);
    }

    @OnClick(R.id.btn_fingerprint_cancel)
    public void onCancelBtnClicked() {
        dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        //Stop listening to fingerprint press
        Reprint.c();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on each resume, so a success from an earlier session does not count for this one.
        authenticated = false;
        //Start listening to fingerprint press
        mStatusTextView.removeCallbacks(resetStatusRunnable);
        // Any earlier pending reset is removed first, so only one is queued at a time.
        mStatusTextView.post(resetStatusRunnable);

        final AuthenticationListener authenticationListener = new AuthenticationListener() {
            @Override
            public void a(AuthenticationFailureReason failureReason, boolean fatal,
                    CharSequence errorMessage, int moduleTag, int errorCode) {
                // Fatal failures close the dialog. Only LOCKED_OUT also stores the current time,
                // which FingerprintUtil.isLockedOut uses to suppress the prompt for 30 seconds.
                // Non-fatal failures show a try-again message instead.
                if (fatal) {
                    if (failureReason == AuthenticationFailureReason.LOCKED_OUT) {
                        showFatalError(R.string.member_service_fingerprint_error_stop);
                        FingerprintUtil.setLockoutTimeStamp(System.currentTimeMillis());
                    } else {
                        showFatalError(R.string.common_msg_system_error);
                    }
                } else {
                    showError(R.string.member_service_fingerprint_error_try_again);
                }
            }

            @Override
            public void b(int moduleTag) {
                onAuthenticationSucceeded();
            }
        };

        Reprint.a(authenticationListener);
    }

    public void onAuthenticationSucceeded() {
        // A pending reset is cancelled so it cannot overwrite the success state before the dismiss
        // 1.3 s later.
        mStatusTextView.removeCallbacks(resetStatusRunnable);
        mIcon.setImageResource(R.drawable.ic_fingerprint_success);
        mStatusTextView.setText(R.string.member_service_fingerprint_success);
        mStatusTextView.setTextColor(ContextCompat.getColor(App.get().getContext(),
                R.color.fingerprint_success));
        mIcon.postDelayed(dismissRunnable, 1300L);
        // Subscribers learn of the success right away, 1.3 s before the dialog closes.
        App.get().getEventBus().post(new FingerprintAuthenticationSuccessEvent());
        authenticated = true;
    }

    /**
     * Non-fatal error: the message shows in the error color and the dialog stays open; 1.6 s later
     * the reset restores the prompt.
     */
    public final void showError(int msgId) {
        mIcon.setImageResource(R.drawable.ic_fingerprint_error);
        mStatusTextView.setText(msgId);
        mStatusTextView.setTextColor(ContextCompat.getColor(App.get().getContext(),
                R.color.fingerprint_error));
        mStatusTextView.removeCallbacks(resetStatusRunnable);
        mStatusTextView.postDelayed(resetStatusRunnable, 1600);
        mCancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Fatal error: hides the cancel button, shows the message in red and closes the dialog 1.3 s
     * later through dismissRunnable.
     */
    public final void showFatalError(int msgId) {
        mStatusTextView.removeCallbacks(resetStatusRunnable);
        mIcon.setImageResource(R.drawable.ic_fingerprint_fatal_error);
        mStatusTextView.setText(msgId);
        mStatusTextView.setTextColor(ContextCompat.getColor(App.get().getContext(),
                R.color.red));
        mCancelButton.setVisibility(View.INVISIBLE);
        mStatusTextView.postDelayed(dismissRunnable, 1300);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing with state loss allowed means showing after the host has saved its state does
        // not throw, but the dialog may be absent after a restore.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracked on every start, so a dialog that comes back from the background is counted
        // again.
        App.get().getTracker().trackFingerprintDialogShown();
    }
}
