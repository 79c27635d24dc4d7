package com.valvilio.shopping.common.network;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import com.valvilio.shopping.R;

/**
 * Shows a server error title and message in an AlertDialog and tells an optional listener when it
 * closes.
 */
public class ServerErrorDialog extends DialogFragment {
    public static String titleArgKey = "error_title";
    public static String messageArgKey = "error_message";
    public DismissListener dismissListener;

    /**
     * Returns an instance of a server error dialog with the specified title and message
     *
     * @param title The title to be displayed
     * @param message The message to be displayed
     * @return The instance of a ServerErrorDialog
     */
    public static ServerErrorDialog newInstance(String title, String message) {
        // The texts travel in the arguments Bundle rather than in fields, so they survive the
        // system recreating the fragment; the listener does not and must be set again.
        ServerErrorDialog fragment = new ServerErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putString(titleArgKey, title);
        bundle.putString(messageArgKey, message);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle argsBundle = getArguments();

        return new AlertDialog.Builder(getActivity())
                .setTitle(argsBundle.getString(titleArgKey))
                .setMessage(argsBundle.getString(messageArgKey))
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    // Nothing to do here: AlertDialog dismisses itself after a button press, and
                    // that reaches onDismiss below.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The listener is optional and may be null.
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    /**
     * Sets the dialog dismiss listener
     *
     * @param listener The DismissListener to be set
     */
    public void setDialogListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Interface to handle dialog dismiss events
     */
    public interface DismissListener {

        /**
         * Defines the event that can be called as soon as the dialog is dismissed
         */
        void onDismissed();
    }
}
