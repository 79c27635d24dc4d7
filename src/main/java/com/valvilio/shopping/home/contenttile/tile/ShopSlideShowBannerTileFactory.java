/*
 * Builds the slide-show banner tile: each bind takes a GMSlideBanner and shows its frames in a
 * pager with a circular page indicator. The first bind of a view creates the SlideBannerAdapter
 * and wires up the indicator and the page listener. Later binds of the same recycled view find
 * that adapter already set and only swap in the new frames. The header is an empty placeholder
 * view.
 */
package com.valvilio.shopping.home.contenttile.tile;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.promobanner.PromoBannerViewPager;
import com.valvilio.shopping.shop.SlideBannerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import jp.co.valvilio.api.globalmall.model.GMFrame;
import jp.co.valvilio.api.globalmall.model.GMSlideBanner;

public class ShopSlideShowBannerTileFactory extends TileFactory {

  public ShopSlideShowBannerTileFactory(BaseActivity context) {
    super(context);
  }

  @Override public TileStopListener getOnTileStopListener() {
    return null;
  }

  @Override public TileStartListener getOnTileStartListener() {
    return null;
  }

  @Override public TileRefreshListener getOnTileRefreshListener() {
    return null;
  }

  @Override public final View getHeaderTileView(TileSection section, View view, ViewGroup container) {
    // There is no header content: a new blank view is returned on every call, and the recycled
    // view is ignored.
    return new View(getContext());
  }

  @Override public final View getTileView(Object object, View view, ViewGroup container, boolean isTimerCallback) {
    View tileView = view;
    if (tileView == null) {
      tileView = LayoutInflater.from(getContext()).inflate(2130903218, container, false);
    }
    final BannerTileHolder holder = BannerTileHolder.obtain(tileView);
    final GMSlideBanner slideBanner = (GMSlideBanner) object;
    final ArrayList<GMFrame> frames = slideBanner.getFrames();

    // A pager without an adapter marks a freshly inflated view, and this is the only branch that
    // creates the adapter and the listeners.
    if (holder.viewPager.getAdapter() == null) {
      SlideBannerAdapter adapter = new SlideBannerAdapter(getFragmentManager(), frames);

      holder.viewPager.setAdapter(adapter);
      holder.indicator.setViewPager(holder.viewPager);
      // The indicator is shown only for two or more frames; a single frame hides it.
      if (frames.size() > 1) {
        holder.indicator.setVisibility(View.VISIBLE);
      } else {
        holder.indicator.setVisibility(View.GONE);
      }

      holder.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Keeps the indicator's highlighted position on the page the user swiped to.
        @Override public void onPageSelected(int position) {
          holder.indicator.setCurrentItem(position);
        }

        @Override public void onPageScrollStateChanged(int state) {

        }
      });
    } else {
      // Reuses the existing adapter, replacing its frames and notifying it so the pager redraws.
      // The indicator's visibility stays as it was set on the first bind.
      SlideBannerAdapter adapter = (SlideBannerAdapter) holder.viewPager.getAdapter();
      adapter.setFrames(frames);
      adapter.notifyDataSetChanged();
      holder.indicator.invalidate();
    }

    return tileView;
  }

  static final class BannerTileHolder {

    PromoBannerViewPager viewPager;
    CirclePageIndicator indicator;

    /**
     * ButterKnife injection fills viewPager and indicator, and the holder is then stored in the
     * tag so obtain can reuse it.
     */
    private BannerTileHolder(View parent) {
      ButterKnife.inject(this, parent);
      parent.setTag(this);
    }

    static BannerTileHolder obtain(View convertView) {
      return convertView.getTag() instanceof BannerTileHolder ?
          (BannerTileHolder) convertView.getTag() : new BannerTileHolder(convertView);
    }
  }
}
