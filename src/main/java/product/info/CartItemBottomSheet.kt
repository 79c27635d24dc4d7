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
import carousel.ImageItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvilio.rakutenapi.model.cart.CartItem
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView
import com.valvilio.shopping.productdetail.gallery.GalleryActivity
import compose.VariantList
import databinding.ProductCardBinding
import app.productdetail.ui.PurchaseLimitUtils
import model.VariantData
import app.productdetail.ui.VariantValues
import app.productdetail.ui.buildResizedUrl
import fragment.result.setFragmentResult
import shop.item.SelectedItemVariant
import app.bookmark2.AppHelper
import app.bookmark2.ChannelRequest
import app.bookmark2.SaleStatus
import variant.ItemStatus
import variant.VariantOption
import variant.VariantOptions
import java.util.Date

abstract class CartItemBottomSheet<T : ItemInfo> : BottomSheetDialogFragment() {

    abstract fun bindContent(binding: ProductCardBinding)

    abstract fun getProductName(): String?

    var layoutListener: OnGlobalLayoutListener? = null
    lateinit var binding: ProductCardBinding
    open fun isGalleryEnabled(): Boolean = false
    open fun getQuantityChangeListener(): QuantityAdjustView.OnValueChangeListener? = null
    val extraBundle = Bundle()
    var listener: CartItemListener? = null
    var submitted = false
    var shopName: String? = null
    var images: ArrayList<ImageItem>? = null
    var cpOption: String? = null
    /**
     * Owner is this fragment, so the view model lives only as long as this sheet.
     */
    val viewModel by viewModels<ProductItem> { this }
    var itemInfo: T? = null
    /**
     * Never null, so the button's call to addToCart always passes the sku null check.
     */
    var selectedCode: String = "0"
    val heightState = mutableIntStateOf(0)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unchecked cast. A value of another ItemInfo type is not caught here.
        val itemInfo = arguments?.get("KEY_ITEM_INFO") as? T
        if (itemInfo != null) {
            this.itemInfo = itemInfo
            viewModel.item = itemInfo
            val selectedVariant = viewModel.selectedVariants

            val variant = VariantOptions(itemInfo.attributeNames()?.toList()?.filterIsInstance<String>() ?: emptyList())
            viewModel.variantOptions = variant

            val map = itemInfo.variants()
            variant.variants = map

            val billOptions = mutableListOf<MutableMap<VariantOption, ItemStatus>>()
            // Base for option order: the image count capped at 10, or 1 when images() is null.
            // With 3 images, the first new option in a group gets order 3 and the second gets
            // order 4.
            val invalid = itemInfo.images()?.take(10)?.size ?: 1
            map?.let {
                // Each variant key is expected to have as many values as the first key, since
                // value index picks the slot in billOptions.
                it.keys.firstOrNull()?.let { firstKey ->
                    repeat(firstKey.values.size) {
                        billOptions.add(mutableMapOf())
                    }
                }

                // Value at position index of each variant key goes into group index, merged by
                // name, so the same value shared by several variants becomes one option.
                for ((itisCode, itemStatus) in it) {
                    itisCode.values.forEachIndexed { index, optionValue ->
                        if (itemStatus.quantity?.let { PurchaseLimitUtils.hasQuantityLimit(it) } == true) {
                            val option = billOptions[index].keys.firstOrNull { it.name == optionValue }
                            if (option != null) {
                                billOptions[index][option] = ItemStatus.SELECTABLE
                            } else {
                                // New options are ordered after the item's image count
                                val newOption = VariantOption(
                                    name = optionValue,
                                    image = if (index == 0) itemStatus.image else null,
                                    order = billOptions[index].size + invalid
                                )
                                billOptions[index][newOption] = ItemStatus.SELECTABLE
                            }
                        } else {
                            val option = billOptions[index].keys.firstOrNull { it.name == optionValue }
                            if (option != null) {
                                // SELECTABLE wins. Once any variant with this value has a quantity
                                // limit, a later variant without one cannot downgrade it, so
                                // iteration order does not change the final status.
                                if (billOptions[index][option] != ItemStatus.SELECTABLE) {
                                    billOptions[index][option] = ItemStatus.INVALID
                                }

                            } else {
                                val newOption = VariantOption(
                                    name = optionValue,
                                    image = if (index == 0) itemStatus.image else null,
                                    order = billOptions[index].size + invalid
                                )
                                billOptions[index][newOption] = ItemStatus.INVALID
                            }
                        }
                    }
                }
            }

            variant.options = billOptions.toList()
            variant.applySelection(mutableMapOf())
            billOptions.forEachIndexed { index, availableAttr ->

                val filteredAttr = availableAttr.filterValues { it == ItemStatus.SELECTABLE }

                // A group with exactly one selectable option is preselected. Zero or several
                // selectable options leave that group's selection as it was.
                if (filteredAttr.size == 1) {
                    selectedVariant[index] = filteredAttr.keys.first().name
                }
            }

            viewModel.updateVariants(variant, selectedVariant)
        }

        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductCardBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this


