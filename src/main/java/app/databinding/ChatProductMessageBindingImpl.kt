/*
 * Binds a chat message that carries a product. setIsRead, setMessage and setTimestamp store their
 * values and set dirty bits, and executeBindings reads and clears the bits and updates only the
 * views whose inputs changed. The bits are 0x2 for the message, 0x4 for isRead, 0x8 for timestamp
 * and 0x10 for a full refresh. The message branch fills the price, name and image and attaches a
 * product click listener, isRead toggles a spacer, and timestamp sets the bubble foreground.
 */
package app.databinding

import android.view.View

class ChatProductMessageBindingImpl private constructor(component: androidx.databinding.DataBindingComponent?, view: View, bindings: Array<Any?>) : databinding.ChatProductMessageBinding(component, view, (bindings[1]) as android.widget.Space, (bindings[5]) as androidx.appcompat.widget.AppCompatTextView, (bindings[3]) as com.valvilio.shopping.common.ui.widget.ProductImageView, (bindings[4]) as androidx.appcompat.widget.AppCompatTextView) {
  /**
   * No id map is passed, so mapBindings fills all six slots from tagged views: 0 is the root, 1
   * timeSpace, 2 the inner ConstraintLayout, 3 the image, 4 textSender and 5 textBody.
   */
  constructor(component: androidx.databinding.DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 6, null, null))

  @JvmField
  var mDirtyFlags : Long = -1
  
  @JvmField
  val mboundView0: androidx.appcompat.widget.LinearLayoutCompat
  
  @JvmField
  val mboundView1: androidx.constraintlayout.widget.ConstraintLayout
  init  {
    this.timeSpace.setTag(null)
    this.mboundView0 = (bindings[0]) as androidx.appcompat.widget.LinearLayoutCompat
    this.mboundView0.setTag(null)
    this.mboundView1 = (bindings[2]) as androidx.constraintlayout.widget.ConstraintLayout
    this.mboundView1.setTag(null)
    this.textSender.setTag(null)
    this.imageView.setTag(null)
    this.textBody.setTag(null)
    setRootTag(view)
    invalidateAll()
  }
  public override fun invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x10L
    }
    requestRebind()
  }
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    return false
  }
  public override fun setVariable(variableId: Int, variable: Any?) : Boolean  {
    var variableSet = true
    if (10 == variableId) {
      // The cast is to a non-null Boolean, matching the parameter type of setIsRead.
      setIsRead(variable as kotlin.Boolean)
    }
    else if (23 == variableId) {
      setMessage(variable as com.valvilio.shopping.chat.Message?)
    }
    else if (24 == variableId) {
      setTimestamp(variable as app.chat.ui.MessageStyle?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  public override fun setIsRead(isRead: Boolean) {
    this.isRead = isRead
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x4L
    }
    notifyPropertyChanged(10)
    super.requestRebind()
  }
  public override fun setMessage(message: com.valvilio.shopping.chat.Message?) {
    this.message = message
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
    }
    notifyPropertyChanged(23)
    super.requestRebind()
  }
  public override fun setTimestamp(timestamp: app.chat.ui.MessageStyle?) {
    this.timestamp = timestamp
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x8L
    }
    notifyPropertyChanged(24)
    super.requestRebind()
  }
  protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    return false
  }
  protected override fun executeBindings(): Unit {
    var dirtyFlags: Long = 0
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val isRead: Boolean = this.isRead
    var productAdultFlag : kotlin.Boolean? = null
    var productPrice : kotlin.String? = null
    val message: com.valvilio.shopping.chat.Message? = this.message
    var productName : kotlin.String? = null
    val timestamp: app.chat.ui.MessageStyle? = this.timestamp
    var messageProductImageUrl : kotlin.String? = null
    var androidxDatabindingViewDataBindingSafeUnboxMessageProductAdultFlag = false
    var messageProduct : com.valvilio.shopping.chat.Product? = null
    // Mask 0x12 is the message bit or the full refresh. Every product field stays null when either
    // the message or its product is null.
    if ((dirtyFlags and 0x12L) != 0L) {
        if (message != null) {
            // read message.product
            messageProduct = message.product
        }

        if (messageProduct != null) {
            // read message.product.imageUrl
            messageProductImageUrl = messageProduct.imageUrl
            // read message.product.price
            productPrice = messageProduct.price
            // read message.product.name
            productName = messageProduct.name
            // read message.product.adultFlag
            productAdultFlag = messageProduct.adultFlag
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(message.product.adultFlag)
        androidxDatabindingViewDataBindingSafeUnboxMessageProductAdultFlag = androidx.databinding.ViewDataBinding.safeUnbox(productAdultFlag)
    }
    // Example: setIsRead alone leaves the flags at 0x4, so only this branch runs, since 0x4 shares
    // no bit with 0x12, 0x18 or 0x10.
    if ((dirtyFlags and 0x14L) != 0L) {
        app.rating.RatingBindings.setVisibleOrGone(this.timeSpace, isRead)
    }
    if ((dirtyFlags and 0x12L) != 0L) {
        val clickedMessage = message!!
        val mboundView0Context = this.mboundView0.getContext()
        val activityRef = mboundView0Context as? com.valvilio.shopping.chat.room.ChatRoomActivity

        // The product click listener is set only when the root's context is a ChatRoomActivity.
        if (activityRef != null) {
            val activityMessage = chat.ChatProductClickListener(activityRef, clickedMessage)
            this.mboundView0.setOnClickListener(activityMessage)
        }

        // textSender receives the product price through ChatViewBinder, and textBody receives the
        // product name.
        chat.ChatViewBinder.setPrice(this.textSender, productPrice)
        this.imageView.setImageUrl(messageProductImageUrl)
        this.imageView.setAdultFlag(androidxDatabindingViewDataBindingSafeUnboxMessageProductAdultFlag)
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBody, productName)
    }
    // Mask 0x18 is the timestamp bit or the full refresh; the MessageStyle stored by setTimestamp
    // becomes the inner layout's foreground.
    if ((dirtyFlags and 0x18L) != 0L) {
        chat.ChatViewBinder.setMessageForeground(this.mboundView1, timestamp)
    }
    if ((dirtyFlags and 0x10L) != 0L) {
        // Only the full-refresh bit reaches this branch, so the fixed radius of 4 is applied after
        // invalidateAll and not on each message change.
        this.imageView.setCornerRadius(4)
    }
  }
}
