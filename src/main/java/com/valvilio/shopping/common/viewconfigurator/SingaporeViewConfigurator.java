/*
 * Supplies the Singapore marketplace's view behaviour. The subtitle and hint views are both turned
 * into an underlined, right-aligned tax-information link that opens a web page with tracking
 * parameters. Registration hooks do nothing, visibility and error text follow the shared pattern,
 * and checkout amounts use two decimals.
 */
package com.valvilio.shopping.common.viewconfigurator;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.app.ActionBar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvilio.shopping.App;
import com.valvilio.shopping.common.network.URLManager;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.webview.WebViewActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class SingaporeViewConfigurator extends MarketplaceViewConfigurator {

    @SuppressWarnings("ConstantConditions")
    public SingaporeViewConfigurator(GMMallConfig mallConfig) {
        super(mallConfig);
    }

    @Override
    public final void setSubtitleText(final TextView taxInfoLink) {
        // Dimensions are read in pixels. The two layout sizes are rounded to whole pixels, and the
        // text size stays a float.
        final Resources resources = taxInfoLink.getContext().getResources();
        final int linkTopBottomPadding = Math.round(resources.getDimension(2131427442));
        final int linkWidth = Math.round(resources.getDimension(2131427457));
        final float linkTextSize = resources.getDimension(2131427441);

        // A null family with NORMAL resets any bold or italic style the view may have had.
        taxInfoLink.setTypeface(null, Typeface.NORMAL);
        String text = resources.getString(2131165570);
        // ORing keeps the view's existing paint flags and only adds underlining.
        taxInfoLink.setPaintFlags(taxInfoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        taxInfoLink.setText(text);
        // The width comes from a resource and the height wraps the text. Margins, top and bottom
        // only, and right gravity are set through LinearLayout params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(linkWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, linkTopBottomPadding, 0, linkTopBottomPadding);
        params.gravity = Gravity.RIGHT;
        taxInfoLink.setLayoutParams(params);
        // The size is given in pixels because getDimension already converted it, so no second
        // scaling is applied.
        taxInfoLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, linkTextSize);
        taxInfoLink.setTextColor(resources.getColor(2131623947));
        taxInfoLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent taxIdIntent = new Intent(v.getContext(), WebViewActivity.class);
                String sgsFaqUrl = URLManager.getUrl(URLManager.URLType.TAX_INFO);
                // The tax-info URL is passed through the tracker with the payment FAQ page id
                // before being handed to the web view under the "url" extra.
                taxIdIntent.putExtra("url", App.get().getTracker().appendTrackingParams(sgsFaqUrl, TrackingHelper.PageID.FaqPayment));
                v.getContext().startActivity(taxIdIntent);
            }
        });
    }

    @Override
    public final void setHintText(TextView forwardLink) {
        // Delegates so that the hint view gets exactly the same styling and click behaviour as the
        // subtitle link.
        setSubtitleText(forwardLink);
    }

    @Override
    public void setRegisterActivityTitle(final ActionBar supportActionBar) {

    }

    @Override
    public void setRegisterActivityTitle(TextView title) {

    }

    @Override
    public void setRegistrationSuccessfulMsg(TextView status) {

    }

    @Override
    public final void switchViews(final View firstView, final View secondView) {
        if (firstView != null) {
            firstView.setVisibility(View.GONE);
            secondView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void hideView(final View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public final void setErrorText(final TextView errorText) {
        if (errorText != null) {
            errorText.setText(2131165360);
        }
    }

    @Override
    public DecimalFormat getCheckoutAmountFormat() {
        // Only the decimal separator is forced to '.'. With grouping off and exactly two fraction
        // digits, 12.5 prints as 12.50 and 1000 as 1000.00.
        DecimalFormatSymbols sgDfs = new DecimalFormatSymbols();
        sgDfs.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("#.##", sgDfs);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);
        return decimalFormat;
    }

}
