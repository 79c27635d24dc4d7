/*
 * Defines the two product list modes, each pairing an item layout with a toggle drawable. next
 * cycles between the modes, and applyTo sets a GridView's columns, padding and spacing for the
 * chosen mode.
 */
package com.valvilio.shopping.common.ui;

import android.content.Context;
import android.widget.GridView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;

/**
 * Various list view types used for displaying products.
 */
public enum ListViewType {
    WIDE_VIEW(R.layout.item_product_wide, R.drawable.narrow_view_tgl),
    NARROW_VIEW(R.layout.item_product, R.drawable.wide_view_tgl);

    private final int layoutId;
    private final int drawableId;

    ListViewType(final int layoutId, final int drawableId) {
        this.layoutId = layoutId;
        this.drawableId = drawableId;
    }

    public final int getLayoutId() {
        return this.layoutId;
    }

    public final int getDrawableId() {
        return this.drawableId;
    }

    /**
     * Wraps around by ordinal: WIDE_VIEW (0) gives (0+1)%2 = 1, which is NARROW_VIEW, and
     * NARROW_VIEW gives (1+1)%2 = 0, which is WIDE_VIEW. Any further constant joins the cycle in
     * declaration order.
     */
    public final ListViewType next() {
        final int index = (this.ordinal() + 1) % ListViewType.values().length;
        return ListViewType.values()[index];
    }

    public final void applyTo(final GridView gridView, final Context context) {
        switch (this) {
            case NARROW_VIEW:
                // The (int) cast drops any fraction of the pixel size that GMUtils.dpToPx returns.
                final int smallSpacing = (int) GMUtils.dpToPx(10, context);
                // The first visible position is read before the column count changes and reapplied
                // right after, so the grid returns to the same item once it lays out again.
                final int firstStart = gridView.getFirstVisiblePosition();
                gridView.setNumColumns(2);
                gridView.setSelection(firstStart);
                gridView.setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing);
                gridView.setVerticalSpacing(smallSpacing);
                gridView.setHorizontalSpacing(smallSpacing);
                break;

            case WIDE_VIEW:
                final int smallSpacingWide = (int) GMUtils.dpToPx(10, context);
                final int firstStartWide = gridView.getFirstVisiblePosition();
                gridView.setNumColumns(1);
                gridView.setSelection(firstStartWide);
                // A single column has no gap between columns to fill, so horizontal spacing is
                // zeroed. Padding and vertical spacing match the narrow mode.
                gridView.setHorizontalSpacing(0);
                gridView.setPadding(smallSpacingWide, smallSpacingWide, smallSpacingWide, smallSpacingWide);
                gridView.setVerticalSpacing(smallSpacingWide);
                break;

        }
    }
}
