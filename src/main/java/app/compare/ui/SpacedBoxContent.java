/*
 * Captures a modifier, horizontal and vertical spacing, a per-row item limit, composable content
 * and two int masks, and lays the content out through TagListKt.FlowRow each time it is invoked.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import androidx.compose.ui.Modifier;
import a0.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacedBoxContent implements Function2 {
    public final float $horizontalSpacing;
    public final Modifier $modifier;
    /**
     * The content lambda is handed to FlowRow untouched; this object never calls it itself.
     */
    public final ComposableLambda $content;
    public final int $maxItemsInEachRow;
    public final float $verticalSpacing;
    public final int $$changed;
    public final int $$default;

    public SpacedBoxContent(Modifier modifier, float f, float f2, int i, ComposableLambda composableLambda, int i2, int i3) {
        this.$modifier = modifier;
        this.$horizontalSpacing = f;
        this.$verticalSpacing = f2;
        this.$maxItemsInEachRow = i;
        this.$content = composableLambda;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Arguments keep constructor order; only $$changed is altered, with bit 0 set (e.g. 4
        // becomes 5), and $$default follows the flags unchanged.
        TagListKt.FlowRow(this.$modifier, this.$horizontalSpacing, this.$verticalSpacing, this.$maxItemsInEachRow, this.$content, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
