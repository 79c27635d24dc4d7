/*
 * Abstract binding for a layout with one button and one text view, plus an ActionModel variable
 * set through setModel. It observes no fields, so it passes zero as its observable field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.addon2.ActionModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionBinding extends ViewDataBinding {
  public final Button actionButton;

  public final TextView actionText;

  public ActionModel model;

  public ActionBinding(DataBindingComponent _bindingComponent, View _root,
      Button actionButton, TextView actionText) {
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.actionText = actionText;
  }

  public abstract void setModel(ActionModel value);
}
