/*
 * Category picker for a single shop that does not return a result to its caller; instead it
 * launches the in-shop search result screen for the chosen category and closes itself. The shop
 * model and shop URL arrive as extras built by newIntent and are read back in onCreate. From there
 * they are forwarded to the search screen and re-packed by getSelfIntent, so both must be in the
 * launching intent before either of those runs.
 */
package com.valvilio.shopping.shop.search.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.valvilio.shopping.search.BaseSearchActivity;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.search.SearchResultActivity;
import com.valvilio.shopping.shop.search.model.BasicShopModel;
import com.valvilio.shopping.shop.search.model.ShopCategory;

/**
 * Shop category selection that opens the in-shop {@link SearchResultActivity} directly
 * with the selected category.
 */
public class ShopTabCategoryActivity extends ShopCategorySelectActivityAB {

    private static final String INTENT_DATA_SHOP = "ShopTabCategoryActivity_shop_data";
    private static final String INTENT_DATA_SHOP_URL = "ShopTabCategoryActivity_shop_url";

    private BasicShopModel shopModel;
    private String shopUrl;

    public static Intent newIntent(Context context, SearchMode mode,
                                   BasicShopModel shopData, String shopUrl) {
        Intent data = new Intent(context, ShopTabCategoryActivity.class);
        // The key is put explicitly with a null value, so the extra is present even before any
        // category has been chosen.
        data.putExtra("key_selectedshopcategory", (Parcelable) null); // Setting null for init
        data.putExtra(BaseSearchActivity.modeKey, mode);
        data.putExtra(INTENT_DATA_SHOP, shopData);
        data.putExtra(INTENT_DATA_SHOP_URL, shopUrl);
        data.putExtra("focus_position", 0);
        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields come only from the launching intent, and newIntent and getSelfIntent are the
        // only shown places that put these two extras.
        shopModel = getIntent().getExtras().getParcelable(INTENT_DATA_SHOP);
        shopUrl = getIntent().getExtras().getString(INTENT_DATA_SHOP_URL);
    }

    @Override
    protected final void finishWithResult(ShopCategory category, int focusPosition) {
        SearchResultActivity.IntentBuilder builder = new SearchResultActivity
                .IntentBuilder(SearchMode.IN_SHOP);
        builder.shopCategory = category;
        Intent intent = builder
                .setShop(shopUrl, shopModel)
                .createIntent(this);
        // Calling finish() right after startActivity removes the picker from the back stack, so
        // going back from the results skips it.
        startActivity(intent);
        finish();
    }

    @Override
    protected Intent getSelfIntent() {
        // Unlike newIntent, this intent carries only the two shop extras, not the search mode,
        // category or focus position.
        Intent intent = new Intent(this, ShopTabCategoryActivity.class);
        intent.putExtra(INTENT_DATA_SHOP, shopModel);
        intent.putExtra(INTENT_DATA_SHOP_URL, shopUrl);
        return intent;
    }


}
