/*
 * Base binding for the search filter sheet that holds the form's views and the
 * SearchFilterViewModel bound to them. SearchFilterFormBinding finds the views and implements the
 * bind pass. That pass reads the model's filter criteria into the numbered check views and the
 * free shipping switch, and enables or disables some of them. In that subclass the numbered check
 * fields and the opt fields receive the same lookups, so a state written through one field shows
 * through the other.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvilio.shopping.common.ui.widget.ToggleSwitchCompat;
import com.valvilio.shopping.databinding.IncludeLineCutoffBinding;
import com.valvilio.shopping.search.filter.SearchFilterCheckedTextView;

import app.search.filter.SearchFilterViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SearchFilterBinding extends ViewDataBinding {

    public final ImageView closeImage;

    public final Button applyButton;

    public final TextView titleText;

    /**
     * SearchFilterFormBinding passes null for this and for several other layout parts it does not
     * look up.
     */
    public final ConstraintLayout filterConstraintLayout;

    /**
     * The only mutable field. It is null until setViewModel runs, and the subclass's bind pass
     * then treats every filter as off.
     */
    public SearchFilterViewModel viewModel;

    public final ConstraintLayout contentLayout;

    public final LinearLayout optionsLayout;

    public final TextView labelText;

    /**
     * Receives the optAd view in SearchFilterFormBinding, the same object as optAd, and shows the
     * ad flag.
     */
    public final SearchFilterCheckedTextView checkedNineText;

    /**
     * Same view as optBundle; it is disabled while the sale or order discount option is checked.
     */
    public final SearchFilterCheckedTextView checkedTwoText;

    public final TextView minPriceText;

    public final TextView maxPriceText;

    /**
     * Same view as optCoupon; shows the coupon flag.
     */
    public final SearchFilterCheckedTextView checkedThreeText;

    /**
     * Driven by the shipping flag, the same flag that checkedEightText shows.
     */
    public final Switch freeShippingSwitch;

    /**
     * Receives the optShipping view, which has no opt field of its own.
     */
    public final SearchFilterCheckedTextView checkedEightText;

    /**
     * Same view as optInventory; shows the inventory flag.
     */
    public final SearchFilterCheckedTextView checkedOneText;

    /**
     * Same view as optOrderDiscount; disabled while bundle is checked.
     */
    public final SearchFilterCheckedTextView checkedFiveText;

    /**
     * Same view as optPoints.
     */
    public final SearchFilterCheckedTextView checkedSixText;

    /**
     * Same view as optReview; shows the reviews flag.
     */
    public final SearchFilterCheckedTextView checkedSevenText;

    /**
     * Same view as optSale; disabled while bundle is checked.
     */
    public final SearchFilterCheckedTextView checkedFourText;

    /**
     * Typed as ViewHolderBinder rather than as a view; SearchFilterFormBinding passes null.
     */
    public final ViewHolderBinder priceBar;

    public final ConstraintLayout bottomLayout;

    public final Button resetButton;

    public final ComposeView composeView;

    public final ComposeView composeView2;

    public final ComposeView composeView3;

    public final LinearLayout footerLayout;

    /**
     * This and the following opt fields come from the same lookups as the numbered check fields,
     * so each pair refers to one view.
     */
    public final SearchFilterCheckedTextView optInventory;

    public final SearchFilterCheckedTextView optReview;

    public final SearchFilterCheckedTextView optSale;

    public final SearchFilterCheckedTextView optPoints;

    public final SearchFilterCheckedTextView optAd;

    public final SearchFilterCheckedTextView optCoupon;

    public final SearchFilterCheckedTextView optBundle;

    public final SearchFilterCheckedTextView optOrderDiscount;

    /**
     * The subclass's bind pass never writes this toggle.
     */
    public final ToggleSwitchCompat optAgeFilter;

    public final TextView ageFilterMsg;

    public final TextView filterSelectedCategory;

    public final TextView filterSelectedBrandTitle;

    public final TextView filterSelectedBrand;

    /**
     * Binding object of an included divider layout rather than a view.
     */
    public final IncludeLineCutoffBinding filterSelectedBrandDivider;

    public final LinearLayout availabilityGroup;

    public final LinearLayout campaignTypesGroup;

    public final LinearLayout otherGroup;

    /**
     * Parameter order differs from field order, so a subclass must pass views in this list's
     * order. Many parameters share a type, and a swap still compiles.
     */
    public SearchFilterBinding(final DataBindingComponent component, final View root,
            final TextView titleText, final ConstraintLayout filterConstraintLayout,
            final Button applyButton, final Button resetButton, final ImageView closeImage,
            final ConstraintLayout contentLayout, final LinearLayout optionsLayout,
            final TextView labelText, final ViewHolderBinder priceBar,
            final TextView minPriceText, final TextView maxPriceText,
            final SearchFilterCheckedTextView checkedNineText, final Switch freeShippingSwitch,
            final SearchFilterCheckedTextView checkedTwoText,
            final SearchFilterCheckedTextView checkedThreeText,
            final SearchFilterCheckedTextView checkedEightText,
            final SearchFilterCheckedTextView checkedOneText,
            final SearchFilterCheckedTextView checkedFiveText,
            final SearchFilterCheckedTextView checkedSixText,
            final SearchFilterCheckedTextView checkedSevenText,
            final SearchFilterCheckedTextView checkedFourText, final ConstraintLayout bottomLayout,
            final ComposeView composeView, final ComposeView composeView2,
            final ComposeView composeView3, final LinearLayout footerLayout,
            final SearchFilterCheckedTextView optInventory,
            final SearchFilterCheckedTextView optReview, final SearchFilterCheckedTextView optSale,
            final SearchFilterCheckedTextView optPoints, final SearchFilterCheckedTextView optAd,
            final SearchFilterCheckedTextView optCoupon,
            final SearchFilterCheckedTextView optBundle,
            final SearchFilterCheckedTextView optOrderDiscount,
            final ToggleSwitchCompat optAgeFilter, final TextView ageFilterMsg,
            final TextView filterSelectedCategory, final TextView filterSelectedBrandTitle,
            final TextView filterSelectedBrand,
            final IncludeLineCutoffBinding filterSelectedBrandDivider,
            final LinearLayout availabilityGroup, final LinearLayout campaignTypesGroup,
            final LinearLayout otherGroup) {
        // Zero observable slots: the bound model is read, not observed.
        super(component, root, 0);
        this.titleText = titleText;
        this.filterConstraintLayout = filterConstraintLayout;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.optionsLayout = optionsLayout;
        this.labelText = labelText;
        this.priceBar = priceBar;
        this.minPriceText = minPriceText;
        this.maxPriceText = maxPriceText;
        this.checkedNineText = checkedNineText;
        this.freeShippingSwitch = freeShippingSwitch;
        this.checkedTwoText = checkedTwoText;
        this.checkedThreeText = checkedThreeText;
        this.checkedEightText = checkedEightText;
        this.checkedOneText = checkedOneText;
        this.checkedFiveText = checkedFiveText;
        this.checkedSixText = checkedSixText;
        this.checkedSevenText = checkedSevenText;
        this.checkedFourText = checkedFourText;
        this.bottomLayout = bottomLayout;
        this.composeView = composeView;
        this.composeView2 = composeView2;
        this.composeView3 = composeView3;
        this.footerLayout = footerLayout;
        this.optInventory = optInventory;
        this.optReview = optReview;
        this.optSale = optSale;
        this.optPoints = optPoints;
        this.optAd = optAd;
        this.optCoupon = optCoupon;
        this.optBundle = optBundle;
        this.optOrderDiscount = optOrderDiscount;
        this.optAgeFilter = optAgeFilter;
        this.ageFilterMsg = ageFilterMsg;
        this.filterSelectedCategory = filterSelectedCategory;
        this.filterSelectedBrandTitle = filterSelectedBrandTitle;
        this.filterSelectedBrand = filterSelectedBrand;
        this.filterSelectedBrandDivider = filterSelectedBrandDivider;
        this.availabilityGroup = availabilityGroup;
        this.campaignTypesGroup = campaignTypesGroup;
        this.otherGroup = otherGroup;
    }

    /**
     * Sets the viewModel of the binding.
     *
     * @param viewModel The viewModel whose variables we are settings.
     */
    public abstract void setViewModel(SearchFilterViewModel viewModel);
}
