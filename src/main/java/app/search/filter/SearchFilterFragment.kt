/*
 * Shows a dialog where the user edits a working copy of the search settings: checkboxes, an age
 * toggle, a price range, and campaign, payment and shipping selections. onCreate builds the
 * working copy from the activity-scoped SearchResultViewModel and stores it in the activity-scoped
 * SearchFilterViewModel. onCreateView and onViewCreated seed the selections and views from that
 * copy. Every user change runs updateApplyButton, which writes the views back into the copy and
 * enables or disables Apply and Reset. Apply assigns the copy to searchSettings, notifies the host
 * activity through OnFilterOptionSelectedListener and dismisses.
 */
package app.search.filter

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.ScreenName
import app.categorylist.CategoryRepository
import com.valvilio.shopping.search.ui.PeriodCampaignUI
import com.valvilio.shopping.search.ui.SearchFilterSection
import app.compare.ui.PriceRangeFilter
import app.compare.ui.PriceRangeTestTags
import app.databinding.SearchFilterBinding
import com.valvilio.shopping.search.model.SearchFilterPayment
import app.search3.SearchSuggestion
import com.valvilio.shopping.search.model.SearchFilterShipping
import app.search.model.Titled
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import app.ui.setViewTag
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.EdgeToEdgeSupportUtil
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.search.result.SearchResultService
import com.valvilio.shopping.search.result.SearchResultViewModel
import java.math.BigDecimal

/**
 * Dialog for choosing the filter options of a search.
 */
class SearchFilterFragment : DialogFragment() {

    companion object {
        /**
         * Logs a tap event named after the option's label. When the working copy has a non-null
         * keyword, it also logs the keyword, label and new selection state; with no keyword only
         * the first event is sent.
         */
        @JvmStatic
        private fun SearchFilterFragment.trackButtonTap(option: Titled, isSelected: Boolean) {
            AnalyticsTracker2.logEvent("search-options:filter-${option.label()}-button.tap")

            filterOptionsViewModel.filterOptions?.keyword?.apply {
                AnalyticsTracker.logSearchFilter(this, option.label(), isSelected)
            }
        }

        /**
         * Logs a price-field focus with the keyword of the result screen's current options, or
         * empty text when there are none. The group is "Min" or "Max", as passed by the price
         * field callbacks below.
         */
        @JvmStatic
        private fun SearchFilterFragment.trackPriceInput(group: String) {
            val keyword = searchResultViewModel.currentFilterOptions?.keyword.orEmpty()
            AnalyticsTracker.logEventWithParams(
                "search_filter_price",
                mapOf(
                    "search_keyword" to keyword,
                    AnalyticsTracker.groupPair(group)
                ),
                Bundle()
            )
        }
    }

    lateinit var binding: SearchFilterBinding

    /**
     * Scoped to the activity, so this is the same instance the search result screen uses; the
     * dialog reads its current options and writes the chosen settings back into it.
     */
    private val searchResultViewModel: SearchResultViewModel by activityViewModels {
        SearchResultViewModelFactory()
    }

    /**
     * The category or brand picked on the screen opened from here goes into the working filter
     * (FilterResultCallback), and the button state is recalculated.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FilterResultCallback(this)
    )

    /**
     * Activity-scoped as well, but onCreate overwrites its filterOptions and sortOption every time
     * the fragment is created. The dialog therefore always starts from the result screen's current
     * state.
     */
    val filterOptionsViewModel: SearchFilterViewModel by activityViewModels {
        FilterViewModelFactory()
    }

    /**
     * Set in onAttach from the host context and called only from the Apply button.
     */
    private var listener: OnFilterOptionSelectedListener? = null

    /**
     * True when the filter was already non-default as the dialog opened. It keeps Apply enabled
     * after the user clears everything, so that clearing can still be applied.
     */
    private var filtersApplied = false

    /**
     * Receives the sort option and the chosen category when the user presses Apply.
     */
    interface OnFilterOptionSelectedListener {
        fun onOptionSelected(filterObjectType: SearchSuggestion?, filterOption: Category?)
    }

