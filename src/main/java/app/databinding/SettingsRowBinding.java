/*
 * Abstract binding for a settings row: a button, linear, constraint and relative layouts, an icon
 * and two text views. It also holds a currency settings fragment variable, which the abstract
 * setViewModel stores. It observes no fields, and its static inflate is the entry point for
 * building it from the settings row layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingUtil;

import com.valvilio.shopping.R;
import com.valvilio.shopping.appsettings.CurrencySettingsFragment;

public abstract class SettingsRowBinding extends androidx.databinding.ViewDataBinding {


  public final Button actionButton;

  public final LinearLayout rowLayout;

  public final ConstraintLayout constraintRow;

  public final RelativeLayout relativeRow;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView subtitleText;

  public CurrencySettingsFragment settingsFragment;

  public SettingsRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Button actionButton, LinearLayout rowLayout, ConstraintLayout constraintRow,
      RelativeLayout relativeRow, ImageView iconView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.rowLayout = rowLayout;
    this.constraintRow = constraintRow;
    this.relativeRow = relativeRow;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(CurrencySettingsFragment settingsFragment);

  public static SettingsRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.inflate uses the default binding component and returns the binding created
    // for this layout, typed to the caller's expected class.
    return DataBindingUtil.inflate(inflater, R.layout.settings_row, root, attachToRoot);
  }

}
