/*
 * Concrete binding for the shop campaign header that turns its two variables into view state. Each
 * setter stores its value, ORs one bit into mDirtyFlags under the object lock, notifies the
 * property id and requests a rebind. executeBindings later snapshots and clears the bits and calls
 * only the adapters whose inputs changed. Bit 0x1 is the campaign, 0x2 the date type and 0x4 a
 * full invalidation, so the first pass after construction updates every view.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.campaigns.CampaignDateType;

import bindingadapters.ViewBindingAdapters;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;

public class IncludeHeaderShopCampaignBindingImpl extends IncludeHeaderShopCampaignBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces it with 4 before any
   * binding pass reads it.
   */
  public long mDirtyFlags = -1L;

  public IncludeHeaderShopCampaignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds 4 tagged views and returns them indexed by tag: 0 container, 1 name, 2
    // description, 3 date, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public IncludeHeaderShopCampaignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        );
    // The tags were needed only to locate the views, so they are reset to null once each view is
    // captured.
    this.descriptionView.setTag(null);
    this.dateView.setTag(null);
    this.nameView.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 8 and 9 are the same values the setters pass to notifyPropertyChanged; any other id
    // changes nothing and returns false.
    if (8 == variableId) {
      setCampaign((GMBridgeCampaign) variable);
    }
    else if (9 == variableId) {
      setCampaignDateType((com.valvilio.shopping.campaigns.CampaignDateType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCampaign(@Nullable GMBridgeCampaign Campaign) {
    this.mCampaign = Campaign;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setCampaignDateType(@Nullable CampaignDateType CampaignDateType) {
    this.mCampaignDateType = CampaignDateType;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so no field change ever triggers a
    // rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock means a setter that runs during this pass sets fresh bits
    // and triggers another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GMBridgeCampaign campaign = mCampaign;
    com.valvilio.shopping.campaigns.CampaignDateType campaignDateType = mCampaignDateType;
    java.lang.String campaignNameValue = null;
    boolean campaignDateTypeCompanyDeletedJavaLangObjectNull = false;
    jp.co.valvilio.api.globalmall.model.MultiLang campaignDescriptionJpCoRakutenApiGlobalmallModelMultiLang = null;
    java.lang.String campaignDescriptionValue1 = null;
    jp.co.valvilio.api.globalmall.model.MultiLang campaignNameJpCoRakutenApiGlobalmallModelMultiLang = null;

    // Example: setCampaign alone gives 0x1. This passes this test and the 0x5 test but fails 0x6,
    // so description, date and name refresh while enabled state and margins keep their last
    // values.
    if ((dirtyFlags & 0x7L) != 0) {


        if (campaign != null) {
            // read campaign.description
            campaignDescriptionJpCoRakutenApiGlobalmallModelMultiLang = campaign.getDescription();
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // read !(campaignDateType == CampaignDateType.DELETED)
                campaignDateTypeCompanyDeletedJavaLangObjectNull = campaignDateType != CampaignDateType.DELETED;
        }


        if (campaignDescriptionJpCoRakutenApiGlobalmallModelMultiLang != null) {
            // read campaign.description.value
            campaignDescriptionValue1 = campaignDescriptionJpCoRakutenApiGlobalmallModelMultiLang.value;
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

            if (campaign != null) {
                // read campaign.name
                campaignNameJpCoRakutenApiGlobalmallModelMultiLang = campaign.getName();
            }


            if (campaignNameJpCoRakutenApiGlobalmallModelMultiLang != null) {
                // read campaign.name.value
                campaignNameValue = campaignNameJpCoRakutenApiGlobalmallModelMultiLang.value;
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // The description adapter gets the current date type even when only the campaign changed,
        // because campaignDateType is read from the field rather than chosen by the dirty bits.
        com.valvilio.shopping.common.campaigns.CampaignsBindingAdapter.setCampaignsDescription(this.descriptionView, campaignDateType, campaignDescriptionValue1);
        com.valvilio.shopping.common.campaigns.CampaignsBindingAdapter.setCampaignsDate(this.dateView, campaignDateType, campaign);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, campaignNameValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        ViewBindingAdapters.setEnabledState(this.nameView, campaignDateTypeCompanyDeletedJavaLangObjectNull);
        com.valvilio.shopping.common.campaigns.CampaignsBindingAdapter.setInvalidMarginsIfNeed(this.container, campaignDateType);
    }
  }
}
