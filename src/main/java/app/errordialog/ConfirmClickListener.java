package app.errordialog;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    /**
     * Reads the tag but has no other effect on the dialog or the handler.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only reads the handler's tag; the click has no other effect.
        String TAG = NetworkErrorHandler.TAG;
    }
}
