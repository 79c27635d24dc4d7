package app.chat.ui;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes on its own
    }
}
