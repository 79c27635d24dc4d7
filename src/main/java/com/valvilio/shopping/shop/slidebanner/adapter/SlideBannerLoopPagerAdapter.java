/*
 * Feeds an endlessly looping banner carousel inside a RollPagerView from a list of image URLs or
 * GMFrame objects. getCount reports Integer.MAX_VALUE whenever there is at least one URL, and each
 * pager position is reduced modulo the real URL count before a view is built, cached, clicked or
 * shown in the indicator. setFrames, setUrls and setMkCampaignProductDetailUrl replace the data
 * and call notifyDataSetChanged. That call drops the cached views and, when the pager sits at
 * position 0, uses reflection to move it to a multiple of the count near the middle, so the user
 * can swipe both ways.
 */
package com.valvilio.shopping.shop.slidebanner.adapter;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valvilio.shopping.R;
import com.valvilio.shopping.productdetail.ImageRequestBuilder;
import com.valvilio.shopping.shop.slidebanner.loopingpager.RollPagerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;
import indicator.IndicatorView;
import delegate.IndicatorDelegate;
import jp.co.valvilio.api.globalmall.model.GMFrame;

public class SlideBannerLoopPagerAdapter extends PagerAdapter {

  public final RollPagerView rollPagerView;
  /**
   * Holds the views built so far, each tagged with its real index; obtainView reuses them while
   * they are detached.
   */
  public final ArrayList<View> cachedViews = new ArrayList<>();
  public ItemClickListener slidingItemClickListener;
  public boolean useAltLayout = false;
  /**
   * Holds one entry per banner; its size is the real count that every position is reduced by.
   */
  public ArrayList<String> urls = new ArrayList<>();
  public String mkCampaignProductDetailUrl = "";
  /**
   * When non-empty, a click reports the frame at the clicked index, so this list must stay
   * index-aligned with urls, as setFrames keeps it.
   */
  public List<GMFrame> frames = new ArrayList<>();

  public class IndicatorDelegateImpl implements IndicatorDelegate {

    public IndicatorDelegateImpl() {}

    @Override
    public void updateIndicator(int total, @Nullable IndicatorView indicatorView) {
      // The total argument is ignored; the dots match the real URL count, not the looping page
      // count.
      if (indicatorView != null) {
        indicatorView.setIndicatorCount(getRealCount());
      }
    }

    @Override
    public void setCurrentPosition(int position, @Nullable IndicatorView indicatorView) {
      if (indicatorView != null && getRealCount() > 0) {
        // Maps a looping position to a dot: position 1073741821 with 4 URLs gives dot 1.
        indicatorView.setCurrent(position % getRealCount());
      }
    }
  }

  public SlideBannerLoopPagerAdapter(RollPagerView rollPagerView) {
    this.rollPagerView = rollPagerView;
    this.rollPagerView.setIndicatorViewDelegate(new IndicatorDelegateImpl());
  }

