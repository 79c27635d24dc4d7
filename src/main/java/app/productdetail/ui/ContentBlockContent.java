/*
 * Composable content lambda that calls ContentBlockKt.TrackVisibility again with the item index,
 * visible fraction, visibility callback and inner content captured at construction, passing on the
 * Composer it receives.
 */
package app.productdetail.ui;

import composable.ComposableLambda;

import runtime.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentBlockContent implements Function2 {
    public final int itemIndex;
    public final float visibleFraction;
    public final Function1 onVisibilityChanged;
    public final ComposableLambda content;
    /**
     * Passed unchanged as the last argument of TrackVisibility on every call.
     */
    public final int defaultFlags;

    public ContentBlockContent(int i, float f, Function1 function1, ComposableLambda composableLambda, int i2, int i3) {
        this.itemIndex = i;
        this.visibleFraction = f;
        this.onVisibilityChanged = function1;
        this.content = composableLambda;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags are computed from the fixed value 3073 through ChangedFlags.update, not from the
        // incoming Integer; that argument must still be a non-null Integer, since the cast and the
        // getClass call throw otherwise.
        int flags = ChangedFlags.update(3073);
        ContentBlockKt.TrackVisibility(this.itemIndex, this.visibleFraction, this.onVisibilityChanged, this.content, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
