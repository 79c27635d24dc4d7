/*
 * Click listener for one promoted app row, holding the adapter, the row's promotion property and
 * its position.
 */
package com.valvilio.shopping.appsettings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvilio.shopping.App;

import jp.co.valvilio.api.globalmall.model.GMMallCrossPromotion;
import jp.co.valvilio.api.globalmall.model.search.GMMallCrossPromotionProperty;

/**
 * Opens the store page of a promoted app and tracks the click.
 */
class RakutenAppFragment$AppAdapter$1 implements View.OnClickListener {
    final RakutenAppFragment.AppAdapter adapter;
    final GMMallCrossPromotionProperty property;
    final int position;

    RakutenAppFragment$AppAdapter$1(RakutenAppFragment.AppAdapter adapter, GMMallCrossPromotionProperty property, int position) {
        this.adapter = adapter;
        this.property = property;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String storeUrl = this.property.getStoreUrl();
        // A null store URL makes the click do nothing.
        if (storeUrl != null) {
            Uri uri = Uri.parse(storeUrl);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The adapter's crossPromotions list must still hold an entry at this position when
            // the click happens. Tracking runs before startActivity, so the click is reported even
            // if the launch then throws.
            String variable = ((GMMallCrossPromotion) this.adapter.crossPromotions.get(this.position)).getSiteCatVariable();
            App.get().getTracker().appClick(variable);
            this.adapter.fragment.startActivity(intent);
        }
    }
}
