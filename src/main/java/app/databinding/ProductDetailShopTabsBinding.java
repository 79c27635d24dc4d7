/*
 * Declares the view fields and two variables shared with ProductDetailShopTabsBindingImpl. That
 * class assigns the five FrameLayout containers from mapped slots, installs their click listeners
 * and drives their visibility from viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.productdetail.ProductDetailViewModel;
import com.valvilio.shopping.shoptab.ShopTabCallback;

/**
 * Base for the product detail page's shop tabs layout (product_detail_shop_tabs). It declares five
 * clickable containers, a view model and a click listener.
 */
public abstract class ProductDetailShopTabsBinding extends ViewDataBinding {
  public static final int NONE;

  public ProductDetailViewModel viewModel;

  /**
   * Read on each click by the Impl class's onItemClick, so replacing it takes effect on the next
   * click without a rebind.
   */
  public ShopTabCallback listener;

  public final FrameLayout allProductsTab;

  public final FrameLayout campaignsTab;

  public final FrameLayout categoriesTab;

  public final FrameLayout chatTab;

  public final FrameLayout shareTab;

  static {
    NONE = 0;
  }

  public ProductDetailShopTabsBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout allProductsTab, FrameLayout campaignsTab, FrameLayout categoriesTab,
      FrameLayout chatTab, FrameLayout shareTab) {
    // Three observable field slots, used by the Impl class for hasShopChat, shopCategory and
    // hasShopCampaign.
    super(_bindingComponent, _root, 3);
    this.allProductsTab = allProductsTab;
    this.campaignsTab = campaignsTab;
    this.categoriesTab = categoriesTab;
    this.chatTab = chatTab;
    this.shareTab = shareTab;
  }

  public abstract void setListener(ShopTabCallback value);

  public abstract void setViewModel(ProductDetailViewModel value);
}