        binding.addToCartButton.setOnClickListener {
            addToCart(selectedCode)
        }
        binding.titleText.text = getProductName()
        context?.let { AppHelper.dpToPx(28f, it).toInt() }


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

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.variantComposeView.setContent {
            val variants = viewModel.variantOptions?.names ?: emptyList()
            val isGallery = isGalleryEnabled()

            // Keyed on the fragment so the same lambda is reused across recompositions.
            val onVariantChange = remember(this@CartItemBottomSheet) {
                { index: Int, value: String ->
                    viewModel.selectVariant(index, value)
                }
            }
            VariantList(
                viewModel.variantStates,
                variants,
                isGallery,
                heightState,
                onVariantChange
            )
        }

        binding.productImage.setCornerRadius(4)

        viewModel.thumbnailUrl()?.let {
            val size = AppHelper.dpToPx(70f, binding.productImage.context).toInt()
            binding.productImage.imageUrl = buildResizedUrl(size, size, it)
        }

        binding.productImage.setIsGalleryAvailable(isGalleryEnabled())
        bindContent(binding)

        // Quantity starts blank and fully disabled. Only a visible quantity view gets a listener,
        // and onDestroyView checks the same visibility before clearing it.
        if (binding.quantity.visibility == View.VISIBLE) {
            binding.quantity.setLowestLimit(1)
            binding.quantity.binding.quantityText.setText("")
            binding.quantity.binding.quantityText.isEnabled = false
            binding.quantity.binding.plusButton.isEnabled = false
            binding.quantity.binding.minusButton.isEnabled = false
            binding.quantity.setOnValueChangeListener(getQuantityChangeListener())
        }

        viewModel.selectedVariantData.observe(viewLifecycleOwner) {
            updateStockLabel()
        }
        viewModel.purchaseLimit.observe(viewLifecycleOwner) {
            updateLimitMessage(it)
        }

        itemInfo?.let {
            val now = Date()
            val endDate = viewModel.item?.let { item ->
                val saleEndDate = item.saleEndDate()
                // An end date is shown only for the FOR_SALE_UNTIL_DATE status. A null result from
                // formatting leaves the date part empty.
                if (SaleStatus.getStatus(item.saleStartDate(), saleEndDate, now) == SaleStatus.Status2.FOR_SALE_UNTIL_DATE) {
                    saleEndDate
                } else {
                    null
                }
            }

            endDate?.let {
                binding.saleEndText.text = String.format(
                    getString(R.string.date_time_add_to_cart),
                    ChannelRequest.formatDate(endDate, "yyyy/MM/dd HH:mm") ?: ""
                )

                binding.saleEndText.visibility = View.VISIBLE
            }

        }


