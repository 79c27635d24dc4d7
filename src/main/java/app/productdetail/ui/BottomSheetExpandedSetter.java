/*
 * Callback that takes a Boolean and forwards it to setDraggable on the sheet's
 * BottomSheetBehavior, which is read fresh at each call rather than captured at construction.
 */
package app.productdetail.ui;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.valvilio.shopping.productdetail.ProductDetailSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets whether the sheet's BottomSheetBehavior may be dragged.
 */
public final class BottomSheetExpandedSetter implements Function1 {
    public final ProductDetailSheet sheet;

    public BottomSheetExpandedSetter(ProductDetailSheet productDetailSheet) {
        this.sheet = productDetailSheet;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object draggable) {
        boolean value = (Boolean) draggable;
        BottomSheetBehavior behavior = this.sheet.bottomSheetBehavior;
        // When the sheet holds no behavior, the flag is dropped silently rather than stored for
        // later.
        if (behavior != null) {
            behavior.setDraggable(value);
        }
        return Unit.INSTANCE;
    }
}
