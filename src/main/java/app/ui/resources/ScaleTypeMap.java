/*
 * Builds two lookup tables, indexed by ImageView.ScaleType ordinal, that turn a scale type into a
 * small case number used by switch statements. Both tables are filled once in the static
 * initializer.
 */
package app.ui.resources;

import android.widget.ImageView;

public final class ScaleTypeMap {
    /**
     * Sized by values().length so every ordinal is a valid index; types never assigned, such as
     * MATRIX, keep the default 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[ImageView.ScaleType.values().length];
    public static final int[] $EnumSwitchMapping$1;

    // Switch tables for when-expressions over ImageView.ScaleType.
    static {
        // CENTER through FIT_XY map to 1 through 7 in declaration order here, so CENTER_CROP reads
        // 2.
        $EnumSwitchMapping$0[ImageView.ScaleType.CENTER.ordinal()] = 1;
        $EnumSwitchMapping$0[ImageView.ScaleType.CENTER_CROP.ordinal()] = 2;
        $EnumSwitchMapping$0[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 3;
        $EnumSwitchMapping$0[ImageView.ScaleType.FIT_CENTER.ordinal()] = 4;
        ImageView.ScaleType fitStart = ImageView.ScaleType.FIT_START;
        $EnumSwitchMapping$0[fitStart.ordinal()] = 5;
        ImageView.ScaleType fitEnd = ImageView.ScaleType.FIT_END;
        $EnumSwitchMapping$0[fitEnd.ordinal()] = 6;
        $EnumSwitchMapping$0[ImageView.ScaleType.FIT_XY.ordinal()] = 7;
        $EnumSwitchMapping$1 = new int[ImageView.ScaleType.values().length];
        // The second table marks only FIT_START as 1 and FIT_END as 2, reusing the same locals;
        // every other type reads 0.
        $EnumSwitchMapping$1[fitStart.ordinal()] = 1;
        $EnumSwitchMapping$1[fitEnd.ordinal()] = 2;
    }
}
