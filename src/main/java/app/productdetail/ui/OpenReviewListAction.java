/*
 * Opens the item review list: it logs an "item_review" event, then starts ReviewListActivity with
 * an Intent whose extras carry the shop, merchant and item ids, the selected base SKU and the shop
 * URL from the view model, and set the review type to ITEM.
 */
package app.productdetail.ui;

import app.payment.ShopItemUiModel;
import android.content.Context;
import android.content.Intent;

import app.sku.SkuInfo;
import app.tracking.AnalyticsTracker;

import com.valvilio.rakutenapi.model.review.ReviewListRequest;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;
import com.valvilio.shopping.review.ReviewListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenReviewListAction implements Function0 {
    public final ProductDetailViewModel viewModel;
    public final Context context;

    public OpenReviewListAction(ProductDetailViewModel productDetailViewModel, Context context) {
        this.viewModel = productDetailViewModel;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AnalyticsTracker.trackEvent("item_review", null);
        Context context = this.context;
        Intent intent = new Intent(context, ReviewListActivity.class);
        ProductDetailViewModel viewModel = this.viewModel;
        intent.putExtra("shop_id", viewModel.shopId);
        intent.putExtra("merchant_id", viewModel.merchantId);
        intent.putExtra("item_id", viewModel.itemId);
        // When no SkuInfo is selected, base_sku is put as a null extra rather than skipped, so the
        // key is present either way.
        SkuInfo sku = (SkuInfo) viewModel.selectedSku.d();
        intent.putExtra("base_sku", sku != null ? sku.baseSku : null);
        ShopItemUiModel shop = viewModel.shop;
        // The same applies to shop_url when the view model has no shop.
        intent.putExtra("shop_url", shop != null ? shop.shopUrl : null);
        intent.putExtra("review_type", ReviewListRequest.ReviewType.ITEM);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
