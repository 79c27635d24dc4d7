/*
 * Builds the home-screen views for a promoted-category section. The header tile opens category
 * selection for a result. Each tile shows a category title and three product images. getTileView
 * takes a section item whose first three children supply the images and product links.
 * openProductOnClick turns each child's link path into a shop URL and base SKU for the product
 * details screen. The title's link path supplies the category value for a global search. The view
 * holders cache child views on reused tile views, and the dismiss-button methods use the same
 * holder, so they expect a view already built by getTileView.
 */
package com.valvilio.shopping.home.contenttile.tile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.network.CustomNetworkImageView;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.productdetail.ProductDetailsActivity;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.search.SearchResultActivity;
import com.valvilio.shopping.search.filter.CategorySelectActivity;
import com.valvilio.shopping.search.model.RakutenCategory;

import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMHomeScreenSectionItem;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;

public class PromotedCategoryTileFactory extends TileFactory {

  public PromotedCategoryTileFactory(BaseActivity context) {
    super(context);
  }

  /**
   * This tile has no stop, start or refresh behaviour, so all three listener getters return null.
   */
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
    View tileView = view;
    if (tileView == null) {
      // A reused view skips inflation; only a null view gets a new layout, inflated against the
      // container without being attached to it.
      tileView = LayoutInflater.from(getContext()).inflate(2130903214, container, false);
    }
    CategoryHeaderTileHolder holder = CategoryHeaderTileHolder.obtain(tileView);
    // The listener is set again on every bind. getContext() must be an Activity for the cast to
    // succeed, and the chosen category comes back to that activity's result callback under request
    // code 98.
    holder.headerView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(getContext(), CategorySelectActivity.class);
        ((Activity)getContext()).startActivityForResult(intent, 98);
      }
    });

    return tileView;
  }

  @Override
  public final View getTileView(Object object, View view, ViewGroup container, boolean fromInterval) {
    View tileView = view;
    if (tileView == null) {
      tileView = LayoutInflater.from(getContext()).inflate(2130903203, container, false);
    }

    // The object must be a GMHomeScreenSectionItem whose children array holds at least three
    // items, or the get calls below throw IndexOutOfBoundsException.
    final GMHomeScreenSectionItem sectionItem = (GMHomeScreenSectionItem) object;
    CategoryTileHolder holder = CategoryTileHolder.obtain(tileView);
    List<GMHomeScreenSectionItem> items = Arrays.asList(sectionItem.getChildren());
    Uri uri1 = GMUtils.getImageUri(items.get(0).getImageUrl());
    Uri uri2 = GMUtils.getImageUri(items.get(1).getImageUrl());
    Uri uri3 = GMUtils.getImageUri(items.get(2).getImageUrl());

    // Each image takes its URL and its click target from the child at the same index, so image
    // order follows child order.
    holder.firstImage.setImageUrl(uri1.toString(), App.get().getImageLoader());
    openProductOnClick(getContext(), holder.firstImage, items.get(0));
    holder.secondImage.setImageUrl(uri2.toString(), App.get().getImageLoader());
    openProductOnClick(getContext(), holder.secondImage, items.get(1));
    holder.thirdImage.setImageUrl(uri3.toString(), App.get().getImageLoader());
    openProductOnClick(getContext(), holder.thirdImage, items.get(2));

    holder.title.setText(sectionItem.getName());
    holder.title.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Index 2 is the second path segment because the leading slash yields an empty first
        // element: the path /category/101 splits to "", "category", "101", so "101" is passed to
        // RakutenCategory along with the item name. The link is parsed only when the title is
        // tapped, so a malformed link fails at click time.
        RakutenCategory category = new RakutenCategory(sectionItem.getName(), Arrays.asList(Uri.parse(sectionItem.getLink()).getPath().split("/")).get(2));
        // The builder is set to global search mode and carries the category to
        // SearchResultActivity.
        SearchResultActivity.IntentBuilder builder = new SearchResultActivity.IntentBuilder(SearchMode.GLOBAL);
        builder.rakutenCategory = category;
        final Intent intent = builder.build(getContext());

        getContext().startActivity(intent);
      }
    });

    return tileView;
  }

  /**
   * The link is parsed and the intent is built at bind time, so the click only starts the prepared
   * intent. A link path with fewer than four segments (for example /a/b/c splits to four elements)
   * makes get(4) throw while the tile is being bound.
   */
  private static void openProductOnClick(final Context context, View view, GMHomeScreenSectionItem item) {

    // Product links carry the shop URL and the base SKU as path segments 2 and 4.
    List<String> keywords = Arrays.asList(Uri.parse(item.getLink()).getPath().split("/"));
    String shopUrl = keywords.get(2);
    String baseSku = keywords.get(4);
    Pair<String, String> pair = new Pair<>(shopUrl, baseSku);

    final Intent intent = new Intent(context, ProductDetailsActivity.class);
    GMItemSearchDocs searchResult = new GMItemSearchDocs();
    searchResult.setShopUrl(pair.first);
    searchResult.setBaseSku(pair.second);
    // Only the shop URL and base SKU are set on the GMItemSearchDocs passed under the
    // "searchResult" extra.
    intent.putExtra("searchResult", searchResult);

    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        context.startActivity(intent);
      }
    });
  }

  /**
   * Both dismiss-button methods go through CategoryTileHolder, so they are meant for a view
   * returned by getTileView.
   */
  @Override public final View showDismissButton(View view, View.OnClickListener onDismissClickListener) {
    CategoryTileHolder holder = CategoryTileHolder.obtain(view);
    holder.dismissButton.setVisibility(View.VISIBLE);
    holder.dismissButton.setOnClickListener(onDismissClickListener);
    return view;
  }

  @Override public final View hideDismissButton(View view) {
    CategoryTileHolder holder = CategoryTileHolder.obtain(view);
    holder.dismissButton.setVisibility(View.GONE);
    return view;
  }

  /**
   * Holds the clickable header area of the header tile.
   */
  static final class CategoryHeaderTileHolder {

    final View headerView;

    private CategoryHeaderTileHolder(View parent) {
      headerView = parent.findViewById(R.id.rl_category_header);
    }

    /**
     * Returns the holder stored in the view's tag if there is one; otherwise it looks up the
     * header view again.
     */
    static CategoryHeaderTileHolder obtain(View convertView) {
      return convertView.getTag() instanceof CategoryHeaderTileHolder ?
              (CategoryHeaderTileHolder) convertView.getTag() : new CategoryHeaderTileHolder(convertView);
    }
  }

  static final class CategoryTileHolder {

    final CustomNetworkImageView firstImage;
    final CustomNetworkImageView secondImage;
    final CustomNetworkImageView thirdImage;
    final TextView title;
    final View    dismissButton;

    /**
     * Finds the three image views, the title and the dismiss button once, and sets the same error
     * image resource on all three images.
     */
    private CategoryTileHolder(View parent) {
      firstImage = (CustomNetworkImageView) parent.findViewById(R.id.iv_category_image_1);
      firstImage.setErrorImageResId(2130837665);

      secondImage = (CustomNetworkImageView) parent.findViewById(R.id.iv_category_image_2);
      secondImage.setErrorImageResId(2130837665);

      thirdImage = (CustomNetworkImageView) parent.findViewById(R.id.iv_category_image_3);
      thirdImage.setErrorImageResId(2130837665);

      title = (TextView) parent.findViewById(R.id.tv_category_title);
      dismissButton = parent.findViewById(R.id.v_category_dismiss_button);
      // Storing the holder as the tag lets obtain return it on later binds of the same recycled
      // view, so the lookups are not repeated.
      parent.setTag(this);
    }

    static CategoryTileHolder obtain(View convertView) {
      return convertView.getTag() instanceof CategoryTileHolder ?
          (CategoryTileHolder) convertView.getTag() : new CategoryTileHolder(convertView);
    }
  }
}
