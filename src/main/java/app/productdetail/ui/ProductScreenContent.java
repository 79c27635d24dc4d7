/*
 * Composable content lambda for the purchase actions section: invoke passes the modifier, the
 * product and bookmark view models and the four callbacks captured at construction to
 * ProductDetailComposables.PurchaseActionsSection, together with the current Composer.
 */
package app.productdetail.ui;

import androidx.compose.ui.Modifier;

import app.subscription.BookmarkViewModel;

import com.valvilio.shopping.productdetail.ProductDetailViewModel;

import runtime.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProductScreenContent implements Function2 {
    public final Modifier modifier;
    public final ProductDetailViewModel viewModel;
    public final BookmarkViewModel bookmarkViewModel;
    public final Function0 onBuyNow;
    public final Function0 onAddToCart;
    public final Function0 onBookmark;
    public final Function0 onClose;

    public ProductScreenContent(Modifier modifier, ProductDetailViewModel productDetailViewModel, BookmarkViewModel bookmarkViewModel, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.modifier = modifier;
        this.viewModel = productDetailViewModel;
        this.bookmarkViewModel = bookmarkViewModel;
        // The four Function0 arguments map to onBuyNow, onAddToCart, onBookmark and onClose in
        // that order; because all share one type, swapping them at a call site still compiles.
        this.onBuyNow = function0;
        this.onAddToCart = function02;
        this.onBookmark = function03;
        this.onClose = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags are derived from the fixed value 7 on every call; the second argument only has to
        // be a non-null Integer.
        int flags = ChangedFlags.update(7);
        ProductDetailComposables.PurchaseActionsSection(this.modifier, this.viewModel, this.bookmarkViewModel, this.onBuyNow, this.onAddToCart, this.onBookmark, this.onClose, composer, flags);
        return Unit.INSTANCE;
    }
}
