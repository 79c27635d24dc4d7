/*
 * Calls ToggleSwitch again with the captured enabled state, modifier, label, checked state and
 * toggle action on the Composer passed in. The integer second argument is read but never used.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SwitchRecomposer implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final String label;
    public final boolean checked;
    public final kotlin.jvm.functions.Function0 onToggle;

    public SwitchRecomposer(boolean enabled, androidx.compose.ui.Modifier modifier, String label, boolean checked, kotlin.jvm.functions.Function0 onToggle, int changed) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.label = label;
        this.checked = checked;
        this.onToggle = onToggle;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();

        // The changed value is always derived from the constant 433, because the constructor's
        // changed argument is not stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(433);

        PaymentComposables.ToggleSwitch(enabled, modifier, label, checked, onToggle, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
