package com.valvilio.shopping.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valvilio.shopping.App;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.search.SearchResultActivity;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;
import com.valvilio.shopping.webview.WebViewActivity;

import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;

/**
 * A click listener class that just sets the correct behavior for what will happen for each of the diff banner types.
 */
class FeaturedBUItemClickListener implements View.OnClickListener {

    /**
     * The item fragment that is acting as a pager item for the rotating banners.
     */
    final FeaturedBUItemFragment fragment;

    /**
     * Just saves a reference to the fragment.
     *
     * @param fragment item fragment whose banner is opened and from which the intents are started
     */
    FeaturedBUItemClickListener(FeaturedBUItemFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Picks the destination from the banner type. A missing or empty type counts as
     * "unknown_banner" and falls through to the resource URL case.
     */
    @Override
    public void onClick(View v) {
        final String bannerType;

        if (!TextUtils.isEmpty(fragment.banner.getType())) {
            bannerType = fragment.banner.getType();
        } else {
            bannerType = "unknown_banner";
        }

        if (TextUtils.equals(bannerType, "product")) {

            // Both SKU and shop URL are needed. If either is empty the click does nothing, even
            // when a resource URL is set.
            if (!TextUtils.isEmpty(fragment.banner.getBaseSKU())
                    && !TextUtils.isEmpty(fragment.banner.getShopUrl())) {
                final GMItemSearchDocs markerSearchDoc = new GMItemSearchDocs();
                markerSearchDoc.setShopUrl(fragment.banner.getShopUrl());
                markerSearchDoc.setBaseSku(fragment.banner.getBaseSKU());
                // The product screen receives a search doc with only shop URL and base SKU set,
                // under the "searchResult" extra.
                final Intent intent = new Intent(fragment.getActivity(), ProductDetailsActivity.class);
                intent.putExtra("searchResult", markerSearchDoc);
                fragment.startActivity(intent);
            }

        } else if (TextUtils.equals(bannerType, "search")) {

            // Search settings are built from the banner and the current user session, and the
            // banner keyword becomes the results title.
            UserSession session = App.get().getUserSession();
            SearchSettingsWrapper settings = new SearchSettingsWrapper(fragment.banner, session);
            final SearchResultActivity.IntentBuilder builder = new SearchResultActivity.IntentBuilder(SearchMode.GLOBAL);
            builder.queryBuilder = settings.createQueryBuilder(fragment.getActivity());
            builder.title = settings.getKeyword();
            builder.searchOptions = settings;
            final Intent searchIntent = builder.build(fragment.getActivity());
            fragment.startActivity(searchIntent);

        } else if (!TextUtils.isEmpty(fragment.banner.getResourceUrl())) {
            //generic handling of all other url types
            final Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            // Every type other than product and search, including unknown ones, reaches here only
            // when a resource URL exists; otherwise the click is ignored.
            intent.putExtra("url", fragment.banner.getResourceUrl());
            fragment.startActivity(intent);
        }
    }
}
