/*
 * Calls FrameCarousel.showFrames again with the captured list, delay, fraction and callback on the
 * given Composer. The two int fields are not passed as a range.
 */
package app.payment.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import java.util.List;

public final class SliderProgressRecomposer implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final long delay;
    public final float fraction;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int minValue;
    public final int maxValue;

    public SliderProgressRecomposer(List items, long delay, float fraction, kotlin.jvm.functions.Function1 onChange, int minValue, int maxValue) {
        this.items = items;
        this.delay = delay;
        this.fraction = fraction;
        this.onChange = onChange;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = ((Integer) o1).intValue();

        // minValue supplies the changed bits here, with bit 0 set (for example, 8 becomes 9).
        // maxValue goes through unchanged as showFrames' final argument, after the changed value.
        int changed = RecomposeScopeImplKt.updateChangedFlags(minValue | 1);

        FrameCarousel.showFrames(items, delay, fraction, onChange, composer, changed, maxValue);
        return kotlin.Unit.INSTANCE;
    }
}
