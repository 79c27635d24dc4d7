/*
 * Builds the development settings binding from a 54-slot view array. The constructor casts slots
 * into the parent's view fields, binds eighteen included line-border layouts, and creates eleven
 * click listeners numbered 1 to 11. invalidateAll then asks for a rebind, and executeBindings
 * attaches those listeners and the MallEnvType radio tags when flag 0x2 is set. Nothing is
 * observed, so setClickEventListener only swaps the target that onItemClick looks up on each
 * click.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.appsettings.MallEnvType;
import com.valvilio.shopping.R;

/**
 * Binds the development settings clicks to SettingsFragment: each clickable view gets a numbered
 * listener once, and onItemClick maps that number to a fragment method.
 */
public class FragmentDevelopmentSettingsBindingImpl extends FragmentDevelopmentSettingsBinding implements com.valvilio.shopping.generated.callback.OnClickListener.Listener  {

  /**
   * With no include table, the included line-border roots are picked up as ordinary slots 13 to 30
   * and bound one by one in the constructor.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views with an id but no expression take slots 31 to 53. Slot 0 is the root, and slots 1 to
    // 30 come from binding tags. That is why mapBindings is asked for 54 entries: the highest
    // slot, 53, plus one.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.clearableEditText, 31);
    sViewsWithIds.put(R.id.buttonSecondary, 32);
    sViewsWithIds.put(R.id.editTextQuaternary, 33);
    sViewsWithIds.put(R.id.editTextSeptenary, 34);
    sViewsWithIds.put(R.id.editTextTertiary, 35);
    sViewsWithIds.put(R.id.editTextSecondary, 36);
    sViewsWithIds.put(R.id.editTextSenary, 37);
    sViewsWithIds.put(R.id.editTextQuinary, 38);
    sViewsWithIds.put(R.id.radioGroupPrimary, 39);
    sViewsWithIds.put(R.id.environmentRadioGroup, 40);
    sViewsWithIds.put(R.id.switchSecondary, 41);
    sViewsWithIds.put(R.id.switchNonary, 42);
    sViewsWithIds.put(R.id.switchDenary, 43);
    sViewsWithIds.put(R.id.switchSeptenary, 44);
    sViewsWithIds.put(R.id.switchSenary, 45);
    sViewsWithIds.put(R.id.switchTertiary, 46);
    sViewsWithIds.put(R.id.switchQuaternary, 47);
    sViewsWithIds.put(R.id.textViewPrimary, 48);
    sViewsWithIds.put(R.id.switchQuinary, 49);
    sViewsWithIds.put(R.id.editTextPrimary, 50);
    sViewsWithIds.put(R.id.composeTop2, 51);
    sViewsWithIds.put(R.id.switchOctonary, 52);
    sViewsWithIds.put(R.id.textViewTertiary, 53);
  }

  /**
   * Each mCallback number matches a case in onItemClick; executeBindings shows which view each one
   * is attached to.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback9;
  @Nullable
  public final android.view.View.OnClickListener mCallback3;
  /**
   * Each included binding is null when its slot in the view array is empty, so code using these
   * fields must check for null.
   */
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView13;
  @Nullable
  public final android.view.View.OnClickListener mCallback7;
  @Nullable
  public final android.view.View.OnClickListener mCallback11;
  @Nullable
  public final android.view.View.OnClickListener mCallback5;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView14;
  @Nullable
  public final android.view.View.OnClickListener mCallback10;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView15;
  @Nullable
  public final android.view.View.OnClickListener mCallback4;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView24;
  @Nullable
  public final android.view.View.OnClickListener mCallback8;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView25;
  @Nullable
  public final android.view.View.OnClickListener mCallback2;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView26;
  @Nullable
  public final android.view.View.OnClickListener mCallback6;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView28;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView27;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView29;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView30;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView16;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView17;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView18;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView19;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView20;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView21;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView22;
  @Nullable
  public final com.valvilio.shopping.databinding.IncludeLineBorderBinding mboundView23;

