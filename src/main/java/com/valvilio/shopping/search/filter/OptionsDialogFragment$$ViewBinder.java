/*
 * Binds the options dialog's views to fields of an OptionsDialogFragment and attaches click
 * handlers to the age filter switch, the apply button and the close control. The apply handler
 * does most of the work. It writes the price fields and the visible promotion toggles into the
 * fragment's searchSettings and saves them. It then updates the user session's age state,
 * dismisses the dialog and notifies the fragment's callback. unbind clears the fields that bind
 * assigned.
 */
package com.valvilio.shopping.search.filter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.App;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.ui.widget.ExpandableHeightGridView;
import com.valvilio.shopping.common.ui.widget.ToggleSwitchCompat;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;

import jp.co.valvilio.api.globalmall.model.GMRestriction;
import jp.co.valvilio.api.globalmall.model.GMRule;

public class OptionsDialogFragment$$ViewBinder<T extends OptionsDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mMinPrice = (EditText) ButterKnife.Finder.a((View) finder.a(source, 2131689891, "field 'mMinPrice'"));
        target.mMaxPrice = (EditText) ButterKnife.Finder.a((View) finder.a(source, 2131689892, "field 'mMaxPrice'"));
        target.mSaleToggle = (CheckedTextView) ButterKnife.Finder.a((View) finder.a(source, 2131689903, "field 'mSaleToggle'"));
        target.mPointsToggle = (CheckedTextView) ButterKnife.Finder.a((View) finder.a(source, 2131689902, "field 'mPointsToggle'"));
        target.mShippingToggle = (CheckedTextView) ButterKnife.Finder.a((View) finder.a(source, 2131689904, "field 'mShippingToggle'"));
        target.mInventoryToggle = (CheckedTextView) ButterKnife.Finder.a((View) finder.a(source, 2131689896, "field 'mInventoryToggle'"));
        target.mReviewToggle = (CheckedTextView) ButterKnife.Finder.a((View) finder.a(source, 2131689897, "field 'mReviewToggle'"));
        target.mBogoToggle = (CheckedTextView) ButterKnife.Finder.a((View) finder.a(source, 2131689905, "field 'mBogoToggle'"));
        // A single lookup supplies both the mAgeFilterToggle field and the view that gets this
        // listener, so the listener sits on the stored switch.
        View view = (View) finder.a(source, 2131689907, "field 'mAgeFilterToggle' and method 'ageFilterOnClicked'");
        target.mAgeFilterToggle = (ToggleSwitchCompat) ButterKnife.Finder.a(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This runs on a later click, after bind has returned, so mAgeFilterConfirm and
                // mAgeFilterMessage, which are assigned further down in bind, are set by then.
                T t = target;
                // Only a switch that reads as checked at click time is changed: it is unchecked
                // and the confirm control and message are enabled; otherwise nothing happens.
                if (((OptionsDialogFragment) t).mAgeFilterToggle.isChecked()) {
                    t.mAgeFilterToggle.setChecked(false);
                    ((OptionsDialogFragment) t).mAgeFilterConfirm.setEnabled(true);
                    ((OptionsDialogFragment) t).mAgeFilterMessage.setEnabled(true);
                }
            }
        });
        target.mAgeFilterConfirm = (CompoundButton) ButterKnife.Finder.a((View) finder.a(source, 2131689909, "field 'mAgeFilterConfirm'"));
        target.mAgeFilterMessage = (View) finder.a(source, 2131689908, "field 'mAgeFilterMessage'");
        View view2 = (View) finder.a(source, 2131689824, "field 'mApplyButton' and method 'applyButtonOnClicked'");
        target.mApplyButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                T t = target;
                ButterKnife.a(t, t.getView());
                // Hidden filters must not stay active in the saved settings
                if (((OptionsDialogFragment) t).mPointsToggle.getVisibility() == 8) {
                    ((OptionsDialogFragment) t).searchSettings.setPointsFlag(false);
                }
                // Visibility 8 is View.GONE, so a toggle that is only INVISIBLE keeps its flag;
                // mInventoryToggle and mReviewToggle are never cleared this way.
                if (((OptionsDialogFragment) t).mShippingToggle.getVisibility() == 8) {
                    ((OptionsDialogFragment) t).searchSettings.setShippingFlag(false);
                }
                if (((OptionsDialogFragment) t).mSaleToggle.getVisibility() == 8) {
                    ((OptionsDialogFragment) t).searchSettings.setSaleFlag(false);
                }
                if (((OptionsDialogFragment) t).mBogoToggle.getVisibility() == 8) {
                    ((OptionsDialogFragment) t).searchSettings.setBogoFlag(false);
                }
                // An empty min price stores SearchSettingsWrapper.NEGATIVE_ONE in place of an
                // empty string; any other text is stored as the raw string.
                if (!TextUtils.isEmpty(((OptionsDialogFragment) t).mMinPrice.getText())) {
                    ((OptionsDialogFragment) t).searchSettings.setMinPrice(((OptionsDialogFragment) t).mMinPrice.getText().toString());
                } else {
                    ((OptionsDialogFragment) t).searchSettings.setMinPrice(SearchSettingsWrapper.NEGATIVE_ONE);
                }
                // Same rule for the max price, applied independently of the min price.
                if (!TextUtils.isEmpty(((OptionsDialogFragment) t).mMaxPrice.getText())) {
                    ((OptionsDialogFragment) t).searchSettings.setMaxPrice(((OptionsDialogFragment) t).mMaxPrice.getText().toString());
                } else {
                    ((OptionsDialogFragment) t).searchSettings.setMaxPrice(SearchSettingsWrapper.NEGATIVE_ONE);
                }
                ((OptionsDialogFragment) t).searchSettings.getSettingsModel().save(((OptionsDialogFragment) t).getActivity());
                // Steps run in this order: save the settings, update the session, dismiss, record
                // the rule state, and call onOptionsApplied last so the callback sees all of them.
                UserSession userSession = App.get().getUserSession();
                // The session takes ageFilterOn only when GMUtils.isAgeRestrictionApplicable
                // passes for the product; otherwise its previous value stays.
                if (GMUtils.isAgeRestrictionApplicable(((OptionsDialogFragment) t).product)) {
                    userSession.setSearchAgeRestriction(((OptionsDialogFragment) t).ageFilterOn);
                }
                ((OptionsDialogFragment) t).dismiss();
                // This step skips the applicability check above: any ADULT_PRODUCTS_SEARCH rule
                // records VERIFY_SUCCESS when ageFilterOn is true and VERIFY_FAILED when it is
                // false, and null restrictions or a missing rule skip it.
                GMRestriction restrictions = ((OptionsDialogFragment) t).product.getRestrictions();
                if (restrictions != null) {
                    GMRule rule = restrictions.getRule(GMRule.Type.ADULT_PRODUCTS_SEARCH);
                    if (rule != null) {
                        if (((OptionsDialogFragment) t).ageFilterOn) {
                            App.get().getUserSession().setRuleVerificationState(rule, UserSession.VerificationState.VERIFY_SUCCESS);
                        } else {
                            App.get().getUserSession().setRuleVerificationState(rule, UserSession.VerificationState.VERIFY_FAILED);
                        }
                    }
                }
                ((OptionsDialogFragment) t).callback.onOptionsApplied();
            }
        });
        target.campaignTypesTitle = (TextView) ButterKnife.Finder.a((View) finder.a(source, 2131689899, "field 'campaignTypesTitle'"));
        target.campaignTypesGroup = (ViewGroup) ButterKnife.Finder.a((View) finder.a(source, 2131689900, "field 'campaignTypesGroup'"));
        target.sortGridView = (ExpandableHeightGridView) ButterKnife.Finder.a((View) finder.a(source, 2131689889, "field 'sortGridView'"));
        ((View) finder.a(source, 2131689823, "method 'closeBtnOnClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // Closing only dismisses, so nothing is written to searchSettings, the session or the
            // callback, and edits made before closing are dropped.
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    /**
     * Clears all fifteen fields that bind assigned; the click listeners that bind attached are
     * left in place.
     */
    @Override
    public void unbind(T target) {
        target.mMinPrice = null;
        target.mMaxPrice = null;
        target.mSaleToggle = null;
        target.mPointsToggle = null;
        target.mShippingToggle = null;
        target.mInventoryToggle = null;
        target.mReviewToggle = null;
        target.mBogoToggle = null;
        target.mAgeFilterToggle = null;
        target.mAgeFilterConfirm = null;
        target.mAgeFilterMessage = null;
        target.mApplyButton = null;
        target.campaignTypesTitle = null;
        target.campaignTypesGroup = null;
        target.sortGridView = null;
    }
}
