/*
 * Starts WishListActivity from a captured FragmentActivity, with AppConfig.bookmarkUrl in the
 * BookmarkURL extra. It mirrors the activity-based wish list action for use from the results
 * fragment.
 */
package app.search.jobs;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.bookmark2.AppConfig;

import com.valvilio.shopping.search.result.SearchResultFragment;
import com.valvilio.shopping.wishlist.WishListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenWishListFromFragmentAction implements Function0 {
    public final SearchResultFragment fragment;
    public final FragmentActivity activity;

    public OpenWishListFromFragmentAction(
        SearchResultFragment searchResultFragment,
        FragmentActivity activity) {
        this.fragment = searchResultFragment;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // The URL is read at invoke time, not captured at construction.
        final String bookmarkUrl = AppConfig.bookmarkUrl;
        final FragmentActivity hostActivity = activity;
        // The intent is built against the activity captured at construction, not one looked up
        // from the fragment when invoked.
        hostActivity.startActivity(
            ((new Intent(hostActivity, WishListActivity.class)).putExtra("BookmarkURL", bookmarkUrl)));
        return Unit.INSTANCE;
    }
}
