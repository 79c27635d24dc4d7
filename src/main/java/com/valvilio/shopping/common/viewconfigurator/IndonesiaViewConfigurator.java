/*
 * Supplies the Indonesia marketplace's view behaviour. It blanks the subtitle and hint, leaves the
 * registration title and message hooks empty, shares the common visibility helpers, and formats
 * checkout amounts as whole numbers.
 */
package com.valvilio.shopping.common.viewconfigurator;

import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class IndonesiaViewConfigurator extends MarketplaceViewConfigurator {

    @SuppressWarnings("ConstantConditions")
    public IndonesiaViewConfigurator(GMMallConfig mallConfig) {
        super(mallConfig);
    }

    @Override
    public final void setSubtitleText(final TextView textView) {
        // Sets an empty string rather than leaving the view alone, which clears any text the
        // layout already held.
        textView.setText("");
    }

    @Override
    public final void setHintText(final TextView textView) {
        textView.setText("");
    }

    /**
     * Intentionally empty, so the action bar keeps whatever title it already has.
     */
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
        // With no fraction digits and grouping off, amounts print as plain integers. Under
        // DecimalFormat's default half-even rounding, 15000.6 becomes 15001 and 1500000 stays
        // 1500000, with no separators.
        DecimalFormat decimalFormat = new DecimalFormat("#");
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(0);
        return decimalFormat;
    }

}
