/*
 * Shows the item's images in a swipeable pager with a circle page indicator, and falls back to an
 * empty-state image when there are none. The constructor wires up the pager, an adapter that
 * starts with no urls, and the indicator. updateImages must be called afterwards to read image
 * locations from shopItem and load them into the adapter. A page-change listener keeps the
 * indicator on the page position the pager reports.
 */
package com.valvilio.shopping.productdetail.viewhelper;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.productdetail.imagecarousel.ImageFragmentAdapter;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.GMBridgeItemImage;
import jp.co.valvilio.api.globalmall.model.ShopItem;

public class ImagePagerViewHelper {

    public ShopItem shopItem;

    public ViewPager viewPager;

    public ImageFragmentAdapter adapter;

    public PageIndicator pageIndicator;

    public View rootView;

    /**
     * parent must contain the imagePager and circleIndicator views, which are looked up here, and
     * the emptyStateImage view, which updateImages looks up through rootView.
     */
    public ImagePagerViewHelper(ShopItem shopItem, FragmentManager fragmentManager, View parent) {
        this.shopItem = shopItem;
        View view = parent;
        this.rootView = view;
        ArrayList<String> imageUrls = new ArrayList<>();
        viewPager = (ViewPager) view.findViewById(R.id.imagePager);
        adapter = new ImageFragmentAdapter(fragmentManager, imageUrls, false);
        // keep up to 5 offscreen pages loaded
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);

        pageIndicator = (CirclePageIndicator) rootView.findViewById(R.id.circleIndicator);
        pageIndicator.setViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void a(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void b(int position) {
                pageIndicator.setCurrentItem(position);
            }
        });
    }

    /**
     * Synchronise images
     */
    public final void updateImages() {
        // Update images
        GMBridgeItemImage[] images = shopItem.getImages();
        ArrayList<String> imageUrls = new ArrayList<>();

        // Entries with a null or empty location are skipped. The indicator, however, is hidden
        // based on the raw array length, so two images with one empty location still show the
        // indicator over a single page.
        if (images != null) {
            for (int i = 0; i < images.length; i++) {
                String imageUrl = shopItem.getImages()[i].getLocation();

                if (!TextUtils.isEmpty(imageUrl)) {
                    imageUrls.add(shopItem.getImages()[i].getLocation());
                }
            }
            // Hide the indicator when there are fewer than two images
            if (images.length < 2) {
                ((View) pageIndicator).setVisibility(View.GONE);
            }
        }

        if (imageUrls.size() == 0) {
            // show default empty state image
            ImageView imageContainer = (ImageView) rootView.findViewById(R.id.emptyStateImage);
            imageContainer.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            // replace imageUrls in the adapter with the urls of the images
            // available
            adapter.imageUrls = imageUrls;
            // The adapter's url list and count are both replaced, so the pager's page count
            // follows the filtered url list.
            adapter.count = imageUrls.size();
            adapter.notifyDataSetChanged();

            adapter.notifyDataSetChanged();
            pageIndicator.notifyDataSetChanged();
        }
    }
}