    class SearchResultViewModelFactory : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because the requested modelClass is ignored; this factory must
         * only be used for SearchResultViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchResultViewModel(SearchResultService(), CategoryRepository()) as T
        }
    }

    class FilterViewModelFactory :
        ViewModelProvider.Factory {
        /**
         * Like the factory above, this ignores modelClass and always builds a
         * SearchFilterViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchFilterViewModel() as T
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement OnFilterOptionSelectedListener; otherwise attaching
        // fails with a ClassCastException that carries the context in its message.
        try {
            listener = context as OnFilterOptionSelectedListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must implement DialogDismissedListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it runs here rather than in onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.SearchFilterDialog)

        val currentFilterOptions = searchResultViewModel.currentFilterOptions
        // Edits go to the object returned by copy(), or to fresh SearchSettings when there are no
        // current options. It is handed to searchSettings only on Apply.
        filterOptionsViewModel.filterOptions =
            (currentFilterOptions?.copy() ?: SearchSettings()).also { it.normalizePriceRange() }
        filterOptionsViewModel.sortOption = searchResultViewModel.searchMode.value

        searchResultViewModel.searchSettings.run {
            // Computed once from the working copy before any user edit, so it reflects the filter
            // that was in force when the dialog opened.
            filtersApplied = filterOptionsViewModel.filterOptions?.filter?.isNonDefault() == true
        }

        // Refreshing is skipped when there is no keyword to refresh for.
        if (!filterOptionsViewModel.filterOptions?.keyword.isNullOrEmpty()) {
            refreshFilterOptions()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Guarantees a non-null working copy for the seeding below, even if onCreate left it null.
        val filterOption = filterOptionsViewModel.filterOptions ?: SearchSettings().also {
            filterOptionsViewModel.filterOptions = it
        }
        filterOptionsViewModel.updatePeriodCampaigns(
            searchResultViewModel.periodCampaigns.value?.map {
                // A campaign is preselected when its id is in the filter's campaignFlags; the list
                // is sorted by name, and a null campaign list stays null.
                it.copy(isSelected = filterOption.filter.campaignFlags.contains(it.periodicCampaignId))
            }?.sortedBy { it.name }
        )
        // intersect keeps the order of the enum entries and drops duplicates. Stored flags of {B,
        // A}, with A declared first, become the selection [A, B].
        filterOptionsViewModel.updateSelectedPayment(
            SearchFilterPayment.entries
                .intersect(filterOption.filter.paymentFlags.toMutableStateList())
                .toMutableStateList()
        )
        filterOptionsViewModel.updateSelectedShipping(
            SearchFilterShipping.entries
                .intersect(filterOption.filter.shippingFlags.toMutableStateList())
                .toMutableStateList()
        )

        binding = DataBindingUtil.inflate(
            inflater, R.layout.search_filter,
            container, false
        )
        // Lets the layout's LiveData bindings to the view model refresh while the fragment is
        // alive.
        binding.lifecycleOwner = this
        binding.setViewModel(filterOptionsViewModel)

        // The brand row, title and divider are shown only for an empty suggestion or a global shop
        // suggestion; every other sort option hides all three.
        if (filterOptionsViewModel.sortOption is SearchSuggestion.EmptyItem || filterOptionsViewModel.sortOption is SearchSuggestion.GlobalShopSuggest) {
            binding.filterSelectedBrandTitle.visibility = View.VISIBLE
            binding.filterSelectedBrand.visibility = View.VISIBLE
            binding.filterSelectedBrandDivider.root.visibility = View.VISIBLE
        } else {
            binding.filterSelectedBrandTitle.visibility = View.GONE
            binding.filterSelectedBrand.visibility = View.GONE
            binding.filterSelectedBrandDivider.root.visibility = View.GONE
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the category or brand screen logs the screen
        // again.
        AnalyticsTracker2.logScreen(
            ScreenName.SortAndFilterByOptionsScreen,
            HashMap()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A category picked elsewhere updates the label as soon as the view model publishes it.
        filterOptionsViewModel.selectedCategory.observe(viewLifecycleOwner) {
            updateCategoryLabel(filterOptionsViewModel.sortOption, filterOptionsViewModel.filterOptions)
        }

        // Each time visibility is emitted, the four hot-filter checks are reset from the working
        // filter, so they match the copy rather than any earlier unsaved view state.
        filterOptionsViewModel.hotFilterVisibility.observe(viewLifecycleOwner) { hotFilterCheckboxVisibility ->
            binding.apply {
                availabilityGroup.visibility = if (hotFilterCheckboxVisibility) View.VISIBLE else View.GONE
                freeShippingSwitch.isChecked = filterOptionsViewModel.filterOptions?.filter?.shippingFlag ?: false
                optInventory.isChecked = filterOptionsViewModel.filterOptions?.filter?.inventoryFlag ?: false
                optCoupon.isChecked = filterOptionsViewModel.filterOptions?.filter?.couponFlag ?: false
                optPoints.isChecked = filterOptionsViewModel.filterOptions?.filter?.pointsFlag ?: false
            }
        }

        filterOptionsViewModel.campaignVisibility.observe(viewLifecycleOwner) { campaignVisibility ->
            binding.campaignTypesGroup.visibility = if (campaignVisibility) View.VISIBLE else View.GONE
        }

        updateCategoryLabel(filterOptionsViewModel.sortOption, filterOptionsViewModel.filterOptions)
        filterOptionsViewModel.loadFilterSections()

        binding.filterSelectedCategory.setOnClickListener {
            // Writes pending checkbox and selection state into the working copy before the
            // category screen opens, so a category result applied to that copy does not lose it.
            filterOptionsViewModel.filterOptions?.let { readFilterFromViews(it) }
            CategoryLaunchClickListener(this).onClick(it)
            activity?.overridePendingTransition(R.anim.anim_slide_in_up, 0)
        }

        binding.filterSelectedBrand.setOnClickListener {
            BrandFilterClickListener(this).onClick(it)
            activity?.overridePendingTransition(R.anim.anim_brand_slide_in_up, 0)
        }

        // The campaign list rebuilt here keeps the order by name and marks as selected the
        // campaigns whose flag is in the working filter, as in onCreateView.
        searchResultViewModel.periodCampaigns.observe(viewLifecycleOwner) { campaigns ->
            val flags = filterOptionsViewModel.filterOptions?.filter?.campaignFlags.orEmpty()
            filterOptionsViewModel.updatePeriodCampaigns(
                campaigns?.map {
                    it.copy(isSelected = flags.contains(it.periodicCampaignId))
                }?.sortedBy { it.name }
            )
        }

        // Payment, shipping and price changes all come through the view model, so observing them
        // keeps the Apply and Reset buttons current.
        filterOptionsViewModel.selectedPayment.observe(viewLifecycleOwner) {
            updateApplyButton()
        }
        filterOptionsViewModel.selectedShipping.observe(viewLifecycleOwner) {
            updateApplyButton()
        }

        filterOptionsViewModel.priceRangeState.observe(viewLifecycleOwner) {
            updateApplyButton()
        }

        binding.applyButton.setOnClickListener {
            // If the working copy is null, nothing is saved and no listener is called, but the
            // dialog is still dismissed.
            filterOptionsViewModel.filterOptions?.run {
                readFilterFromViews(this)
                // Reads the views once more so that the latest toggles are included before handing
                // the object to the result screen.
                searchResultViewModel.searchSettings = this

                listener?.onOptionSelected(
                    filterOptionsViewModel.sortOption,
                    filter.rakutenCategory
                )
            }
            dismiss()
        }

        binding.closeImage.setOnClickListener {
            dismiss()
        }

        binding.resetButton.setOnClickListener {
            binding.apply {
                // Setting isChecked here does not fire the click listeners below, so
                // updateApplyButton is called once at the end instead.
                freeShippingSwitch.isChecked = false
                optInventory.isChecked = false
                optReview.isChecked = false
                optSale.isChecked = false
                optPoints.isChecked = false
                optAd.isChecked = false
                optCoupon.isChecked = false
                optBundle.isChecked = false
                optOrderDiscount.isChecked = false
            }
            filterOptionsViewModel.updateSelectedPayment(mutableStateListOf())
            filterOptionsViewModel.updateSelectedShipping(mutableStateListOf())
            // NO_PRICE means no bound, and validating with two nulls clears the price fields and
            // their error state.
            filterOptionsViewModel.filterOptions?.filter?.apply { minPrice = SearchSettings.NO_PRICE; maxPrice = SearchSettings.NO_PRICE }
            filterOptionsViewModel.validatePriceRange(null, null)
            updateApplyButton()
        }

        binding.optAgeFilter.setOnClickListener { }
        // The toggle reports through its checked-change listener, so any change, from the user or
        // from code, recomputes the buttons.
        binding.optAgeFilter.setOnCheckedChangeListener { _, _ ->
            updateApplyButton()
        }

        // A click listener, unlike a checked-change listener, fires only on user taps.
        // Programmatic changes from Reset or the hot-filter observer therefore do not trigger it.
        val optionClickListener = View.OnClickListener {
            updateApplyButton()
        }
        binding.apply {
            freeShippingSwitch.setOnClickListener(optionClickListener)
            optInventory.setOnClickListener(optionClickListener)
            optReview.setOnClickListener(optionClickListener)
            optSale.setOnClickListener(optionClickListener)
            optPoints.setOnClickListener(optionClickListener)
            optAd.setOnClickListener(optionClickListener)
            optBundle.setOnClickListener(optionClickListener)
            optCoupon.setOnClickListener(optionClickListener)
            optOrderDiscount.setOnClickListener(optionClickListener)
        }

        binding.apply {
            // Several options share one tag, so tests can find them by section and kind rather
            // than one by one.
            root.setViewTag("search_filter_options_screen")

            filterSelectedCategory.setViewTag("search_filter_category_button")
            filterSelectedBrand.setViewTag("search_filter_brands_button")

            availabilityGroup.setViewTag("search_filter_hot_section")
            campaignTypesGroup.setViewTag("search_filter_campaign_section")
            otherGroup.setViewTag("search_filter_availability_section")

            freeShippingSwitch.setViewTag("search_filter_hot_option_button")
            optCoupon.setViewTag("search_filter_hot_option_button")
            optPoints.setViewTag("search_filter_hot_option_button")

            optSale.setViewTag("search_filter_campaign_option_button")
            optOrderDiscount.setViewTag("search_filter_campaign_option_button")
            optBundle.setViewTag("search_filter_campaign_option_button")

            optAd.setViewTag("search_filter_availability_option_button")
            optReview.setViewTag("search_filter_availability_option_button")
            optInventory.setViewTag("search_filter_availability_option_button")

            optAgeFilter.setViewTag("search_filter_safe_search_toggle")
            ageFilterMsg.setViewTag("search_filter_safe_search_description_label")

            resetButton.setViewTag("search_filter_clear_button")
            applyButton.setViewTag("search_filter_apply_button")

            // Forces pending data-binding updates onto the views now, before the price state is
            // seeded.
            executePendingBindings()
        }

        // Seeds the price fields from the stored bounds, where NO_PRICE becomes an empty field.
        // For example, minPrice 1000 with maxPrice NO_PRICE seeds "1000" and null.
        filterOptionsViewModel.validatePriceRange(
            if (filterOptionsViewModel.filterOptions?.filter?.minPrice == SearchSettings.NO_PRICE) {
                null
            } else {
                filterOptionsViewModel.filterOptions?.filter?.minPrice.toString()
            },
            if (filterOptionsViewModel.filterOptions?.filter?.maxPrice == SearchSettings.NO_PRICE) {
                null
            } else {
                filterOptionsViewModel.filterOptions?.filter?.maxPrice.toString()
            }
        )

        binding.composeView.setContent {
            // Before the first state arrives, a default PriceRangeState stands in, so the fields
            // render empty.
            val viewState =
                filterOptionsViewModel.priceRangeState.observeAsState()
                    .value ?: SearchFilterViewModel.PriceRangeState()

            // Each edit stores the parsed bound in the working filter and revalidates against the
            // other field's current text. Typing "-5" stores NO_PRICE, while "-5" is still the
            // text that gets validated.
            PriceRangeFilter(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                minPriceText = viewState.minPrice.orEmpty(),
                maxPriceText = viewState.maxPrice.orEmpty(),
                isValid = viewState.isValid,
                testTags = PriceRangeTestTags(
                    section = "search_filter_price_range_section",
                    minInput = "search_filter_price_min_input",
                    maxInput = "search_filter_price_max_input",
                    errorLabel = "search_filter_price_error_label",
                ),
                onMinPriceChanged = { value: String ->
                    filterOptionsViewModel.filterOptions?.filter?.minPrice = priceOrNone(value)
                    filterOptionsViewModel.validatePriceRange(
                        value,
                        filterOptionsViewModel.priceRangeState.value?.maxPrice
                    )
                },
                onMaxPriceChanged = { value: String ->
                    filterOptionsViewModel.filterOptions?.filter?.maxPrice = priceOrNone(value)
                    filterOptionsViewModel.validatePriceRange(
                        filterOptionsViewModel.priceRangeState.value?.minPrice,
                        value
                    )
                },
                onMinFocus = {
                    trackPriceInput("Min")
                },
                onMaxFocus = {
                    trackPriceInput("Max")
                },
            )
        }

        // When isPNCampaign() is true, the campaign, payment and shipping sections get no content
        // at all.
        if (!searchResultViewModel.isPNCampaign()) {
            binding.composeView2.setContent {
                val keyword = filterOptionsViewModel.filterOptions?.keyword.orEmpty()

                // Toggling a campaign only recomputes the buttons; readFilterFromViews later picks
                // up the selected campaigns from periodCampaigns.
                PeriodCampaignUI(
                    campaigns = filterOptionsViewModel.periodCampaigns,
                    onItemClicked = { updateApplyButton() },
                    keyword = keyword
                )
            }

            binding.composeView3.setContent {
                Column {
                    // Observed as state so the chips recompose whenever updateSelectedPayment
                    // publishes a new list.
                    val selectedPayment = filterOptionsViewModel.selectedPayment.observeAsState(mutableStateListOf())
                    // A tap copies the current list, adds or removes one entry and publishes a new
                    // list. remove drops only the first match, and readFilterFromViews collapses
                    // any duplicates with toSet.
                    SearchFilterSection(
                        heading = R.string.shop_payment_method,
                        buttonInfo = SearchFilterPayment.entries,
                        selectedListState = selectedPayment,
                        onItemClicked = { payment, isChecked ->
                            val selected = filterOptionsViewModel.selectedPayment.value.orEmpty().toMutableList()
                            if (isChecked) selected.add(payment) else selected.remove(payment)
                            filterOptionsViewModel.updateSelectedPayment(selected.toMutableStateList())
                        }
                    )

                    val selectedShipping = filterOptionsViewModel.selectedShipping.observeAsState(mutableStateListOf())
                    // Works the same way as the payment section, but over the shipping entries and
                    // selection.
                    SearchFilterSection(
                        heading = R.string.shop_shipping_method,
                        buttonInfo = SearchFilterShipping.entries,
                        selectedListState = selectedShipping,
                        onItemClicked = { shipping, isChecked ->
                            val selected = filterOptionsViewModel.selectedShipping.value.orEmpty().toMutableList()
                            if (isChecked) selected.add(shipping) else selected.remove(shipping)
                            filterOptionsViewModel.updateSelectedShipping(selected.toMutableStateList())
                        }
                    )
                }
            }
        }
    }

    /**
     * Blank, unreadable or negative text is no price bound.
     */
    private fun priceOrNone(text: String): BigDecimal =
        text.toBigDecimalOrNull()?.takeIf { it >= BigDecimal.ZERO } ?: SearchSettings.NO_PRICE

    /**
     * Copies every checkbox, the age toggle and the campaign, payment and shipping selections into
     * the given options. This overwrites what was there before. The price range is written as it
     * is typed, not here.
     */
    private fun readFilterFromViews(filterOptions: SearchSettings) {
        // Each flag takes the box's current state, so an unchecked box clears a flag that was set
        // before.
        filterOptions.filter.run {
            inventoryFlag = binding.optInventory.isChecked
            shippingFlag = binding.freeShippingSwitch.isChecked

            saleFlag = binding.optSale.isChecked
            reviewsFlag = binding.optReview.isChecked
            pointsFlag = binding.optPoints.isChecked

            adFlag = binding.optAd.isChecked
            couponFlag = binding.optCoupon.isChecked
            bundleFlag = binding.optBundle.isChecked
            orderDiscountFlag = binding.optOrderDiscount.isChecked
        }
        // Applied through SearchSettings rather than as a plain flag, so the age setting follows
        // that method's own rules.
        filterOptions.applyAgeFilter(binding.optAgeFilter.isChecked)

        // Ids follow the order of periodCampaigns, which is sorted by name; with no campaign list
        // the result is an empty list.
        filterOptions.filter.campaignFlags =
            filterOptionsViewModel.periodCampaigns.value?.filter { it.isSelected }?.map { it.periodicCampaignId }
                ?: listOf()

        // Converting to a set makes the stored flags unordered and free of duplicates; with no
        // selection, the result is an empty set.
        filterOptions.filter.paymentFlags =
            (filterOptionsViewModel.selectedPayment.value?.toMutableStateList() ?: mutableStateListOf()).toSet()

        filterOptions.filter.shippingFlags =
            (filterOptionsViewModel.selectedShipping.value?.toMutableStateList() ?: mutableStateListOf()).toSet()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null; edge-to-edge setup is then skipped and the default dialog is
        // returned.
        dialog.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)

            EdgeToEdgeSupportUtil().setupWindowInsets(
                this,
                R.color.background_light,
                R.color.background_light,
                R.color.background_light
            )
        }

        return dialog
    }

    /**
     * Runs after every user change. As well as enabling buttons, it commits the current view state
     * into the working copy through readFilterFromViews.
     */
    fun updateApplyButton() {
        refreshFilterOptions()
        // Despite its name, the value is true when the filter differs from the default; with a
        // null copy or filter it is false.
        val isFilterOptionsEmpty = filterOptionsViewModel.filterOptions?.apply {
            readFilterFromViews(this)
        }?.filter.let {
            if (it == null) false else it.isNonDefault()
        }

        // An invalid price range always disables Apply, and a missing price state counts as valid.
        // If the dialog opened with defaults, ticking coupon enables both buttons and unticking
        // disables both. If it opened with a filter applied, clearing everything leaves Apply
        // enabled and Reset disabled.
        binding.applyButton.isEnabled =
            (isFilterOptionsEmpty || filtersApplied) &&
                (filterOptionsViewModel.priceRangeState.value?.isValid ?: true)
        binding.resetButton.isEnabled = isFilterOptionsEmpty
    }

    fun updateCategoryLabel(searchSuggestion: SearchSuggestion?, filterOptions: SearchSettings?) {
        // For an in-shop suggestion, any category not equal to the home category (id "0" with the
        // home label) is shown as is, even when that label is null.
        if (searchSuggestion is SearchSuggestion.InShopSuggest) {
            val homeCategory = Category("0", App.instance.getString(R.string.category_home))
            if (filterOptions?.filter?.rakutenCategory != homeCategory) {
                binding.filterSelectedCategory.text = filterOptions?.filter?.rakutenCategory?.label
                return
            }
        }
        // In every other case, a null category or one with id "0" shows the empty-category text;
        // any other category shows its label.
        binding.filterSelectedCategory.text = if (filterOptions?.filter?.rakutenCategory != null) {
            if (filterOptions.filter.rakutenCategory?.id != "0") {
                filterOptions.filter.rakutenCategory?.label
            } else {
                getString(R.string.category_dialog_empty)
            }
        } else {
            getString(R.string.category_dialog_empty)
        }
    }

    /**
     * Delegates to the view model; both onCreate and updateApplyButton call it.
     */
    fun refreshFilterOptions() {
        filterOptionsViewModel.refreshFilterOptions()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
