/*
 * Abstract data binding base for the add-on sub-item listing layout. It holds a final reference to
 * each view and nested binding in the inflated tree, plus the bound SubItemListingViewModel. A
 * concrete subclass supplies setItem and the bind logic. Callers get an instance through inflate,
 * which passes the layout to the data binding library; the library builds the binding and hands
 * the views to the constructor. After inflation, views are reached through these fields rather
 * than findViewById, and getItem returns whatever mItem holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.databinding.DataBindingUtil;

import app.addon2.SubItemListingViewModel;

import com.valvilio.shopping.R;

import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenLoadingIndicatorLayout;
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView;

/**
 * Base for the add-on sub-item listing screen (fragment_add_on_sub_listing), combining views,
 * nested bindings and a ComposeView.
 */
public abstract class AddOnSubItemListingBinding extends androidx.databinding.ViewDataBinding {

    public final Button actionButton;
    public final AddOnSubItemListingView addOnListing;
    /**
     * Bound view model, read back by getItem. Nothing in this class assigns it, so it stays null
     * until a subclass writes it.
     */
    public SubItemListingViewModel mItem;
    public final ConstraintLayout rootLayout;
    public final ImageView thumbnail;
    public final View divider;
    public final TextHolder priceSection;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout summaryLayout;
    public final ViewHolderBinder variantSection;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final RakutenLoadingIndicatorLayout loadingIndicator;
    public final NestedScrollView scrollView;
    /**
     * productCard is typed as ActionBinding, the abstract base that ProductItemBinding extends, so
     * it is a nested binding rather than a plain view.
     */
    public final ActionBinding productCard;
    public final ComposeView composeView;
    public final ImageView badgeImage;
    public final TextView ratingText;
    public final TextView stockText;
    public final TextView shippingText;
    public final TextView reviewText;
    public final TextView mainItemPrice;

    public AddOnSubItemListingBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
            final Button actionButton,
            final AddOnSubItemListingView addOnListing,
            final ConstraintLayout rootLayout,
            final ImageView thumbnail,
            final View divider,
            final TextHolder priceSection,
            final ConstraintLayout contentLayout,
            final ConstraintLayout summaryLayout,
            final ViewHolderBinder variantSection,
            final TextView titleText,
            final TextView subtitleText,
            final TextView priceText,
            final RakutenLoadingIndicatorLayout loadingIndicator,
            final NestedScrollView scrollView,
            final ActionBinding productCard,
            final ComposeView composeView,
            final ImageView badgeImage,
            final TextView ratingText,
            final TextView stockText,
            final TextView shippingText,
            final TextView reviewText,
            final TextView mainItemPrice) {
        // The 4 is the number of local fields the binding observes; ViewDataBinding sizes its
        // per-field listener slots from it.
        super(_bindingComponent, _root, 4);
        this.actionButton = actionButton;
        this.addOnListing = addOnListing;
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.divider = divider;
        this.priceSection = priceSection;
        this.contentLayout = contentLayout;
        this.summaryLayout = summaryLayout;
        this.variantSection = variantSection;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.loadingIndicator = loadingIndicator;
        this.scrollView = scrollView;
        this.productCard = productCard;
        this.composeView = composeView;
        this.badgeImage = badgeImage;
        this.ratingText = ratingText;
        this.stockText = stockText;
        this.shippingText = shippingText;
        this.reviewText = reviewText;
        this.mainItemPrice = mainItemPrice;
    }
    /**
     * Abstract. getItem only reflects a new model if the subclass implementation stores it in
     * mItem.
     */
    public abstract void setItem(SubItemListingViewModel Item);

    public SubItemListingViewModel getItem() {
        return mItem;
    }

    /**
     * Convenience overload that binds with the library's default DataBindingComponent. With
     * attachToRoot true, the inflated tree is added to root.
     */
    public static AddOnSubItemListingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AddOnSubItemListingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // inflateInternal inflates fragment_add_on_sub_listing under root and returns the binding
        // the library creates for that layout. The component is passed through so binding adapters
        // can come from it.
        return androidx.databinding.ViewDataBinding.<AddOnSubItemListingBinding>inflateInternal(inflater, R.layout.fragment_add_on_sub_listing,
                root, attachToRoot, component);
    }
}
