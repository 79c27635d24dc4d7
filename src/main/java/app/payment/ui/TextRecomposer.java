package app.payment.ui;

import runtime.ChangedFlags;
import runtime.ComposeContext;

public final class TextRecomposer implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;

    public TextRecomposer(String title, String subtitle, int flags) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ComposeContext composer = (ComposeContext) o;
        int intValue = ((Integer) o1).intValue();

        // Fixed bits 49; the constructor's flags are ignored.
        int changed = ChangedFlags.update(49);

        PaymentComposables.ErrorMessage(title, subtitle, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