        return binding.root
    }

    override fun onDestroy() {
        listener = null
        activity?.supportFragmentManager?.popBackStack()
        super.onDestroy()
    }


    override fun onDestroyView() {

        // Listeners are dropped with the view so they do not outlive the binding.
        binding.addToCartButton.setOnClickListener(null)
        binding.closeButton.setOnClickListener(null)

        if (binding.quantity.visibility == View.VISIBLE) {
            binding.quantity.setOnValueChangeListener(null)
        }

        // Still set only if no global layout pass ran before the view was destroyed.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Register global layout listener
        layoutListener = object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // heightState 0 means not yet measured, so the height is set only once. With a
                // 2000 px decor view the cap is 1600. If root is 1800 and the compose view is 900,
                // the other content takes 900 and the compose view gets 1600 - 900 = 700.
                if (heightState.intValue == 0) {
                    val screenHeight = dialog?.window?.decorView?.height ?: 0
                    val maxHeight = (screenHeight * 0.8).toInt()
                    heightState.intValue = if (binding.root.height > maxHeight) {
                        maxHeight - (binding.root.height - binding.variantComposeView.height)
                    } else {
                        // The content fits under the cap, so the compose view keeps its measured
                        // height.
                        binding.variantComposeView.height
                    }
                }
                // Remove the listener to prevent multiple calls
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Cleared so onDestroyView does not try to remove it a second time.
                layoutListener = null
            }
        }

        // Add the listener to observe layout changes
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }


    override fun onStart() {
        super.onStart()
        // BottomSheetDialogFragment's dialog is a BottomSheetDialog. The sheet opens fully
        // expanded every time the fragment starts.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = false
        }
    }

    fun openGallery(selectedId: String?) {
        activity?.let {
            // The gallery opens only when both shop name and images arrived in the arguments;
            // otherwise the call does nothing.
            if (shopName != null && images != null) {
                val intent = Intent(it, GalleryActivity::class.java)
                    .apply {
                        // Needed when the context is not an activity task, and harmless otherwise.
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

    fun show(
        fragmentActivity: FragmentActivity,
        itemInfo: ItemInfo,
        listener: CartItemListener,
        bundle: Bundle
    ) {
        // This call only prepares arguments and the listener; it does not display the sheet. The
        // activity-scoped result listener forwards to whatever listener is current, and onDestroy
        // clears that listener, so results arriving afterwards are dropped.
        fragmentActivity.supportFragmentManager.popBackStack()
        this.listener = listener
        fragmentActivity.supportFragmentManager.setFragmentResultListener(
            "requestCartItem", fragmentActivity
        ) { _, result ->
            this.listener?.onResult(result)
        }

        // onCreate reads this key; without it no variant options are built and itemInfo stays
        // null.
        bundle.putParcelable("KEY_ITEM_INFO", itemInfo)
        arguments = bundle
    }

    /**
     * The cart item and selected variant are sent only when sku, shop code, selected data and its
     * VariantData are all present. Any missing piece sends an error result instead.
     */
    fun addToCart(selectedSku: String?) {
        val qty = binding.quantity.value
        // Set before any check, so even an error result makes the later dismissal report cancel as
        // false.
        submitted = true

        if (selectedSku != null) {
            val itemInfo = itemInfo
            if (itemInfo != null) {

                val shopCode = itemInfo.shopCode()
                if (shopCode != null) {

                    val data = viewModel.selectedVariantData.value
                    if (data != null) {
                        val variantValue: VariantValues = data.first
                        val variant: VariantData? = data.second
                        val selectedItemVariant = variant?.let {
                            SelectedItemVariant(
                                sku = variant.sku,
                                price = variant.price,
                                currencyCode = variant.priceInfo?.currencyCode,
                                stockType = variant.priceInfo?.stockType,
                                originalPrice = variant.priceInfo?.originalPrice,
                                variantValues = variantValue.values,
                                purchaseLimit = variant.purchaseLimit,
                                quantityUnlimited = variant.quantity?.unlimited,
                                quantityValue = variant.quantity?.value,
                                lowestPrice = variant.priceInfo?.lowestPrice
                            )
                        }
                        if (selectedItemVariant != null) {
                            selectedItemVariant.addedToCartQuantity = qty
                            val resultBundle = bundleOf(
                                "cartItem" to CartItem(
                                    selectedSku,
                                    shopCode,
                                    selectedItemVariant.sku,
                                    selectedItemVariant.originalPrice,
                                    selectedItemVariant.currencyCode,
                                    qty,
                                    selectedItemVariant.price
                                ),
                                "selectedVariant" to selectedItemVariant
                            )

                            setFragmentResult(resultBundle)
                            return
                        }
                    }
                }
            }
        }
        setFragmentResult(bundleOf("error" to true))
    }

    fun updateStockLabel() {
        binding.stockText.apply {
            val approvedStock = viewModel.approvedStock()
            // Zero or negative approved stock hides the label and clears its text.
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

    fun updateLimitMessage(purchaseLimit: Int?) {
        // A null limit yields an empty string, which hides the label.
        val limitQuantity = if (purchaseLimit != null) {
            String.format(
                getString(R.string.qty_max_remaining_qty),
                purchaseLimit
            )
        } else {
            ""
        }
        binding.limitText.text = limitQuantity
        binding.limitText.visibility = if (limitQuantity.isNotBlank()) View.VISIBLE else View.GONE
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // cancel is true only if add to cart was never pressed while this fragment existed.
        val resultBundle = bundleOf("cancel" to !submitted)
        setFragmentResult(resultBundle)
    }

    interface CartItemListener {
        fun onResult(bundle: Bundle?)
        fun onAddToCart(cartItem: CartItem?, selectedItemVariant: SelectedItemVariant?)
        fun onClose()
    }
}
