/*
 * Abstract binding base for a product cell with an image, a badge, a name and a price text, bound
 * to a chat Product model held in mItem. It observes no local fields; the subclass that implements
 * setItem does the binding.
 */
package app.databinding;

import android.view.View;

import com.valvilio.shopping.chat.Product;

public abstract class ProductBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Null until a subclass assigns it; nothing in this class writes it.
     */
    public Product mItem;
    public final com.valvilio.shopping.common.ui.widget.ProductImageView productImage;
    public final androidx.appcompat.widget.AppCompatTextView badgeText;
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatTextView priceText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProductBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , com.valvilio.shopping.common.ui.widget.ProductImageView productImage
        , androidx.appcompat.widget.AppCompatTextView badgeText
        , androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatTextView priceText
    ) {
        super(_bindingComponent, _root, 0);
        this.productImage = productImage;
        this.badgeText = badgeText;
        this.nameText = nameText;
        this.priceText = priceText;
    }
    public abstract void setItem(Product Item);
}
