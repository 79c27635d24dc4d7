/*
 * Composable content lambda for the whole product detail body. It captures a modifier, a content
 * slot, the click, retry, close, refresh and scroll callbacks, three view models, the product
 * state and the view binding. On invoke it hands them unchanged, with the current Composer, to
 * ProductDetailComposables.ProductDetailContent.
 */
package app.productdetail.ui;

import androidx.compose.ui.Modifier;

import app.databinding.ProductDetailBinding;
import app.product.ProductState;
import app.recommend.ProductDetailRecommendViewModel;
import app.subscription.ShopSubscriptionViewModel;

import com.valvilio.shopping.productdetail.ProductDetailViewModel;

import runtime.ChangedFlags;
import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProductScreenWithState implements Function2 {
    public final Modifier modifier;
    public final Function3 content;
    public final Function1 onItemClick;
    public final ProductDetailViewModel viewModel;
    public final ShopSubscriptionViewModel shopSubscriptionViewModel;
    public final ProductDetailRecommendViewModel recommendViewModel;
    public final ProductState productState;
    public final ProductDetailBinding binding;
    public final Function0 onRetry;
    public final Function0 onClose;
    public final Function0 onRefresh;
    public final Function1 onScroll;
    /**
     * Changed bits supplied by the caller, merged into the flags at each invoke.
     */
    public final int changed;

    public ProductScreenWithState(Modifier modifier, Function3 function3, Function1 function1, ProductDetailViewModel productDetailViewModel, ShopSubscriptionViewModel shopSubscriptionViewModel, ProductDetailRecommendViewModel productDetailRecommendViewModel, ProductState productState, ProductDetailBinding productDetailBinding, Function0 function0, Function0 function02, Function0 function03, Function1 function12, int i) {
        this.modifier = modifier;
        this.content = function3;
        this.onItemClick = function1;
        this.viewModel = productDetailViewModel;
        this.shopSubscriptionViewModel = shopSubscriptionViewModel;
        this.recommendViewModel = productDetailRecommendViewModel;
        this.productState = productState;
        this.binding = productDetailBinding;
        // The three Function0 arguments are stored as onRetry, onClose and onRefresh in that
        // order; since they share one type, swapping them at a call site would wire the wrong
        // behavior without any compile error.
        this.onRetry = function0;
        this.onClose = function02;
        this.onRefresh = function03;
        this.onScroll = function12;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before ChangedFlags.update: a stored value of 4 is passed as 5, while
        // 5 stays 5. The second argument must be a non-null Integer, or the cast and getClass call
        // throw.
        int flags = ChangedFlags.update(this.changed | 1);
        ProductDetailComposables.ProductDetailContent(this.modifier, this.content, this.onItemClick, this.viewModel, this.shopSubscriptionViewModel, this.recommendViewModel, this.productState, this.binding, this.onRetry, this.onClose, this.onRefresh, this.onScroll, composer, flags);
        return Unit.INSTANCE;
    }
}
