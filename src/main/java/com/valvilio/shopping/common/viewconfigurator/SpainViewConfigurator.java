/*
 * Supplies the Spain marketplace's view behaviour. Subtitle and hint share one string resource,
 * and registration hooks do nothing. Visibility and error text follow the shared pattern, and
 * checkout amounts use a two-decimal format with a '.' separator.
 */
package com.valvilio.shopping.common.viewconfigurator;

import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class SpainViewConfigurator extends MarketplaceViewConfigurator {

    @SuppressWarnings("ConstantConditions")
    public SpainViewConfigurator(GMMallConfig mallConfig) {
        super(mallConfig);
    }

    @Override
    public final void setSubtitleText(TextView subTitle) {
        // Subtitle and hint use the same string resource.
        subTitle.setText(2131165388);
    }

    @Override
    public final void setHintText(TextView hint) {
        hint.setText(2131165388);
    }

    @Override
    public void setRegisterActivityTitle(ActionBar supportActionBar) {

    }

    @Override
    public void setRegisterActivityTitle(TextView title) {

    }

    @Override
    public void setRegistrationSuccessfulMsg(TextView status) {

    }

    @Override
    public final void switchViews(View viewToRemove, View viewToAdd) {
        // Only the view being removed is null-checked. When it is present, it is hidden with GONE
        // and the other view is shown.
        if (viewToRemove != null) {
            viewToRemove.setVisibility(View.GONE);
            viewToAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setErrorText(TextView errorText) {
        if (errorText != null) {
            errorText.setText(2131165360);
        }
    }

    @Override
    public DecimalFormat getCheckoutAmountFormat() {
        // The separator is forced to '.' whatever the locale, so with grouping off and exactly two
        // fraction digits, 1999.999 rounds to 2000.00 and 7 prints as 7.00.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        final DecimalFormat decimalFormat = new DecimalFormat("#.##", dfs);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);
        return decimalFormat;
    }

}
