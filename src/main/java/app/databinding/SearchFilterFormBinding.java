/*
 * Binds the search filter form to a SearchFilterViewModel. The first constructor finds the views
 * under the inflated root, hands them to the base, tags the root and invalidates. setViewModel
 * marks bit 0x1 and requests a rebind. executeBindings reads the model's filter criteria, checks
 * each option view and the free shipping switch, and applies the enabling rules: bundle only while
 * sale and order discount are off, sale and order discount only while bundle is off. Nothing in
 * the model is observed, so changed criteria appear only after setViewModel or invalidateAll runs
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.ToggleSwitchCompat;
import com.valvilio.shopping.databinding.IncludeLineCutoffBinding;
import com.valvilio.shopping.search.filter.SearchFilterCheckedTextView;

import search.FilterCriteria;
import app.search.filter.SearchFilterViewModel;
import app.search.filter.SearchSettings;

import androidx.databinding.DataBindingComponent;

public final class SearchFilterFormBinding extends SearchFilterBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(2131296781, 13);
        VIEW_IDS.put(2131296688, 15);
        VIEW_IDS.put(2131296407, 16);
        VIEW_IDS.put(2131296406, 17);
        VIEW_IDS.put(2131296433, 21);
        VIEW_IDS.put(2131297418, 22);
        VIEW_IDS.put(2131296458, 23);
        VIEW_IDS.put(2131297238, 24);
        VIEW_IDS.put(2131296690, 25);
        VIEW_IDS.put(R.id.barrier2, 26);
        VIEW_IDS.put(2131296687, 27);
        VIEW_IDS.put(2131297114, 28);
        VIEW_IDS.put(2131297077, 29);
        VIEW_IDS.put(2131296391, 30);
        VIEW_IDS.put(2131296390, 31);
        VIEW_IDS.put(2131296479, 32);
        VIEW_IDS.put(2131296478, 33);
        VIEW_IDS.put(R.id.spacer3, 34);
        VIEW_IDS.put(2131297059, 35);
        VIEW_IDS.put(2131297058, 36);
        VIEW_IDS.put(2131296352, 37);
        VIEW_IDS.put(2131297336, 38);
        VIEW_IDS.put(2131296457, 39);
        VIEW_IDS.put(2131296456, 40);
    }

    /**
     * Bits: 0x1 new view model and 0x2 full refresh are set outside the bind pass. 0x4 and 0x8 are
     * added during a pass to record the sale flag as on or off.
     */
    public long mDirtyFlags;

    /**
     * Looks the views up from the inflated search_filter root by id. The check views one to nine are
     * the option views of the form (by the enabling rules: two is bundle, four sale, five order
     * discount); views the layout lacks stay null.
     */
    public SearchFilterFormBinding(final DataBindingComponent component, final View root) {
        // Each opt id except optShipping is looked up twice, once for a numbered check parameter
        // and once for its opt parameter. IncludeLineCutoffBinding.bind wraps the divider's
        // included layout in its own binding.
        this(component, root, root.findViewById(R.id.titleText), null,
                root.findViewById(R.id.applyButton), root.findViewById(R.id.resetButton),
                root.findViewById(R.id.closeImage), null, null, null, null, null, null,
                root.findViewById(R.id.optAd), root.findViewById(R.id.freeShippingSwitch),
                root.findViewById(R.id.optBundle), root.findViewById(R.id.optCoupon),
                root.findViewById(R.id.optShipping), root.findViewById(R.id.optInventory),
                root.findViewById(R.id.optOrderDiscount), root.findViewById(R.id.optPoints),
                root.findViewById(R.id.optReview), root.findViewById(R.id.optSale), null,
                root.findViewById(R.id.composeView), root.findViewById(R.id.composeView2),
                root.findViewById(R.id.composeView3), null,
                root.findViewById(R.id.optInventory), root.findViewById(R.id.optReview),
                root.findViewById(R.id.optSale), root.findViewById(R.id.optPoints),
                root.findViewById(R.id.optAd), root.findViewById(R.id.optCoupon),
                root.findViewById(R.id.optBundle), root.findViewById(R.id.optOrderDiscount),
                root.findViewById(R.id.optAgeFilter), root.findViewById(R.id.ageFilterMsg),
                root.findViewById(R.id.filterSelectedCategory),
                root.findViewById(R.id.filterSelectedBrandTitle),
                root.findViewById(R.id.filterSelectedBrand),
                IncludeLineCutoffBinding.bind(root.findViewById(R.id.filterSelectedBrandDivider)),
                root.findViewById(R.id.availabilityGroup), root.findViewById(R.id.campaignTypesGroup),
                root.findViewById(R.id.otherGroup));
        // setRootTag links this binding to the root. invalidateAll then sets 0x2 so the first pass
        // writes every view, with all flags off if no model is set yet.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Passes its arguments straight to the base in the same order. It neither tags the root nor
     * invalidates, so a caller using it directly has nothing pending until invalidateAll or
     * setViewModel runs.
     */
    public SearchFilterFormBinding(final DataBindingComponent component, final View root,
            final TextView titleText,
            final ConstraintLayout filterConstraintLayout,
            final Button applyButton, final Button resetButton,
            final ImageView closeImage,
            final ConstraintLayout contentLayout,
            final LinearLayout optionsLayout,
            final TextView labelText,
            final ViewHolderBinder priceBar, final TextView minPriceText,
            final TextView maxPriceText,
            final SearchFilterCheckedTextView checkedNineText,
            final Switch freeShippingSwitch,
            final SearchFilterCheckedTextView checkedTwoText,
            final SearchFilterCheckedTextView checkedThreeText,
            final SearchFilterCheckedTextView checkedEightText,
            final SearchFilterCheckedTextView checkedOneText,
            final SearchFilterCheckedTextView checkedFiveText,
            final SearchFilterCheckedTextView checkedSixText,
            final SearchFilterCheckedTextView checkedSevenText,
            final SearchFilterCheckedTextView checkedFourText,
            final ConstraintLayout bottomLayout,
            final ComposeView composeView,
            final ComposeView composeView2,
            final ComposeView composeView3,
            final LinearLayout footerLayout,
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
        super(component, root, titleText, filterConstraintLayout, applyButton, resetButton,
                closeImage, contentLayout, optionsLayout, labelText, priceBar,
                minPriceText, maxPriceText, checkedNineText, freeShippingSwitch,
                checkedTwoText, checkedThreeText, checkedEightText, checkedOneText,
                checkedFiveText, checkedSixText, checkedSevenText, checkedFourText,
                bottomLayout, composeView, composeView2, composeView3, footerLayout,
                optInventory, optReview, optSale, optPoints, optAd, optCoupon, optBundle,
                optOrderDiscount, optAgeFilter, ageFilterMsg, filterSelectedCategory,
                filterSelectedBrandTitle, filterSelectedBrand, filterSelectedBrandDivider,
                availabilityGroup, campaignTypesGroup, otherGroup);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock keeps a setViewModel call made during this pass
            // for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchFilterViewModel viewModel = this.viewModel;
        // Either a new model or a full refresh rereads all criteria; with a null model or null
        // filter options every flag stays false.
        long criteriaFlags = dirtyFlags & 0x3L;
        boolean filterTwoEnabled = false;
        boolean filterThree;
        boolean filterSix;
        boolean filterFour;
        boolean switchChecked;
        boolean filterFive;
        boolean filterTwo;
        boolean filterOne;
        boolean filterEight;
        boolean filterSeven;
        boolean filterNine;
        boolean notFilterFour;
        boolean notFilterTwo;

        if (criteriaFlags != 0L) {
            SearchSettings searchSettings;
            if (viewModel != null) {
                // read viewModel.filterOptions
                searchSettings = viewModel.getFilterOptions();
            } else {
                searchSettings = null;
            }

            if (searchSettings != null) {
                // read viewModel.filterOptions.filter
                FilterCriteria filter = searchSettings.getFilter();
                // The switch and checkedEightText both take the shipping flag, so after a pass
                // they hold the same value.
                filterThree = filter.getCouponFlag();
                filterSix = filter.getPointsFlag();
                filterFour = filter.getSaleFlag();
                switchChecked = filter.getShippingFlag();
                filterFive = filter.getOrderDiscountFlag();
                filterTwo = filter.getBundleFlag();
                filterOne = filter.getInventoryFlag();
                filterEight = filter.getShippingFlag();
                filterSeven = filter.getReviewsFlag();
                filterNine = filter.getAdFlag();
            } else {
                filterNine = false;
                filterFive = false;
                filterTwo = false;
                filterOne = false;
                filterEight = false;
                filterSeven = false;
                filterThree = false;
                filterSix = false;
                filterFour = false;
                switchChecked = false;
            }
            notFilterFour = !filterFour;
            notFilterTwo = !filterTwo;
            // Records the sale flag as bit 0x4 (on) or 0x8 (off), so the order discount test below
            // runs only when sale is off.
            if (criteriaFlags != 0L) {
                if (!filterFour) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            filterNine = false;
            filterFive = false;
            filterTwo = false;
            filterOne = false;
            filterEight = false;
            notFilterTwo = false;
            filterSeven = false;
            notFilterFour = false;
            filterThree = false;
            filterSix = false;
            filterFour = false;
            switchChecked = false;
        }

        // the second filter is enabled only while neither the fourth nor the fifth is checked
        boolean notFilterFive = (dirtyFlags & 0x8L) != 0L ? !filterFive : false;
        long bindFlags = dirtyFlags & 0x3L;
        // Worked cases: with sale, bundle and order discount all off, 0x8 is set, notFilterFive is
        // true and bundle is enabled. With sale on, 0x4 is set, notFilterFive stays false and
        // bundle is disabled. With sale off and order discount on, notFilterFive is false and
        // bundle is again disabled. A null model takes the all-off case.
        if (bindFlags != 0L && notFilterFour) {
            filterTwoEnabled = notFilterFive;
        }

        if (bindFlags != 0L) {
            // Every check view and the switch are written in one block for either dirty bit, so no
            // view is refreshed alone.
            checkedNineText.setChecked(filterNine);
            CompoundButton button = freeShippingSwitch;
            // The switch is written only when its state differs, so an unchanged flag makes no
            // call on it.
            if (button.isChecked() != switchChecked) {
                button.setChecked(switchChecked);
            }
            checkedTwoText.setChecked(filterTwo);
            checkedTwoText.setEnabled(filterTwoEnabled);
            checkedThreeText.setChecked(filterThree);
            checkedEightText.setChecked(filterEight);
            checkedOneText.setChecked(filterOne);
            checkedFiveText.setChecked(filterFive);
            // Sale and order discount share one rule: both are enabled only while bundle is off,
            // so checking bundle disables both after the next pass.
            checkedFiveText.setEnabled(notFilterTwo);
            checkedSixText.setChecked(filterSix);
            checkedSevenText.setChecked(filterSeven);
            checkedFourText.setChecked(filterFour);
            checkedFourText.setEnabled(notFilterTwo);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full refresh bit; the view model bit is left for setViewModel.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(final SearchFilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 32 is the variable id that setVariable below also matches; notifyPropertyChanged tells
        // registered callbacks that the view model changed.
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable is ever registered, so no field change arrives here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (32 == variableId) {
            setViewModel((SearchFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
