package app.screens;

import com.valvilio.shopping.App;
import com.valvilio.shopping.appsettings.AppSettingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The member confirmed their age: adult products are shown from now on, and the saved flag is
 * cleared so the age confirmation dialog is not shown again.
 */
public final class AgeConfirmationAcceptAction implements Function0<Unit> {
    public final AppSettingFragment fragment;

    public AgeConfirmationAcceptAction(AppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        App.mainThreadFlag.setValue(true);
        this.fragment.getViewModel().getSavedState().set("show_age_confirmation_dialog", Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
