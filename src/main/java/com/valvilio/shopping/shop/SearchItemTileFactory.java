/*
 * Builds a shop-page tile section of product search results laid out two per row, under a header
 * that shows the title and an optional see-all link. getGroupView inflates the header, records the
 * section type, and binds the header views and the see-all click onto this factory. getChildView
 * fills a two-cell row from one SearchItemPair, using row and cell holders kept in the views'
 * tags. Tapping a cell logs the product under the recorded section type and opens product details.
 * Tapping see-all opens the full product list for this shop.
 */
package com.valvilio.shopping.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.productlisting.ProductListingStatusLabelView;
import com.valvilio.shopping.common.tracking.GATrackingService;
import com.valvilio.shopping.common.ui.widget.ProductImageView;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.TileFactory;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.productdetail.ThumbnailUrlBuilder;
import com.valvilio.shopping.search.SalesStatus;
import com.valvilio.shopping.search.autocomplete.SalesStatusUtilKt;
import com.valvilio.shopping.shop.newarrivals.ShopProductListActivity;
import com.valvilio.shopping.util.ext.SearchDocsExtKt;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jp.co.valvilio.api.globalmall.model.search.SearchDocs;

/**
 * Product search results tile factory
 *
 * @see TileFactory
 */
public class SearchItemTileFactory extends TileFactory {

    /**
     * The title is shown in the header and passed on to the list screen. The shop and merchant ids
     * and the shop URL are used only as extras for the see-all screen.
     */
    public final String title;
    public final String shopId;
    public final String merchantId;
    public final String shopUrl;
    public final boolean showSeeAll;

    /**
     * Set by each getGroupView call. It is read later by cell-click tracking and by see-all, so it
     * holds the type of the last header bound.
     */
    public TileSection.Type sectionType;

    /**
     * These header views are bound onto the factory itself, not a holder. Each getGroupView call
     * rebinds them to the current header view.
     */
    @BindView(R.id.title)
    TextView headerTitleView;

    @BindView(R.id.see_all)
    TextView seeAllView;

    /**
     * Constructor
     *
     * @param baseActivity BaseActivity
     */
    public SearchItemTileFactory(BaseActivity baseActivity, String title, String shopId, String merchantId, String shopUrl, boolean showSeeAll) {
        super(baseActivity);
        this.title = title;
        this.shopId = shopId;
        this.merchantId = merchantId;
        this.shopUrl = shopUrl;
        this.showSeeAll = showSeeAll;
    }

    /**
     * Rows are returned unchanged, and no row-level click listener is attached; clicks are handled
     * per cell in bindCell.
     */
    @Override
    public View prepareView(View rowView) {
        return rowView;
    }

    @Override
    public View bindClickListener(View rowView, View.OnClickListener clickListener) {
        return rowView;
    }

