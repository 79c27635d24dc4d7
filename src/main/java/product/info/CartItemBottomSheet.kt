/*
 * Presents a bottom sheet where the user picks variant options and a quantity for an item and then
 * adds it to the cart. show stores the item info in the arguments and registers a result listener;
 * onCreate reads that item back, builds one option group per variant position with SELECTABLE or
 * INVALID status, and hands them to the view model. onCreateView binds the layout and a Compose
 * variant list to that view model. Observers of the selected variant and purchase limit update the
 * quantity view, stock label and limit text. Tapping the price view calls addToCart, which sends a
 * cart item or error result, and every dismissal sends a cancel flag that depends on the shared
 * submitted field.
 */
package product.info

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.FrameLayout
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.valvilio.shopping.productdetail.carousel.model.CarouselUiModel as ImageItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView
import com.valvilio.shopping.productdetail.gallery.GalleryActivity
import app.ui.VariantGroupList as VariantList
import app.databinding.ProductCardBinding2 as ProductCardBinding
import com.valvilio.shopping.productdetail.hasAvailableQuantity
import com.valvilio.shopping.productdetail.VariantsData as VariantData
import com.valvilio.shopping.productdetail.VariantValues
import app.productdetail.ui.buildResizedUrl
import fragment.result.setFragmentResult
import shop.item.SelectedItemVariant
import app.bookmark2.AppHelper
import app.bookmark2.DateHelper
import app.bookmark2.SaleStatus
import com.valvilio.shopping.productdetail.variants.Status as ItemStatus
import com.valvilio.shopping.productdetail.variants.VariantButtonUIModel as VariantOption
import com.valvilio.shopping.productdetail.variants.VariantsManager as VariantOptions
import com.valvilio.shopping.productdetail.variants.picker.AbstractItemInfo as ItemInfo
import java.util.Date

/**
 * Subclasses supply the product name and extra content binding; T is the item info type that
 * onCreate expects under KEY_ITEM_INFO in the arguments.
 */
abstract class CartItemBottomSheet<T : ItemInfo> : BottomSheetDialogFragment() {

    /**
     * Called near the end of onCreateView, after the image and variant list are set and before the
     * quantity view's visibility is checked, so a subclass that shows or hides the quantity view
     * here decides whether it gets configured.
     */
    abstract fun bindContent(binding: ProductCardBinding)

    /**
     * The returned text goes straight into the title view, so null leaves the title empty.
     */
    abstract fun getProductName(): String?

    var layoutListener: OnGlobalLayoutListener? = null
    /**
     * Assigned in onCreateView; the layout listener, observers and onDestroyView all read it, so
     * none of them may run before the view exists.
     */
    lateinit var binding: ProductCardBinding
    /**
     * When true, both the product image and the Compose variant list are told a gallery is
     * available.
     */
    open fun isGalleryEnabled(): Boolean = false
    /**
     * Attached to the quantity view only when that view is visible after bindContent.
     */
    open fun getQuantityChangeListener(): QuantityAdjustView.OnValueChangeListener? = null
    val extraBundle = Bundle()
    var listener: CartItemListener? = null
    /**
     * Set at the start of every addToCart call, before any check, so onDismiss reports cancel as
     * false even when the add produced the error result.
     */
    var submitted = false
    /**
     * shopName, images and cpOption are read from the arguments in onCreateView and passed on by
     * openGallery, which does nothing while shopName or images is null.
     */
    var shopName: String? = null
    var images: ArrayList<ImageItem>? = null
    var cpOption: String? = null
    /**
     * Scoped to this fragment, so the variant state lives and dies with the sheet.
     */
    val viewModel by viewModels<ProductItem>(ownerProducer = { this })
    /**
     * Set only when KEY_ITEM_INFO casts to T; while it is null, addToCart always sends the error
     * result and the sale end date text is skipped.
     */
    var itemInfo: T? = null
    /**
     * Never null, so the button's call to addToCart always passes the merchant id null check.
     */
    var selectedCode: String = "0"
    /**
     * Stays zero until the first global layout measures the sheet; the Compose variant list
     * receives it as its height.
     */
    val heightState = mutableIntStateOf(0)


