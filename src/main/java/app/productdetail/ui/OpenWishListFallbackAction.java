/*
 * Launches WishListActivity with the "BookmarkURL" extra set to the product bookmark URL from
 * UrlConfig, started from the activity given at construction.
 */
package app.productdetail.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.valvilio.shopping.common.UrlConfig;

import com.valvilio.shopping.productdetail.ProductDetailFragment;
import com.valvilio.shopping.wishlist.WishListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenWishListFallbackAction implements Function0<Unit> {
    public final FragmentActivity activity;

    public OpenWishListFallbackAction(ProductDetailFragment productDetailFragment, FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Unlike the AppConfig-based wish-list action, this one takes the URL from UrlConfig's
        // getBOOKMARK_PRODUCT_URL, fetched again at each call.
        String url = UrlConfig.INSTANCE.getBOOKMARK_PRODUCT_URL();
        Intent intent = new Intent(this.activity, WishListActivity.class);
        intent.putExtra("BookmarkURL", url);
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
