/*
 * Text view that always draws its text with a line through it.
 */
package com.valvilio.shopping.search;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ItemListPriceTextView extends AppCompatTextView {
    /**
     * Only the layout-inflation constructor exists; OR-ing onto getPaintFlags keeps the flags
     * already set rather than replacing them.
     */
    public ItemListPriceTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Strike-through text flag
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
