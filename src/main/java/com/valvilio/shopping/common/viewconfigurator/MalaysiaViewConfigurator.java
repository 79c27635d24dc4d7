/*
 * Supplies the Malaysia marketplace's view behaviour. Subtitle, hint and registration hooks leave
 * their views unchanged, visibility and error text work as in the other marketplaces, and no
 * checkout amount format is provided.
 */
package com.valvilio.shopping.common.viewconfigurator;

import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class MalaysiaViewConfigurator extends MarketplaceViewConfigurator {

    @SuppressWarnings("ConstantConditions")
    public MalaysiaViewConfigurator(GMMallConfig mallConfig) {
        super(mallConfig);
    }

    /**
     * Unlike the blanking variants, this leaves whatever text the layout defined.
     */
    @Override
    public final void setSubtitleText(final TextView textView) {
        // no-op
    }

    @Override
    public final void setHintText(final TextView textView) {
        // no-op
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
        // Returns null instead of a format, so callers need to handle the absence of a format for
        // this marketplace.
        return null;
    }

}
