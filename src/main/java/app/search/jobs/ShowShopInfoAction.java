/*
 * When invoked, passes the fragment and the captured SearchProduct to
 * SearchResultFragment.dispatchSearchParams and returns Unit. The product is fixed at
 * construction, so every invoke dispatches the same one.
 */
package app.search.jobs;

import app.bookmark.action2.SearchProduct;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowShopInfoAction implements Function0 {
    public final SearchResultFragment fragment;
    public final SearchProduct shopInfo;

    public ShowShopInfoAction(
        SearchResultFragment searchResultFragment, SearchProduct shopInfo) {
        this.fragment = searchResultFragment;
        this.shopInfo = shopInfo;
    }

    @Override
    public final Object invoke() {
        SearchResultFragment.dispatchSearchParams(fragment, shopInfo);
        return Unit.INSTANCE;
    }
}
