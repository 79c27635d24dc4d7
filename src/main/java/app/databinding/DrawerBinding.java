package app.databinding;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Abstract binding exposing the DrawerLayout root.
 */
public abstract class DrawerBinding extends T1.h_2 {


  public final DrawerLayout drawerLayout;

  public DrawerBinding(T1.d_2 _bindingComponent, View _root,
      DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, 0);
    this.drawerLayout = drawerLayout;
  }

}
