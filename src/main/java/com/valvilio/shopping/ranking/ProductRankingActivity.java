/*
 * Shows a ranked product list for a chosen period (daily or weekly) and category, with
 * pull-to-refresh. onCreate binds the views and adds a header that holds the period toggle and the
 * category button. onPostCreate builds the RankingAdapter, whose constructor starts the first
 * load. The toggle, the category picker's result and the swipe layout's refresh listener all go
 * through the adapter's onRefresh, which cancels any pendingRequest and loads again. The response
 * and error handlers clear the token, refill items and switch between the list and emptyView. The
 * activity and the adapter share period, selectedCategory and categoryId, and the category-label
 * method keeps the button text in step with them.
 */
package com.valvilio.shopping.ranking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.browsinghistory.SearchInflateService;
import com.valvilio.shopping.browsinghistory.SearchInflateServiceImpl;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.async.AsyncToken;
import com.valvilio.shopping.common.async.ErrorListener;
import com.valvilio.shopping.common.async.ResponseListener;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.model.ShopStatusGSP;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.productlisting.ProductListingHolder;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.CustomToggleButton;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.search.CategoryLoadService;
import com.valvilio.shopping.search.filter.RankingCategorySelectActivityAB;
import com.valvilio.shopping.search.model.CategoryTree;
import com.valvilio.shopping.search.model.RakutenCategory;
import com.valvilio.shopping.shop.ShopTopActivity;
import com.valvilio.shopping.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.globalmall.io.GMRankingRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.GMRankingDoc;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;

