/*
 * Shows the add-on sub-item listing for a main product inside a data-bound layout that also hosts
 * a Compose snackbar area and a loading indicator. onViewCreated takes one of two paths: with
 * ShopItemParams in the arguments it loads product details and waits on observers, otherwise it
 * shows the listing at once from the activity-scoped parentViewModel. showSubItemListing checks
 * stock, quantity limits and the sale window, then either binds the listing view or shows a
 * purchase-ended dialog. Listing results come back through a listener that turns success into
 * snackbar messages via productInfoViewModel and routes errors to dialogs.
 */
package addon.subitemlisting.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.valvilio.shopping.productdetail.addon.widget.DisplayType
import app.addon2.ActionModel
import com.valvilio.shopping.productdetail.addon.SnackBarType
import app.addon2.SubItemListingViewModel
import app.databinding.AddOnSubItemListingBinding
import deeplink.ShopItemParams
import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.productdetail.addon.subitemlisting.AddOnSubItemListingActivity
import com.valvilio.shopping.productdetail.addon.subitemlisting.ProductInfoViewModel
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import app.bookmark2.ActivityDialogs
import app.campaign.ui.OpenCartAction
import app.product.image.CompoundMessage
import shop.navigation.NavigableActivity
import app.bookmark2.SaleStatus
import app.productdetail.ui.hasQuantityLimit
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import java.util.Date

class AddOnSubItemListingFragment : Fragment() {

    /**
     * Scoped to the host activity, so shopId, mainItem and addOnBulkResponse are shared with it;
     * shopId is written in onViewCreated and read in onResume and on item clicks.
     */
    val parentViewModel: SubItemListingViewModel by activityViewModels()

    /**
     * Scoped to this fragment and handed to the listing view in showSubItemListing.
     */
    private val viewModel: ActionModel by viewModels()

    /**
     * Loads product details for ShopItemParams, reports load errors, and receives the snackbar
     * messages built in snackBarHandle.
     */
    val productInfoViewModel: ProductInfoViewModel by viewModels()

    lateinit var callbacks: AddOnSubItemListingActivity.Callbacks

