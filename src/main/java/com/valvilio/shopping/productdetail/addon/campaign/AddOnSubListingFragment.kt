/*
 * Shows a main add-on item together with its list of sub-items, and lets the user add either one
 * to the cart. When the arguments carry product request params, the fragment fetches the item
 * through ProductInfoViewModel. It then takes that item's add-on entry for the requested SKU and
 * stores it as the main item in the activity-scoped AddOnViewModel, which also holds the shop URL
 * and the bulk sub-item result. Otherwise it assumes that view model already holds a main item.
 * setupItemInfo then binds the layout, the add-to-cart buttons, the variant pickers and the
 * sub-item listing callbacks. Failures end in dialogs whose buttons call the optional
 * DismissListener.
 */
package com.valvilio.shopping.productdetail.addon.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.shopping.R
import com.valvilio.shopping.cart.CartAnalytics
import com.valvilio.shopping.common.CategoryErrorHolder
import com.valvilio.shopping.common.ErrorHandler
import com.valvilio.shopping.common.ProductStatusHelper
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity
import com.valvilio.shopping.common.network.NetworkError
import com.valvilio.shopping.common.ui.SnackbarHostKt
import com.valvilio.shopping.common.ui.widget.SnackBarMessage
import com.valvilio.shopping.common.ui.widget.SnackBarMessages
import com.valvilio.shopping.databinding.FragmentAddOnSubListingBinding
import com.valvilio.shopping.home.mobilewebhome.ProductRequestParams
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.productdetail.QuantityUtils
import com.valvilio.shopping.productdetail.addon.AddOnBindingAdapter
import com.valvilio.shopping.productdetail.addon.AddOnCartViewModel
import com.valvilio.shopping.productdetail.addon.AddOnUtils
import com.valvilio.shopping.productdetail.addon.AddOnViewModel
import com.valvilio.shopping.productdetail.addon.SnackBarType
import com.valvilio.shopping.productdetail.addon.info.ProductInfoBottomSheetFragment
import com.valvilio.shopping.productdetail.addon.subitemlisting.ProductInfoViewModel
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo
import com.valvilio.shopping.productdetail.variants.picker.VariantPickerBottomSheetFragment
import com.valvilio.shopping.productdetail.variants.picker.VariantPickerDisplay
import com.valvilio.shopping.productdetail.variants.picker.VariantPickerFactory
import java.util.Date
import addonitem.AddOnItem
import addonitem.SelectedVariantFactory
import analytics.AnalyticsTracker
import crash.CrashReporter
import listing.ListingOrientation
import tracking.AnalyticsEventBuilder
import tracking.TrackingPage

class AddOnSubListingFragment : Fragment() {

    /**
     * Scoped to the host activity, so the shop URL, main add-on item and bulk-get results written
     * here are the same object other fragments of that activity see.
     */
    private val addOnViewModel: AddOnViewModel by activityViewModels()
    private val addOnCartViewModel: AddOnCartViewModel by viewModels()
    private val subListingViewModel: ProductInfoViewModel by viewModels()
    /**
     * Assigned in onCreateView; every method touching the views must run after that, or the
     * lateinit access throws.
     */
    private lateinit var binding: FragmentAddOnSubListingBinding

    /**
     * Set only through newInstance; it is not stored in the arguments bundle, so it stays null
     * when the fragment is built any other way.
     */
    private var listener: DismissListener? = null

