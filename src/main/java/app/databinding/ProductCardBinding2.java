/*
 * Abstract binding for a product card with eighteen children, one of them an included
 * ImageTagBinding rather than a view, and a ProductItem variable set through setViewModel. The
 * constructor stores each child in its field and reserves four observable field slots. The static
 * inflate method creates the card from the product_card layout using the default binding
 * component, so callers get a typed binding without naming the concrete class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;

import com.valvilio.shopping.common.ui.widget.ProductImageView;
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;
import product.info.ProductItem;

public abstract class ProductCardBinding2 extends ViewDataBinding {
  public static final int NONE;

  public final CardView card;

  public final ComposeView composeView;

  public final TextView discountText;

  public final View divider;

  public final QuantityAdjustView quantityView;

  public final View footer;

  public final TextView brandText;

  public final ImageView image;

  public final TextView originalPriceText;

  /**
   * Holds the included layout's own binding, not a View.
   */
  public final ImageTagBinding pricePanel;

  public final TextView price;

  public final TextView ratingText;

  public final ProductImageView productImage;

  public final TextView reviewCountText;

  public final TextView sellerText;

  public final TextView shippingText;

  public final TextView stockText;

  public final TextView title;

  public ProductItem viewModel;

  static {
    NONE = 0;
  }

  public ProductCardBinding2(DataBindingComponent _bindingComponent, View _root,
      View divider, TextView title, ImageView image, TextView price, ProductImageView productImage,
      ImageTagBinding pricePanel, TextView discountText, TextView originalPriceText,
      TextView shippingText, TextView stockText, CardView card, TextView brandText,
      QuantityAdjustView quantityView, TextView ratingText, TextView reviewCountText,
      TextView sellerText, View footer, ComposeView composeView) {
    // The 4 reserves observable field slots 0 to 3.
    super(_bindingComponent, _root, 4);
    this.divider = divider;
    this.title = title;
    this.image = image;
    this.price = price;
    this.productImage = productImage;
    this.pricePanel = pricePanel;
    this.discountText = discountText;
    this.originalPriceText = originalPriceText;
    this.shippingText = shippingText;
    this.stockText = stockText;
    this.card = card;
    this.brandText = brandText;
    this.quantityView = quantityView;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.sellerText = sellerText;
    this.footer = footer;
    this.composeView = composeView;
  }

  public abstract void setViewModel(ProductItem value);

  /**
   * attachToRoot follows LayoutInflater rules: when false, root only supplies layout parameters
   * and the card is not added to it.
   */
  public static ProductCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ProductCardBinding2>inflateInternal(inflater, R.layout.product_card, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
