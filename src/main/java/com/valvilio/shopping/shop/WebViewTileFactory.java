/*
 * Shows an HTML string in a WebView tile, with a spacer below it that is hidden for shop summary
 * sections. getGroupView records the current TileSection in a shared field and getChildView reads
 * that field. The group view must therefore be requested before its children, or the section check
 * fails on null. The holder configures the WebView once, when first bound, and caches itself in
 * the view's tag, so recycled rows keep those settings. The HTML is loaded through
 * ViewUtils.loadHtmlForType with the screen type given at construction.
 */
package com.valvilio.shopping.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.ui.ViewUtils;
import com.valvilio.shopping.home.contenttile.TileSection;
import com.valvilio.shopping.home.contenttile.tile.TileFactory;

/**
 * Tile to display WebView data normally used for Shop Top.
 */
public class WebViewTileFactory extends TileFactory {
    public final ViewUtils.ScreenType screenType;
    /**
     * Written by getGroupView and read by getChildView. It holds only the most recent section, so
     * every child rendered after a group sees that one value.
     */
    public TileSection section;

    public static final class Holder {
        @BindView(R.id.shop_webview)  /* package */ WebView shopInfo;
        @BindView(R.id.shop_top_webview_space)   /* package */ Space space;

        public Holder(View view) {
            ButterKnife.bind(this, view);
            // Settings are applied only here, when the view is first bound; reused views with a
            // tagged holder keep them.
            shopInfo.getSettings().setJavaScriptEnabled(true);
            shopInfo.getSettings().setDefaultFontSize(view.getContext().getResources().getInteger(R.integer.webview_fontsize));
            shopInfo.getSettings().setDefaultTextEncodingName("utf-8");

            // referencing Android doc for more details on these
            shopInfo.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // Zoom controls are hidden. Together with the overview mode, wide view port and
            // initial scale set next, these settings let wide pages load zoomed out to the view's
            // width.
            shopInfo.getSettings().setDisplayZoomControls(false);

            // allow scaling of wide images
            shopInfo.getSettings().setLoadWithOverviewMode(true);

            // scale wide pages
            shopInfo.getSettings().setUseWideViewPort(true);

            // set the initial scale
            shopInfo.setInitialScale(1);

            // The tag is set only after configuration, so fromView never returns a holder whose
            // WebView is unconfigured.
            view.setTag(this);
        }

        public static Holder fromView(View view) {
            if (view.getTag() instanceof Holder) {
                return (Holder) view.getTag();
            } else {
                return new Holder(view);
            }
        }
    }

    public WebViewTileFactory(BaseActivity activity) {
        // Without a screen type, UNDEFINED is passed on to the HTML loader.
        this(activity, ViewUtils.ScreenType.UNDEFINED);
    }

    public WebViewTileFactory(BaseActivity activity, ViewUtils.ScreenType screenType) {
        super(activity);
        this.screenType = screenType;

    }

    @Override
    public View getChildView(Object data, View convertView, ViewGroup parent, boolean isLastChild) {
        // data must be a String of HTML content; any other type fails this cast.
        final String shopData = (String) data;
        final Holder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_tile_shopdesc, parent, false);
            holder = Holder.fromView(convertView);
        } else {
            holder = Holder.fromView(convertView);
        }
        ViewUtils.loadHtmlForType(holder.shopInfo, shopData, screenType);

        //display the appropriate layout if WebView contains Shop Description or Promo Info
        if (section.getType() == TileSection.Type.SHOP_SUMMARY) {
            // Only SHOP_SUMMARY sections drop the spacer. Every other section type keeps it
            // visible.
            holder.space.setVisibility(View.GONE);
        } else {
            holder.space.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getGroupView(TileSection section, View convertView, ViewGroup parent) {
        // Each group render overwrites the section used by later getChildView calls.
        this.section = section;
        return new View(getContext());
    }

    /**
     * This tile has no start, stop or refresh handling, so these hooks return null.
     */
    @Override
    public TileStartListener getOnTileStartListener() {
        return null;
    }

    @Override
    public TileStopListener getOnTileStopListener() {
        return null;
    }

    @Override
    public TileRefreshListener getOnTileRefreshListener() {
        return null;
    }
}
