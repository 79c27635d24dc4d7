/*
 * Calls PagerIndicators.PagerIndicator again with the captured pager model, count, modifier,
 * fraction and IndicatorStyle. The field named onChange holds that style, not a callback.
 */
package app.payment.ui;

import pager.PagerModel;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SliderRecomposer implements kotlin.jvm.functions.Function2 {
    public final PagerModel state;
    public final int count;
    public final androidx.compose.ui.Modifier modifier;
    public final float fraction;
    public final IndicatorStyle onChange;

    public SliderRecomposer(PagerModel state, int count, androidx.compose.ui.Modifier modifier, float fraction, IndicatorStyle onChange, int changed) {
        this.state = state;
        this.count = count;
        this.modifier = modifier;
        this.fraction = fraction;
        this.onChange = onChange;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();

        // The constant 385 is used on every call. The constructor's changed argument is not
        // stored, so the flags never vary between instances.
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);

        PagerIndicators.PagerIndicator(state, count, modifier, fraction, onChange, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
