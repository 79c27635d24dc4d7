/*
 * Calls FormFieldsKt.ToggleButton again with the captured modifier, both booleans, label, click
 * action and both strings, on the Composer it receives.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ToggleRecomposer implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final String label;
    public final kotlin.jvm.functions.Function0 onClick;
    public final String description;
    public final String placeholder;
    public final int flags;

    /**
     * Only the last int, flags, is kept. The changed argument before it is not stored, so a caller
     * that swaps the two would change what reaches ToggleButton.
     */
    public ToggleRecomposer(androidx.compose.ui.Modifier modifier, boolean enabled, boolean checked, String label, kotlin.jvm.functions.Function0 onClick, String description, String placeholder, int changed, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.label = label;
        this.onClick = onClick;
        this.description = description;
        this.placeholder = placeholder;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();

        // The changed value is always updateChangedFlags(1), while the captured flags travel
        // separately as ToggleButton's final argument, after the changed value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);

        FormFieldsKt.ToggleButton(modifier, enabled, checked, label, onClick, description, placeholder, composer, changed, flags);
        return kotlin.Unit.INSTANCE;
    }
}
