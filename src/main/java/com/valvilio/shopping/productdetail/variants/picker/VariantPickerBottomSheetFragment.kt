/*
 * Shows a bottom sheet where the user picks a product variant and a quantity, then reports a cart
 * item, a cancellation or an error to the host through the "requestCartItem" fragment result. A
 * subclass calls configure, which stores the item info in the arguments and registers a listener
 * on the activity's fragment manager. onCreate hands that item info to the view model, and
 * onCreateView builds the views. Taps in the Compose picker update the view model, and its
 * selected-variant LiveData drives updateVariantUi. A subclass publishes the choice with
 * setCartItemFragmentResult, and onDismiss then reports whether anything was submitted, based on
 * the shared cartItemSubmitted flag.
 */
package com.valvilio.shopping.productdetail.variants.picker

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils as DisplayUtils
import com.valvilio.shopping.common.ui.VariantPickerComposables
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView
import com.valvilio.shopping.databinding.VariantPickerBottomSheetFragmentBinding
import com.valvilio.shopping.productdetail.ImageRequestBuilder
import com.valvilio.shopping.productdetail.VariantValues
import com.valvilio.shopping.productdetail.VariantsData
import com.valvilio.shopping.productdetail.addon.model.SelectedItemVariant
import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel
import com.valvilio.shopping.productdetail.gallery.GalleryActivity
import analytics.AnalyticsTracker
import com.valvilio.shopping.productdetail.variants.Status as OptionStatus
import java.util.Date

abstract class VariantPickerBottomSheetFragment<T : AbstractItemInfo> : BottomSheetDialogFragment() {

    /**
     * Implement this interface and register via [configure] to receive the cart-item result
     * after the user submits, cancels, or an error occurs.
     */
    interface CartResultListener {
        fun onCartItemAdded(cartItem: CartItem, selectedVariant: SelectedItemVariant)
        fun onCancelled(bundle: Bundle)
        fun onError()
    }

    /**
     * Set only in onCreate from the "KEY_ITEM_INFO" argument; it stays null if that argument is
     * missing or is not an AbstractItemInfo.
     */
    protected var itemInfo: T? = null
    val bottomSheetViewModel: BottomSheetViewModel by viewModels()

    lateinit var binding: VariantPickerBottomSheetFragmentBinding
    protected abstract val title: String
    open var quantityListener: QuantityAdjustView.ValueChangeListener? = null
    /**
     * Set to true by setCartItemFragmentResult before any checks, so a dismissal after a failed
     * submit still reports cancel as false.
     */
    private var cartItemSubmitted = false
    private var itemName: String? = null
    private var carouselUiModels: ArrayList<CarouselUiModel>? = null
    private var cpOption: String? = null
    open val enableGallery: Boolean = false

    /**
     * Sent to onCancelled as the same instance each time, so whatever a subclass puts into it
     * before dismissal reaches the listener.
     */
    val cancelledBundle = Bundle()
    /**
     * Gallery position used when no option in the first variant row is selected; it is reset to
     * "0" after each such opening.
     */
    private var selectedVariantId = "0"

    /**
     * Zero means the sheet has not been measured yet; the global layout listener fills it in once,
     * and the Compose picker reads it.
     */
    private val sheetHeightState = mutableIntStateOf(0)

