/*
 * Builds the trending-keyword section, and all of its content lives in the header view: one
 * tappable keyword view per section item, each holding that item's link. A tap parses the link
 * into a URI and classifies it with a URLTypeMatcher built from the current mall configuration. It
 * then passes the type and the URI to ActivityLauncher. Regular tile views are empty placeholders.
 */
package com.valvilio.shopping.home.contenttile.tile;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.mobilewebhome.ActivityLauncher;
import com.valvilio.shopping.home.mobilewebhome.URLTypeMatcher;

import jp.co.valvilio.api.globalmall.model.GMHomeScreenSectionItem;

public class TrendingKeywordTileFactory extends TileFactory {

  /**
   * The same object as the constructor's context, kept as an Activity for inflating keyword views
   * and launching screens.
   */
  private Activity activity;

  public TrendingKeywordTileFactory(BaseActivity context) {
    super(context);
    activity = context;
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

  @Override public final View getTileView(Object object, View view, ViewGroup container, boolean isTimerCallback) {
    // Items are rendered in the header, so each regular tile is a new blank view.
    return new View(getContext());
  }

  @Override public final View getHeaderTileView(TileSection section, View view, ViewGroup container) {
    View tileView = view;
    if (tileView == null) {
      tileView = LayoutInflater.from(getContext()).inflate(2130903215, container, false);
    }

    TrendingKeywordTileHolder holder = TrendingKeywordTileHolder.obtain(tileView);

    // A recycled header still holds the keyword views from its previous bind, so clearing them
    // first stops keywords from piling up.
    holder.keywordContainer.removeAllViews();

    // With no items, both the label and the container are set to GONE.
    if (section.getItems().isEmpty()) {
      holder.keywordLabel.setVisibility(View.GONE);
      holder.keywordContainer.setVisibility(View.GONE);
    } else {
      holder.keywordLabel.setVisibility(View.VISIBLE);
      holder.keywordContainer.setVisibility(View.VISIBLE);

      for (int i = 0; i < section.getItems().size(); i++) {
        // Each keyword gets its own view, inflated without a parent and added to the container
        // below. Items are cast to GMHomeScreenSectionItem, so the section must hold only that
        // type.
        final View itemView = LayoutInflater.from(activity).inflate(2130903219, null);
        final TextView labelView = (TextView) itemView.findViewById(R.id.trending_keyword_text_view);

        labelView.setText(((GMHomeScreenSectionItem) section.getItems().get(i)).getName());
        // The link is stored in the view's tag and read back when the view is tapped.
        itemView.setTag(((GMHomeScreenSectionItem) section.getItems().get(i)).getLink());

        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            labelView.getText().toString();
            App.get().getUserSession();
            Uri uri = Uri.parse(itemView.getTag().toString());
            // The matcher is rebuilt on every tap from the mall configuration in effect at that
            // moment.
            URLTypeMatcher matcher = new URLTypeMatcher(MallConfigManager.INSTANCE.getMallConfig());
            URLTypeMatcher.URLType type = matcher.match(uri);
            ActivityLauncher.launch(activity, type, uri, false);
            itemView.getTag().toString();
          }
        });
        holder.keywordContainer.addView(itemView);
      }
    }
    return tileView;
  }

  static final class TrendingKeywordTileHolder {

    final ViewGroup keywordContainer;
    final TextView keywordLabel;

    private TrendingKeywordTileHolder(View parent) {
      // Looks up the container and the label for each new holder; obtain reuses a holder only if
      // one is already in the view's tag.
      keywordContainer = (ViewGroup) parent.findViewById(R.id.trending_keyword_items);
      keywordLabel = (TextView) parent.findViewById(R.id.trending_keyword_label);
    }

    static TrendingKeywordTileHolder obtain(View convertView) {
      return convertView.getTag() instanceof TrendingKeywordTileHolder ?
              (TrendingKeywordTileHolder) convertView.getTag() : new TrendingKeywordTileHolder(convertView);
    }
  }
}
