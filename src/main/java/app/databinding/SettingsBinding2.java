/*
 * Abstract binding for a settings screen with four text views, two nested bindings (switchRow and
 * iconRow) and a settings fragment variable set through setFragment. It reserves two observed
 * field slots, the same count as its nested bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.valvilio.shopping.appsettings.SettingsFragment;

public abstract class SettingsBinding2 extends androidx.databinding.ViewDataBinding {


  public final TextView titleText;

  public final TextView subtitleText;

  public final SettingsBinding3 switchRow;

  public final DataBindingBase iconRow;

  public final TextView footerText;

  public final TextView versionText;

  public SettingsFragment settingsFragment;

  public SettingsBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      TextView titleText, TextView subtitleText, SettingsBinding3 switchRow,
      DataBindingBase iconRow, TextView footerText, TextView versionText) {
    // 2 observed slots; the subclass decides which nested binding uses each one.
    super(_bindingComponent, _root, 2);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.switchRow = switchRow;
    this.iconRow = iconRow;
    this.footerText = footerText;
    this.versionText = versionText;
  }

  public abstract void setFragment(SettingsFragment settingsFragment);

}