    /**
     * Assigned in onCreateView, so every other member that touches the views must run after it.
     */
    lateinit var binding: AddOnSubItemListingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddOnSubItemListingBinding.inflate(inflater, container, false)
        // snackBarEvent starts as a centered message with no icon, and StateContentHandler renders
        // whatever it holds inside the host. LaunchedEffect(Unit) starts the collector once each
        // time this content enters composition, giving it the fragment, the state and the host
        // state.
        binding.composeView.setContent {
            val snackbarHostState = remember { SnackbarHostState() }
            val snackBarEvent = remember { mutableStateOf<CompoundMessage>(CompoundMessage.CenterTextMessage(null, "")) }
            SnackbarHost(snackbarHostState, Modifier.fillMaxSize()) {
                StateContentHandler(snackBarEvent)()
            }
            LaunchedEffect(Unit) {
                CollectItemStateCoroutine(this@AddOnSubItemListingFragment, snackBarEvent, snackbarHostState)()
            }
        }
        // Gestures and refresh are off and there is no minimum show time, so the spinner is driven
        // only by isRefreshing set in code; the loading label appears after 250 ms.
        binding.loadingIndicator.apply {
            setHandleGesture(false)
            setMinShowTime(0)
            setLoadingLabelDelayMs(250)
            enableNetworkStateObserver()
            resetState()
            isRefreshEnabled = false
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Tracking runs on every resume, but only when the shop id, the main item's shopId and the
        // add-on items are all present.
        val shopId: String? = parentViewModel.shopId
        val mainItem = parentViewModel.mainItem
        val subItemId = mainItem?.shopId
        val resource = parentViewModel.addOnBulkResponse.value
        val addOnItems = resource?.shopAddonItem?.addonItems

        if (shopId != null && subItemId != null && addOnItems != null) {
            AddonSubProductTracker().invoke(shopId, subItemId, addOnItems)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle so the handler stops once the view is destroyed.
        parentViewModel.addOnBulkResponse.observe(
            viewLifecycleOwner,
            AddonListVisibilityHandler(this)
        )

        // Without params the parent model is expected to already hold the main item, so the
        // content is shown directly.
        val itemParams = arguments?.get("KEY_SHOP_ITEM_PARAMS") as? ShopItemParams
        if (itemParams != null) {
            // The spinner starts here; it is stopped on the purchase-ended path of
            // showSubItemListing.
            binding.loadingIndicator.isRefreshing = true
            productInfoViewModel.loadAddOnItems(itemParams)
            parentViewModel.shopId = itemParams.shopId
            productInfoViewModel.productDetails.observe(
                viewLifecycleOwner,
                ItemLoadHandler(itemParams, this)
            )
            // Load failures go through the same dialog path as listing errors.
            productInfoViewModel.loadError.observe(viewLifecycleOwner) { showError(it) }
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            showSubItemListing()
        }

        // Last scroll position, shared with the scroll listener
        val lastScrollY = Ref.IntRef()
        // The IntRef is a mutable int box, so the listener keeps the last scroll position across
        // callbacks.
        binding.scrollView.setOnScrollChangeListener(
            ScrollVisibilityListener(lastScrollY, this)
        )
        binding.priceSection.textView.setText(R.string.item_detail_auction_price)

        (activity as? NavigableActivity)?.hideBanner()

        (activity as? ProductDetailsActivity)?.apply {
            mIsAddonSubItemShowing.value = true
            toolbarView?.visibility = View.GONE
        }
    }

    fun showSubItemListing() {
        // Returns silently when there is no main item, leaving the screen unbound.
        val mainItem = parentViewModel.mainItem ?: return
        // handle out of stock item variant
        val selectedVariantData = mainItem.selectedVariantData

        // A selected variant counts as out of stock unless it is unlimited and when its quantity
        // is null or 0. For example, quantityUnlimited null with quantityValue null gives 0, so it
        // is out of stock; quantityUnlimited true is never out of stock.
        val isOutOfStockOrReserved = selectedVariantData != null
                && selectedVariantData.quantityUnlimited != true
                && (selectedVariantData.quantityValue ?: 0) == 0

        // find quantity limit purchase
        val quantityLimitVariant = mainItem.variants?.values
            ?.find { variant -> variant.quantity?.hasQuantityLimit() == true }

        // The listing binds only when all three hold: the selection is in stock, some variant has
        // a quantity limit, and the live start and end times checked against now count as a sale.
        // Otherwise the purchase-ended dialog is shown.
        if (!isOutOfStockOrReserved && quantityLimitVariant != null &&
            SaleStatus.isSale(
                SaleStatus.getSaleStatus(
                    mainItem.liveStartTime,
                    mainItem.liveEndTime,
                    Date()
                )
            )
        ) {
            // When the joined variant text is null or empty, priceText is hidden and the action
            // button appears, sharing one add-to-cart listener with the product card's button.
            // Otherwise the text is shown and the button is hidden.
            val selectedVariantText = selectedVariantData?.joinVariantValues()
            binding.priceText.apply {
                text = selectedVariantText
                isVisible = !selectedVariantText.isNullOrEmpty()
            }

            if (selectedVariantText.isNullOrEmpty()) {
                binding.actionButton.visibility = View.VISIBLE
                val addToCartClickListener = AddToCartClickListener(this)
                binding.actionButton.setOnClickListener(addToCartClickListener)
                binding.productCard.actionButton.setOnClickListener(addToCartClickListener)
            } else {
                binding.actionButton.visibility = View.GONE
            }

            // Setting the lifecycle owner lets the layout's binding expressions follow the parent
            // model's LiveData.
            binding.item = parentViewModel
            binding.lifecycleOwner = this

            binding.addOnListing.bind(
                this,
                DisplayType.VERTICAL,
                viewModel,
                parentViewModel,
                object : AddOnSubItemListingView.AddOnItemListener {
                    override fun onSuccess(snackBarType: SnackBarType) {
                        // The sub item is recorded in the parent model before the snackbar is
                        // emitted.
                        parentViewModel.addSubItem()
                        snackBarHandle(snackBarType)
                    }

                    override fun onError(error: NetworkErrorHandler) {
                        alertErrorHandler(error)
                    }

                    override fun onItemClick(subItemId: String?) {
                        val shopId = parentViewModel.shopId
                        // The click is dropped unless both the clicked id and the shared shopId
                        // are known.
                        if (subItemId != null && shopId != null) {
                            ShowAddOnSubListAction(this@AddOnSubItemListingFragment).invoke(subItemId, shopId)
                        }
                    }
                },
                null,
                null
            )
        } else {
            // Stops the spinner started in onViewCreated before the dialog appears.
            binding.loadingIndicator.isRefreshing = false
            showErrorAlertDialog(
                title = getString(R.string.item_detail_purchase_end_dialog_title),
                message = getString(R.string.item_detail_purchase_end_dialog_body)
            )
        }
    }

    /**
     * Does nothing when the fragment is detached from its activity.
     */
    fun alertErrorHandler(error: NetworkErrorHandler) {
        val activity = activity
        if (activity != null) {
            ErrorDialogHandler().invoke(activity, error)
        }
    }

    fun showError(error: NetworkErrorHandler) {
        alertErrorHandler(error)
    }

    fun showErrorAlertDialog(title: String, message: String) {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            // Not cancelable, so the user can leave only through OK, which AlertOkListener
            // handles.
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, AlertOkListener(this))
                .show()
        }
    }

    /**
     * Unlike the purchase-ended dialog, this one can be dismissed without pressing OK.
     */
    fun showDdErrorDialog() {
        val activity = activity
        if (activity != null) {
            val type = ActivityDialogs.ErrorPageType.DD
            val listener = AlertOkListener(this)
            if (!activity.isFinishing) {
                AlertDialog.Builder(activity)
                    .setTitle(type.title(activity))
                    .setMessage(type.message(activity))
                    .setCancelable(true)
                    .setPositiveButton(R.string.ok, listener)
                    .show()
            }
        }
    }

    fun snackBarHandle(snackBarType: SnackBarType) {
        // All three messages share the same success icon.
        val iconRes: Int? = R.drawable.ic_liminal_success_24
        // Branches follow the declaration order of SnackBarType
        when (snackBarType.ordinal) {
            // Ordinal 0 reports the main item added, 1 a sub item added, and 2 a cart message with
            // an open-cart action; any higher ordinal throws. Each branch does nothing when
            // detached.
            0 -> {
                val context = activity
                if (context != null) {
                    val message = context.getString(R.string.addon_main_item_added)
                    productInfoViewModel.emitSnackBar(CompoundMessage.CenterTextMessage(iconRes, message))
                }
            }
            1 -> {
                val context = activity
                if (context != null) {
                    val message = context.getString(R.string.addon_sub_item_added)
                    productInfoViewModel.emitSnackBar(CompoundMessage.CenterTextMessage(iconRes, message))
                }
            }
            2 -> {
                val activity = activity
                if (activity != null) {
                    val message = activity.getString(R.string.added_to_cart)
                    val actionLabel = activity.getString(R.string.cart_open_action)
                    val action = OpenCartAction(activity)
                    productInfoViewModel.emitSnackBar(
                        CompoundMessage.CartCompoundMessage(message = message, actionLabel = actionLabel, action = action)
                    )
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object
}
