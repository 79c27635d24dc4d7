/*
 * Binds a chat room's product preview into a room item. The image URL and adult flag go to the
 * ProductImageView, the price goes to the title as highlighted text and the name goes to the
 * subtitle; the root is shown only for a visible PRODUCT_DETAIL preview. Bit 1 comes from the
 * observed previewVisible LiveData through onFieldChange, bit 2 from setRoom and bit 4 from
 * invalidateAll. A LiveData change alone refreshes visibility but not the product fields.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.rating.RatingBindings
import chat.ChatViewBinder
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import com.valvilio.shopping.common.ui.widget.ProductImageView

/**
 * The title is taken from slot 3 and the subtitle from slot 2.
 */
class ChatProductBinding private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    os: Array<Any?>
) : ChatRoomItemBinding(
    bindingComponent,
    root,
    os[1] as ProductImageView,
    os[3] as TextView,
    os[2] as TextView
) {
    private var mDirtyFlags: Long = -1L
    private val rootLayout: ConstraintLayout

    init {
        roomImage.tag = null
        rootLayout = os[0] as ConstraintLayout
        rootLayout.tag = null
        roomTitle.tag = null
        roomSubtitle.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Five slots are mapped; the roomInfo view is found by its id and placed in slot 4.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    override fun executeBindings() {
        var mDirtyFlags = 0L
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val room = room
        var name: String? = null
        var imageUrl: String? = null
        var price: String? = null
        val d6 = mDirtyFlags and 7L
        var isVisible = false
        var isAdultItem = false
        var isSelected = false
        if (d6 != 0L) {
            val previewVisible: LiveData<Boolean>? = room?.previewVisible
            // Registers the room's previewVisible at local id 0 so that its changes arrive in
            // onFieldChange; a null room registers null.
            updateLiveDataRegistration(0, previewVisible)
            isSelected = ViewDataBinding.safeUnbox(previewVisible?.value)
            if (d6 != 0L) {
                // Bit 16 records a visible preview, and of these two bits it is the only one read
                // later, where it gates the preview type check.
                mDirtyFlags = if (isSelected) {
                    mDirtyFlags or 16L
                } else {
                    mDirtyFlags or 8L
                }
            }
            if (mDirtyFlags and 6L != 0L) {
                val item: Message? = room?.previewMessage
                val product: Product? = item?.product
                var adultFlag: Boolean? = null
                if (product != null) {
                    name = product.name
                    imageUrl = product.imageUrl
                    price = product.price
                    adultFlag = product.adultFlag
                }
                isAdultItem = ViewDataBinding.safeUnbox(adultFlag)
            }
        }
        // For example, previewVisible true with previewType PRODUCT_DETAIL gives bit 16 and true
        // here, so isVisible is true and the root is shown; a false or null previewVisible leaves
        // isVisible false and hides the root.
        val isProductDetail = mDirtyFlags and 16L != 0L &&
            room?.previewType == ChatRoomViewModel.PreviewType.PRODUCT_DETAIL
        if (mDirtyFlags and 7L != 0L) {
            if (isSelected) {
                isVisible = isProductDetail
            }
        }
        if (mDirtyFlags and 6L != 0L) {
            roomImage.setImageUrl(imageUrl)
            roomImage.setAdultFlag(isAdultItem)
            ChatViewBinder.setHighlightedText(roomTitle, price)
            TextViewBindingAdapter.setText(roomSubtitle, name)
        }
        if (mDirtyFlags and 7L != 0L) {
            RatingBindings.setVisibleOrGone(rootLayout, isVisible)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldVal: Any, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        // Only a change to the whole previewVisible object, field id 0, marks bit 1; any other
        // local or field id is not handled.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        return true
    }

    override fun setRoom(room: ChatRoomViewModel?) {
        this.room = room
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = null
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.roomInfo, 4)
        }
    }
}
