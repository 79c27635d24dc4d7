/*
 * Builds the home promo banner tile: a paging banner carousel plus new-arrivals, sale and shipping
 * shortcuts into a global search. The shared FeaturedBUItemPagerAdapter starts loading banners at
 * construction and reloads them on tile refresh. The first getView attaches the adapter, an
 * observer that swaps the pager for an empty view, and a BannerFlipHandler that auto-advances
 * pages. Tile stop and start pause and resume flipping; stop also cancels a banner request that
 * has not finished.
 */
package com.valvilio.shopping.home.contenttile.tile;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.applaunch.session.UserSearchSettings;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.home.FeaturedBUItemPagerAdapter;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.promobanner.BannerFlipHandler;
import com.valvilio.shopping.home.contenttile.tile.promobanner.PromoBannerViewPager;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.search.SearchResultActivity;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;
import com.valvilio.shopping.search.model.SortType;

/**
 * Acts as its own refresh, start and stop listener, so the getters below return this.
 */
public class PromoBannerTileFactory extends TileFactory
        implements TileFactory.TileRefreshListener,
        TileFactory.TileStartListener,
        TileFactory.TileStopListener {

    /**
     * Stays null until the first getView attaches the adapter; the start and stop hooks check for
     * this.
     */
    private BannerFlipHandler bannerFlipHandler;
    private final FeaturedBUItemPagerAdapter pagerAdapter;
    private BaseActivity activity;

    public PromoBannerTileFactory(BaseActivity activity, FeaturedBUItemPagerAdapter adapter) {
        super(activity);
        this.activity = activity;
        this.pagerAdapter = adapter;
        // Banners start loading at construction, before any view exists; a null adapter leaves the
        // tile without a carousel.
        if (pagerAdapter != null) {
            pagerAdapter.loadBanners();
        }
    }

    @Override
    public final View createView(TileSection section, View recycled, ViewGroup parent) {
        // The section frame is an empty plain View, so this tile has no header content.
        return new View(getContext());
    }

    @Override
    public final View getView(Object item, View recycled, ViewGroup parent, boolean isExpanded) {
        if (recycled == null) {
            recycled = LayoutInflater.from(getContext()).inflate(R.layout.home_promo_banner, parent, false);
        }

        BannerTileHolder holder = BannerTileHolder.obtain(recycled);
        getContext();

        // Each shortcut copies the user's search settings into a wrapper, changes one option and
        // opens a GLOBAL search. The three options are the new-arrivals sort, the sale flag and
        // the shipping flag. Listeners are set again on every bind and replace the earlier ones.
        holder.newArrivalsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSearchSettings userSearchSettings = App.get().getUserSession().getSearchSettings();
                SearchSettingsWrapper wrapper = new SearchSettingsWrapper(userSearchSettings);
                wrapper.setSortOption(SortType.NEW_ARRIVALS);
                SearchResultActivity.IntentBuilder builder = new SearchResultActivity.IntentBuilder(SearchMode.GLOBAL);
                builder.searchSettings = wrapper;
                Intent intent = builder.build(hostActivity);
                getContext().startActivity(intent);
            }
        });

        // saleButton was itself found by this id, and View.findViewById checks the view's own id
        // first, so the listener lands on saleButton.
        holder.saleButton.findViewById(R.id.button_home_featured_sale_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSearchSettings userSearchSettings = App.get().getUserSession().getSearchSettings();
                SearchSettingsWrapper wrapper = new SearchSettingsWrapper(userSearchSettings);
                wrapper.setSaleFlag(true);
                SearchResultActivity.IntentBuilder builder = new SearchResultActivity.IntentBuilder(SearchMode.GLOBAL);
                builder.searchSettings = wrapper;
                Intent intent = builder.build(hostActivity);
                getContext().startActivity(intent);
            }
        });

        holder.shippingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserSearchSettings userSearchSettings = App.get().getUserSession().getSearchSettings();
                SearchSettingsWrapper wrapper = new SearchSettingsWrapper(userSearchSettings);
                wrapper.setShippingFlag(true);
                SearchResultActivity.IntentBuilder builder = new SearchResultActivity.IntentBuilder(SearchMode.GLOBAL);
                builder.searchSettings = wrapper;
                Intent intent = builder.build(hostActivity);
                getContext().startActivity(intent);
            }
        });

        // A pager that already has an adapter is skipped, so adapter, observer and flip handler
        // are set up once per inflated banner view, however often it is re-bound.
        if (holder.viewPager.getAdapter() == null && pagerAdapter != null) {
            holder.viewPager.setAdapter(pagerAdapter);
            PromoBannerObserver observer = new PromoBannerObserver(holder);
            pagerAdapter.registerDataSetObserver(observer);
            // The observer is called once by hand so that visibility is correct before the adapter
            // first reports a change.
            observer.onChanged();
            bannerFlipHandler = new BannerFlipHandler(holder.viewPager, activity);
            holder.viewPager.setFlipHandler(bannerFlipHandler);
            // Starts auto-flipping right after setup; later restarts come from onTileStart.
            bannerFlipHandler.scheduleNextFlip();
        }
        return recycled;
    }

    @Override
    public TileFactory.TileStopListener getOnTileStopListener() {
        return this;
    }

    @Override
    public TileStartListener getOnTileStartListener() {
        return this;
    }

    @Override
    public TileRefreshListener getOnTileRefreshListener() {
        return this;
    }

    @Override
    public final void onTileStop() {
        if (bannerFlipHandler != null) {
            // Removes the flip handler's queued messages with code 1, which halts flipping until
            // onTileStart schedules the next flip.
            bannerFlipHandler.removeMessages(1);
        }
        FeaturedBUItemPagerAdapter adapter = this.pagerAdapter;
        // Mark a pending banner request as cancelled unless it has already finished
        if (adapter != null && adapter.bannerRequest != null && !adapter.bannerRequest.finished) {
            // Only flags the request; a finished request is left untouched, and a null adapter or
            // request is skipped.
            adapter.bannerRequest.cancelled = true;
        }
    }

    @Override
    public final void onTileRefresh() {
        // Reloads banners through the shared adapter, whose observer then updates pager and
        // empty-view visibility.
        if (pagerAdapter != null) {
            pagerAdapter.loadBanners();
        }
    }

    @Override
    public final void onTileStart() {
        // Does nothing before the first getView, since no flip handler exists yet.
        if (bannerFlipHandler != null) {
            bannerFlipHandler.scheduleNextFlip();
        }
    }

    /**
     * Toggles between the pager and the empty view from the adapter's count; it is registered on
     * the adapter for the holder it was created with.
     */
    class PromoBannerObserver extends DataSetObserver {

        BannerTileHolder holder;

        protected PromoBannerObserver(BannerTileHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onChanged() {
            // Without banners the pager keeps its space and the empty view is shown in its place.
            if (holder.viewPager.getAdapter().getCount() <= 0) {
                holder.viewPager.setVisibility(View.INVISIBLE);
                holder.emptyView.setVisibility(View.VISIBLE);
            } else {
                holder.viewPager.setVisibility(View.VISIBLE);
                holder.emptyView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onInvalidated() {
            // Invalidation is handled like a change: the count is read again and visibility set to
            // match.
            onChanged();
        }
    }

    /**
     * Looks up its views with findViewById instead of injection, and caches itself in the view's
     * tag so re-binding reuses it.
     */
    static final class BannerTileHolder {

        final PromoBannerViewPager viewPager;
        final View emptyView;
        final View newArrivalsButton, shippingButton, saleButton;

        private BannerTileHolder(View view) {
            // The cast requires the layout's pager to be a PromoBannerViewPager, which getView
            // relies on to install the flip handler.
            this.viewPager = (PromoBannerViewPager) view.findViewById(R.id.pager_home_banner);
            this.emptyView = view.findViewById(R.id.view_home_banner_empty);
            this.newArrivalsButton = view.findViewById(R.id.button_home_new_arrivals_layout);
            this.shippingButton = view.findViewById(R.id.button_home_overseas_shipping_layout);
            this.saleButton = view.findViewById(R.id.button_home_featured_sale_layout);
            view.setTag(this);
        }

        static BannerTileHolder obtain(View view) {
            return (view.getTag() instanceof BannerTileHolder)
                    ? (BannerTileHolder) view.getTag()
                    : new BannerTileHolder(view);
        }
    }
}
