/*
 * Composable content lambda for a shopping guide sheet: it captures the title, the sheet type, the
 * item list, the selected items and the dismiss and selection callbacks, and on invoke renders
 * ShoppingGuideSheetKt.ShoppingGuideSheetContent with them and the current Composer.
 */
package app.productdetail.ui;

import java.util.List;

import com.valvilio.shopping.productdetail.ProductDetailSheet;
import com.valvilio.shopping.productdetail.ShoppingGuideSheetKt;

import runtime.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductSectionContent implements Function2 {
    public final String title;
    public final ProductDetailSheet.ProductDetailSheetType sheetType;
    /**
     * Both lists are kept by reference, so changes their owner makes after construction show up at
     * the next invoke.
     */
    public final List items;
    public final List selectedItems;
    public final Function0 onDismiss;
    public final Function1 onItemSelected;

    public ProductSectionContent(String str, ProductDetailSheet.ProductDetailSheetType productDetailSheetType, List list, List list2, Function0 function0, Function1 function1, int i) {
        this.title = str;
        this.sheetType = productDetailSheetType;
        this.items = list;
        this.selectedItems = list2;
        this.onDismiss = function0;
        this.onItemSelected = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags always come from ChangedFlags.update(1); the incoming Integer only has to be
        // non-null.
        int flags = ChangedFlags.update(1);
        ShoppingGuideSheetKt.ShoppingGuideSheetContent(this.title, this.sheetType, this.items, this.selectedItems, this.onDismiss, this.onItemSelected, composer, flags);
        return Unit.INSTANCE;
    }
}
