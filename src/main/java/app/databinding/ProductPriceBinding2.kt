/*
 * Shows a product's price label, stock label, a sale end-time title and an included layout, all
 * read from LiveData on the product detail view model. executeBindings registers each LiveData it
 * reads under a local field id. A later value change then returns through onFieldChange, which ORs
 * that source's bit into mDirtyFlags: 0x1 stock label, 0x2 price label, 0x4 included options, 0x8
 * shop item and 0x10 price display type. Each view is updated only when its own bit, 0x20 or 0x40
 * is set. The included binding shares the lifecycle owner and is flushed at the end of every pass.
 */
package app.databinding

import android.text.Spannable
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bookmark2.DateFormatter
import app.bookmark2.LiveTimeChecker
import app.payment.ShopItemUiModel
import app.productdetail.ui.PriceDisplayType
import app.rating.RatingBindings
import com.valvilio.shopping.productdetail.ProductDetailViewModel
import java.util.Calendar
import java.util.Date

class ProductPriceBinding2(
    component: DataBindingComponent,
    root: View,
    titleText: TextView,
    options: ImageTagBinding,
    priceText: TextView,
    stockText: TextView
) : ProductPriceBinding(component, root, titleText, options, priceText, stockText) {
    // 0x20 marks a new productDetail, 0x40 a full invalidation
    var mDirtyFlags: Long = 0

    /**
     * This is also true while the included options binding has work pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (options.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * 0x40 matches every mask in executeBindings, so a full invalidation rebuilds all views and
     * re-registers every LiveData.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40
        }
        options.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local ids 0, 1, 3 and 4 match the updateRegistration calls in executeBindings. Each
        // handler below sets its own bit only for fieldId 0, the whole-value change, and otherwise
        // returns false, which requests no rebind.
        when (localFieldId) {
            0 -> return onChangeProductDetailStockLabel(`object` as MutableLiveData<Spannable>?, fieldId)
            1 -> return onChangeProductDetailPriceLabel(
                `object` as MutableLiveData<Spannable>?,
                fieldId
            )

            2 -> return onChangeOptionsFlagDealCount(`object` as ImageTagBinding?, fieldId)
            3 -> return onChangeProductDetailShopItem(`object` as LiveData<ShopItemUiModel>?, fieldId)
            4 -> return onChangeProductDetailPriceDisplayType(
                `object` as LiveData<PriceDisplayType>?,
                fieldId
            )
        }
        return false
    }

    private fun onChangeProductDetailStockLabel(
        productDetailStockLabel: MutableLiveData<Spannable>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeProductDetailPriceLabel(
        productDetailPriceLabel: MutableLiveData<Spannable>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    private fun onChangeOptionsFlagDealCount(optionsFlagDealCount: ImageTagBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    private fun onChangeProductDetailShopItem(
        productDetailShopItem: LiveData<ShopItemUiModel>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    private fun onChangeProductDetailPriceDisplayType(
        productDetailPriceDisplayType: LiveData<PriceDisplayType>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    override fun setProductDetail(productDetail: ProductDetailViewModel?) {
        this.productDetail = productDetail
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20
        }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Passed on so that LiveData in the included layout is observed with the same owner as
        // this binding's.
        options.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        var productDetailStockLabelGet: Spannable?
        var productDetailPriceLabelGet: Spannable?
        var titleTextSetVisibleOptions: Boolean
        var titleTextSetTextProductDetailShopItem: String?
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val productDetail = productDetail
        // 0x7b is every bit except 0x4, so a change to the included options alone skips all reads
        // here and only reaches options.executePendingBindings.
        if (dirtyFlags and 0x7b != 0L) {
            // read ProductDetail.stockLabel
            if (dirtyFlags and 0x61 != 0L) {
                val productDetailStockLabel = productDetail?.stockLabel
                // Re-registering with the current LiveData, or with null when productDetail is
                // null, keeps local field 0 following the current view model.
                updateRegistration(0, productDetailStockLabel)
                productDetailStockLabelGet = productDetailStockLabel?.value
            } else {
                // A source whose bits are clear is left null, but the matching view update below
                // is gated by the same mask, so that null is never written.
                productDetailStockLabelGet = null
            }
            // Starts true and is cleared below unless the display type is
            // LIST_PRICE_AND_SALE_PRICE; in the end it decides priceText's visibility, not
            // titleText's.
            titleTextSetVisibleOptions = true
            // read ProductDetail.priceLabel
            if (dirtyFlags and 0x62 != 0L) {
                val productDetailPriceLabel = productDetail?.priceLabel
                updateRegistration(1, productDetailPriceLabel)
                productDetailPriceLabelGet = productDetailPriceLabel?.value
            } else {
                productDetailPriceLabelGet = null
            }
            // read ProductDetail.shopItem
            if (dirtyFlags and 0x68 != 0L) {
                val productDetailShopItem = productDetail?.shopItem
                updateRegistration(3, productDetailShopItem)
                val productDetailShopItemGet = productDetailShopItem?.value
                if (productDetail != null) {
                    val context = root.context
                    // Empty by default, so a missing shop item, a missing end time or an unlimited
                    // sale all leave titleText hidden below; a null productDetail yields null,
                    // which hides it too.
                    titleTextSetTextProductDetailShopItem = ""
                    // read ProductDetail.shopItem.liveEndTime
                    val productDetailShopItemGetLiveEndTime = productDetailShopItemGet?.liveEndTime
                    if (productDetailShopItemGetLiveEndTime != null) {
                        val checkedTime = Date()
                        val calendar = Calendar.getInstance()
                        calendar.time = productDetailShopItemGetLiveEndTime
                        val year = calendar.get(Calendar.YEAR)
                        // end times in 1970 or earlier, or 9999 or later, count as unlimited
                        val saleStatus = if (year > 1970 && year < 9999) {
                            if (productDetailShopItemGetLiveEndTime.after(checkedTime)) {
                                LiveTimeChecker.SaleStatus.NOT_YET
                            } else {
                                LiveTimeChecker.SaleStatus.ALREADY
                            }
                        } else {
                            LiveTimeChecker.SaleStatus.UNLIMITED
                        }
                        if (saleStatus != LiveTimeChecker.SaleStatus.UNLIMITED) {
                            // The end time, formatted as year/month/day hour:minute, fills the
                            // string resource's format; a null from DateFormatter becomes an empty
                            // argument.
                            val format = context.getString(2131886730)
                            titleTextSetTextProductDetailShopItem = String.format(
                                format,
                                DateFormatter.format(productDetailShopItemGetLiveEndTime, "yyyy/MM/dd HH:mm") ?: ""
                            )
                        }
                    }
                } else {
                    titleTextSetTextProductDetailShopItem = null
                }
            } else {
                titleTextSetTextProductDetailShopItem = null
            }
            // read ProductDetail.priceDisplayType
            if (dirtyFlags and 0x70 != 0L) {
                val productDetailPriceDisplayType = productDetail?.priceDisplayType
                updateRegistration(4, productDetailPriceDisplayType)
                // read ProductDetail.priceDisplayType == PriceDisplayType.LIST_PRICE_AND_SALE_PRICE
                if (productDetailPriceDisplayType?.value != PriceDisplayType.LIST_PRICE_AND_SALE_PRICE) {
                    titleTextSetVisibleOptions = false
                }
            } else {
                titleTextSetVisibleOptions = false
            }
        } else {
            titleTextSetVisibleOptions = false
            productDetailPriceLabelGet = null
            productDetailStockLabelGet = null
            titleTextSetTextProductDetailShopItem = null
        }

        if (dirtyFlags and 0x68 != 0L) {
            // isNullOrEmpty hides the title for both null and the empty default; the text is set
            // only when the view is shown, so a hidden view keeps its old text.
            if (titleTextSetTextProductDetailShopItem.isNullOrEmpty()) {
                titleText.visibility = View.GONE
            } else {
                titleText.text = titleTextSetTextProductDetailShopItem
                titleText.visibility = View.VISIBLE
            }
        }
        if (dirtyFlags and 0x62 != 0L) {
            TextViewBindingAdapter.setText(priceText, productDetailPriceLabelGet)
        }
        if (dirtyFlags and 0x70 != 0L) {
            // Only touched for 0x10, 0x20 or 0x40; otherwise priceText keeps its previous
            // visibility.
            RatingBindings.setVisibleOrGone(priceText, titleTextSetVisibleOptions)
        }
        if (dirtyFlags and 0x61 != 0L) {
            TextViewBindingAdapter.setText(stockText, productDetailStockLabelGet)
        }
        // This runs on every pass, so the included layout applies its own pending changes even
        // when only bit 0x4 brought this pass.
        options.executePendingBindings()
    }

    companion object {
        /**
         * Layout slot 1 embeds "view_lowest_price" at binding slot 6, and one view id maps to slot
         * 7, out of 8 slots.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(8)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(
                1, arrayOf("view_lowest_price"),
                intArrayOf(6),
                intArrayOf(2131493162)
            )
            sViewsWithIds.put(2131297113, 7)
        }
    }
}
