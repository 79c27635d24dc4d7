/*
 * Shows a search filter dialog in which the user edits a working copy of the current search
 * settings and, on apply, hands that copy back to the shared search results. Two activity-scoped
 * view models cooperate: SearchResultViewModel holds the active settings, campaigns and facets,
 * and SearchFilterViewModel holds the working copy plus the campaign, payment and shipping
 * selections. Nearly every UI change ends in updateButtonStates, which writes the UI back into the
 * working settings and asks the filter view model to refresh, so the result count and button
 * states follow the edits. Category and brand picking happen in other activities whose results
 * come back through one launcher. The hosting context must implement DialogDismissedListener,
 * which is told when filters are applied.
 */
package com.valvilio.shopping.search.filter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.CategoryListActivity
import com.valvilio.shopping.category.RakutenCategory
import com.valvilio.shopping.common.PriceFormatter3
import com.valvilio.shopping.common.ui.WindowInsetsHelper
import com.valvilio.shopping.databinding.FragmentSearchFilterDialogBinding
import com.valvilio.shopping.search.SearchMode
import com.valvilio.shopping.search.model.CampaignFilterInfo
import com.valvilio.shopping.search.result.SearchResultViewModel
import com.valvilio.shopping.search.ui.CampaignFilterList
import com.valvilio.shopping.search.ui.FilterOptionGroup
import config.Currency
import config.CurrencyConfig
import jp.co.valvilio.api.globalmall.model.GMRule
import analytics.Analytics
import analytics.AnalyticsTracker
import screens.AnalyticsScreen
import filteroptions.FilterOption
import filteroptions.PaymentMethod2
import filteroptions.ShippingMethod2
import verification.VerificationStates

/**
 * Lifecycle order matters: onCreate seeds the working settings, onCreateView replaces them with a
 * fresh copy and inflates the binding, and onViewCreated wires listeners. Every method that
 * touches binding therefore needs onCreateView to have run first.
 */