  public FragmentDevelopmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and returns the array that the second constructor
    // reads by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
  }
  public FragmentDevelopmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields, since nothing here is LiveData. Slots are
    // fixed: for example, slot 39 holds radioGroupPrimary because sViewsWithIds maps its id there.
    super(bindingComponent, root, 0
        , (android.widget.RadioGroup) bindings[39]
        , (androidx.appcompat.widget.SwitchCompat) bindings[7]
        , (android.widget.Button) bindings[3]
        , (android.widget.TextView) bindings[48]
        , (android.widget.EditText) bindings[50]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.Button) bindings[32]
        , (androidx.appcompat.widget.SwitchCompat) bindings[41]
        , (androidx.appcompat.widget.SwitchCompat) bindings[46]
        , (androidx.appcompat.widget.SwitchCompat) bindings[47]
        , (androidx.appcompat.widget.SwitchCompat) bindings[49]
        , (androidx.appcompat.widget.SwitchCompat) bindings[45]
        , (androidx.appcompat.widget.SwitchCompat) bindings[44]
        , (androidx.appcompat.widget.SwitchCompat) bindings[52]
        , (android.widget.TextView) bindings[1]
        , (android.widget.RadioGroup) bindings[40]
        , (android.widget.RadioButton) bindings[11]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[10]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.EditText) bindings[36]
        , (android.widget.EditText) bindings[35]
        , (android.widget.EditText) bindings[33]
        , (android.widget.EditText) bindings[38]
        , (android.widget.EditText) bindings[37]
        , (android.widget.Button) bindings[4]
        , (android.widget.EditText) bindings[34]
        , (android.widget.TextView) bindings[53]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.Button) bindings[51]
        , (androidx.appcompat.widget.SwitchCompat) bindings[42]
        , (androidx.appcompat.widget.SwitchCompat) bindings[43]
        , (com.valvilio.shopping.common.ui.widget.ClearableEditText) bindings[31]
        );
    // Tags on bound views are cleared; the five environment radios get a MallEnvType tag back
    // on the first executeBindings.
    this.buttonPrimary.setTag(null);
    this.linearLayoutPrimary.setTag(null);
    this.linearLayoutSecondary.setTag(null);
    this.textViewSecondary.setTag(null);
    this.contentTestRadio.setTag(null);
    this.productionRadio.setTag(null);
    this.qaRadio.setTag(null);
    this.releaseTestRadio.setTag(null);
    this.rwaspAppRadio.setTag(null);
    this.switchPrimary.setTag(null);
    // Each slot is checked before bind, so an absent include leaves its field null instead of
    // being passed to bind.
    Object temp0 = bindings[13];
    this.mboundView13 = temp0 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp0) : null;
    Object temp1 = bindings[14];
    this.mboundView14 = temp1 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp1) : null;
    Object temp2 = bindings[15];
    this.mboundView15 = temp2 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp2) : null;
    Object temp3 = bindings[24];
    this.mboundView24 = temp3 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp3) : null;
    Object temp4 = bindings[25];
    this.mboundView25 = temp4 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp4) : null;
    Object temp5 = bindings[26];
    this.mboundView26 = temp5 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp5) : null;
    Object temp6 = bindings[28];
    this.mboundView28 = temp6 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp6) : null;
    Object temp7 = bindings[27];
    this.mboundView27 = temp7 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp7) : null;
    Object temp8 = bindings[29];
    this.mboundView29 = temp8 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp8) : null;
    Object temp9 = bindings[30];
    this.mboundView30 = temp9 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp9) : null;
    Object temp10 = bindings[16];
    this.mboundView16 = temp10 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp10) : null;
    Object temp11 = bindings[17];
    this.mboundView17 = temp11 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp11) : null;
    Object temp12 = bindings[18];
    this.mboundView18 = temp12 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp12) : null;
    Object temp13 = bindings[19];
    this.mboundView19 = temp13 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp13) : null;
    Object temp14 = bindings[20];
    this.mboundView20 = temp14 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp14) : null;
    Object temp15 = bindings[21];
    this.mboundView21 = temp15 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp15) : null;
    Object temp16 = bindings[22];
    this.mboundView22 = temp16 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp16) : null;
    Object temp17 = bindings[23];
    this.mboundView23 = temp17 != null ? com.valvilio.shopping.databinding.IncludeLineBorderBinding.bind((android.view.View) temp17) : null;
    this.buttonTertiary.setTag(null);
    this.radioButtonFirst.setTag(null);
    this.radioButtonSecond.setTag(null);
    // Tags the root with this binding so that DataBindingUtil.getBinding on the root returns it.
    setRootTag(root);
    // listeners
    mCallback9 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 9);
    mCallback3 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 3);
    mCallback7 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 7);
    mCallback11 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 11);
    mCallback5 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 5);
    mCallback1 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
    mCallback10 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 10);
    mCallback4 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 4);
    mCallback8 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 8);
    mCallback2 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 2);
    mCallback6 = new com.valvilio.shopping.generated.callback.OnClickListener(this, 6);
    // Called last, so the listeners already exist when the first executeBindings attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with 0x2, the only bit executeBindings tests, so the next pass
        // reattaches every listener and radio tag.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Also true when only 0x1 is set, even though that pass changes no view.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 10 is recognised, the same id setClickEventListener notifies. Any other id
    // returns false and changes nothing.
    if (10 == variableId) {
      setClickEventListener((com.valvilio.shopping.appsettings.SettingsFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickEventListener(@Nullable com.valvilio.shopping.appsettings.SettingsFragment ClickEventListener) {
    // Stores the fragment without touching any view. The attached listeners point at this binding,
    // not at the fragment, so they need no replacing.
    this.mClickEventListener = ClickEventListener;
    synchronized(this) {
      // 0x1 alone causes no view work: onItemClick reads mClickEventListener when a click arrives,
      // so the new listener applies from the next click.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are registered, so no change ever arrives here.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a bit set while the views are being updated
    // survives for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      // setOnClickListener replaces any listener already on each view. A full pass therefore
      // overwrites listeners that other code has put on these views.
      if ((dirtyFlags & 0x2L) != 0) {

              // Until the first pass after invalidateAll runs, none of these views has a listener,
              // so earlier clicks do nothing.
              this.buttonPrimary.setOnClickListener(mCallback2);
              // The five environment radios share onMallDomainClick; the MallEnvType tag set
              // beside each listener is what differs between them.
              this.contentTestRadio.setOnClickListener(mCallback10);
              this.contentTestRadio.setTag(MallEnvType.CONTENT_TEST);
              this.productionRadio.setOnClickListener(mCallback7);
              this.productionRadio.setTag(MallEnvType.PRODUCTION);
              this.qaRadio.setOnClickListener(mCallback8);
              this.qaRadio.setTag(MallEnvType.QA);
              this.releaseTestRadio.setOnClickListener(mCallback9);
              this.releaseTestRadio.setTag(MallEnvType.RELEASE_TEST);
              this.rwaspAppRadio.setOnClickListener(mCallback11);
              this.rwaspAppRadio.setTag(MallEnvType.RWASP_APP);
              // switchPrimary (6) passes itself to onSwitchPrimaryClick. radioButtonFirst (5) and
              // radioButtonSecond (4) both end in onApiOptionClick, and textViewSecondary (1) and
              // buttonTertiary (3) call handlers without a view.
              this.switchPrimary.setOnClickListener(mCallback6);
               this.textViewSecondary.setOnClickListener(mCallback1);
               this.buttonTertiary.setOnClickListener(mCallback3);
               this.radioButtonFirst.setOnClickListener(mCallback5);
               this.radioButtonSecond.setOnClickListener(mCallback4);
      }
  }

  @Override
  public final void onItemClick(int __internalIdx, android.view.View viewArg) {
      // Each case copies mClickEventListener into a local and checks it for null. A click before
      // the fragment is set, or after it is cleared to null, is dropped, and a number outside 1 to
      // 11 matches no case.
      switch (__internalIdx) {
          // Case 9 is releaseTestRadio, so the view handed on carries MallEnvType.RELEASE_TEST as
          // its tag.
          case 9:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onMallDomainClick(viewArg);
              }
          }
          break;
          // Case 3 is buttonTertiary; the handler gets no view.
          case 3:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onButtonTertiaryClick();
              }
          }
          break;
          // Case 7 is productionRadio, tagged MallEnvType.PRODUCTION.
          case 7:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onMallDomainClick(viewArg);
              }
          }
          break;
          // Case 11 is rwaspAppRadio, tagged MallEnvType.RWASP_APP.
          case 11:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onMallDomainClick(viewArg);
              }
          }
          break;
          // Case 5 is radioButtonFirst. It shares onApiOptionClick with case 4, so the handler
          // tells them apart by the view passed in.
          case 5:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onApiOptionClick(viewArg);
              }
          }
          break;
          // Case 1 is textViewSecondary; no view is passed.
          case 1:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onTextViewSecondaryClick();
              }
          }
          break;
          // Case 10 is contentTestRadio, tagged MallEnvType.CONTENT_TEST.
          case 10:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onMallDomainClick(viewArg);
              }
          }
          break;
          // Case 4 is radioButtonSecond.
          case 4:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onApiOptionClick(viewArg);
              }
          }
          break;
          // Case 8 is qaRadio, tagged MallEnvType.QA.
          case 8:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onMallDomainClick(viewArg);
              }
          }
          break;
          // Case 2 is buttonPrimary; no view is passed.
          case 2:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onButtonPrimaryClick();
              }
          }
          break;
          // Case 6 is switchPrimary; the switch itself is passed as the view.
          case 6:
          {
              com.valvilio.shopping.appsettings.SettingsFragment clickEventListener = mClickEventListener;




              if (clickEventListener != null) {

                  clickEventListener.onSwitchPrimaryClick(viewArg);
              }
          }
          break;
      }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickEventListener
      flag 1 (0x2L): null
    flag mapping end*/
}
