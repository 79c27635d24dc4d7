/*
 * Base binding for a product review block. It keeps the block's image, title, description, rating
 * counts, divider views, compose host and loading container, plus a ShopItemUiModel for subclasses
 * to bind. It declares setViewModel but holds no binding logic itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.valvilio.shopping.common.ui.widget.ReviewRatingsCountsView;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenLoadingIndicatorLayout;
import com.valvilio.shopping.productdetail.viewhelper.ProductDescriptionView;

import app.payment.ShopItemUiModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewBinding extends ViewDataBinding {

    public final ImageView imageView;

    /**
     * Filled from the constructor argument named ratingCount.
     */
    public final TextView productTitle;

    /**
     * Null until a subclass's setViewModel stores it.
     */
    public ShopItemUiModel viewModel;

    public final TextView productDescription;

    public static final int DEFAULT_INDEX;

    /**
     * Filled from view1; separatorView and bottomView come from view2 and view3.
     */
    public final View dividerView;

    public final ComposeView composeView;

    public final View separatorView;

    public final RakutenLoadingIndicatorLayout productDescriptionContainer;

    public final View bottomView;

    public final ProductDescriptionView descriptionView;

    /**
     * Filled from the linearLayout argument.
     */
    public final LinearLayout contentLayout;

    public final ReviewRatingsCountsView ratingsCountsView;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The three plain View arguments share one type, so their order alone decides which becomes
     * the divider, the separator or the bottom view.
     */
    public ReviewBinding(final DataBindingComponent component, final View root,
            final ImageView imageView,
            final ProductDescriptionView descriptionView, final View view1,
            final ComposeView composeView, final View view2,
            final RakutenLoadingIndicatorLayout productDescriptionContainer,
            final TextView ratingCount, final TextView productDescription,
            final ReviewRatingsCountsView reviewRatingsCountsView,
            final LinearLayout linearLayout, final View view3) {
        // Zero observable slots, so this base tracks no fields.
        super(component, root, 0);
        this.imageView = imageView;
        this.descriptionView = descriptionView;
        this.dividerView = view1;
        this.composeView = composeView;
        this.separatorView = view2;
        this.productDescriptionContainer = productDescriptionContainer;
        this.productTitle = ratingCount;
        this.productDescription = productDescription;
        this.ratingsCountsView = reviewRatingsCountsView;
        this.contentLayout = linearLayout;
        this.bottomView = view3;
    }

    /**
     * Sets the viewModel of the binding.
     *
     * @param viewModel The viewModel whose variables we are settings.
     */
    public abstract void setViewModel(ShopItemUiModel viewModel);
}