    protected abstract fun setupView(binding: VariantPickerBottomSheetFragmentBinding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.get("KEY_ITEM_INFO") as? AbstractItemInfo)?.let {
            // The argument is stored as T for subclasses and is also passed to the view model,
            // which keeps its own copy of the item state.
            itemInfo = it as T
            bottomSheetViewModel.setupItemInfo(it)
        }
        setStyle(
            STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VariantPickerBottomSheetFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = bottomSheetViewModel
        binding.lifecycleOwner = this@VariantPickerBottomSheetFragment

        binding.thumbnailImage.setOnClickListener {
            dismiss()
        }
        binding.titleText.text = title

        // The default thumbnail size is 28dp converted to pixels for the current display density.
        bottomSheetViewModel.setupDefaultThumbnailSize(
            DisplayUtils.dpToPx(
                28f,
                context
            ).toInt()
        )

        readArguments()
        binding.selectedItemCard.setOnClickListener {
            // The card opens the gallery only while the product image is marked gallery-capable;
            // updateItemImage clears that mark when no image URL is available.
            if (binding.productImage.isGalleryAvailable) {
                val variantLabelStatus = bottomSheetViewModel.getVariantLabelStatus()
                if (variantLabelStatus.isNotEmpty()) {
                    // Only the first variant row is searched, so a selection in any other row does
                    // not pick the gallery position.
                    val selectedVariantStatus = variantLabelStatus[0].firstOrNull {
                        it.second == OptionStatus.SELECTED
                    }
                    if (selectedVariantStatus != null) {
                        AnalyticsTracker.trackEvent("tw_sheet_variantimage")
                        openGallery(selectedVariantStatus.first.carouselId.toString())
                        return@setOnClickListener
                    }
                }
                openGallery(selectedVariantId)
                selectedVariantId = "0"
            }
        }

        binding.composeContainer.setContent {
            VariantPickerComposables.renderVariantPicker(
                variantLabelStatus = bottomSheetViewModel.getVariantLabelStatus(),
                variantLabels = bottomSheetViewModel.getVariantLabels() ?: emptyList(),
                enableGallery = enableGallery,
                sheetHeight = sheetHeightState
            ) { variantRowPosition, selectedVariantData ->
                if (selectedVariantData.second == OptionStatus.SELECTED) {
                    bottomSheetViewModel.removeSelectedVariant(variantRowPosition)
                } else {
                    bottomSheetViewModel.selectVariantLabel(
                        variantRowPosition,
                        selectedVariantData.first.label
                    )
                }
            }
        }

        binding.productImage.apply {
            setCornerRadius(4)

            val itemImage = bottomSheetViewModel.getItemImage()
            if (itemImage != null) {
                val imageSize = DisplayUtils.dpToPx(
                    70f,
                    context
                ).toInt()
                // The image is requested at 70dp square, so the URL builder gets the same pixel
                // size for width and height.
                setImageUrl(ImageRequestBuilder.buildUrl(itemImage, imageSize, imageSize))
            }
            setIsGalleryAvailable(enableGallery)
        }

        // setupView must run before the visibility check below, because the subclass decides there
        // whether the quantity control is shown.
        setupView(binding)

        if (binding.quantityAdjust.visibility == View.VISIBLE) {
            binding.quantityAdjust.apply {
                // A lowest limit of 1 means the setToLowestLimit call in updateVariantUi starts a
                // newly selected variant at quantity 1.
                setLowestLimit(1)
                reset()
                setOnValueChangeListener(quantityListener)
            }
        }
        // The fragment is the lifecycle owner, so these observers stop when the fragment is
        // destroyed rather than when its view is.
        bottomSheetViewModel.getSelectedVariant().observe(this) {
            updateVariantUi(it)
        }

        bottomSheetViewModel.getDisplayImageUrl().observe(this) {
            updateItemImage(it)
        }
        updateDateText()

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If a submit happened, "cancel" is false and the listener ignores this bundle; otherwise
        // the host receives onCancelled.
        setFragmentResult("requestCartItem",
            bundleOf("cancel" to !cartItemSubmitted)
        )
    }

