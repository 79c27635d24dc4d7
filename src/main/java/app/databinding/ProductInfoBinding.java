/*
 * Base binding for a price line, a nested ImageTagBinding and two info TextViews, bound to one
 * ProductDetailViewModel through the abstract setProductDetail. The constructor stores the views
 * and reserves 5 observed local field slots for a subclass to use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.valvilio.shopping.productdetail.ProductDetailViewModel;

public abstract class ProductInfoBinding extends androidx.databinding.ViewDataBinding {

    public ProductDetailViewModel mProductDetail;
    public final TextView price;
    public final ImageTagBinding promotionTag;
    public final TextView secondaryInfo;
    public final TextView tertiaryInfo;

    public ProductInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView price, ImageTagBinding promotionTag, TextView secondaryInfo, TextView tertiaryInfo) {
        super(bindingComponent, root, 5);
        this.price = price;
        this.promotionTag = promotionTag;
        this.secondaryInfo = secondaryInfo;
        this.tertiaryInfo = tertiaryInfo;
    }

    public abstract void setProductDetail(ProductDetailViewModel productDetail);

}
