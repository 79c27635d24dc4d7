/*
 * Starts WishListActivity from the captured search result activity, passing AppConfig.bookmarkUrl
 * under the extra key BookmarkURL. The URL is read on each invoke, so a value set after
 * construction is used.
 */
package app.search.jobs;

import android.content.Context;
import android.content.Intent;

import app.bookmark2.AppConfig;

import com.valvilio.shopping.search.result.SearchResultActivity;
import com.valvilio.shopping.wishlist.WishListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenWishListAction implements Function0 {
    public final SearchResultActivity activity;

    public OpenWishListAction(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final Context location = activity;
        location.startActivity(new Intent(location, WishListActivity.class).putExtra("BookmarkURL", AppConfig.bookmarkUrl));
        return Unit.INSTANCE;
    }
}
