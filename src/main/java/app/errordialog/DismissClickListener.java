/*
 * Dialog button listener whose click handler does nothing for any button.
 */
package app.errordialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