  private void setCurrent(int current) {
    try {
      // Writes ViewPager's private current index directly instead of calling setCurrentItem, so no
      // scroll runs. If the field is missing or inaccessible, the stack trace is printed and the
      // position is left as it was.
      Field field = ViewPager.class.getDeclaredField("mCurItem");
      field.setAccessible(true);
      field.set(rollPagerView.getViewPager(), current);
    } catch (NoSuchFieldException | IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  public final View obtainView(ViewGroup container, int position) {
    for (View v : cachedViews) {
      // A cached view is reused only when its tag matches and it is detached, since a view that
      // already has a parent cannot be added to the container again.
      if ((int) v.getTag() == position && v.getParent() == null) {
        return v;
      }
    }
    View view = createItemView(container, position);
    view.setTag(position);
    cachedViews.add(view);
    return view;
  }

  public String getUrl(int position) {
    int realPosition = position;
    return urls.get(realPosition);
  }

  public View createItemView(ViewGroup container, int position) {
    View view;
    if (useAltLayout) {
      view = (FrameLayout) LayoutInflater
              .from(container.getContext())
              .inflate(R.layout.item_rollpagerview_mk2,
                      container, false);
    } else {
      view = (FrameLayout) LayoutInflater
              .from(container.getContext())
              .inflate(R.layout.item_rollpagerview,
                      container, false);
    }

      int realPosition = position;
      String url = getUrl(realPosition);
      // load the banner image
      ImageView imageView = view.findViewById(R.id.image_url);
      Glide.with(imageView).load(url).j(R.drawable.loading_img).into(imageView);

      // position within the real item list
      int normalized = position % this.getRealCount();
      ImageView mkCampaignView = view.findViewById(R.id.mk_campaign);
      // The campaign overlay appears only on the first real banner, and only when a non-empty
      // campaign URL is set; otherwise it is hidden.
      if (normalized == 0 && mkCampaignProductDetailUrl != null && !mkCampaignProductDetailUrl.isEmpty()) {
        mkCampaignView.setVisibility(View.VISIBLE);
        Glide.with(mkCampaignView).load(mkCampaignProductDetailUrl).into(mkCampaignView);
      } else {
        mkCampaignView.setVisibility(View.GONE);
      }
      // The click handler captures the real index, so every looping copy of a banner reports the
      // same item.
      view.setOnClickListener(v -> onItemClick(normalized, v));

    return view;
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    container.removeView((View) object);
  }

  public final void resetToCenter() {
    if (rollPagerView.getViewPager().getCurrentItem() == 0 && getRealCount() > 0) {
      // Picks the largest multiple of the real count at or below the middle of the range, so the
      // page shown is real index 0. With 4 URLs, 1073741823 minus 1073741823 % 4 = 3 gives
      // 1073741820. It runs only from position 0, so a pager that has already moved is left alone.
      setCurrent(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % getRealCount());
    }
  }

  public final void onItemClick(int position, View view) {
    if (slidingItemClickListener != null) {
      if (frames != null && !frames.isEmpty()) {
        slidingItemClickListener.onFrameClick(frames.get(position));
      } else {
        slidingItemClickListener.onUrlClick(this.urls.get(position));
      }
    }
  }

  @Override
  @Deprecated
  public final int getCount() {
    // Returns 0 when there are no URLs; otherwise it returns Integer.MAX_VALUE so the pager can be
    // swiped far in either direction.
    return (getRealCount() > 0) ? Integer.MAX_VALUE : getRealCount();
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // Reporting every item as gone makes the pager rebuild all pages after notifyDataSetChanged,
    // which picks up the new URLs.
    return POSITION_NONE;
  }

  public int getRealCount() {
    return urls.size();
  }

  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    // The real index, not the looping position, is the cache key, so every position showing the
    // same banner shares one cached view while that view is free.
    View view = obtainView(container, position % getRealCount());
    container.addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  @Override
  public void notifyDataSetChanged() {
    // Cached views hold old images and click indexes, so they are dropped before the pager
    // rebuilds; recentering runs first so the rebuild starts from the middle position.
    cachedViews.clear();
    resetToCenter();
    super.notifyDataSetChanged();
  }

  @Override
  public void registerDataSetObserver(@NonNull DataSetObserver observer) {
    super.registerDataSetObserver(observer);
    resetToCenter();
  }

  public void setFrames(List<GMFrame> frames) {
    this.frames = frames;
    urls.clear();
    for (GMFrame gmFrame : frames) {
      String url = gmFrame.getImageUrlMultiLang().value;
      // Frames without an image URL still get an empty entry, so urls and frames keep matching
      // indexes.
      if (!TextUtils.isEmpty(url)) {
        urls.add(ImageRequestBuilder
                .fromUrl(url)
                .build()
                .toString());
      } else {
        urls.add("");
      }
    }
    notifyDataSetChanged();
  }

  public void setMkCampaignProductDetailUrl(String mkCampaignProductDetailUrl) {
    this.mkCampaignProductDetailUrl = mkCampaignProductDetailUrl;
    notifyDataSetChanged();
  }

  public void setOnSlidingItemClickListener(ItemClickListener listener) {
    slidingItemClickListener = listener;
  }

  public void setUrls(ArrayList<String> urls, @Nullable String markCampaignProductDetailUrl) {
    this.urls = urls;
    this.mkCampaignProductDetailUrl = markCampaignProductDetailUrl;
    notifyDataSetChanged();
  }
}
