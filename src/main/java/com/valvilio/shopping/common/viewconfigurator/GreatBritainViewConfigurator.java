/*
 * Supplies the Great Britain marketplace's view behaviour on top of MarketplaceViewConfigurator.
 * It fills subtitle, hint and error text from fixed string resources and sets registration titles
 * and messages from RegistrationStrings for the device's default locale. It also toggles view
 * visibility and builds a two-decimal checkout amount format.
 */
package com.valvilio.shopping.common.viewconfigurator;

import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class GreatBritainViewConfigurator extends MarketplaceViewConfigurator {

    @SuppressWarnings("ConstantConditions")
    public GreatBritainViewConfigurator(GMMallConfig mallConfig) {
        super(mallConfig);
    }

    @Override
    public final void setSubtitleText(final TextView textView) {
        textView.setText(2131165391);
    }

    @Override
    public final void setHintText(final TextView textView) {
        // Uses the same string resource as the subtitle, so hint and subtitle always show
        // identical text.
        textView.setText(2131165391);
    }

    @Override
    public void setRegisterActivityTitle(final ActionBar supportActionBar) {
        String activityTitle = RegistrationStrings.getRegisterActivityTitle(Locale.getDefault());
        // A window without an action bar is skipped instead of failing.
        if (supportActionBar != null) {
            supportActionBar.setTitle(activityTitle);
        }
    }

    @Override
    public void setRegisterActivityTitle(TextView title) {
        String activityTitle = RegistrationStrings.getRegisterActivityTitle(Locale.getDefault());
        if(title != null){
            title.setText(activityTitle);
        }
    }

    @Override
    public void setRegistrationSuccessfulMsg(TextView status) {
        String statusTitle = RegistrationStrings.getRegistrationSuccessfulMsg(Locale.getDefault());
        status.setText(statusTitle);
    }

    @Override
    public final void switchViews(final View firstView, final View secondView) {
        // Only the first view is null-checked. GONE frees the hidden view's layout space, unlike
        // INVISIBLE.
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
            errorText.setText(2131165359);
        }
    }

    @Override
    public DecimalFormat getCheckoutAmountFormat() {
        // Other symbols come from the default locale, but the decimal separator is forced to '.',
        // so the output is the same on a comma locale. With grouping off and exactly two fraction
        // digits, 3 prints as 3.00 and 1234567.891 as 1234567.89.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("#.##", dfs);
        decimalFormat.setGroupingUsed(false);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);
        return decimalFormat;
    }

}
