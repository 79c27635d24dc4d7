/*
 * Abstract binding whose only exposed view is a drawer layout; the 0 passed to the base
 * constructor means it observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerBinding extends androidx.databinding.ViewDataBinding {


  public final DrawerLayout drawerLayout;

  public DrawerBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, 0);
    this.drawerLayout = drawerLayout;
  }

}
