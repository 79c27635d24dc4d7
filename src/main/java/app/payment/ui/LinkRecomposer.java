package app.payment.ui;

import runtime.ChangedFlags;
import runtime.ComposeContext;

public final class LinkRecomposer implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;

    public LinkRecomposer(String title, String subtitle, int flags) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        ComposeContext composer = (ComposeContext) o;
        int intValue = ((Integer) o1).intValue();

        // Fixed value of 1; same call shape as TitledRowRecomposer.
        int changed = ChangedFlags.update(1);

        ShippingOptionsKt.HtmlContent(title, subtitle, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