class SearchFilterDialogFragment : DialogFragment() {
    /**
     * Both view models are scoped to the activity, so the dialog reads the same instances the
     * search result screen uses, and filter state outlives a single dialog.
     */
    private val searchResultViewModel: SearchResultViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                SearchResultViewModel()
            }
        }
    }
    private val viewModel: SearchFilterViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                SearchFilterViewModel()
            }
        }
    }
    /**
     * Snapshot taken in onCreate of whether the settings already had filters when the dialog
     * opened. It keeps Apply enabled after the user clears those filters, so an empty filter set
     * can still be applied.
     */
    var hasSelectedFilters = false
    private lateinit var binding: FragmentSearchFilterDialogBinding

    /**
     * Set in onCreateView and stored in viewModel.searchSettings as well. Brand selection and the
     * Apply button label read this field rather than the view model.
     */
    private lateinit var searchSettings: SearchSettings
    private var dismissedListener: DialogDismissedListener? = null
    /**
     * The getter builds a new listener on each read. bindOptionClickListeners reads it once so all
     * nine checkable views share one instance. Views that are not SearchFilterCheckedTextView are
     * ignored.
     */
    private val optionOnClickListener: View.OnClickListener
        get() = View.OnClickListener { view ->
            val v = view as? SearchFilterCheckedTextView ?: return@OnClickListener
            // Toggle first so the isChecked values read below, and by updateCheckboxStates,
            // reflect the new state.
            v.toggle()
            viewModel.searchSettings?.keyword?.let { query ->
                Analytics.trackFilterOptionChecked(query, v.id, v.isChecked)
            }
            if (v.isChecked) {
                AnalyticsTracker.trackFilterField(v.id)
            }
            updateCheckboxStates()
            updateButtonStates()
        }
    private var windowInsetsHelper: com.valvilio.shopping.common.ui.WindowInsetsHelper? = null

    /**
     * One launcher serves both the category list and the brand list. The extra present in the
     * result tells them apart: "selected_category" is checked first, then "selected_brand".
     * Canceled results change nothing.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                data?.let {
                    if (it.hasExtra("selected_category")) {
                        // The returned type decides which category slot is written. SEARCH updates
                        // the search category, and any other type updates the shop category,
                        // mirroring how openCategoryList chose the type.
                        val type = it.getSerializableExtra("category_type") as RakutenCategory.Type
                        val category = it.getParcelableExtra<RakutenCategory>("selected_category")

                        if (type == RakutenCategory.Type.SEARCH) {
                            viewModel.searchSettings?.rakutenCategory = category
                        } else {
                            viewModel.searchSettings?.shopCategory = category
                        }
                        // A categoryId of "0" marks the root, shown as the "all categories" label.
                        // For example, a returned category with id "0" displays facet_category_all
                        // instead of its name.
                        val isRoot = category?.categoryId == "0"
                        binding.catValue.text = if (isRoot) {
                            getString(R.string.facet_category_all)
                        } else {
                            category?.name
                        }
                        // The event always reports the search category name, even when the shop
                        // category was the one changed.
                        Analytics.setTrackEvent(
                            "search_categories",
                            mapOf("category" to (viewModel.searchSettings?.rakutenCategory?.name ?: "")),
                        )
                        updateButtonStates()
                    } else if (data.hasExtra("selected_brand")) {
                        val brands = it.getIntegerArrayListExtra("selected_brand")
                        // A null list leaves the current brand selection untouched. Otherwise the
                        // ids replace the field's brandIds, and updateSelectedBrandNames refreshes
                        // the summary through the updateSelectedBrand observer.
                        if (brands != null) {
                            searchSettings.brandIds = brands
                            viewModel.updateSelectedBrandNames()
                            updateButtonStates()
                        }
                    }
                }
            }
        }

    /**
     * The UI is written into the working settings before they are published, so unsaved checkbox
     * or price edits are included. The dialog closes even when there are no working settings, in
     * which case nothing is applied.
     */
    fun applyFilters() {
        val settings = viewModel.searchSettings
        if (settings != null) {
            bindSettingsFromUi(settings)

            searchResultViewModel.postCampaignList(viewModel.periodCampaignListUI.value)
            searchResultViewModel.searchSettings = settings
            dismissedListener?.onFilterSettingsApplied(viewModel.searchMode, settings.rakutenCategory)
            // Runs after the listener is notified, using the filter object of the settings just
            // published.
            searchResultViewModel.resetFilterForCategory(settings.filter)
        }
        dismiss()
    }

    fun openBrandList() {
        // Start brand list activity to pick brands.
        val intent = Intent(activity, BrandListActivity::class.java)
        // Tells the brand list whether the query carries no other filters, as decided by
        // isUnfilteredQuery.
        intent.putExtra("has_only_brand_filter", searchSettings.isUnfilteredQuery())

        val updatedBrandMapBundle = Bundle().apply {
            // If brandResultCounts is not a HashMap, the safe cast yields null and the bundle
            // carries no counts.
            putSerializable("key_updated_brand_counts_map", viewModel.brandResultCounts as? HashMap<String, Int>)
        }
        intent.putExtra("key_updated_brand_counts", updatedBrandMapBundle)
        // Wrapped in a new ArrayList because putExtra needs a serializable list type.
        intent.putExtra("key_initial_selected_brand", ArrayList(searchSettings.brandIds))
        intent.putExtra("from", "from_search_filter")
        activityResultLauncher.launch(intent)
    }

    fun openCategoryList() {
        val intent = Intent(activity, CategoryListActivity::class.java)

        // The category type sent depends on the search mode, and the matching current category is
        // read for preselection. The result handler uses the same type to pick the slot it writes.
        val currentCategory: RakutenCategory? = if (isGlobalSearch()) {
            intent.putExtra("category_type", RakutenCategory.Type.SEARCH)
            viewModel.searchSettings?.rakutenCategory
        } else {
            intent.putExtra("category_type", RakutenCategory.Type.SHOP)
            viewModel.searchSettings?.shopCategory
        }

        // Facet fields are only sent when the query is not a non-category query. Otherwise the
        // extra is explicitly null.
        intent.putExtra(
            "facet_fields",
            if (!searchSettings.isNonCategoryQuery()) viewModel.updatedFacetFields else null,
        )
        // The root category (id "0") and a missing category are not preselected, so the list opens
        // with nothing selected.
        if (currentCategory != null && currentCategory.categoryId != "0") {
            intent.putExtra("selected_category", currentCategory)
        }
        intent.putExtra("from", "from_search_filter")
        activityResultLauncher.launch(intent)
    }

    /**
     * Copies every checkbox, the selected campaigns, payment and shipping choices, and the price
     * fields into the given settings. updateButtonStates and applyFilters both rely on it, so the
     * settings always match the screen when read.
     */
    fun bindSettingsFromUi(searchSettings: SearchSettings) {
        searchSettings.includeSoldOutFlag = binding.inStockOnly.isChecked
        searchSettings.shippingFlag = binding.freeShipping.isChecked
        searchSettings.saleFlag = binding.modeSeller.isChecked
        searchSettings.reviewsFlag = binding.highRating.isChecked
        searchSettings.pointsFlag = binding.forPoints.isChecked
        searchSettings.adFlag = binding.includeAd.isChecked
        searchSettings.couponFlag = binding.couponRequired.isChecked
        searchSettings.bundleFlag = binding.coupon.isChecked
        searchSettings.orderDiscountFlag = binding.modeCoupon.isChecked

        // Only selected campaigns contribute their ids. An unset campaign list gives an empty
        // list, which clears any earlier campaign flags.
        val campaignPeriodicChecked = viewModel.periodCampaignListUI.value?.filter {
            it.isSelected
        }?.map { it.periodicCampaignId } ?: emptyList()
        searchSettings.periodicCampaignsFlags = campaignPeriodicChecked

        // Payment and shipping selections are copied into new state lists, or empty ones when the
        // LiveData has no value yet.
        val paymentCheckedIds = viewModel.selectedPaymentUI.value?.toMutableStateList() ?: mutableStateListOf()
        searchSettings.paymentsFlagUUIDs = paymentCheckedIds

        val shippingCheckedIds = viewModel.selectedShippingUI.value?.toMutableStateList() ?: mutableStateListOf()
        searchSettings.shippingFlagUUIDs = shippingCheckedIds

        // An empty field maps to "no limit" through setNoMinPrice or setNoMaxPrice rather than to
        // an empty string. Non-empty text is stored as entered, without parsing.
        if (binding.priceMin.text.isNullOrEmpty()) {
            searchSettings.setNoMinPrice()
        } else {
            searchSettings.minPrice = binding.priceMin.text.toString()
        }
        if (binding.priceMax.text.isNullOrEmpty()) {
            searchSettings.setNoMaxPrice()
        } else {
            searchSettings.maxPrice = binding.priceMax.text.toString()
        }
    }

    /**
     * Currencies with zero subsidiary digits accept whole numbers only. Any other value adds the
     * decimal flag, so a currency with 2 subsidiary digits lets the keyboard offer a decimal
     * point.
     */
    fun inputTypeFor(currency: Currency): Int {
        return if (currency.digit.subsidiary == 0) {
            InputType.TYPE_CLASS_NUMBER
        } else {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
    }

    fun bindOptionClickListeners() {
        val optionClickListener = optionOnClickListener
        binding.freeShipping.setOnClickListener(optionClickListener)
        binding.inStockOnly.setOnClickListener(optionClickListener)
        binding.highRating.setOnClickListener(optionClickListener)
        binding.modeSeller.setOnClickListener(optionClickListener)
        binding.forPoints.setOnClickListener(optionClickListener)
        binding.includeAd.setOnClickListener(optionClickListener)
        binding.coupon.setOnClickListener(optionClickListener)
        binding.couponRequired.setOnClickListener(optionClickListener)
        binding.modeCoupon.setOnClickListener(optionClickListener)
    }

    /**
     * Both the settings and the facet fields are taken from the results view model. With no
     * previous settings, a default SearchSettings is used. The search mode comes from the current
     * LiveData value and may be null.
     */
    fun initSearchSettings(prevSearchSettings: SearchSettings?) {
        // Backup settings.
        viewModel.searchSettings = prevSearchSettings?.copy() ?: SearchSettings()
        viewModel.searchMode = searchResultViewModel.searchMode.value

        // Backup facet fields.
        viewModel.facetFields = searchResultViewModel.facetFields
    }

    /**
     * Only the Global and GlobalWithInShopSearchSuggest modes count as global. A null mode is
     * treated as not global.
     */
    fun isGlobalSearch(): Boolean {
        return (viewModel.searchMode is SearchMode.Global ||
            viewModel.searchMode is SearchMode.GlobalWithInShopSearchSuggest)
    }

    /**
     * Central refresh called after each UI change. It asks the filter view model to refresh,
     * writes the UI into the working settings, then enables Reset only when filters exist. Apply
     * is enabled when filters exist now or existed at open. For example, opening with free
     * shipping on and pressing Reset leaves Reset disabled and Apply enabled.
     */
    fun updateButtonStates() {
        syncViewModel()
        // Bind filter settings.
        var hasFilters = false
        viewModel.searchSettings?.let {
            bindSettingsFromUi(it)
            hasFilters = it.hasFilterConditions()
        }
        binding.modeDefault.isEnabled = hasFilters
        binding.applyButton.isEnabled = hasSelectedFilters || hasFilters
    }

    /**
     * The hosting context must implement DialogDismissedListener. Any other host fails immediately
     * with a ClassCastException naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            dismissedListener = context as DialogDismissedListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DialogDismissedListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Base_Theme_Application_TopBackDialogTheme)

        // These settings are provisional: onCreateView later replaces them with a fresh copy from
        // the results view model.
        initSearchSettings(searchResultViewModel.searchSettings)
        hasSelectedFilters = viewModel.searchSettings?.hasFilterConditions() == true
        // A refresh is only requested when a keyword exists. A null or empty keyword counts as
        // length 0.
        if (viewModel.searchSettings?.keyword.let { (it?.length ?: 0) > 0 }) {
            syncViewModel()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window draws edge to edge, and the helper applies insets plus background and
        // navigation bar colors. The helper is kept in a field while the fragment lives.
        dialog.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)

            windowInsetsHelper = WindowInsetsHelper().apply {
                setupWindowInsets(
                    window = window,
                    backgroundColorRes = com.valvilio.shopping.R.color.screenBackground,
                    navigationBarColorRes = com.valvilio.shopping.R.color.screenBackground,
                )
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A fresh copy each time the view is created, so edits never touch the results view model
        // until Apply.
        searchSettings = searchResultViewModel.searchSettings?.copy() ?: SearchSettings()
        viewModel.searchSettings = searchSettings
        // Campaigns are rebuilt from the results list, marked as selected when their id is in the
        // saved flags, and sorted by their order value.
        val campaignList = searchResultViewModel.periodCampaignList.value?.map {
            val campaignSelected = searchSettings.periodicCampaignsFlags.contains(it.periodicCampaignId)
            return@map CampaignFilterInfo(it.priority, it.order, it.name, it.periodicCampaignId, campaignSelected)
        }?.sortedBy { it.order }
        viewModel.setPeriodCampaignList(campaignList)

        // Only enum entries whose values appear in the saved ids survive the intersection, so
        // unknown saved values are dropped. The kept entries follow the enum order.
        viewModel.setSelectedPayments(PaymentMethod2.entries.intersect(searchSettings.paymentsFlagUUIDs).toMutableStateList())
        viewModel.setSelectedShippings(ShippingMethod2.entries.intersect(searchSettings.shippingFlagUUIDs).toMutableStateList())

        // Bind
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_filter_dialog, container, false)
        // Lets the layout observe the view model's LiveData through data binding.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Brand filter is shown for global search only
        if (isGlobalSearch()) {
            binding.countryLabel.visibility = View.VISIBLE
            binding.catVendorValue.visibility = View.VISIBLE
            binding.countryListItem.root.visibility = View.VISIBLE
        } else {
            binding.countryLabel.visibility = View.GONE
            binding.catVendorValue.visibility = View.GONE
            binding.countryListItem.root.visibility = View.GONE
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(AnalyticsScreen.SortAndFilterByOptionsScreen, HashMap())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each age confirmation change updates the session restriction flag. When an
        // adult-products rule is configured, it also records that rule as verified or failed.
        viewModel.ageConfirmStatus.observe(viewLifecycleOwner) {
            App.get().userSession.isSearchAgeRestriction = viewModel.isAgeConfirmed
            val rule = CurrencyConfig.rules.getRule(GMRule.Type.ADULT_PRODUCTS_SEARCH)
            if (rule != null) {
                App.get().userSession.setRuleVerificationState(
                    rule,
                    if (viewModel.isAgeConfirmed) {
                        VerificationStates.VerificationResult.VERIFY_SUCCESS
                    } else {
                        VerificationStates.VerificationResult.VERIFY_FAILED
                    },
                )
            }
        }
        // The count is shown only while the field's settings have filter conditions. Otherwise the
        // plain apply label is used.
        viewModel.searchFilterResultCount.observe(viewLifecycleOwner) { resultCount ->
            binding.applyButton.text = if (searchSettings.hasFilterConditions()) {
                getString(R.string.filter_panel_apply_more, PriceFormatter3.formatUnitPrice(binding.applyButton.context, resultCount))
            } else {
                getString(R.string.filter_panel_apply)
            }
        }
        viewModel.updateSelectedBrand.observe(viewLifecycleOwner) {
            // An empty brand summary falls back to the "all brands" label.
            setSummaryText(it.ifEmpty { getString(R.string.facet_vendor_all) })
        }

        updateCategoryText(viewModel.searchMode, viewModel.searchSettings)
        viewModel.updateSelectedBrandNames()
        binding.catValue.setOnClickListener {
            // Taps are ignored while isSearchIdle() returns true.
            if (viewModel.isSearchIdle()) return@setOnClickListener
            openCategoryList()
        }
        binding.catVendorValue.setOnClickListener {
            if (viewModel.isSearchIdle()) return@setOnClickListener
            openBrandList()
        }

        // Campaigns
        searchResultViewModel.periodCampaignList.observe(viewLifecycleOwner) { campaignList ->
            binding.listItemCampaignCompose.visibility = if (campaignList.isNullOrEmpty()) View.GONE else View.VISIBLE
            updateButtonStates()
        }

        // Payments
        viewModel.selectedPaymentUI.observe(viewLifecycleOwner) {
            updateButtonStates()
        }
        // Shippings
        viewModel.selectedShippingUI.observe(viewLifecycleOwner) {
            updateButtonStates()
        }

        binding.applyButton.setOnClickListener {
            Analytics.setTrackEvent("search_filter", mapOf(Analytics.eventParam("filter_use")))
            applyFilters()
            AnalyticsTracker.setFilterApplied(true)
        }

        binding.cancelButton.setOnClickListener {
            Analytics.setTrackEvent("search_filter", mapOf(Analytics.eventParam("filter_cancel")))
            dismiss()
        }

        // The three resets run before one final updateButtonStates, which writes the cleared UI
        // back into the working settings.
        binding.modeDefault.setOnClickListener {
            AnalyticsTracker.setFilterApplied(false)
            // Reset category.
            resetCategoryFilters()
            // Reset brand.
            clearBrandSelection()
            // Reset all switches and price.
            resetAllFilters()
            updateButtonStates()
        }

        // Set price input fields.
        val currency = CurrencyConfig.getCurrency()
        // Both price fields share a 32-character limit and the decimal-digit filter.
        val inputFilters = arrayOf(
            InputFilter.LengthFilter(LENGTH_LIMIT),
            DecimalDigitsInputFilter(),
        )
        binding.priceMin.filters = inputFilters
        binding.priceMax.filters = inputFilters
        binding.priceMin.inputType = inputTypeFor(currency)
        // Returning false leaves the touch unconsumed, so the field still gains focus and shows
        // the keyboard after the event is logged.
        binding.priceMin.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                Analytics.setTrackEvent(
                    "search_filter_price",
                    mapOf(
                        "search_keyword" to (searchResultViewModel.searchSettings?.keyword ?: ""),
                        Analytics.eventParam("price_low"),
                    ),
                )
            }
            false
        }
        binding.priceMin.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.trackFilterField(R.id.price_min)
            }
        }
        // One watcher serves both price fields. Every text change, including programmatic setText
        // in resetAllFilters, runs updateButtonStates and therefore a refresh.
        val priceWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {}

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {}

            override fun afterTextChanged(s: Editable?) {
                updateButtonStates()
            }
        }
        binding.priceMin.addTextChangedListener(priceWatcher)
        binding.priceMax.addTextChangedListener(priceWatcher)
        binding.priceMax.inputType = inputTypeFor(currency)
        binding.priceMax.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                Analytics.setTrackEvent(
                    "search_filter_price",
                    mapOf(
                        "search_keyword" to (searchResultViewModel.searchSettings?.keyword ?: ""),
                        Analytics.eventParam("price_high"),
                    ),
                )
            }
            false
        }
        binding.priceMax.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.trackFilterField(R.id.price_max)
            }
        }
        binding.ageRestrictionSwitch.isChecked = App.get().userSession.isSearchAgeRestricted()
        // Toggling the switch only requests a refresh. Session state follows later through the
        // ageConfirmStatus observer.
        binding.ageRestrictionSwitch.setOnCheckedChangeListener { _, _ ->
            syncViewModel()
        }

        binding.ageRestrictionCheck.isChecked = App.get().userSession.isSearchAgeRestricted()

        // Bind click listeners.
        bindOptionClickListeners()
        // Forces pending binding updates now, so bound views hold their values before the early
        // return below.
        binding.executePendingBindings()

        // With a periodic campaign filter present, the method stops here. The campaign, payment
        // and shipping compose content is then never set.
        if (searchResultViewModel.hasPeriodicCampaignFilter()) {
            return
        }
        binding.listItemCampaignCompose.setContent {
            CampaignFilterList(
                periodCampaignListUI = viewModel.periodCampaignListUI,
                setPeriodicCampaignUI = { newList ->
                    viewModel.setPeriodCampaignList(newList)
                    updateButtonStates()
                },
                keyword = viewModel.searchSettings?.keyword ?: "",
            )
        }

        binding.listItemPaymentCompose.setContent {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Payment methods
                val paymentList = PaymentMethod2.values().toList()
                val paymentSelectedItems = viewModel.selectedPaymentUI.observeAsState()
                FilterOptionGroup(
                    title = R.string.filter_option_payment_title,
                    options = paymentList,
                    selectedItems = paymentSelectedItems,
                    onCheckedChange = { paymentType, checked ->
                        if (checked) {
                            viewModel.addSelectedPayment(paymentType)
                        } else {
                            viewModel.removeSelectedPayment(paymentType)
                        }
                        onFilterToggled(paymentType, checked)
                    },
                )
                // Shipping Methods
                val shippingList = ShippingMethod2.values().toList()
                val shippingSelectedItems = viewModel.selectedShippingUI.observeAsState()
                FilterOptionGroup(
                    title = R.string.filter_option_shipping_title,
                    options = shippingList,
                    selectedItems = shippingSelectedItems,
                    onCheckedChange = { shippingType, checked ->
                        if (checked) {
                            viewModel.addSelectedShipping(shippingType)
                        } else {
                            viewModel.removeSelectedShipping(shippingType)
                        }
                        onFilterToggled(shippingType, checked)
                    },
                )
            }
        }
    }

    /**
     * Clears every checkbox and re-enables the three that updateCheckboxStates may have disabled,
     * since that method is not called here. Campaigns fall back to the unselected list from the
     * results view model.
     */
    fun resetAllFilters() {
        binding.inStockOnly.isChecked = false
        binding.freeShipping.isChecked = false
        binding.modeSeller.isChecked = false
        binding.modeSeller.isEnabled = true
        binding.highRating.isChecked = false
        binding.forPoints.isChecked = false
        binding.includeAd.isChecked = false
        binding.couponRequired.isChecked = false
        binding.coupon.isChecked = false
        binding.coupon.isEnabled = true
        binding.modeCoupon.isChecked = false
        binding.modeCoupon.isEnabled = true
        binding.priceMin.setText("")
        binding.priceMax.setText("")
        viewModel.setPeriodCampaignList(searchResultViewModel.unselectedCampaignList)
        viewModel.clearSelectedPayments()
        viewModel.clearSelectedShippings()
    }

    /**
     * Logs the toggle with the option's tracking name. The keyword-based event is skipped when
     * there is no keyword.
     */
    fun onFilterToggled(item: FilterOption, isSelected: Boolean) {
        AnalyticsTracker.trackAction("search-options:filter-${item.getTrackingFilterOption()}-button.tap")
        viewModel.searchSettings?.keyword?.let { query ->
            Analytics.trackFilterItemSelected(query, item.getTrackingFilterOption(), isSelected)
        }
    }

    fun setSummaryText(text: String) {
        binding.catVendorValue.text = text
    }

    /**
     * In shop mode, a shop category other than the root shows its name, which may be null.
     * Otherwise the search category name is shown unless it is null or has id "0". Example: global
     * mode with a search category of id "0" shows facet_category_all.
     */
    fun updateCategoryText(searchMode: SearchMode?, searchSettings: SearchSettings?) {
        binding.catValue.text = if (searchMode is SearchMode.InShop &&
            searchSettings?.shopCategory != RakutenCategory.getRootCategory()
        ) {
            searchSettings?.shopCategory?.name
        } else {
            if (searchSettings?.rakutenCategory != null && searchSettings.rakutenCategory?.categoryId != "0") {
                searchSettings.rakutenCategory?.name
            } else {
                getString(R.string.facet_category_all)
            }
        }
    }

    /**
     * Keeps options mutually exclusive. Checking coupon disables modeSeller and modeCoupon, and
     * checking either of those disables coupon. For example, with modeSeller checked, coupon
     * cannot be tapped until modeSeller is cleared.
     */
    fun updateCheckboxStates() {
        binding.modeSeller.isEnabled = !binding.coupon.isChecked
        binding.modeCoupon.isEnabled = !binding.coupon.isChecked
        binding.coupon.isEnabled = !binding.modeSeller.isChecked && !binding.modeCoupon.isChecked
    }

    /**
     * Clears brands on the view model's settings, then refreshes the summary text through the
     * updateSelectedBrand observer.
     */
    fun clearBrandSelection() {
        viewModel.searchSettings?.brandIds = emptyList()
        viewModel.updateSelectedBrandNames()
    }

    /**
     * Both category slots go back to the root, so the label shows "all categories" whatever the
     * search mode.
     */
    fun resetCategoryFilters() {
        viewModel.searchSettings?.shopCategory = RakutenCategory.getRootCategory()
        viewModel.searchSettings?.rakutenCategory = RakutenCategory.getRootCategory()
        updateCategoryText(viewModel.searchMode, viewModel.searchSettings)
    }

    private fun syncViewModel() {
        viewModel.refreshSearchResults()
    }

    /**
     * Implemented by the host. It receives the search mode and search category in effect when
     * Apply is pressed.
     */
    interface DialogDismissedListener {
        fun onFilterSettingsApplied(searchMode: SearchMode?, rakutenCategory: RakutenCategory?)
    }

    companion object {
        /**
         * Maximum number of characters in each price field.
         */
        private const val LENGTH_LIMIT = 32

        fun createInstance(): SearchFilterDialogFragment {
            return SearchFilterDialogFragment()
        }
    }
}
