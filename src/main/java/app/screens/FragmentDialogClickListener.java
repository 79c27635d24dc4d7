/*
 * One dialog click listener serving two fragments, chosen by the type given at construction: type
 * 0 treats the fragment as a SettingsFragment and restarts the app, and any other type treats it
 * as an AddOnSubItemListingFragment and calls its close callback.
 */
package app.screens;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.valvilio.shopping.appsettings.SettingsFragment;

import app.bookmark2.AppHelper;
import addon.subitemlisting.ui.AddOnSubItemListingFragment;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int type;

    public FragmentDialogClickListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                // The cast throws ClassCastException if type and fragment don't match, so type 0
                // must come with a SettingsFragment.
                SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
                Context context = settingsFragment.getContext();
                // A detached fragment has no context; then the click does nothing.
                if (context != null) {
                    AppHelper.INSTANCE.restartApp(context);
                    // restartApp does not return normally
                    throw null;
                }
                return;
            default:
                AddOnSubItemListingFragment addOnSubItemListingFragment = (AddOnSubItemListingFragment) this.fragment;
                // The callbacks are optional; with none set the click only closes the dialog.
                if (addOnSubItemListingFragment.callbacks != null) {
                    addOnSubItemListingFragment.callbacks.onClose();
                    return;
                }
                return;
        }
    }
}
