/*
 * Binds one chat product card: setProduct stores a product and sets dirty bit 0x1, invalidateAll
 * sets bit 0x2, and executeBindings later copies the product's name, image URL, adult flag and
 * price into the card's views and attaches a click listener. The dirty bits live in mDirtyFlags
 * and are read and cleared under a lock, so several changes made before a pass are merged into one
 * binding pass.
 */
package app.databinding

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import chat.ChatViewBinder
import chat.ProductClickListener
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.common.ui.widget.ProductImageView

class ChatProductItemBinding private constructor(
    component: DataBindingComponent,
    view: View,
    os: Array<Any?>,
) : ProductBinding(component, view, os[1] as ProductImageView, os[3] as AppCompatTextView, os[2] as AppCompatTextView, os[4] as AppCompatTextView) {

    /**
     * Starts with every bit set, but the init block's invalidateAll replaces it with 0x2 before
     * any binding pass runs.
     */
    var mDirtyFlags: Long = -1L

    val productCard: CardView = os[0] as CardView

    constructor(component: DataBindingComponent, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, null))

    init {
        productCard.setTag(null)
        productImage.setTag(null)
        nameText.setTag(null)
        priceText.setTag(null)
        badgeText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        val currentFlags: Long

        synchronized(this) {
            currentFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val product = this.product
        // Nonzero when setProduct (0x1) or invalidateAll (0x2) ran, so the product views refresh
        // in both cases; with a null product every value stays null and the adult flag stays
        // false.
        val productFlags = currentFlags and 0x3L
        var activity: ChatRoomActivity? = null
        var adultFlag = false
        var imageUrl: String? = null
        var name: String? = null
        var price: String? = null

        if (productFlags != 0L) {
            var adultFlagObj: Boolean? = null
            if (product != null) {
                name = product.name
                imageUrl = product.imageUrl
                adultFlagObj = product.adultFlag
                price = product.price
            }
            // safeUnbox turns a null Boolean into false, so a product without an adult flag binds
            // as not adult.
            adultFlag = ViewDataBinding.safeUnbox(adultFlagObj)
        }

        if (productFlags != 0L) {
            val context = productCard.context
            // The listener is attached only when the card's own context is the chat room activity;
            // otherwise no listener is set here and the card keeps whatever it had.
            if (context is ChatRoomActivity) {
                activity = context
            }
            if (activity != null) {
                productCard.setOnClickListener(ProductClickListener(activity, product))
            }

            productImage.setAdultFlag(adultFlag)
            productImage.setImageUrl(imageUrl)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, name)
            ChatViewBinder.setHighlightedText(badgeText, price)
        }

        // Runs only on invalidateAll (0x2) and not on setProduct, so priceText's two-line text is
        // set once per full invalidation.
        if ((currentFlags and 0x2L) != 0L) {
            val linesView = priceText
            linesView.setLines(2)
            linesView.text = ("X" + System.lineSeparator()).repeat(2)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }

        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }

        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setProduct(product: Product?) {
        this.product = product
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }

        notifyPropertyChanged(26)
        requestRebind()
    }
}