    override fun onStart() {
        super.onStart()
        val d = dialog as BottomSheetDialog
        d.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            // The sheet opens fully expanded and cannot be dragged, so it only closes through
            // dismiss or the dialog's own cancel handling.
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Example: a 2000px window gives a maxHeight of 1600. With a root of 1800 and a
                // picker of 1500, the top part is 300, so the picker gets 1300. A root of 1200
                // keeps the picker's own height.
                if (sheetHeightState.intValue == 0) {
                    // Keep the whole sheet within 80% of the window height
                    val screenHeight = dialog?.window?.decorView?.height ?: 0
                    val maxHeight = (screenHeight * 0.8).toInt()
                    sheetHeightState.intValue = if (binding.root.height > maxHeight) {
                        val topPadding = binding.root.height - binding.composeContainer.height
                        maxHeight - topPadding
                    } else {
                        binding.composeContainer.height
                    }
                }
                // The listener removes itself after the first layout pass, so later resizes never
                // recompute the height.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun openGallery(selectedId: String) {
        val context = activity
        val name = itemName
        val models = carouselUiModels
        // Nothing happens unless the activity, the item name and the carousel models are all
        // present.
        if (context != null && name != null && models != null) {
            val intent = Intent(context, GalleryActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("selected_id", selectedId)
                putExtra("item_name", name)
                putParcelableArrayListExtra("all_image", models)
                putExtra("cp_option", cpOption)
            }
            context.startActivity(intent)
        }
    }

    private fun buildCartItem(merchantId: String, itemId: String, variant: SelectedItemVariant): CartItem {
        return CartItem(
            merchantId,
            itemId,
            variant.itemVariantId,
            variant.price,
            variant.currencyCode,
            variant.addedToCartQuantity,
            variant.sku
        )
    }

    private fun VariantsData.toSelectedVariant(variantValues: VariantValues): SelectedItemVariant {
        // The price and quantity fields follow the nullability of the variant data, so a variant
        // without a price gives null currency and amounts.
        return SelectedItemVariant(
            itemVariantId,
            sku,
            price?.currencyCode,
            price?.originalPrice,
            price?.price,
            variantNameList = variantValues.variantNameList,
            purchaseLimit = purchaseLimit,
            unlimited = quantity?.unlimited,
            remainingQuantity = quantity?.value,
            lowestPrice = price?.lowestPrice
        )
    }

    private fun Pair<VariantValues, VariantsData?>?.toSelectedVariant(): SelectedItemVariant? {
        // Returns null when there is no pair or when the pair has no variant data.
        if (this != null) {
            val variantsData = second
            if (variantsData != null) {
                return variantsData.toSelectedVariant(first)
            }
        }
        return null
    }

    private fun readArguments() {
        // Read arguments
        arguments?.apply {
            // Each value is read only when its key is present, so a missing key leaves the field
            // as it was.
            if (containsKey("KEY_SHOP_NAME")) {
                itemName = getString("KEY_SHOP_NAME")
            }
            if (containsKey("KEY_CAROUSEL_UI_MODEL_LIST")) {
                carouselUiModels = getParcelableArrayList(
                    "KEY_CAROUSEL_UI_MODEL_LIST"
                )
            }
            if (containsKey("cp_option")) {
                cpOption = getString("cp_option")
            }
        }
    }

    private fun updateDateText() {
        itemInfo?.let {
            // The sale end date is worked out against the current time, and the text stays hidden
            // when the view model returns null.
            val date = bottomSheetViewModel.getSaleEndDate(Date())

            date?.let {
                val dateStr = getString(R.string.pick_by_date)
                binding.stockStatusText.text = String.format(dateStr, DisplayUtils.formatDate(it))
                binding.stockStatusText.visibility = View.VISIBLE
            }
        }
    }

    protected fun configure(
        activity: FragmentActivity,
        itemInfo: AbstractItemInfo,
        listener: CartResultListener,
        args: Bundle
    ): VariantPickerBottomSheetFragment<T> {
        // The listener is tied to the activity's lifecycle, not to this fragment, so it can still
        // receive the result after the sheet is gone.
        registerResultListener(activity, listener)
        args.putParcelable("KEY_ITEM_INFO", itemInfo)
        arguments = args
        return this
    }

