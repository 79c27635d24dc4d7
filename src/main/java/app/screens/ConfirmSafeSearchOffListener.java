package app.screens;

import android.content.Context;
import android.content.DialogInterface;

import com.valvilio.shopping.App;
import com.valvilio.shopping.appsettings.AppSettingFragment;
import com.valvilio.shopping.home.HomeActivity;

import dialogs.FragmentDialogs;

/**
 * Confirms turning safe search off, then restarts the home screen.
 */
public final class ConfirmSafeSearchOffListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final AppSettingFragment fragment;

    public ConfirmSafeSearchOffListener(AppSettingFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        DialogStateViewModel viewModel = this.fragment.getViewModel();
        // The update is made under the shared dialog lock so it does not interleave with other
        // holders of that lock.
        synchronized (FragmentDialogs.lock) {
            App.safeSearch.update(false);
        }
        // The dialog flag is cleared before leaving so it does not reappear when state is
        // restored.
        viewModel.savedState.c(Boolean.FALSE, "show_safe_search_off_dialog");
        // Reading the static field forces the class to initialize
        int unused = HomeActivity.INIT_MARKER;
        HomeActivity.Companion.start(context);
    }
}
