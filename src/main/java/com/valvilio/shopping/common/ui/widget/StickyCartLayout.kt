/*
 * A sticky purchase bar that inflates its button layout into itself, forwards button taps to an
 * optional listener and switches the cart, buy-now and message views to match a product status.
 * The main path is setItemAvailability: it turns a ShopItem's flags and live dates, checked
 * against the current time, into a status. It stores any date message in a field, then calls
 * updateAvailabilityViews to apply visibility and text. The wishlist icon is driven separately
 * through setButtonAddToWishlist. The binding is created during construction, so every other
 * method can assume it exists.
 */
package com.valvilio.shopping.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.common.ProductAvailabilityUtil
import com.valvilio.shopping.common.ProductAvailabilityUtil.ProductStatus
import com.valvilio.shopping.databinding.ButtonStickyAddToCartBinding
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.valvilio.shopping.productdetail.StickyCartUtil.StickyCartLayoutListener
import com.valvilio.shopping.productdetail.StickyCartUtil.WishlistDisplayAvailability
import java.util.Date
import jp.co.valvilio.api.globalmall.model.ShopItem

@Suppress("MagicNumber")
open class StickyCartLayout(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    /**
     * Declared before the init block on purpose: Kotlin runs initializers in order, so this null
     * assignment happens before initBinding stores the context; declared after init, it would wipe
     * that value and the `context!!` reads in updateAvailabilityViews would throw.
     */
    private var context: Context? = null
    var stickyButtonsListener: StickyCartLayoutListener? = null
    /**
     * Text for the bundleCriteria label, used only by the FOR_SALE_UNTIL_DATE branch of
     * updateAvailabilityViews.
     */
    private var messageAvailability: String? = null
    /**
     * Reason text shown for UPCOMING and UPCOMING_WITHIN_DAYS; may be null when no start date was
     * available.
     */
    private var messageTheReason: String? = null
    private lateinit var binding : ButtonStickyAddToCartBinding
    /**
     * Public and mutable, so callers may set it directly and then call updateAvailabilityViews;
     * defaults to FOR_SALE.
     */
    var mProductStatus = ProductStatus.FOR_SALE

    init {
        context.initBinding()
    }

    private fun setProductStatus(status: ProductStatus) {
        mProductStatus = status
    }

    /**
     * Picks the template by which dates are present: both give the start/end template filled as
     * (start, end); only a start gives the start-only template; a missing start returns null even
     * when an end date is given.
     */
    fun buildSaleDateMessage(futureLiveStart: Date?, futureLiveEnd: Date?): String? {
        val uDate: String
        if (futureLiveEnd != null && futureLiveStart != null) {
            val endDate: String = GMUtils.formatDate(futureLiveEnd)
            val startDate: String = GMUtils.formatDate(futureLiveStart)
            val dateTemplate: String =
                resources.getString(R.string.product_msg_on_sale_start_end_date)
            val message: String = String.format(dateTemplate, startDate, endDate)
            uDate = message
        } else if (futureLiveStart != null) {
            val startDate: String = GMUtils.formatDate(futureLiveStart)
            val dateTemplate: String = resources.getString(R.string.product_msg_on_sale_start_date)
            val message: String = String.format(dateTemplate, startDate)
            uDate = message
        } else {
            return null
        }
        return uDate
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this LinearLayout;
     * the receiver is the constructor's context.
     */
    fun Context.initBinding() {
        val inflater = getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        binding = ButtonStickyAddToCartBinding.inflate(inflater, this@StickyCartLayout, true)
        this@StickyCartLayout.context = this
        // Must follow the binding assignment, since the listeners are attached to views of that
        // binding.
        setupClickListeners()
    }

    /**
     * The listener is read at tap time, so it can be assigned after construction; while it is
     * null, taps do nothing.
     */
    fun setupClickListeners() {
        binding.buttonAddToCart.setOnClickListener {
            stickyButtonsListener?.onViewHidden(it)
        }
        binding.buttonBuyNow.setOnClickListener {
            stickyButtonsListener?.onViewHidden(it)
        }
        binding.buttonAddToWishlist.setOnClickListener {
            stickyButtonsListener?.onViewShown(it)
        }
    }

    /**
     * Each known status sets all four views' visibility so nothing from an earlier status remains;
     * the wishlist button is left alone, and unlisted statuses change nothing.
     */
    fun updateAvailabilityViews() {
        when (mProductStatus) {
            ProductStatus.FOR_SALE -> {
                binding.buttonAddToCart.visibility = VISIBLE
                binding.buttonBuyNow.visibility = VISIBLE
                binding.messageTheReason.visibility = GONE
                binding.bundleCriteria.visibility = GONE
            }
            ProductStatus.FOR_SALE_UNTIL_DATE -> {
                binding.buttonAddToCart.visibility = VISIBLE
                binding.buttonBuyNow.visibility = VISIBLE
                binding.messageTheReason.visibility = GONE
                binding.bundleCriteria.visibility = VISIBLE
                // Shows the last stored messageAvailability, which setItemAvailability only writes
                // on its FOR_SALE_UNTIL_DATE path.
                binding.bundleCriteria.text = messageAvailability
            }
            ProductStatus.SOLD_OUT -> {
                binding.buttonAddToCart.visibility = GONE
                binding.buttonBuyNow.visibility = GONE
                binding.messageTheReason.visibility = VISIBLE
                binding.bundleCriteria.visibility = GONE
                // Relies on the context field set in initBinding.
                binding.messageTheReason.text = context!!.getText(R.string.sold_out_message)
            }
            ProductStatus.NOT_FOR_SALE -> {
                binding.buttonAddToCart.visibility = GONE
                binding.buttonBuyNow.visibility = GONE
                binding.messageTheReason.visibility = VISIBLE
                binding.bundleCriteria.visibility = GONE
                binding.messageTheReason.text = context!!.getText(R.string.product_msg_unavailable)
            }
            ProductStatus.UPCOMING, ProductStatus.UPCOMING_WITHIN_DAYS -> {
                binding.buttonAddToCart.visibility = GONE
                binding.buttonBuyNow.visibility = GONE
                binding.messageTheReason.visibility = VISIBLE
                binding.bundleCriteria.visibility = GONE
                binding.messageTheReason.text = messageTheReason
            }
            ProductStatus.NAKED_SHORT_SELLING_OUT_OF_STOCK -> {
                binding.buttonAddToCart.visibility = VISIBLE
                binding.buttonBuyNow.visibility = VISIBLE
                binding.messageTheReason.visibility = GONE
                binding.bundleCriteria.visibility = VISIBLE
                // Back-ordered items keep both purchase buttons usable and show a fixed resource
                // text in place of a date message.
                binding.bundleCriteria.setText(R.string.product_msg_back_ordered)
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * All three known states keep the button visible and swap its icon; only DISABLED turns it
     * off. Any other value leaves the button as it was.
     */
    internal fun setButtonAddToWishlist(states: WishlistDisplayAvailability) {
        when (states) {
            WishlistDisplayAvailability.NOT_REGISTERED_YET -> {
                binding.buttonAddToWishlist.visibility = VISIBLE
                binding.buttonAddToWishlist.isEnabled = true
                binding.buttonAddToWishlist.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_wishlist_stroke,
                        null
                    )
                )
            }
            WishlistDisplayAvailability.REGISTERED -> {
                binding.buttonAddToWishlist.visibility = VISIBLE
                binding.buttonAddToWishlist.isEnabled = true
                binding.buttonAddToWishlist.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_wishlist_fill,
                        null
                    )
                )
            }
            WishlistDisplayAvailability.DISABLED -> {
                binding.buttonAddToWishlist.isEnabled = false
                binding.buttonAddToWishlist.visibility = VISIBLE
                binding.buttonAddToWishlist.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_wishlist_off,
                        null
                    )
                )
            }
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Sets both enabled and clickable on the cart and buy-now buttons; the wishlist button is not
     * affected.
     */
    fun setButtonEnabled(enable: Boolean) {
        binding.buttonAddToCart.isEnabled = enable
        binding.buttonAddToCart.isClickable = enable
        binding.buttonBuyNow.isEnabled = enable
        binding.buttonBuyNow.isClickable = enable
    }

    /**
     * Checks run in priority order, and the first match wins: unavailable, then back order, then
     * sold out, then the date-derived status.
     */
    fun setItemAvailability(mItemDetails: ShopItem) {
        val startDate = mItemDetails.liveStartDate
        val endDate = mItemDetails.liveEndDate

        val currentDate = Date()
        val productAvailability =
            ProductAvailabilityUtil.getProductStatus(startDate, endDate, currentDate)
        val isSoldOut = mItemDetails.isSoldOut()
        // Resets to FOR_SALE so that an item matching no branch below shows as on sale rather than
        // keeping a previous status.
        setProductStatus(ProductStatus.FOR_SALE)
        // A null from isAvailable counts as unavailable.
        val isAvailable = mItemDetails.isAvailable() == true
        if (!isAvailable) {
            setProductStatus(ProductStatus.NOT_FOR_SALE)
        } else if (isSoldOut && mItemDetails.isBackOrderAllowed() || mItemDetails.isBackOrdered() == true) {
            // NAKED SHORT SELLING
            setProductStatus(ProductStatus.NAKED_SHORT_SELLING_OUT_OF_STOCK)
        } else if (isSoldOut && (productAvailability == ProductStatus.FOR_SALE || productAvailability == ProductStatus.FOR_SALE_UNTIL_DATE)) {
            // Sold out only wins while the dates say on sale; for example, a sold-out item whose
            // dates give UPCOMING falls through to the UPCOMING branch and shows its start-date
            // message.
            setProductStatus(ProductStatus.SOLD_OUT)
        } else if (productAvailability == ProductStatus.UPCOMING) {
            // Passing null as the end selects the start-only template.
            setMessageTheReason(buildSaleDateMessage(startDate, null))
            setProductStatus(productAvailability)
        } else if (productAvailability == ProductStatus.UPCOMING_WITHIN_DAYS) {
            setMessageTheReason(buildSaleDateMessage(startDate, endDate))
            setProductStatus(productAvailability)
        } else if (productAvailability == ProductStatus.FOR_SALE_UNTIL_DATE) {
            val endDateString: String = GMUtils.formatDate(endDate)
            val dateTemplate: String = resources.getString(R.string.product_msg_on_sale_end_date)
            val message: String = String.format(dateTemplate, endDateString)
            // Messages are stored before updateAvailabilityViews reads them below. Branches that
            // set no message leave the earlier text in place, but only the statuses that use it
            // display it.
            setMessageAvailability(message)
            setProductStatus(productAvailability)
        } else if (productAvailability == ProductStatus.NOT_FOR_SALE) {
            setProductStatus(productAvailability)
        }
        updateAvailabilityViews()
    }

    fun setMessageAvailability(message: String) {
        messageAvailability = message
    }

    fun setMessageTheReason(message: String?) {
        messageTheReason = message
    }

    companion object {
        /**
         * Evaluated once, when the companion object is first initialized, and shared by all
         * instances.
         */
        val longTimeFromNow = GMUtils.getALongTimeFromNow()
    }
}

// The binding declares the five views in the generated (alphabetical) order under other names.
private val ButtonStickyAddToCartBinding.bundleCriteria: TextView get() = labelText
/**
 * These private extensions are visible only in this file and let the code above name each view by
 * its role.
 */
private val ButtonStickyAddToCartBinding.buttonAddToCart: Button get() = primaryButton
private val ButtonStickyAddToCartBinding.buttonAddToWishlist: ImageButton get() = iconButton
private val ButtonStickyAddToCartBinding.buttonBuyNow: Button get() = secondaryButton
private val ButtonStickyAddToCartBinding.messageTheReason: TextView get() = priceText