    open fun registerResultListener(activity: FragmentActivity, listener: CartResultListener) {
        activity.supportFragmentManager.setFragmentResultListener(
            "requestCartItem",
            activity
        ) { requestKey: String, bundle: Bundle ->
            when (requestKey) {
                "requestCartItem" -> {
                    // Each flag is checked on its own: an error bundle has no "cancel" key, so
                    // getBoolean returns false and only onError runs.
                    val isError = bundle.getBoolean("error")
                    if (isError) {
                        listener.onError()
                    }
                    val isCancel: Boolean = bundle.getBoolean("cancel")
                    if (isCancel) {
                        listener.onCancelled(cancelledBundle)
                    }
                    val cartItem: CartItem? = bundle.getParcelable("cartItem")
                    val selectedVariant: SelectedItemVariant? = bundle.getParcelable(
                        "selectedVariant"
                    )
                    // Only a success bundle carries both parcelables, so onCartItemAdded fires
                    // only for results from a complete submit.
                    if (cartItem != null && selectedVariant != null) {
                        listener.onCartItemAdded(cartItem, selectedVariant)
                    }
                }
            }
        }
    }

    protected fun setCartItemFragmentResult(merchantId: String?) {
        // The quantity comes from the on-screen control, not from the view model, and it
        // overwrites the selected variant's cart quantity.
        val quantity = binding.quantityAdjust.getValue()
        cartItemSubmitted = true
        val itemId = itemInfo?.itemId
        val variantInfoPair = bottomSheetViewModel.getSelectedVariant().value
        // A missing merchant, item id, selection or variant data falls through to the error result
        // below.
        if (merchantId != null && itemId != null && variantInfoPair != null) {
            val selectedItemVariant = variantInfoPair.toSelectedVariant()
            if (selectedItemVariant != null) {
                selectedItemVariant.addedToCartQuantity = quantity
                val cartItem = buildCartItem(merchantId, itemId, selectedItemVariant)
                setFragmentResult(
                    "requestCartItem",
                    bundleOf(
                        "cartItem" to cartItem,
                        "selectedVariant" to selectedItemVariant
                    )
                )
                return
            }
        }
        setFragmentResult(
            "requestCartItem",
            bundleOf("error" to true)
        )
    }

    //Sets the purchase limit text view
    protected fun setPurchaseLimitWarning() {
        binding.quantityLabel.apply {
            val warningLimit = bottomSheetViewModel.getPurchaseLimit()
            // A limit of zero or less hides the label and clears its text.
            if (warningLimit > 0) {
                text = String.format(getString(R.string.purchase_limit), warningLimit)
                visibility = View.VISIBLE
            } else {
                text = ""
                visibility = View.GONE
            }
        }
    }

    protected fun setRemainingQuantityInfo(remainingQuantity: Int?) {
        // Null hides the text; any number, including zero, is shown in the remaining-quantity
        // format.
        val remainingQtyInfo = if (remainingQuantity != null) {
            String.format(getString(R.string.remaining_quantity_info), remainingQuantity)
        } else {
            ""
        }
        binding.selectedVariantText.text = remainingQtyInfo
        binding.selectedVariantText.visibility =
            if (remainingQtyInfo.isNotBlank()) View.VISIBLE else View.GONE
    }

    /**
     * Resets the quantity
     */
    open fun updateVariantUi(it: Pair<VariantValues, VariantsData>?) {
        // With no variant data, the text is cleared and the quantity control is reset. Otherwise
        // the purchase and stock limits are applied and the quantity goes back to the lowest
        // limit.
        val variantData = it?.second

        setPurchaseLimitWarning()

        if (variantData == null) {
            binding.selectedVariantText.text = ""
            binding.quantityAdjust.reset()
        } else {
            binding.quantityAdjust.apply {
                val purchaseLimit =
                    PurchaseLimitCalculator.calculatePurchaseLimit(variantData)
                setPurchaseLimit(purchaseLimit)
                setInventoryLimit(
                    variantData.quantity?.unlimited,
                    variantData.quantity?.value
                )
                setToLowestLimit()
            }
        }
    }

    open fun updateItemImage(url: String?) {
        // If the product itself does not have a gallery, do not show any new images.
        if (enableGallery) {
            binding.productImage.apply {
                setImageUrl(url)
                setIsGalleryAvailable(url != null)
            }
        }
    }

    companion object
}
