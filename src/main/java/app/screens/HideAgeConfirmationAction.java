/*
 * Clears the saved-state key that SafeSearchToggleHandler sets to true when safe search is
 * switched on, so the age confirmation flag reads false afterwards.
 */
package app.screens;

import com.valvilio.shopping.appsettings.AppSettingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideAgeConfirmationAction implements Function0<Unit> {
    public final AppSettingFragment fragment;

    public HideAgeConfirmationAction(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.fragment.getViewModel().getSavedState().set("show_age_confirmation_dialog", Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