public class ProductRankingActivity extends BaseSplitActionBarActivity {
    private static final String TAG = ProductRankingActivity.class.getSimpleName();
    /**
     * Only read in this file: while it is null, the category label is updated and the refresh
     * spinner is stopped after each load.
     */
    protected RaeBaseRequest<?> request;
    /**
     * Assigned by ProductRankingActivity$$ViewBinder when onCreate binds views; these three fields
     * are package-private so that binder can set them.
     */
    CustomGridView gridView;
    CustomSwipeRefreshLayout swipeLayout;
    TextView emptyView;
    /**
     * Set to this activity in onCreate; the binder's item click listener uses it to build the
     * details intent.
     */
    Context context;
    /**
     * Created in onPostCreate, so the period toggle and category result callbacks that call it
     * rely on onPostCreate having run.
     */
    RankingAdapter adapter;
    private LinearLayout headerLayout;
    /**
     * Set true whenever a row is bound and cleared once the footer progress is hidden, so a
     * response or error hides it at most once per round of binding.
     */
    private boolean headerNeedsHide;
    /**
     * Inflated in onPostCreate; hideLoadingView searches it for the progress bar, so it must exist
     * before that call.
     */
    private View footerView;
    /**
     * Daily by default; the ranking_period intent extra or the toggle can replace it, and it is
     * sent with every load and tracking call.
     */
    private GMRankingRequest.RankingPeriod period = GMRankingRequest.RankingPeriod.DAILY;
    private CustomToggleButton periodToggle;
    private Button categoryButton;
    /**
     * Null means all categories. It is set from the intent or the picker result, and it gets a
     * name and id filled in from the category tree when it arrives without a name.
     */
    private RakutenCategory selectedCategory;
    /**
     * Category id used for requests and tracking, starting at "0"; loadRankings overwrites it only
     * when selectedCategory has a non-empty id, otherwise the last value stays.
     */
    private String categoryId = "0";
    /**
     * Sent to the category picker and read back from its result; a result without the extra yields
     * -1.
     */
    private int focusPosition;
    /**
     * Each handler stores the new period, redraws the label, records a ranking page view and then
     * reloads through adapter.onRefresh, so the tracking and the request both see the new period.
     */
    private CustomToggleButton.CustomToggleButtonsListener periodListener = new CustomToggleButton.CustomToggleButtonsListener() {
        @Override
        public final void onDailySelected() {
            period = GMRankingRequest.RankingPeriod.DAILY;
            setRakutenCategoryAsLabel();
            App.get().getTracker().trackRankingPage(period, categoryId);
            adapter.onRefresh();
        }

        @Override
        public final void onWeeklySelected() {
            period = GMRankingRequest.RankingPeriod.WEEKLY;
            setRakutenCategoryAsLabel();
            App.get().getTracker().trackRankingPage(period, categoryId);
            adapter.onRefresh();
        }
    };
    /**
     * Token of the running ranking load. While it is non-null, loadRankings starts nothing new;
     * onRefresh marks it cancelled and drops it to abandon an older request.
     */
    private AsyncToken pendingRequest;
    /**
     * Registered only between onResume and onPause; when the category tree arrives it redraws the
     * label, so a category passed in without a name gets one.
     */
    private BroadcastReceiver categoryTreeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setRakutenCategoryAsLabel();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_vertical);
        // Binds the views before any of them is used below; gridView, swipeLayout and emptyView
        // are null until this call.
        ButterKnife.a(this);
        context = this;
        gridView.setNumColumns(1);
        headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.ranking_header_layout,
                null);
        periodToggle = (CustomToggleButton) headerLayout.findViewById(R.id.ranking_toggle_buttons);
        categoryButton = (Button) headerLayout.findViewById(R.id.category_spinner);
        MallConfigManager.INSTANCE.getMallConfig();
        periodToggle.setVisibility(View.VISIBLE);
        periodToggle.setListener(periodListener);
        // The header and the progress footer are added here, before onPostCreate sets the adapter.
        gridView.addHeaderView(headerLayout);
        emptyView.setText(R.string.swipe_to_refresh);
        LinearLayout emptyLinear = (LinearLayout) getLayoutInflater().inflate(
                R.layout.progresslayout, null);
        gridView.addFooterView(emptyLinear);
        // The list stays hidden until onResponse receives enough rows to show it.
        gridView.setVisibility(View.GONE);

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent categoryIntent = new Intent(ProductRankingActivity.this,
                        RankingCategorySelectActivityAB.class);
                categoryIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                categoryIntent.putExtra("1", "1");
                if (selectedCategory != null) {
                    categoryIntent.putExtra("key_selectedcategory", selectedCategory);
                }
                categoryIntent.putExtra("focus_position", focusPosition);
                // Request code 98 is the one onActivityResult matches to read the chosen category
                // back.
                startActivityForResult(categoryIntent, 98);
            }
        });
        if (getIntent().hasExtra("key_selectedcategory")) {
            selectedCategory = getIntent().
                    getParcelableExtra("key_selectedcategory");
        }
        if (getIntent().hasExtra("focus_position")) {
            // -1 is the fallback if the extra holds a value of another type.
            focusPosition = getIntent().getIntExtra("focus_position", -1);
        }
        // A non-empty ranking_period extra overrides the default; DAILY checks the left toggle
        // button and any other period checks the right one.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ranking_period"))) {
            period = GMRankingRequest.RankingPeriod.
                    from(getIntent().getStringExtra("ranking_period"));
            if (period == GMRankingRequest.RankingPeriod.DAILY) {
                periodToggle.setChecked(CustomToggleButton.Button.LEFT);
            } else {
                periodToggle.setChecked(CustomToggleButton.Button.RIGHT);
            }
        }
        // Without a loaded category tree, a preselected category cannot be named yet, so the
        // button is blanked and the load service is started for id 0; a later
        // category_tree_updated broadcast redraws the label while the screen is resumed.
        if (!CategoryTree.INSTANCE.hasCategoryTree()) {
            if (selectedCategory != null) {
                categoryButton.setText("");
            }
            Intent categoryLoadService = new Intent(this, CategoryLoadService.class);
            categoryLoadService.putExtra("category_id", 0);
            startService(categoryLoadService);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits label updates to the time the
        // activity is in the foreground.
        LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(categoryTreeReceiver, new IntentFilter("category_tree_updated"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(categoryTreeReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current category and list untouched.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 98:
                // A null result intent is ignored; otherwise the new category and focus position
                // are stored and the list reloads, which also redraws the label and updates
                // categoryId.
                if (data != null) {
                    selectedCategory = data.
                            getParcelableExtra("key_selectedcategory");
                    focusPosition = data.getIntExtra("focus_position", -1);
                    adapter.onRefresh();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Records a page view each time the screen starts, with the current period and categoryId.
        App.get().getTracker().trackRankingPage(period, categoryId);
    }

    /**
     * Changes the button text only while request is null. It shows the all-categories text when
     * nothing is selected and the selected name when there is one; otherwise it shows the last
     * entry of the tree path found for the category id. In that last case, the found name and id
     * are written back into selectedCategory so later calls skip the lookup. An empty or null path
     * falls back to the all-categories text. The id must parse as an int.
     */
    protected void setRakutenCategoryAsLabel() {
        String path;
        if (this.request == null) {
            if (selectedCategory == null) {
                categoryButton.setText(getString(R.string.all_category));
            } else if (TextUtils.isEmpty(selectedCategory.getName())) {
                List<GMCategoryListResult> valuesList = CategoryTree.INSTANCE.findCategoryPath(this,
                        Integer.parseInt(selectedCategory.getRakutenCategoryId()));
                if (valuesList != null && !valuesList.isEmpty()) {
                    // The path's last element supplies the label, localized with the device's
                    // default locale.
                    path = valuesList.get(valuesList.size() - 1).getName().
                            getValue(Locale.getDefault());
                    String rakutenId = "" + valuesList.get(valuesList.size() - 1).
                            getRakutenCategoryId();
                    selectedCategory.setRakutenCategoryId(rakutenId);
                    selectedCategory.setName(path);
                    categoryButton.setText(path);
                } else {
                    categoryButton.setText(getString(R.string.all_category));
                }
            } else {
                categoryButton.setText(selectedCategory.getName());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops a running refresh animation when the screen stops; the checks skip this when no
        // adapter has been set on the grid.
        if (gridView != null && gridView.getAdapter() != null) {
            if (swipeLayout.refreshing) {
                swipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Inflated against the grid so it gets the grid's layout params, but not attached;
        // addFooterView then adds it after the progress footer from onCreate.
        footerView = LayoutInflater.from(ProductRankingActivity.this).inflate(
                R.layout.ranking_footer_layout, gridView, false);
        // Creating the adapter here starts the first ranking load, since the constructor calls
        // loadRankings.
        adapter = new RankingAdapter(this);
        gridView.addFooterView(footerView);
        // hideLoadingView reads footerView, which is why the footer is inflated before this call.
        adapter.hideLoadingView();
        gridView.setAdapter(adapter);
        swipeLayout.setScrollView(gridView);

    }

    @Override
    public String getCustomTitle() {
        return getResources().getString(R.string.general_menu_ranking);
    }

    @Override
    protected View getActionbarLayout() {
        // Screens narrower than 360dp, for example a 320dp phone, get the small title layout;
        // 360dp and wider use the base layout.
        float widthDP = GMUtils.getScreenWidthDp(this);
        if (widthDP < 360) {
            return LayoutInflater.from(this).inflate(R.layout.global_ab_custom_title_outline_small,
                    null);
        }
        return super.getActionbarLayout();
    }

    @Override
    protected final void showActionbarItems(ImageView imageView, TextView textView) {
        // The image and text arguments are not used; only the action bar view is made visible.
        actionbarView.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the ranked rows as pairs of item and ranking doc, fetches them through
     * SearchInflateServiceImpl, and acts as the swipe layout's refresh listener and as the
     * request's response and error listener.
     */
    class RankingAdapter extends BaseAdapter implements ErrorListener,
            ResponseListener,
            CustomSwipeRefreshLayout.OnRefreshListener {
        private final List<Pair<ItemSearchDocs, GMRankingDoc>> items = new ArrayList<>();
        private final Context context;
        private final boolean initialized;

        /**
         * Registers itself for refreshes, points the swipe layout at the activity's grid and
         * starts a load at once; it relies on the enclosing activity's swipeLayout and footerView
         * being set.
         */
        public RankingAdapter(Context context) {
            initialized = true;
            this.context = context;
            swipeLayout.setOnRefreshListener(this);
            if (context instanceof ProductRankingActivity) {
                CustomGridView grid = ((ProductRankingActivity) context).gridView;
                swipeLayout.setScrollView(grid);
            }
            loadRankings();

        }

        @Override
        public boolean isEmpty() {
            // Always false, so the grid never treats the adapter as empty; onResponse and onError
            // toggle emptyView themselves.
            return false;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemPair(position);
        }

        private Pair<ItemSearchDocs, GMRankingDoc> getItemPair(int position) {
            // Returns null for an empty list; for a non-empty list the position must lie inside
            // its bounds.
            return items.isEmpty() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            Pair<ItemSearchDocs, GMRankingDoc> itemPair = getItemPair(position);
            // The id is the pair's hash code, or -1 when there are no items.
            return itemPair != null ? itemPair.hashCode() : -1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Both parts come from the same pair. Setting headerNeedsHide records that a row was
            // bound, so the next response or error hides the footer progress.
            final ItemSearchDocs single = getItemPair(position).first;
            final GMRankingDoc rankingDocs = getItemPair(position).second;
            headerNeedsHide = true;
            if (single == null) {
                return null;
            }
            // Rows are recycled, so every listener and visibility below is set on both branches to
            // clear state left over from another item.
            if (convertView == null) {
                convertView = MallConfigManager.INSTANCE.inflateView(context,
                        R.layout.layout_single_product_item_two_column_grid, parent);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detailsIntent = new Intent(context, ProductDetailsActivity.class);
                    detailsIntent.putExtra("searchResult", single);
                    context.startActivity(detailsIntent);
                }
            });
            ProductListingHolder holder = ProductListingHolder.from(convertView);
            // Rank badges: position 0 gets the gold image, 1 silver and 2 bronze, each with its
            // own text colour. From position 3 on, the image is hidden and the text uses
            // cc_rae_bayou_brown. The number shown is position + 1, so position 3 reads 4.
            if (rankingDocs != null) {
                holder.overlayContainer.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        holder.overlayText.setTextColor(ContextCompat.getColor(context,
                                R.color.cc_rae_spindrift));
                        holder.overlayImage.setVisibility(View.VISIBLE);
                        holder.overlayImage.setImageDrawable(ContextCompat.getDrawable(context,
                                R.drawable.rank_gold));
                        break;
                    case 1:
                        holder.overlayText.setTextColor(ContextCompat.getColor(context,
                                R.color.cc_rae_white));
                        holder.overlayImage.setVisibility(View.VISIBLE);
                        holder.overlayImage.setImageDrawable(ContextCompat.getDrawable(context,
                                R.drawable.rank_silver));
                        break;
                    case 2:
                        holder.overlayText.setTextColor(ContextCompat.getColor(context,
                                R.color.cc_rae_persian_pink));
                        holder.overlayImage.setVisibility(View.VISIBLE);
                        holder.overlayImage.setImageDrawable(ContextCompat.getDrawable(context,
                                R.drawable.rank_bronze));
                        break;
                    default:
                        holder.overlayText.setTextColor(ContextCompat.getColor(context,
                                R.color.cc_rae_bayou_brown));
                        holder.overlayImage.setVisibility(View.GONE);
                        break;
                }
                String rank = String.valueOf(position + 1);
                holder.overlayText.setText(rank);
            } else {
                holder.overlayContainer.setVisibility(View.GONE);
            }
            holder.itemTitle.setText(single.getItemName());
            holder.shopName.setText(single.getShopName());
            holder.itemPrice.setText(GMUtils.formatPriceRange(context.getResources(),
                    MallConfigManager.INSTANCE.getMallConfig().getCurrency(), single.getPriceMin(),
                    single.getPriceMax(), 100));
            holder.shopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When the mall's country code equals GS, the shop opens in a web view at a
                    // store address with tracking parameters appended. Otherwise the native shop
                    // screen receives the shop id, merchant id and shop URL.
                    if (MallConfigManager.INSTANCE.getMallConfig().getCountryCode().equals(
                            "GS")) {
                        Intent i = new Intent(context, WebViewActivity.class);
                        i.putExtra("url", App.get().getTracker().appendTrackingParams(
                                "http://global.example/en/store/" + single.getShopUrl(), TrackingHelper
                                .PageID.ShopTop));
                        context.startActivity(i);
                    } else {
                        Intent intent = new Intent(context, ShopTopActivity.class);
                        intent.putExtra("shop_id", single.getShopId());
                        intent.putExtra("merchant_id", single.getMerchantId());
                        intent.putExtra("shop_url", single.getShopUrl());
                        context.startActivity(intent);
                    }
                }
            });
            String url;
            int defaultImageRes;
            // Without an item image URL, nothing is loaded and the background stays the loading
            // drawable. With one, the URL is built from the mall config and the background becomes
            // item_default; a failed load shows image_loading.
            String image1url = single.getItemImageUrl1();
            url = null;
            defaultImageRes = R.drawable.image_loading;
            if (!TextUtils.isEmpty(image1url)) {
                url = GMUtils.getImageUriBuilder(MallConfigManager.INSTANCE.getMallConfig(),
                        image1url).build().toString();
                defaultImageRes = R.drawable.item_default;
            }
            holder.itemImage.setErrorImageResId(R.drawable.image_loading);
            holder.itemImage.setImageUrl(url, App.get().getImageLoader());
            holder.itemImage.setBackgroundResource(defaultImageRes);
            // Sticker priority: an inventory flag of "0" shows sold out; failing that,
            // isSearchable shows the on-sale sticker; failing that, a discounted item shows the
            // bogo sticker unless the mall disables discount stickers. At most one sticker is
            // visible.
            if ("0".equals(single.getIsInventoryExist())) {
                holder.onSaleSticker.setVisibility(View.GONE);
                holder.soldOutSticker.setVisibility(View.VISIBLE);
                holder.bogoSticker.setVisibility(View.GONE);
            } else if (single.isSearchable()) {
                holder.soldOutSticker.setVisibility(View.GONE);
                holder.bogoSticker.setVisibility(View.GONE);
                holder.onSaleSticker.setVisibility(View.VISIBLE);
            } else if (single.isDiscounted() && !GMUtils
                    .isDiscountStickerDisabled(MallConfigManager.INSTANCE.getMallConfig())) {
                holder.soldOutSticker.setVisibility(View.GONE);
                holder.bogoSticker.setVisibility(View.VISIBLE);
                holder.onSaleSticker.setVisibility(View.GONE);
            } else {
                holder.soldOutSticker.setVisibility(View.GONE);
                holder.onSaleSticker.setVisibility(View.GONE);
                holder.bogoSticker.setVisibility(View.GONE);

            }
            // The original price is shown struck through only for searchable items that have an
            // original minimum price; the strike flag is OR-ed onto the existing paint flags.
            if (single.isSearchable()) {
                if (!TextUtils.isEmpty(single.getOrigPriceMin())) {
                    holder.itemListedPrice.setVisibility(View.VISIBLE);
                    holder.itemListedPrice.setText(GMUtils.formatPriceRange(context.getResources(),
                            MallConfigManager.INSTANCE.getMallConfig().getCurrency(),
                            single.getOrigPriceMin(), single.getOrigPriceMax(),
                            100).toString());
                    holder.itemListedPrice.setPaintFlags(holder.
                            itemListedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.itemListedPrice.setVisibility(View.GONE);
                }
            } else {
                holder.itemListedPrice.setVisibility(View.GONE);
            }
            // show error message when the shop is neither live nor staging
            MallConfigManager.INSTANCE.getMallConfig().getMallId();
            // The status is compared with enum ordinals, so the shop status integer has to follow
            // ShopStatusGSP's declaration order.
            if (single instanceof GMItemSearchDocs
                    && ((GMItemSearchDocs) single).getShopStatus() !=
                    ShopStatusGSP.LIVE.ordinal() &&
                    ((GMItemSearchDocs) single).getShopStatus() !=
                            ShopStatusGSP.STAGING.ordinal()) {
                holder.errorMessage.setVisibility(View.VISIBLE);
            } else {
                holder.errorMessage.setVisibility(View.GONE);
            }
            holder.itemPrice.setText(GMUtils.
                    formatPriceRange(context.getResources(),
                            MallConfigManager.INSTANCE.getMallConfig().getCurrency(),
                            single.getPriceMin(), single.getPriceMax(),
                            100));
            // An empty points text hides the whole points section; the multiplier (item point rate
            // followed by the multiplier suffix) appears only for rankable items.
            String pointText = GMUtils.getPointsText(context.getResources(),
                    MallConfigManager.INSTANCE.getMallConfig(), single);
            if (!TextUtils.isEmpty(pointText)) {
                holder.pointsSection.setVisibility(View.VISIBLE);
                holder.pointsLabel.setText(pointText);
                if (single.isRankable()) {
                    holder.pointsMultiplier.setVisibility(View.VISIBLE);
                    holder.
                            pointsMultiplier.
                            setText(single.getItemPointRate() +
                                    context.getString(R.string.cc_points_multiplier_tab));
                } else {
                    holder.pointsMultiplier.setVisibility(View.GONE);
                }
            } else {
                holder.pointsSection.setVisibility(View.GONE);
            }
            // A missing or zero review score hides both the bar and the count. Otherwise the bar
            // gets the score divided by 100, so "450" gives 4.5, and a missing or zero count hides
            // only the count text. Both strings must be numeric, or parsing throws
            // NumberFormatException.
            if (TextUtils.isEmpty(single.getReviewScore()) ||
                    Float.parseFloat(single.getReviewScore()) == 0) {
                holder.ratingBar.setVisibility(View.INVISIBLE);
                holder.ratingCount.setVisibility(View.INVISIBLE);
            } else {
                String reviewCount = single.getReviewCount();
                if (TextUtils.isEmpty(reviewCount) || Long.parseLong(reviewCount) == 0) {
                    holder.ratingCount.setVisibility(View.INVISIBLE);
                } else {
                    holder.ratingCount.setText(String.format(context.
                            getString(R.string.cc_number_of_ratings_tab), reviewCount));
                    holder.ratingCount.setVisibility(View.VISIBLE);
                }
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingBar.setRating((Float.parseFloat(single.getReviewScore()) / 100));
            }

            return convertView;
        }

        // hides the footer progress once rows have been drawn
        private void clearHeaderIfNeeded() {
            if (headerNeedsHide) {
                hideLoadingView();
                headerNeedsHide = false;
            }
        }

        final void hideLoadingView() {
            // Looks the progress bar up in footerView on every call; if the footer has none,
            // nothing changes.
            View progressBar = footerView.findViewById(R.id.footer_progress_bar);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onRefresh() {
            // Hides the empty text and abandons any running load by marking its token cancelled,
            // so loadRankings below is not blocked and starts a fresh request with the current
            // period and category.
            emptyView.setVisibility(View.GONE);
            if (pendingRequest != null) {
                pendingRequest.cancelled = true;
                pendingRequest = null;
            }

            loadRankings();
        }

        private void loadRankings() {
            // Only one load runs at a time: while a token is pending, a new call just stops the
            // refresh spinner and returns.
            if (pendingRequest != null) {
                swipeLayout.setRefreshing(false);
                return;
            }
            // The label is refreshed first, then categoryId is taken from the selection, so both
            // the request and later tracking calls use that id.
            setRakutenCategoryAsLabel();
            SearchInflateService<GMItemSearchDocs> service = new SearchInflateServiceImpl();
            if (selectedCategory != null &&
                    !TextUtils.isEmpty(selectedCategory.getRakutenCategoryId())) {
                categoryId = selectedCategory.getRakutenCategoryId();
            }

            // The returned token is kept until onResponse or onError clears it.
            pendingRequest = service.getRankingItems(period, categoryId, context)
                    .setResponseListener(this)
                    .setErrorListener(this).execute();

        }

        @SuppressWarnings("unchecked")
        @Override
        public final void onResponse(Object responseObject) {
            List<Pair<ItemSearchDocs, GMRankingDoc>> response = (List<Pair<ItemSearchDocs,
                    GMRankingDoc>>) responseObject;
            // Clearing the token first lets the next refresh start a new load.
            pendingRequest = null;
            clearHeaderIfNeeded();
            items.clear();
            if (request == null) {
                swipeLayout.setRefreshing(false);
            }
            // Fewer than three rows counts as no ranking: with two results, for example, the grid
            // is hidden, emptyView is shown and items stays empty.
            if (response == null || response.size() < 3) {
                emptyView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                items.addAll(response);
            }
            // Called on both branches so the grid drops the rows of the previous response.
            notifyDataSetChanged();
        }

        @Override
        public final void onError(Exception error) {
            pendingRequest = null;
            clearHeaderIfNeeded();

            // Errors that are not a VolleyError are wrapped in one so GMServerError can build and
            // show the error for this activity.
            GMServerError.from(
                    error instanceof VolleyError ? ((VolleyError) error) : new VolleyError(error))
                    .showError(ProductRankingActivity.this, getSupportFragmentManager());
            // A failed load empties the list the same way an empty response does, so earlier
            // rankings do not stay visible.
            emptyView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            items.clear();
            notifyDataSetChanged();
            if (request == null) {
                swipeLayout.setRefreshing(false);
            }
        }
    }
}
