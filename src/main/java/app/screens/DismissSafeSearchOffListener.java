/*
 * Handles the other button of the safe-search-off dialog by resetting its saved-state key to false
 * and dismissing the dialog, leaving App.mainThreadFlag unchanged.
 */
package app.screens;

import android.content.DialogInterface;

import com.valvilio.shopping.appsettings.AppSettingFragment;

public final class DismissSafeSearchOffListener implements DialogInterface.OnClickListener {
    public final AppSettingFragment fragment;

    public DismissSafeSearchOffListener(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.getViewModel().getSavedState().set("show_safe_search_off_dialog", Boolean.FALSE);
        dialog.dismiss();
    }
}
