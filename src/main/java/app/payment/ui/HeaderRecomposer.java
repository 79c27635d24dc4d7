package app.payment.ui;

import runtime.ChangedFlags;
import runtime.ComposeContext;

public final class HeaderRecomposer implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final androidx.compose.ui.Modifier modifier;
    public final String label;

    /**
     * The changed parameter is not stored; the constant below is used.
     */
    public HeaderRecomposer(String title, androidx.compose.ui.Modifier modifier, String label, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.label = label;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ComposeContext composer = (ComposeContext) o;
        int intValue = ((Integer) o1).intValue();

        // Fixed bits 433, the same as SwitchRecomposer.
        int changed = ChangedFlags.update(433);

        ShippingOptionsKt.InfoText(title, modifier, label, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
