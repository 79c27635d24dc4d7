/*
 * Shows a product's images full screen in a looping pager that can be swiped and closed. onCreate
 * reads the image URLs and tracking ids from the intent or, when the activity is recreated, from
 * saved state. It turns each URL into a screen-width thumbnail URL and feeds the list to the
 * pager. onResume jumps to the stored position and sends a tracking event, and onSaveInstanceState
 * writes the same keys back for the next onCreate.
 */
package com.valvilio.shopping.productdetail.imagecarousel;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.tracking.RATService;
import com.valvilio.shopping.common.tracking.rat.ProductDetailTrackEvent;
import com.valvilio.shopping.common.tracking.rat.RatUtilsKt;
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder;
import com.valvilio.shopping.shop.slidebanner.adapter.SlideBannerLoopPagerAdapter;
import com.valvilio.shopping.shop.slidebanner.loopingpager.RollPagerView;

import java.util.ArrayList;
import java.util.Arrays;

public class GestureImageActivity extends BaseActivity {

    @BindView(R.id.ad_banner_view)
    public RollPagerView pagerView;
    @BindView(R.id.layout_indicator_container)
    public FrameLayout indicatorContainer;
    @BindView(R.id.button_close)
    public ImageView mButtonClose;

    /**
     * Screen-sized image URLs built in onCreate; this list, not the raw input, is what gets saved.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public String shopUrl;
    public String shopId;
    public String[] ratItemIds;
    /**
     * Index of the image to show first; it defaults to 0 and is applied in onResume.
     */
    public int currentPosition;
    public String campaignUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piece_carousel_gesture_image);
        ButterKnife.bind(this);
        getSupportActionBar().hide();

        ArrayList<String> allImageUrls = new ArrayList<>();
        if (getIntent() != null) {
            currentPosition = getIntent().getIntExtra("CURRENT_POSITION", 0);
            shopUrl = getIntent().getStringExtra("SHOP_URL");
            shopId = getIntent().getStringExtra("SHOP_ID");
            ratItemIds = getIntent().getStringArrayExtra("RAT_ITEM_ID");
            allImageUrls = getIntent().getStringArrayListExtra("allImageUrls");
            campaignUrl = getIntent().getStringExtra("mkCampaignProductDetailsUrl");
        }

        // Saved state is read after the intent, so on recreation its values replace the intent's.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("CURRENT_POSITION");
            shopUrl = savedInstanceState.getString("SHOP_URL");
            shopId = savedInstanceState.getString("SHOP_ID");
            ratItemIds = savedInstanceState.getStringArray("RAT_ITEM_ID");
            allImageUrls = savedInstanceState.getStringArrayList("allImageUrls");
            campaignUrl = savedInstanceState.getString("mkCampaignProductDetailsUrl");
        }

        // With no images there is nothing to page through, so the screen closes; the return keeps
        // the pager and the close button from being set up.
        if (allImageUrls == null || allImageUrls.isEmpty()) {
            finish();
            return;
        }

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        for (String url : allImageUrls) {
            // The width is passed for both sizes, so a 1080-pixel-wide screen asks for a 1080 by
            // 1080 image.
            String thumbnailUrl = ThumbnailUrlBuilder.buildUrl(url, screenWidth, screenWidth);
            imageUrls.add(thumbnailUrl);
        }

        // An adapter is created only if the pager has none; setUrls then loads the current list
        // into it.
        if (pagerView.getAdapter() == null) {
            SlideBannerLoopPagerAdapter adapter = new SlideBannerLoopPagerAdapter(pagerView,true);
            pagerView.setAdapter(adapter, indicatorContainer);
        }
        pagerView.getAdapter().setUrls(imageUrls, campaignUrl);

        // A single image, such as one URL, hides the indicator and turns paging off.
        if (imageUrls.size() > 1) {
            indicatorContainer.setVisibility(View.VISIBLE);
            pagerView.setPagingEnable(true);
        } else {
            indicatorContainer.setVisibility(View.GONE);
            pagerView.setPagingEnable(false);
        }

        mButtonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // set current product photo postion
        pagerView.setCurrentItem(currentPosition);

        // Sent on every resume; a null ratItemIds array becomes an empty list.
        RATService.INSTANCE.trackEvent(ProductDetailTrackEvent.ProductDetailFullScreenProductImage,
                RatUtilsKt.createShopItemParams(shopUrl, shopId, ratItemIds != null ?
                        Arrays.asList(ratItemIds) : new ArrayList<>()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("CURRENT_POSITION", currentPosition);
        outState.putString("SHOP_URL", shopUrl);
        outState.putString("SHOP_ID", shopId);
        outState.putStringArray("RAT_ITEM_ID", ratItemIds);
        outState.putStringArrayList("allImageUrls", imageUrls);
        outState.putString("mkCampaignProductDetailsUrl", campaignUrl);
    }
}
