/*
 * Turns a BaseCampaignViewModel into text, visibility and discount tags on the campaign layout.
 * setViewModel and invalidateAll set dirty bits under the object's lock and then request a rebind.
 * executeBindings later takes and clears those bits under the same lock and calls each model
 * getter once. It then pushes the values to the views through TextViewBindingAdapter,
 * ViewBindingAdapters and CampaignBindingAdapter. The constructor maps every view before calling
 * invalidateAll, so the first pass binds whatever model is present, or the empty state if there is
 * none.
 */
package com.valvilio.shopping.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.rakutenapi.model.common.OdcRule;
import com.valvilio.shopping.BR;

import java.util.List;

import bindingadapters.ViewBindingAdapters;
import com.valvilio.shopping.productdetail.viewhelper.campaign.CampaignBindingAdapter;
import com.valvilio.shopping.productdetail.viewhelper.campaign.BaseCampaignViewModel;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaignParameters;
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount;

/**
 * Binds BaseCampaignViewModel to the campaign views. Dirty bit 0x1 marks a new model and 0x2 marks a
 * full invalidation. Either bit rebinds every view, because all of them read from the model.
 */
public class ViewCampaignLayoutBindingImpl extends ViewCampaignLayoutBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only collapse_icon is located by id, into slot 8. Slots 0 to 7 hold the root and the seven
    // bound views, which mapBindings finds without an id entry.
    sViewsWithIds.put(com.valvilio.shopping.R.id.collapse_icon, 8);
  }
  /**
   * The root ConstraintLayout from slot 0. The abstract class has no field for it.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewCampaignLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0, the bound views at 1 to 7 and the id-mapped icon at 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ViewCampaignLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order is not parameter order. For example, slot 8 becomes campaignIcon and slot 1
    // becomes expandLabelText.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.flexbox.FlexboxLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tag of each bound view once it has been captured. setRootTag then marks the root.
    this.nameText.setTag(null);
    this.expandLabelText.setTag(null);
    this.lifeEndText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.noteText.setTag(null);
    this.badgeText.setTag(null);
    this.discountTagsLayout.setTag(null);
    this.expandTitleText.setTag(null);
    setRootTag(root);
    // Runs only after every field is assigned. It replaces the all-ones initial flags with 0x2 and
    // schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so a pending 0x1 is dropped. Nothing is lost, because
        // 0x2 rebinds the same views.
        mDirtyFlags = 0x2L;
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
    // Only BR.viewModel is accepted, and other ids return false. A value of another class fails
    // the cast with a ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((BaseCampaignViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BaseCampaignViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll.
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear about the new model before the rebind is requested.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so nothing here can mark
    // the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared inside the lock. A setViewModel that lands while this pass
    // runs sets 0x1 again and earns another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once into a local, so every view in this pass is bound from the same model
    // even if the field changes meanwhile.
    BaseCampaignViewModel viewModel = this.viewModel;
    String viewModelName = null;
    boolean viewModelNameNotNull = false;
    boolean viewModelBadgeVisible = false;
    GMBridgeDiscount.Type discountType = null;
    List<OdcRule.DiscountTier> viewModelDiscountTiers = null;
    String viewModelExpandLabel = null;
    String viewModelLifeEndTime = null;
    boolean viewModelLifeEndTimeNotNull = false;
    String viewModelExpandTitle = null;
    boolean viewModelExpandTitleNotEmpty = false;
    String viewModelNote = null;
    boolean viewModelNoteNotEmpty = false;

    // The 0x3 mask covers both bits, so either a new model (0x1) or invalidateAll (0x2) leads
    // here. A pass with flags 0 binds nothing.
    if ((dirtyFlags & 0x3L) != 0) {
        GMBridgeCampaign viewModelCampaign = null;
        // With a null model all strings stay null and all booleans false. Name, end time, badge
        // and expand title are then hidden, while noteText stays visible with no text.
        if (viewModel != null) {
          viewModelDiscountTiers = viewModel.getDiscountTiers();
          viewModelExpandLabel = viewModel.getCampaignExpandLabel();
          viewModelLifeEndTime = viewModel.getLifeEndTime();
          viewModelExpandTitle = viewModel.getCampaignExpandTitle();
          viewModelCampaign = viewModel.getCampaign();
          viewModelBadgeVisible = viewModel.isExpandable();
          viewModelName = viewModel.getName();
          viewModelNote = viewModel.getCampaignNote();
        }
        viewModelLifeEndTimeNotNull = viewModelLifeEndTime != null;
        // TextUtils.isEmpty treats null and "" alike, so the expand title hides in both cases.
        // Name and end time hide only on null: with "" the view stays visible but empty.
        viewModelExpandTitleNotEmpty = !TextUtils.isEmpty(viewModelExpandTitle);
        viewModelNameNotNull = viewModelName != null;
        GMBridgeCampaignParameters campaignParameters = viewModelCampaign != null ? viewModelCampaign.getParameters() : null;
        // a missing note does not count as empty
        boolean viewModelNoteIsEmpty = viewModelNote != null && viewModelNote.isEmpty();
        // Example: a note of "" makes the empty test true and hides noteText, while a non-empty
        // note makes it false and shows the text.
        viewModelNoteNotEmpty = !viewModelNoteIsEmpty;
        // The discount type is non-null only when both the campaign and its parameters exist.
        // Either this type or the tier list may reach the adapter as null.
        discountType = campaignParameters != null ? campaignParameters.getDiscountType() : null;
    }
    // Tests the same mask as above, so reading the model and updating the views always happen in
    // the same pass.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.nameText, viewModelName);
        ViewBindingAdapters.setVisible(this.nameText, viewModelNameNotNull);
        TextViewBindingAdapter.setText(this.expandLabelText, viewModelExpandLabel);
        TextViewBindingAdapter.setText(this.lifeEndText, viewModelLifeEndTime);
        ViewBindingAdapters.setVisible(this.lifeEndText, viewModelLifeEndTimeNotNull);
        TextViewBindingAdapter.setText(this.noteText, viewModelNote);
        ViewBindingAdapters.setVisible(this.noteText, viewModelNoteNotEmpty);
        // The badge shows only when isExpandable() is true.
        ViewBindingAdapters.setVisible(this.badgeText, viewModelBadgeVisible);
        CampaignBindingAdapter.setCampaignSubtitle(this.discountTagsLayout, discountType, viewModelDiscountTiers);
        TextViewBindingAdapter.setText(this.expandTitleText, viewModelExpandTitle);
        ViewBindingAdapters.setVisible(this.expandTitleText, viewModelExpandTitleNotEmpty);
    }
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
