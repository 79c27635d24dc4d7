/*
 * Renders a slide-banner tile in the content tile list. getChildView inflates or reuses the tile
 * view, casts the model to GMSlideBanner and passes its frames to a BannerTileHolder kept in the
 * view's tag. The holder binds the pager and the indicator container, installs a looping adapter
 * once, and sends frame taps to ActivityLauncher with the frame's URL. bindFrames then sets
 * indicator visibility, paging and the adapter's frames from the frame count.
 */
package com.valvilio.shopping.shop.slidebanner;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.TileFactory;
import com.valvilio.shopping.home.mobilewebhome.ActivityLauncher;
import com.valvilio.shopping.shop.slidebanner.adapter.SlideBannerLoopPagerAdapter;
import com.valvilio.shopping.shop.slidebanner.loopingpager.RollPagerView;

import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMFrame;
import jp.co.valvilio.api.globalmall.model.GMSlideBanner;

public class ShopSlideShowBannerTileFactory extends TileFactory {
    public ShopSlideShowBannerTileFactory(BaseActivity activity) {
        super(activity);
    }

    /**
     * This tile supplies none of the refresh, start or stop listeners; each of the three getters
     * returns null.
     */
    @Override
    public TileRefreshListener getOnTileRefreshListener() {
        return null;
    }

    @Override
    public TileStartListener getOnTileStartListener() {
        return null;
    }

    @Override
    public TileStopListener getOnTileStopListener() {
        return null;
    }

    @Override
    public View getChildView(Object model, View convertView, ViewGroup parent, boolean isLastChild) {
        final View view;
        // A recycled convertView is reused, so its tagged holder and adapter carry over.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.tile_shop_slide_show_banner, parent, false);
        } else {
            view = convertView;
        }

        // The model must be a GMSlideBanner; any other type throws ClassCastException here.
        List<GMFrame> frames = ((GMSlideBanner) model).getFrames();

        BannerTileHolder.from(view).bindFrames(frames);

        return view;
    }

    @Override
    public View getGroupView(TileSection group, View convertView, ViewGroup parent) {
        // The group header is a new empty View on each call, so the section shows no header
        // content.
        return new View(getContext());
    }

    public static final class BannerTileHolder {

        @BindView(R.id.page_view)
        RollPagerView pagerView;

        @BindView(R.id.indicator_container)
        FrameLayout indicatorContainer;

        public BannerTileHolder(View contentView) {
            // Tagging the view after binding lets from() return this holder when the view is
            // recycled.
            ButterKnife.bind(this, contentView);
            contentView.setTag(this);

            // init listener
            OnSlidingItemClick listener = new OnSlidingItemClick() {
                @Override
                public void onLinkClick(String linkUrl) {
                }

                @Override
                public void onFrameClick(GMFrame frame) {
                    // A null or empty URL is ignored, so tapping such a frame does nothing.
                    String frameCodeUrl = frame.getUrlMultiLang().value;

                    if (!TextUtils.isEmpty(frameCodeUrl)) {
                        ActivityLauncher.handleUrl(contentView.getContext(), frameCodeUrl);
                    }
                }
            };

            // init pager
            if (pagerView.getAdapter() == null) {
                // The adapter is installed only when the pager has none, and the indicator
                // container is passed along with it.
                SlideBannerLoopPagerAdapter pagerAdapter =
                        new SlideBannerLoopPagerAdapter(pagerView);
                pagerView.setAdapter(pagerAdapter, indicatorContainer);
            }

            // Each new holder sets its own click listener on the adapter.
            pagerView.getAdapter().setOnSlidingItemClickListener(listener);
        }

        public static BannerTileHolder from(View contentView) {
            if (contentView.getTag() instanceof BannerTileHolder) {
                return (BannerTileHolder) contentView.getTag();
            } else {
                return new BannerTileHolder(contentView);
            }
        }

        /**
         * frames must be non-null. In both branches the adapter is read from the inner ViewPager,
         * and its frames are set only when that adapter exists.
         */
        public void bindFrames(List<GMFrame> frames) {
            // An empty list hides the indicator and stops paging, and the adapter's frames are
            // replaced with the empty list.
            if (frames.isEmpty()) {
                indicatorContainer.setVisibility(View.GONE);
                pagerView.setPagingEnable(false);
                SlideBannerLoopPagerAdapter adapter = (SlideBannerLoopPagerAdapter) pagerView.getViewPager().getAdapter();
                if (adapter != null) {
                    adapter.setFrames(frames);
                }
            } else {
                // A single frame hides the indicator and disables swiping. For example, 3 frames
                // show the indicator and enable paging.
                boolean hasOneFrameOnly = frames.size() == 1;
                indicatorContainer.setVisibility(hasOneFrameOnly ? View.GONE : View.VISIBLE);
                pagerView.setPagingEnable(!hasOneFrameOnly);

                SlideBannerLoopPagerAdapter adapter = (SlideBannerLoopPagerAdapter) pagerView.getViewPager().getAdapter();

                if (adapter != null) {
                    adapter.setFrames(frames);
                }

            }
        }
    }
}