    /**
     * Starts the refresh spinner, requests the item and attaches observers tied to
     * viewLifecycleOwner, so it must be called only while a view exists, as onViewCreated does.
     */
    fun loadItem(requestParams: ProductRequestParams) {
        binding.swipeRefreshLayout.isRefreshing = true
        subListingViewModel.fetchItem(requestParams)

        //To prefill the shopUrl to search query params used by product info dialogue
        addOnViewModel.shopUrl = requestParams.shopUrl
        // The bulk-get observers are attached only when the result contains an add-on item for the
        // requested SKU, but setupItemInfo runs after every result and simply returns if no main
        // item has been set.
        subListingViewModel.onGetItemResult.observe(viewLifecycleOwner) { shopItem ->
            val sku = requestParams.sku
            shopItem?.getAddOnItem(sku)?.let { addOnItem ->
                addOnViewModel.addOnBulkGetResult.observe(viewLifecycleOwner) { response ->
                    loadSubItems(requestParams.shopUrl, addOnItem.shopId, response.shopAddonItem?.addonItems)
                    binding.swipeRefreshLayout.isRefreshing = false
                    // The comparison with true makes a missing list count as non-empty, so the
                    // content is shown; only a present but empty list opens the "no sub-items"
                    // dialog.
                    if (response.shopAddonItem?.addonItems?.isEmpty() == true) {
                        activity?.let {
                            showMessageDialog(
                                it.getString(R.string.addon_item_add_error_message),
                                it.getString(R.string.addon_no_sub_items_error_message)
                            )
                        }
                    } else {
                        binding.contentLayout.visibility = View.VISIBLE
                    }
                }
                addOnViewModel.addOnBulkGetOnError.observe(viewLifecycleOwner) { errorType ->
                    binding.swipeRefreshLayout.isRefreshing = false
                    // GENERIC and any unlisted error type both lead to the retry dialog; only
                    // INVALID_ERROR shows the generic message dialog.
                    when (errorType) {
                        AddOnViewModel.ErrorType.GENERIC -> showRetryDialog()
                        AddOnViewModel.ErrorType.INVALID_ERROR -> showGenericErrorDialog()
                        else -> showRetryDialog()
                    }
                }
                // Stored before setupItemInfo below runs, because setupItemInfo reads the main
                // item back from the shared view model.
                addOnViewModel.setMainAddOnItem(addOnItem)
            }
            setupItemInfo()
        }

        subListingViewModel.onGetAPIError.observe(viewLifecycleOwner) { networkError ->
            binding.swipeRefreshLayout.isRefreshing = false
            // Only a cause of ItemNotAvailableException is treated as "not available"; every other
            // API failure offers a retry.
            if (networkError.cause is ProductInfoViewModel.ItemNotAvailableException) {
                showNotAvailableDialog()
            } else {
                showRetryDialog()
            }
        }
    }

