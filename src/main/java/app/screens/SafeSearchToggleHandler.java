/*
 * Reacts to the safe search toggle by logging a tap and raising one of two saved-state flags:
 * switching on asks for the age confirmation dialog, and switching off asks for the
 * safe-search-off dialog.
 */
package app.screens;

import androidx.lifecycle.SavedStateHandle;

import com.valvilio.shopping.appsettings.AppSettingFragment;

import app.tracking.AnalyticsTracker2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SafeSearchToggleHandler implements Function1 {
    public final AppSettingFragment fragment;

    public SafeSearchToggleHandler(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object checked) {
        boolean booleanValue = ((Boolean) checked).booleanValue();
        AnalyticsTracker2.trackTap("info_app-settings:safe-search-setting-toggle.tap");
        SavedStateHandle savedState = this.fragment.getViewModel().getSavedState();
        // Neither branch changes the setting itself; the dialog listeners clear these keys, and
        // confirming the off dialog sets App.mainThreadFlag to false.
        if (booleanValue) {
            savedState.set("show_age_confirmation_dialog", Boolean.TRUE);
        } else {
            savedState.set("show_safe_search_off_dialog", Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