    @Override
    public View getChildView(Object o, View convertView, ViewGroup parent, boolean isLastChild) {
        Context context = getContext();

        // Any child that is not a SearchItemPair gets a blank view and never reaches the row
        // layout.
        if(!(o instanceof SearchItemPair)) {
            return new View(context);
        }

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_tile_cell_wide, parent, false);
        }

        SearchItemPair searchItemPair = (SearchItemPair)o;

        // A recycled row reuses its TileRowHolder, and with it the two cell holders, from the view
        // tag.
        TileRowHolder rowHolder = TileRowHolder.from(convertView);

        // footer space is only shown after the last child
        setFooterVisibility(rowHolder, isLastChild ? View.VISIBLE : View.GONE);

        // A null document in either half of the pair hides that cell, so a row can show one
        // product.
        bindCell(searchItemPair.getPair().first, TileRowHolder.getLeftCell(rowHolder));

        bindCell(searchItemPair.getPair().second, TileRowHolder.getRightCell(rowHolder));

        return convertView;
    }

    @Override
    public View getGroupView(TileSection tileSection, View convertView, ViewGroup parent) {
        sectionType = tileSection.getType();

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.widget_tile_external_with_header, parent, false);
            // An id is set only on a freshly inflated header, and only for the two listed types;
            // other types keep the layout's own id.
            switch (sectionType) {
                case NEW_ARRIVALS:
                    convertView.setId(R.id.new_arrivals_view);
                    break;
                case FEATURED_PRODUCTS:
                    convertView.setId(R.id.featured_products_view);
                    break;
            }
        }

        // Rebinding on every call points headerTitleView and seeAllView at this convertView, even
        // when it was recycled.
        ButterKnife.bind(this, convertView);

        seeAllView.setVisibility(showSeeAll ? View.VISIBLE : View.GONE);

        headerTitleView.setText(title);
        return convertView;
    }

    @Override
    public TileFactory.TileStartListener getOnTileStartListener() {
        return null;
    }

    @Override
    public TileFactory.TileStopListener getOnTileStopListener() {
        return null;
    }

    @Override
    public TileFactory.TileRefreshListener getOnTileRefreshListener() {
        return null;
    }

    /**
     * Fills one cell from a search document, or hides it when item is null. Every branch sets
     * visibility explicitly, so a recycled cell does not show the state of the product it held
     * before.
     */
    public final void bindCell(final SearchDocs item, @NonNull TileCellHolder tileCell) {

        final Context context = getContext();

        if (item == null) {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the other cell keeps its
            // width.
            TileCellHolder.getItemView(tileCell).setVisibility(View.INVISIBLE);
            return;
        } else {
            TileCellHolder.getItemView(tileCell).setVisibility(View.VISIBLE);
            // The listener is replaced on each bind, so a recycled cell opens the product it shows
            // now.
            TileCellHolder.getItemView(tileCell).setOnClickListener(view -> onCellClicked(item, context, view));
        }

        String itemImageUrl = item.getItemImageUrl1();
        Uri itemImageUri = ThumbnailUrlBuilder.buildAbsoluteUriBuilder(itemImageUrl).build();
        tileCell.itemImage.setImageUrl(itemImageUri.toString());

        // Item title
        tileCell.itemTitle.setText(item.getItemName());

        // Item price
        if (!TextUtils.isEmpty(item.getPriceMin())) {

            tileCell.discountPrice.setText(SearchDocsExtKt.getDiscountLabel(item, context));
            // priceMin is read as an integer in hundredths. For example, "123400" becomes 1234,
            // shown as the yen symbol string plus "1,234". Integer division drops the remainder,
            // and a non-numeric value throws NumberFormatException.
            NumberFormat n = new DecimalFormat("#,###,###");
            tileCell.itemPrice.setVisibility(View.VISIBLE);
            tileCell.itemPrice.setText(new
                    SpannableString(context.getString(R.string.yen_symbol_str) +
                    n.format(Long.valueOf(item.getPriceMin()) / 100)));
            // The hint appears only when min and max differ as strings; "1000" and "1000" hide it.
            if (!item.getPriceMin().equals(item.getPriceMax())) {
                tileCell.bestPriceHint.setVisibility(View.VISIBLE);
            } else {
                tileCell.bestPriceHint.setVisibility(View.GONE);
            }
        } else {
            tileCell.itemPrice.setVisibility(View.INVISIBLE);
        }

        tileCell.productListingStatusLabelView.bindSearchDocs(item);

        // Update review score & count
        if ("0".equals(item.getReviewScore())) { /* no reviews */
            tileCell.itemRatingFiveStarsIcon.setVisibility(View.INVISIBLE);
            tileCell.itemRatingFiveStarsCount.setVisibility(View.INVISIBLE);
        } else {
            String reviewCountText = item.getReviewCount();

            // The count text shows only if it is non-empty and parses to a non-zero long. A
            // non-numeric count throws here.
            if (!TextUtils.isEmpty(reviewCountText) && Long.parseLong(reviewCountText) != 0) {
                tileCell.itemRatingFiveStarsCount.setText(String.format(context.getString(R.string.number_of_ratings_format), reviewCountText));
                tileCell.itemRatingFiveStarsCount.setVisibility(View.VISIBLE);
            } else {
                tileCell.itemRatingFiveStarsCount.setVisibility(View.INVISIBLE);
            }

            tileCell.itemRatingFiveStarsIcon.setVisibility(View.VISIBLE);
            tileCell.itemRatingFiveStarsIcon.setRating(Float.parseFloat(item.getReviewScore()));
        }

        // The shop button is always hidden in this tile.
        tileCell.shopButton.setVisibility(View.GONE);

        // A sold-out product gets the sold-out overlay text and an unavailable one its own text.
        // Every other status passes null so the overlay is cleared.
        if (SalesStatusUtilKt.salesStatus(item) == SalesStatus.SOLD_OUT) {
            tileCell.itemImage.setStatusText(context.getString(R.string.immutable_product_listing_sold_out));
        } else if (SalesStatusUtilKt.salesStatus(item) == SalesStatus.UNAVAILABLE) {
            tileCell.itemImage.setStatusText(context.getString(R.string.immutable_product_listing_unavailable));
        } else {
            tileCell.itemImage.setStatusText(null);
        }
    }

    public final void onCellClicked(SearchDocs item, Context context, View view) {
        // Tracking uses sectionType, the type of the most recently bound header.
        GATrackingService.INSTANCE.trackTileProduct(item, sectionType);
        GATrackingService.INSTANCE.trackShopItemSelect(item);

        Intent intent = new Intent(context, ProductDetailsActivity.class);
        // The whole document goes to the details screen as the searchResult extra.
        intent.putExtra("searchResult", item);
        context.startActivity(intent);
    }

    private void setFooterVisibility(TileRowHolder rowHolder, int visibility) {
        rowHolder.footerSpace.setVisibility(visibility);
    }

    /**
     * Holds a two-cell row and caches itself in the row view's tag. Each child view also caches
     * its own TileCellHolder, so a recycled row reuses both levels.
     */
    public static final class TileRowHolder {

        @BindView(R.id.right)
        View right;

        @BindView(R.id.left)
        View left;

        @BindView(R.id.footer_space)
        View footerSpace;

        public final TileCellHolder leftCell, rightCell;

        public TileRowHolder(@NonNull View view) {

            ButterKnife.bind(this, view);

            view.setTag(this);

            // Cell holders can be built only after ButterKnife has filled right and left.
            rightCell = TileCellHolder.from(right);
            leftCell = TileCellHolder.from(left);
        }

        public static TileRowHolder from(@NonNull View view) {
            if (view.getTag() instanceof TileRowHolder) {
                return (TileRowHolder) view.getTag();
            }
            TileRowHolder tileRowHolder = new TileRowHolder(view);
            return tileRowHolder;
        }

        public static TileCellHolder getRightCell(TileRowHolder tileRowHolder) {
            return tileRowHolder.rightCell;
        }

        public static TileCellHolder getLeftCell(TileRowHolder tileRowHolder) {
            return tileRowHolder.leftCell;
        }
    }

    public static final class TileCellHolder {

        @BindView(R.id.image)
        ProductImageView itemImage;

        @BindView(R.id.title)
        TextView itemTitle;

        @BindView(R.id.discountPrice)
        TextView discountPrice;

        @BindView(R.id.price)
        TextView itemPrice;

        @BindView(R.id.bestPriceHint)
        TextView bestPriceHint;

        @BindView(R.id.product_listing_status_label_view)
        ProductListingStatusLabelView productListingStatusLabelView;

        @BindView(R.id.rating_five_stars)
        RatingBar itemRatingFiveStarsIcon;

        @BindView(R.id.rating_five_stars_count)
        TextView itemRatingFiveStarsCount;

        @BindView(R.id.shop_name)
        TextView shopName;

        @BindView(R.id.shop_button)
        ConstraintLayout shopButton;

        /**
         * The cell's root view; bindCell toggles its visibility and click listener.
         */
        public View itemView;

        public TileCellHolder(@NonNull View view) {

            ButterKnife.bind(this, view);

            view.setTag(this);

            itemView = view;
        }

        public static View getItemView(TileCellHolder tileCellHolder) {
            return tileCellHolder.itemView;
        }

        public static TileCellHolder from(@NonNull View view) {
            if (view.getTag() instanceof TileCellHolder) {
                return (TileCellHolder) view.getTag();
            }
            TileCellHolder tileCellHolder = new TileCellHolder(view);
            return tileCellHolder;
        }
    }

    /**
     * NEW_ARRIVALS logs under the new-arrival id; any other type, null included, logs under the
     * featured id. The list screen then gets the title, section type, shop URL and ids as extras.
     */
    @OnClick(R.id.see_all)
    public void seeAllViewOnClicked() {
        String analyticId;
        if (sectionType == TileSection.Type.NEW_ARRIVALS) {
            analyticId = "shop_new_arrival_list";
        } else {
            analyticId = "shop_featured_list";
        }

        GATrackingService.INSTANCE.setTrackEvent(analyticId, null);

        Context context = getContext();
        Intent intent = new Intent(context, ShopProductListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", sectionType);
        intent.putExtra("shop_url", shopUrl);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("merchant_id", merchantId);
        context.startActivity(intent);
    }
}
