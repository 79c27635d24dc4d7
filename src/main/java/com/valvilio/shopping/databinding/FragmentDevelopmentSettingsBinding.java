/*
 * Declares the binding for the development settings screen. Thirty-six views are passed to the
 * constructor and kept in final fields, and a SettingsFragment sits in the bindable
 * mClickEventListener field as the target for clicks. The concrete subclass supplies the views
 * from the inflated layout and implements setClickEventListener. Only some of these views get
 * click listeners there; the rest are just held here as fields.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.appsettings.SettingsFragment;
import com.valvilio.shopping.common.ui.widget.ClearableEditText;

public abstract class FragmentDevelopmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroupPrimary;

  /**
   * Clicks go to onSwitchPrimaryClick, with the switch passed as the view, through the listener
   * the subclass attaches.
   */
  @NonNull
  public final SwitchCompat switchPrimary;

  /**
   * Clicks reach onButtonPrimaryClick, which takes no view argument.
   */
  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final TextView textViewPrimary;

  @NonNull
  public final EditText editTextPrimary;

  @NonNull
  public final LinearLayout linearLayoutPrimary;

  /**
   * The subclass fills this from binding slot 0, so it is the layout's root view.
   */
  @NonNull
  public final LinearLayout linearLayoutSecondary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final SwitchCompat switchSecondary;

  @NonNull
  public final SwitchCompat switchTertiary;

  @NonNull
  public final SwitchCompat switchQuaternary;

  @NonNull
  public final SwitchCompat switchQuinary;

  @NonNull
  public final SwitchCompat switchSenary;

  @NonNull
  public final SwitchCompat switchSeptenary;

  @NonNull
  public final SwitchCompat switchOctonary;

  /**
   * Clicks reach onTextViewSecondaryClick.
   */
  @NonNull
  public final TextView textViewSecondary;

  /**
   * The five radio buttons below all forward clicks to onMallDomainClick. The subclass tags each
   * one with a MallEnvType so the handler can tell them apart.
   */
  @NonNull
  public final RadioGroup environmentRadioGroup;

  @NonNull
  public final RadioButton contentTestRadio;

  @NonNull
  public final RadioButton productionRadio;

  @NonNull
  public final RadioButton qaRadio;

  @NonNull
  public final RadioButton releaseTestRadio;

  @NonNull
  public final RadioButton rwaspAppRadio;

  @NonNull
  public final EditText editTextSecondary;

  @NonNull
  public final EditText editTextTertiary;

  @NonNull
  public final EditText editTextQuaternary;

  @NonNull
  public final EditText editTextQuinary;

  @NonNull
  public final EditText editTextSenary;

  /**
   * Clicks reach onButtonTertiaryClick.
   */
  @NonNull
  public final Button buttonTertiary;

  @NonNull
  public final EditText editTextSeptenary;

  @NonNull
  public final TextView textViewTertiary;

  /**
   * radioButtonFirst and radioButtonSecond both go to onApiOptionClick with the clicked view, so
   * the handler must tell them apart by that view.
   */
  @NonNull
  public final RadioButton radioButtonFirst;

  @NonNull
  public final RadioButton radioButtonSecond;

  @NonNull
  public final Button buttonQuaternary;

  @NonNull
  public final SwitchCompat switchNonary;

  @NonNull
  public final SwitchCompat switchDenary;

  @NonNull
  public final ClearableEditText clearableEditText;

  /**
   * Read by the subclass at click time. While it is null, clicks on the wired views are dropped,
   * and getClickEventListener returns null.
   */
  @Bindable
  public SettingsFragment mClickEventListener;

  /**
   * The parameter order must match the subclass's super call, which passes views by position.
   * Swapping two parameters of the same type would still compile but bind the wrong views.
   */
  public FragmentDevelopmentSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup radioGroupPrimary, SwitchCompat switchPrimary,
      Button buttonPrimary, TextView textViewPrimary, EditText editTextPrimary,
      LinearLayout linearLayoutPrimary, LinearLayout linearLayoutSecondary, Button buttonSecondary,
      SwitchCompat switchSecondary, SwitchCompat switchTertiary, SwitchCompat switchQuaternary,
      SwitchCompat switchQuinary, SwitchCompat switchSenary, SwitchCompat switchSeptenary,
      SwitchCompat switchOctonary, TextView textViewSecondary,
      RadioGroup environmentRadioGroup, RadioButton contentTestRadio, RadioButton productionRadio,
      RadioButton qaRadio, RadioButton releaseTestRadio, RadioButton rwaspAppRadio,
      EditText editTextSecondary, EditText editTextTertiary, EditText editTextQuaternary,
      EditText editTextQuinary, EditText editTextSenary, Button buttonTertiary,
      EditText editTextSeptenary, TextView textViewTertiary, RadioButton radioButtonFirst,
      RadioButton radioButtonSecond, Button buttonQuaternary, SwitchCompat switchNonary,
      SwitchCompat switchDenary, ClearableEditText clearableEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroupPrimary = radioGroupPrimary;
    this.switchPrimary = switchPrimary;
    this.buttonPrimary = buttonPrimary;
    this.textViewPrimary = textViewPrimary;
    this.editTextPrimary = editTextPrimary;
    this.linearLayoutPrimary = linearLayoutPrimary;
    this.linearLayoutSecondary = linearLayoutSecondary;
    this.buttonSecondary = buttonSecondary;
    this.switchSecondary = switchSecondary;
    this.switchTertiary = switchTertiary;
    this.switchQuaternary = switchQuaternary;
    this.switchQuinary = switchQuinary;
    this.switchSenary = switchSenary;
    this.switchSeptenary = switchSeptenary;
    this.switchOctonary = switchOctonary;
    this.textViewSecondary = textViewSecondary;
    this.environmentRadioGroup = environmentRadioGroup;
    this.contentTestRadio = contentTestRadio;
    this.productionRadio = productionRadio;
    this.qaRadio = qaRadio;
    this.releaseTestRadio = releaseTestRadio;
    this.rwaspAppRadio = rwaspAppRadio;
    this.editTextSecondary = editTextSecondary;
    this.editTextTertiary = editTextTertiary;
    this.editTextQuaternary = editTextQuaternary;
    this.editTextQuinary = editTextQuinary;
    this.editTextSenary = editTextSenary;
    this.buttonTertiary = buttonTertiary;
    this.editTextSeptenary = editTextSeptenary;
    this.textViewTertiary = textViewTertiary;
    this.radioButtonFirst = radioButtonFirst;
    this.radioButtonSecond = radioButtonSecond;
    this.buttonQuaternary = buttonQuaternary;
    this.switchNonary = switchNonary;
    this.switchDenary = switchDenary;
    this.clearableEditText = clearableEditText;
  }

  /**
   * Implemented by the subclass, which stores the fragment and marks the binding dirty.
   */
  public abstract void setClickEventListener(@Nullable SettingsFragment clickEventListener);

  @Nullable
  public SettingsFragment getClickEventListener() {
    return mClickEventListener;
  }
}
