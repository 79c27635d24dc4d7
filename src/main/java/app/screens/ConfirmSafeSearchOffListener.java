/*
 * Handles the confirming button of the safe-search-off dialog: it turns the shared
 * App.mainThreadFlag off, clears the dialog's saved-state key, then starts HomeActivity with the
 * stored context.
 */
package app.screens;

import android.content.Context;
import android.content.DialogInterface;

import com.valvilio.shopping.App;
import com.valvilio.shopping.appsettings.AppSettingFragment;
import com.valvilio.shopping.home.HomeActivity;

public final class ConfirmSafeSearchOffListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final AppSettingFragment fragment;

    public ConfirmSafeSearchOffListener(AppSettingFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogStateViewModel viewModel = this.fragment.getViewModel();
        App.mainThreadFlag.setValue(false);
        // Resets the key that SafeSearchToggleHandler sets to true when the toggle is switched
        // off.
        viewModel.getSavedState().set("show_safe_search_off_dialog", Boolean.FALSE);
        HomeActivity.start(this.context);
    }
}