    /**
     * Builds one option map per variant position. Example: keys [Red,S], [Red,M], [Blue,S] with
     * stock only for [Red,M] give group 0 {Red: SELECTABLE, Blue: INVALID} and group 1 {S:
     * INVALID, M: SELECTABLE}; each group has a single selectable option, so Red and M are
     * preselected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An item of another type gives null and leaves the view model without product info or
        // variants.
        val itemInfo = arguments?.get("KEY_ITEM_INFO") as? T
        if (itemInfo != null) {
            this.itemInfo = itemInfo
            viewModel.productInfo = itemInfo
            val selectedVariant = viewModel.selectedVariants

            // Labels are narrowed to strings, so any non-string entries are dropped.
            val variant = VariantOptions(itemInfo.variantLabels?.toList()?.filterIsInstance<String>() ?: emptyList())
            viewModel.variantData = variant

            val map = itemInfo.variants
            variant.variantDataList = map

            val optionGroups = mutableListOf<MutableMap<VariantOption, ItemStatus>>()
            // Counts at most ten images, or 1 when the image list is null; with 4 images the first
            // option of each group gets carouselId 4, the next 5.
            val optionOrderBase = itemInfo.images?.take(10)?.size ?: 1
            map?.let {
                // Each variant key is expected to have as many values as the first key, since
                // value index picks the slot in optionGroups.
                it.keys.firstOrNull()?.let { firstKey ->
                    repeat(firstKey.variantNameList.size) {
                        optionGroups.add(mutableMapOf())
                    }
                }

                // SELECTABLE always wins: a key with stock upgrades an existing option, while a
                // key without stock only marks an option INVALID when no key has made it
                // SELECTABLE, whatever the iteration order.
                for ((variantKey, variantData) in it) {
                    variantKey.variantNameList.forEachIndexed { index, optionValue ->
                        if (variantData.quantity?.hasAvailableQuantity() == true) {
                            // Options are matched by label within the same position, so repeated
                            // values share one entry.
                            val option = optionGroups[index].keys.firstOrNull { it.label == optionValue }
                            if (option != null) {
                                optionGroups[index][option] = ItemStatus.SELECTABLE
                            } else {
                                // New options are ordered after the item's image count
                                val newOption = VariantOption(
                                    label = optionValue,
                                    imageUrl = if (index == 0) variantData.imageUrl else null,
                                    carouselId = optionGroups[index].size + optionOrderBase
                                )
                                optionGroups[index][newOption] = ItemStatus.SELECTABLE
                            }
                        } else {
                            val option = optionGroups[index].keys.firstOrNull { it.label == optionValue }
                            if (option != null) {
                                if (optionGroups[index][option] != ItemStatus.SELECTABLE) {
                                    optionGroups[index][option] = ItemStatus.INVALID
                                }

                            } else {
                                // Only options at position 0 carry the variant's image URL;
                                // options at later positions get none.
                                val newOption = VariantOption(
                                    label = optionValue,
                                    imageUrl = if (index == 0) variantData.imageUrl else null,
                                    carouselId = optionGroups[index].size + optionOrderBase
                                )
                                optionGroups[index][newOption] = ItemStatus.INVALID
                            }
                        }
                    }
                }
            }

            // Stores a read-only copy of the groups before updateSelection starts from an empty
            // choice.
            variant.allOptionStatusList = optionGroups.toList()
            variant.updateSelection(mutableMapOf())
            // A position with exactly one selectable option is preselected by its label; positions
            // with none or several keep whatever selectedVariant already held.
            optionGroups.forEachIndexed { index, optionGroup ->

                val selectableOptions = optionGroup.filterValues { it == ItemStatus.SELECTABLE }

                if (selectableOptions.size == 1) {
                    selectedVariant[index] = selectableOptions.keys.first().label
                }
            }

            viewModel.updateVariants(variant, selectedVariant)
        }

        // Applies the sheet theme here because the style must be set before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductCardBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets data-bound views observe the view model's LiveData; onDestroyView clears it again.
        binding.lifecycleOwner = this


        // The price view acts as the add button and always passes selectedCode as the merchant id.
        binding.price.setOnClickListener {
            addToCart(selectedCode)
        }
        binding.title.text = getProductName()
        context?.let { AppHelper.dpToPx(28f, it).toInt() }


        // Each optional extra only overwrites its field when its key is present.
        arguments?.let {
            if (it.containsKey("KEY_SHOP_NAME")) {
                shopName = it.getString("KEY_SHOP_NAME")
            }

            if (it.containsKey("KEY_CAROUSEL_UI_MODEL_LIST")) {
                images = it.getParcelableArrayList("KEY_CAROUSEL_UI_MODEL_LIST")
            }

            if (it.containsKey("cp_option")) {
                cpOption = it.getString("cp_option")
            }
        }

        // Tapping the image view closes the sheet, which in turn sends the cancel result from
        // onDismiss.
        binding.image.setOnClickListener {
            dismiss()
        }

        binding.composeView.setContent {
            val variants = viewModel.variantData?.variantLabels ?: emptyList()
            val isGallery = isGalleryEnabled()

            // Remembered per fragment instance so recomposition keeps the same callback; only the
            // option label reaches selectVariant, and its status is ignored.
            val onVariantChange = remember(this@CartItemBottomSheet) {
                { index: Int, value: Pair<VariantOption, ItemStatus> ->
                    viewModel.selectVariant(index, value.first.label)
                }
            }
            VariantList(
                viewModel.optionStates,
                variants,
                isGallery,
                heightState,
                onVariantChange
            )
        }

        binding.productImage.setCornerRadius(4)

        viewModel.firstImageLocation?.let {
            // The thumbnail URL is resized to the pixel size of 70dp in both dimensions.
            val size = AppHelper.dpToPx(70f, binding.productImage.context).toInt()
            binding.productImage.setImageUrl(buildResizedUrl(size, size, it))
        }

        binding.productImage.setIsGalleryAvailable(isGalleryEnabled())
        bindContent(binding)

        // The quantity starts at 0 with both buttons disabled, so nothing can change it until a
        // variant is chosen.
        if (binding.quantityView.visibility == View.VISIBLE) {
            binding.quantityView.setLowestLimit(1)
            binding.quantityView.setValue(0)
            binding.quantityView.setPlusEnabled(false)
            binding.quantityView.setMinusEnabled(false)
            binding.quantityView.setOnValueChangeListener(getQuantityChangeListener())
        }

        // The stock label is refreshed for every value, null included.
        viewModel.variantPairLive.observe(viewLifecycleOwner) {
            updateStockLabel()
            // A chosen variant hands its purchase limit and stock to the quantity, which starts
            // again from its lowest limit.
            if (it != null) {
                binding.quantityView.setPurchaseLimit(viewModel.quantity)
                binding.quantityView.setStockLimit(viewModel.stockLimit)
                binding.quantityView.setValue(1)
            }
        }
        // A null limit clears and hides the limit text.
        viewModel.purchaseLimit.observe(viewLifecycleOwner) {
            updateLimitMessage(it)
        }

        itemInfo?.let {
            val now = Date()
            // An end date is shown only when the sale status is FOR_SALE_UNTIL_DATE at this
            // moment; any other status leaves sellerText as the layout had it.
            val endDate = viewModel.productInfo?.let { item ->
                val saleEndDate = item.liveEndTime
                if (SaleStatus.getStatus(item.liveStartTime, saleEndDate, now) == SaleStatus.Status2.FOR_SALE_UNTIL_DATE) {
                    saleEndDate
                } else {
                    null
                }
            }

            endDate?.let {
                // A date that cannot be formatted becomes an empty string inside the message.
                binding.sellerText.text = String.format(
                    getString(R.string.date_time_add_to_cart),
                    DateHelper.formatDate(endDate, "yyyy/MM/dd HH:mm") ?: ""
                )

                binding.sellerText.visibility = View.VISIBLE
            }

        }


        return binding.root
    }

    /**
     * Drops the listener reference and pops the activity's back stack before the fragment finishes
     * being destroyed.
     */
    override fun onDestroy() {
        listener = null
        activity?.supportFragmentManager?.popBackStack()
        super.onDestroy()
    }


