/*
 * Launches WishListActivity from the given activity, passing the bookmark URL from AppConfig as
 * the "BookmarkURL" extra.
 */
package app.productdetail.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.bookmark2.AppConfig;

import com.valvilio.shopping.productdetail.ProductDetailFragment;
import com.valvilio.shopping.wishlist.WishListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenWishListAction implements Function0 {
    public final FragmentActivity activity;

    public OpenWishListAction(ProductDetailFragment productDetailFragment, FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The URL is read from AppConfig.bookmarkUrl on each call, so a later change to that field
        // is picked up; a null value is passed through as the extra.
        String url = AppConfig.bookmarkUrl;
        Activity activity = this.activity;
        Intent intent = new Intent(activity, WishListActivity.class);
        intent.putExtra("BookmarkURL", url);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
