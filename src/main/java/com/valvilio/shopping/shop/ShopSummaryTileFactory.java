/*
 * Builds the shop summary tile. getTileView loads a GMShopSummary's HTML content into a WebView,
 * wrapped in header and footer HTML from string resources. It also makes the description heading
 * open a full-screen zoomable dialog with the same content. Views are recycled through a Holder
 * kept in the view tag. The shopUrl given at construction is passed on to that dialog.
 */
package com.valvilio.shopping.shop;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.ui.html.FullScreenZoomableDescriptionDialog;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.TileFactory;
import com.valvilio.shopping.webview.DeeplinkableWebViewClient;

import jp.co.valvilio.api.globalmall.model.GMShopSummary;

/**
 * Factory for the shop summary tile.
 */
public class ShopSummaryTileFactory extends TileFactory {

    /**
     * Fixed for the factory's lifetime; here it is read only when the description dialog is shown.
     */
    private final String shopUrl;

    static final class Holder {
        View shopDescriptionHeading;
        WebView shopDescription;

        private Holder(View view) {
            ButterKnife.inject(this, view);
            view.setTag(this);
        }

        /**
         * Returns the tag when it is a Holder; otherwise it binds a new one, which replaces the
         * tag.
         */
        static Holder getHolder(View view) {
            Holder existing = (view.getTag() instanceof Holder) ? (Holder) view.getTag() : null;
            return (existing != null)
                    ? existing
                    : new Holder(view);
        }

    }

    public ShopSummaryTileFactory(BaseActivity activity, String shopUrl) {
        super(activity);
        this.shopUrl = shopUrl;
    }

    /**
     * Builds the shop summary view, reusing convertView when given.
     *
     * @param model            shop summary shown by the view.
     * @param convertView      null or view to be reused.
     * @param parent           parent the view is inflated into.
     * @param isDirtyOfSibling unused.
     * @return view showing the shop summary.
     */
    @Override
    public final View getTileView(Object model, View convertView, ViewGroup parent, boolean isDirtyOfSibling) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.content_tile_shop_summary, parent, false);
        }

        Holder holder = Holder.getHolder(view);

        // The cast is unchecked: a model of another type throws ClassCastException, where the
        // header factory returns an empty view instead.
        final GMShopSummary summary = (GMShopSummary) model;

        // The settings are reapplied on every bind. Font size comes from an integer resource, text
        // is decoded as UTF-8, and the page is laid out in a single column.
        holder.shopDescription.getSettings().setDefaultFontSize(getContext().getResources().getInteger(R.integer.shop_deescription_default_font_size));
        holder.shopDescription.getSettings().setDefaultTextEncodingName("utf-8");
        holder.shopDescription.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // A null content concatenates into the page as the text "null".
        String content = summary.getContent();
        String headerHtml = getContext().getString(R.string.shop_info_header_html);
        String footerHtml = getContext().getString(R.string.shop_info_footer_html);
        // The client is set before loading, so link handling already applies to this content.
        holder.shopDescription.setWebViewClient(new DeeplinkableWebViewClient());
        // The asset base URL lets relative references in the header, footer or content resolve to
        // files under the app's assets folder.
        holder.shopDescription.loadDataWithBaseURL("file:///android_asset/", headerHtml + content + footerHtml, "text/html", "utf-8", null);

        // The click reads the content again from the captured summary. It does nothing unless the
        // view's context is a FragmentActivity and the content is non-empty.
        holder.shopDescriptionHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                String htmlDescription = summary.getContent();
                if (context instanceof FragmentActivity && !TextUtils.isEmpty(htmlDescription)) {
                    FragmentActivity activity = (FragmentActivity) context;
                    String title = context.getString(R.string.product_information);
                    FullScreenZoomableDescriptionDialog.show(activity, title, htmlDescription, shopUrl, null, FullScreenZoomableDescriptionDialog.ContentType.SHOP_INFO);
                }
            }
        });

        return view;
    }

    @Override
    public final View getSectionView(TileSection section, View convertView, ViewGroup view) {
        return new View(getContext());
    }

    @Override
    public TileStopListener getOnTileStopListener() {
        return null;
    }

    @Override
    public TileStartListener getOnTileStartListener() {
        return null;
    }

    @Override
    public TileRefreshListener getOnTileRefreshListener() {
        return null;
    }
}
