/*
 * Abstract binding that exposes a list view and a swipe-refresh layout. It declares no variables
 * and observes no fields; NONE is a constant zero.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;

public abstract class ProductListBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final ListView listView;

  public final RakutenSwipeRefreshLayout swipeRefresh;

  public ProductListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ListView listView, RakutenSwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, 0);
    this.listView = listView;
    this.swipeRefresh = swipeRefresh;
  }

}