    /**
     * scrollY is the running sum of deltas since the listener was attached. For example, with
     * contentLayout.bottom at 1000 and scrollY at 1200, scrolling up 50 px leaves scrollY at 1150
     * and shows the bar. Scrolling down 15 px does not hide it, because only a single step above
     * 20 px does. Between the main item's bottom and the content's bottom the visibility is left
     * unchanged.
     */
    fun setupScrollListener() {
        var scrollY = 0
        // Shows the bottom bar when scrolling up below the content, hides it on a fast
        // scroll down or once back at the main item.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, y, _, oldY ->
            val dy = y - oldY
            scrollY += dy
            if (scrollY > binding.contentLayout.bottom) {
                if (y < oldY) {
                    binding.bottomBarContainer.visibility = View.VISIBLE
                }
                if (y > oldY && dy > 20) {
                    binding.bottomBarContainer.visibility = View.GONE
                }
            } else if (scrollY <= binding.mainItemLayout.root.bottom) {
                binding.bottomBarContainer.visibility = View.GONE
            }
        })
    }

    /**
     * Auth errors are handed to the activity and nothing else is done. Other errors with a
     * non-zero status are logged, then 404 shows the item-not-found screen and anything else shows
     * the error's own dialog. error and networkError refer to the same object here.
     */
    fun showError(error: NetworkError) {
        ErrorHandler.ifBothNotNull(
            activity,
            error
        ) { fragmentActivity, networkError ->
            if (networkError.isAuthError()) {
                return@ifBothNotNull (fragmentActivity as? BaseSplitActionBarActivity)?.onAuthError()
            }
            // A status code of 0 is not sent to the crash reporter but still reaches the dialog
            // below.
            if (networkError.statusCode != 0) {
                CrashReporter.getInstance().logException(Exception("Add to Cart failed"))
            }
            if (error.statusCode == 404) {
                AddOnUtils.showItemNotFound(fragmentActivity)
            } else {
                networkError.showErrorDialog(
                    fragmentActivity,
                    fragmentActivity.supportFragmentManager,
                    networkError.errorMessage(fragmentActivity),
                    null
                )
            }
            // Gives the lambda a Unit result on the branches that don't return early.
            Unit
        }
    }

    /**
     * Any button of the dialog triggers the dismiss listener, so the caller can close this screen
     * after an error.
     */
    fun showMessageDialog(title: String, errorMessage: String) {
        activity?.let {
            CategoryErrorHolder.showMessageDialog(it, title, errorMessage) { _, _ ->
                listener?.onDismiss()
            }
        }
    }

    fun showRetryDialog() {
        activity?.let {
            CategoryErrorHolder.showErrorDialog(it, CategoryErrorHolder.CategoryError.DD) { _, _ ->
                listener?.onDismiss()
            }
        }
    }

    fun showGenericErrorDialog() {
        showMessageDialog(getString(R.string.addon_item_add_error_message),
            getString(R.string.ichiba_generic_error_message))
    }

    fun showNotAvailableDialog() {
        showMessageDialog(getString(R.string.addon_item_add_error_message),
            getString(R.string.addon_item_not_available_error_status))
    }

    /**
     * Both "main item added" cases show the same message; the messages are routed through the view
     * model to reach the Compose snackbar collector set up in onCreateView.
     */
    fun showSnackBar(snackBarType: SnackBarType) {
        when (snackBarType) {
            SnackBarType.BothItemAdded,SnackBarType.OnlyMainItemAdded -> {
                activity?.let {
                    subListingViewModel.showSnackBarMessage(
                        SnackBarMessages.itemAddedMessage(it)
                    )
                }
            }
            SnackBarType.OnlySubItemAdded -> {
                activity?.let {
                    subListingViewModel.showSnackBarMessage(
                        SnackBarMessages.subItemAddedMessage(it)
                    )
                }
            }
        }
    }

    /**
     * Only records an analytics page view, with item parameters built from the sub-item list, and
     * does so only when shop URL, shop ID and items are all non-null.
     */
    fun loadSubItems(
        shopUrl: String?,
        shopId: String?,
        addonItems: List<AddOnBulkGetResponse.ShopAddonItem.AddonItem>?
    ) {
        ErrorHandler.ifAllNotNull(
            shopUrl,
            shopId,
            addonItems
        ) { url, id, items ->
            AnalyticsTracker.trackPageView(
                TrackingPage.AddOnSubProductList,
                AnalyticsEventBuilder.buildPageParams(url, id, AnalyticsEventBuilder.buildAddonItemParams(id, items))
            )
        }
    }

    /**
     * Null and empty label lists both count as having no variant labels.
     */
    fun hasVariantLabels(mainItem: AddOnItem): Boolean {
        return !(mainItem.variantLabels.isNullOrEmpty())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_add_on_sub_listing, container, false
        )

        binding.snackbarComposeView.setContent {
            // Both states are remembered so they survive recomposition; the message state starts
            // empty until the collector fills it.
            val snackbarHostState = remember { SnackbarHostState() }
            val snackBarMessage = remember {
                mutableStateOf<SnackBarMessage?>(null)
            }
            SnackbarHostKt.AddOnSnackbarHost(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                snackbarHostState = snackbarHostState
            ) {
                snackbarContent(snackBarMessage)
            }

            // Keyed on Unit, so the collection starts once when the composition is entered and is
            // cancelled when it leaves.
            LaunchedEffect(Unit) {
                collectAndObserve(
                    this@AddOnSubListingFragment, subListingViewModel,
                    snackBarMessage, snackbarHostState
                )
            }
        }
        // Moves the refresh indicator's end position 250 px down from the top.
        binding.swipeRefreshLayout.setProgressViewOffset(false, 0, 250)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-sends the page view on each resume using cached values; before the bulk-get result
        // arrives its value is null, so nothing is tracked.
        val shopUrl = addOnViewModel.shopUrl
        val shopId = addOnViewModel.mainAddonItem?.shopId
        val addonItems = addOnViewModel.addOnBulkGetResult.value?.shopAddonItem?.addonItems
        loadSubItems(shopUrl, shopId, addonItems)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the params under this key, the shared view model is expected to already hold the
        // main item, so the content is shown right away.
        val productRequestParams = arguments?.get("KEY_SHOP_ITEM_PARAMS") as? ProductRequestParams
        if (productRequestParams != null) {
            loadItem(productRequestParams)
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            setupItemInfo()
        }

        // After the main item is added, the chosen variant is stored. The price and label are
        // refreshed only if variant data then exists, but the snackbar and cart update always run.
        addOnCartViewModel.addMainItemToCartResult.observe(viewLifecycleOwner) { result ->
            val (_, variant) = result
            addOnViewModel.updateSelectedVariant(variant)
            addOnViewModel.mainAddonItem?.selectedVariantData?.let { selectedVariantData ->
                AddOnBindingAdapter.setMainItemPrice(binding.mainItemPrice, addOnViewModel)
                binding.selectedVariantLabel.text = selectedVariantData.labelName
            }
            showSnackBar(addOnViewModel.snackBarType)
            CartAnalytics.onCartUpdated()
        }

        setupScrollListener()
        binding.toolbar.toolbarTitle.setText(R.string.add_on_sub_items_screen_name)

        (activity as? BaseSplitActionBarActivity)?.setActionBarBottomLineVisibility(false)

        (activity as? ProductDetailsActivity)?.run {
            setBottomBarVisibility(true)
            setActionBarVisibility(false)
        }
    }

    /**
     * The inline button and the bottom-bar button share one listener, so both behave the same.
     */
    private fun setUpAddMainItemToCartButtonListener() {
        val addMainItemBtnClickListener = View.OnClickListener {
            val mainAddonItem = addOnViewModel.mainAddonItem ?: return@OnClickListener
            // Items with variant labels go through the variant picker, which adds to the cart
            // itself and reports only errors here. Items without labels are added directly using
            // the first variant entry.
            if (hasVariantLabels(mainAddonItem)) {
                val fragmentActivity = activity ?: return@OnClickListener
                val info = AddOnUtils.toMainItemInfo(mainAddonItem)
                VariantPickerFactory().create(
                    VariantPickerFactory.VariantPickerType.ADD_ON_MAIN_ITEM,
                    fragmentActivity,
                    info,
                    object : VariantPickerBottomSheetFragment.CartResultListener {
                        override fun onError(error: NetworkError) {
                            showError(error)
                        }
                    }
                )?.let {
                    VariantPickerDisplay.show(it, fragmentActivity.supportFragmentManager)
                }
            } else {
                AnalyticsTracker.trackClickEvent(
                    AnalyticsTracker.TabType.TAB_TYPE_SUB_PRODUCT_LIST,
                    AnalyticsTracker.EventValue.VALUE_ADDON_MAIN_PRODUCT_ADD_TO_CART_BUTTON
                )
                val variants = mainAddonItem.variants ?: return@OnClickListener
                // This is the same item as mainAddonItem above, read again from the view model; a
                // null shop ID stops the add.
                val shopId = addOnViewModel.mainAddonItem?.shopId ?: return@OnClickListener
                val variant = variants.values.firstOrNull()?.let { data ->
                    SelectedVariantFactory.create(data, variants.keys.firstOrNull()?.variantNameList)
                }
                variant?.let {
                    // A direct add from this button always adds a quantity of one.
                    it.addedToCartQuantity = 1
                    addOnCartViewModel.addMainItemToCart(
                        mainAddonItem.merchantId, shopId, mainAddonItem.itemId, it, true
                    )
                }
            }
        }
        binding.addToCartButton.setOnClickListener(addMainItemBtnClickListener)
        binding.bottomBar.addToCartButton.setOnClickListener(addMainItemBtnClickListener)
    }

    /**
     * Shows an error instead of the item when the currently selected variant is sold out or no
     * variant has an in-stock quantity. For example, with the selection sold out, selectedVariant
     * becomes null and the generic error dialog opens. It does the same when the item's live
     * start/end window, checked against the current time, is not live.
     */
    private fun setupItemInfo() {
        val item = addOnViewModel.mainAddonItem ?: return
        val variant = item.selectedVariantData
        val selectedVariant = if (variant?.isSoldOut() == true) {
            null
        } else {
            item.variants?.values?.find { variantsData ->
                variantsData.quantity?.let { QuantityUtils.isInStock(it) } == true
            }
        }
        if (selectedVariant == null || !ProductStatusHelper.isLive(
                ProductStatusHelper.getStatus(item.liveStartTime, item.liveEndTime, Date())
            )
        ) {
            // setRefreshing returns Unit, so this both stops the spinner and leaves the method
            // after showing the dialog.
            return binding.swipeRefreshLayout.setRefreshing(false)
                .also { showGenericErrorDialog() }
        }
        // The label comes from the stored selection, not from the in-stock variant found above,
        // which is used only for the availability check.
        val label = variant?.labelName
        binding.selectedVariantLabel.text = label
        binding.selectedVariantLabel.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only unlabeled items get the inline add-to-cart button and the click listeners; for
        // labeled items neither button gets a listener here.
        if (label.isNullOrEmpty()) {
            binding.addToCartButton.visibility = View.VISIBLE
            setUpAddMainItemToCartButtonListener()
        } else {
            binding.addToCartButton.visibility = View.GONE
        }
        // Layout binding expressions read from this view model, and setting the lifecycle owner
        // lets them follow its LiveData.
        binding.setAddOnViewModel(addOnViewModel)
        binding.setLifecycleOwner(this)

        binding.subItemListingView.setupSubItemListingView(
            this, ListingOrientation.VERTICAL,
            addOnViewModel, addOnCartViewModel,
            object : AddOnSubItemListingView.SubItemListener {
                // Product info opens only when both the item ID and the shop URL are known; the
                // shop URL is set in loadItem.
                override fun onProductInfoClick(itemId: String?) {
                    ErrorHandler.ifBothNotNull(
                        itemId,
                        addOnViewModel.shopUrl
                    ) { id: String, shopUrl: String -> showProductInfo(id, shopUrl) }
                }

                override fun onSnackBarType(snackBarType: SnackBarType) {
                    showSnackBar(snackBarType)
                }

                override fun onVariantPickerRequested(
                    itemInfo: AbstractItemInfo?,
                    cartResultListener: VariantPickerBottomSheetFragment.CartResultListener
                ) {
                    // No picker is shown if the fragment is detached or no item info was given.
                    val fragmentActivity = activity
                    if (fragmentActivity != null && itemInfo != null) {
                        VariantPickerFactory().create(
                            VariantPickerFactory.VariantPickerType.ADD_ON_SUB_ITEM,
                            fragmentActivity,
                            itemInfo,
                            cartResultListener
                        )?.let {
                            VariantPickerDisplay.show(it, fragmentActivity.supportFragmentManager)
                        }
                    }
                }

                // Sub-item cart errors go through the same handling as main-item errors.
                override fun onError(error: NetworkError) = showError(error)
            })
    }

    /**
     * Returns null when there is no activity to show the sheet in, and Unit once it has been
     * shown.
     */
    private fun showProductInfo(itemId: String, shopUrl: String): Unit? {
        val fragmentManager = activity?.supportFragmentManager ?: return null
        ProductInfoBottomSheetFragment.newInstance(itemId = itemId, shopUrl = shopUrl)
            .show(fragmentManager, ProductInfoBottomSheetFragment.javaClass.simpleName)
        return Unit
    }

    companion object {

        /**
         * The bundle becomes the fragment's arguments; onViewCreated looks in it for
         * ProductRequestParams under KEY_SHOP_ITEM_PARAMS.
         */
        @JvmStatic
        fun newInstance(
            bundle: Bundle? = null,
            listener: DismissListener? = null,
        ): AddOnSubListingFragment {
            val fragment = AddOnSubListingFragment()
            fragment.arguments = bundle
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * Called when the user closes any message, retry or error dialog this fragment opens.
     */
    interface DismissListener {
        fun onDismiss()
    }
}