    /**
     * Listeners are unhooked under the same conditions they were set: the quantity listener only
     * when the view is visible, the layout listener only if it never ran and the observer is still
     * alive.
     */
    override fun onDestroyView() {

        binding.price.setOnClickListener(null)
        binding.image.setOnClickListener(null)

        if (binding.quantityView.visibility == View.VISIBLE) {
            binding.quantityView.setOnValueChangeListener(null)
        }

        layoutListener?.let {
            val viewTreeObserver: ViewTreeObserver = binding.root.viewTreeObserver
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
            layoutListener = null
        }
        binding.lifecycleOwner = null
        super.onDestroyView()
    }

    /**
     * Computes the Compose area height once. Example: a 2000 px decor view gives a 1600 px cap; a
     * 1900 px root with a 700 px compose view gets 1600 − (1900 − 700) = 400 px, while a 1200 px
     * root keeps the compose view's own height.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Register global layout listener
        layoutListener = object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (heightState.intValue == 0) {
                    val screenHeight = dialog?.window?.decorView?.height ?: 0
                    val maxHeight = (screenHeight * 0.8).toInt()
                    heightState.intValue = if (binding.root.height > maxHeight) {
                        maxHeight - (binding.root.height - binding.composeView.height)
                    } else {
                        binding.composeView.height
                    }
                }
                // Remove the listener to prevent multiple calls
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                layoutListener = null
            }
        }

        // Add the listener to observe layout changes
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }


    /**
     * Opens the sheet fully expanded on each start; with skipCollapsed false, the collapsed state
     * stays reachable when dragged.
     */
    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = false
        }
    }

    /**
     * Passes selectedId as selected_id along with the shop name, images and cp option; it does
     * nothing without an activity, a shop name or images.
     */
    fun openGallery(selectedId: String?) {
        activity?.let {
            if (shopName != null && images != null) {
                val intent = Intent(it, GalleryActivity::class.java)
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra("selected_id", selectedId)
                        putExtra("item_name", shopName)
                        putParcelableArrayListExtra("all_image", images)
                        putExtra("cp_option", cpOption)
                    }
                it.startActivity(intent)
            }
        }
    }

    /**
     * Prepares the sheet without displaying it: it pops the activity's back stack, registers a
     * requestCartItem listener tied to the activity's lifecycle and stores itemInfo in the given
     * bundle as arguments, so it must run before the fragment is added.
     */
    fun show(
        fragmentActivity: FragmentActivity,
        itemInfo: ItemInfo,
        listener: CartItemListener,
        bundle: Bundle
    ) {
        fragmentActivity.supportFragmentManager.popBackStack()
        this.listener = listener
        fragmentActivity.supportFragmentManager.setFragmentResultListener(
            "requestCartItem", fragmentActivity
        ) { _, result ->
            CartRequestResultHandler(this).handleCartResult(result)
        }

        bundle.putParcelable("KEY_ITEM_INFO", itemInfo)
        arguments = bundle
    }

    /**
     * The cart item and selected variant are sent only when merchant id, item id, selected data and its
     * VariantData are all present. Any missing piece sends an error result instead.
     */
    fun addToCart(merchantId: String?) {
        // The quantity shown when the price was tapped is read before any check and goes into both
        // the variant and the CartItem.
        val qty = binding.quantityView.getValue()
        submitted = true

        if (merchantId != null) {
            val itemInfo = itemInfo
            if (itemInfo != null) {

                val itemId = itemInfo.itemId
                if (itemId != null) {

                    // The pair holds the chosen variant's values and its VariantData; a null pair
                    // or null VariantData means the selection is incomplete, giving the error
                    // result.
                    val data = viewModel.variantPairLive.value
                    if (data != null) {
                        val variantValue: VariantValues = data.first
                        val variant: VariantData? = data.second
                        val selectedItemVariant = variant?.let {
                            SelectedItemVariant(
                                itemVariantId = variant.itemVariantId,
                                sku = variant.sku,
                                price = variant.price?.price,
                                currencyCode = variant.price?.currencyCode,
                                originalPrice = variant.price?.originalPrice,
                                variantValues = variantValue.variantNameList,
                                purchaseLimit = variant.purchaseLimit,
                                quantityUnlimited = variant.quantity?.unlimited,
                                quantityValue = variant.quantity?.value,
                                lowestPrice = variant.price?.lowestPrice
                            )
                        }
                        if (selectedItemVariant != null) {
                            selectedItemVariant.addedToCartQuantity = qty
                            val resultBundle = bundleOf(
                                "cartItem" to CartItem(
                                    merchantId,
                                    itemId,
                                    selectedItemVariant.itemVariantId,
                                    selectedItemVariant.price,
                                    selectedItemVariant.currencyCode,
                                    qty,
                                    selectedItemVariant.sku
                                ),
                                "selectedVariant" to selectedItemVariant
                            )

                            setFragmentResult(resultBundle)
                            // Returning here keeps the error result below from also being sent.
                            return
                        }
                    }
                }
            }
        }
        setFragmentResult(bundleOf("error" to true))
    }

    /**
     * A null or non-positive stock limit hides the label; a limit of 5 shows the approved-stock
     * text formatted with 5.
     */
    fun updateStockLabel() {
        binding.stockText.apply {
            val approvedStock = viewModel.stockLimit ?: 0
            if (approvedStock > 0) {
                text = String.format(
                    getString(R.string.custom_order_approved_stock_),
                    approvedStock
                )
                visibility = View.VISIBLE
            } else {
                text = ""
                visibility = View.GONE
            }
        }
    }

    /**
     * Only a null limit produces the empty text that hides the view; a limit of 0 is still
     * formatted into the message.
     */
    fun updateLimitMessage(purchaseLimit: Int?) {
        val limitQuantity = if (purchaseLimit != null) {
            String.format(
                getString(R.string.qty_max_remaining_qty),
                purchaseLimit
            )
        } else {
            ""
        }
        binding.reviewCountText.text = limitQuantity
        binding.reviewCountText.visibility = if (limitQuantity.isNotBlank()) View.VISIBLE else View.GONE
    }


    /**
     * Every dismissal sends a cancel flag, which is false only after addToCart has run and has
     * already sent its own result.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val resultBundle = bundleOf("cancel" to !submitted)
        setFragmentResult(resultBundle)
    }

    interface CartItemListener {
        fun onResult(bundle: Bundle?)
        fun onAddToCart(cartItem: CartItem?, selectedItemVariant: SelectedItemVariant?)
        fun onClose()
    }
}
