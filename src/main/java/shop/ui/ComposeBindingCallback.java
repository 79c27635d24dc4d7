/*
 * Captures the eight arguments of ShopHeaderComponents.ClickableLabel so the call can be replayed
 * later with a fresh Composer. Each invoke renders the same label with the values fixed at
 * construction.
 */
package shop.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeBindingCallback implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final float weight;
    public final Modifier leadingIcon;
    public final String contentDescription;
    public final String tag;
    public final String subtitle;
    public final Function0 onClick;

    /**
     * The final int is ignored. The values are stored in the order ClickableLabel expects, so the
     * mapping from parameters to fields must stay aligned with that call.
     */
    public ComposeBindingCallback(Modifier modifier, String str, float f, Modifier modifier2, String str2, String str3, String str4, Function0 function0, int ignored) {
        this.modifier = modifier;
        this.label = str;
        this.weight = f;
        this.leadingIcon = modifier2;
        this.contentDescription = str2;
        this.tag = str3;
        this.subtitle = str4;
        this.onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used, as the Composer; the second is ignored.
        Composer composer = (Composer) obj;
        ShopHeaderComponents.ClickableLabel(this.modifier, this.label, this.weight, this.leadingIcon, this.contentDescription, this.tag, this.subtitle, this.onClick, composer, RecomposeScopeImplKt.changed(1));
        return Unit.INSTANCE;
    }
}
