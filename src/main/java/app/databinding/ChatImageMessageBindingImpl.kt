/*
 * Binds a chat message to an image bubble. setMessage and setOrderState store their values and set
 * bits in mDirtyFlags. executeBindings later reads and clears those bits to decide which views to
 * update. Bit 0x1 marks the message, 0x2 the style and 0x4 a full refresh. The message branch
 * attaches a click listener and shows the root frame only for IMAGE messages, and the style branch
 * sets the frame's foreground; every read or write of mDirtyFlags happens under a lock on this
 * binding.
 */
package app.databinding

import android.view.View
import com.valvilio.shopping.R

class ChatImageMessageBindingImpl private constructor(component: androidx.databinding.DataBindingComponent?, view: View, bindings: Array<Any?>) : app.databinding.ChatMessageBinding(component, view, (bindings[1]) as android.widget.ImageView, (bindings[2]) as android.widget.ProgressBar) {
  constructor(component: androidx.databinding.DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 3, null, sViewsWithIds))

  /**
   * Starts with every bit set; init then replaces it with the full-refresh bit 0x4 through
   * invalidateAll.
   */
  @JvmField
  var mDirtyFlags : Long = -1
  
  @JvmField
  val mboundView0: android.widget.FrameLayout
  init  {
    this.imageView.setTag(null)
    this.mboundView0 = (bindings[0]) as android.widget.FrameLayout
    this.mboundView0.setTag(null)
    setRootTag(view)
    invalidateAll()
  }
  public override fun invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x4L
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
    if (23 == variableId) {
      setMessage(variable as com.valvilio.shopping.chat.Message?)
    }
    else if (24 == variableId) {
      setOrderState(variable as app.chat.ui.MessageStyle?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  public override fun setMessage(message: com.valvilio.shopping.chat.Message?) {
    this.message = message
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(23)
    super.requestRebind()
  }
  public override fun setOrderState(orderState: app.chat.ui.MessageStyle?) {
    this.orderState = orderState
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x2L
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
    val message: com.valvilio.shopping.chat.Message? = this.message
    var messageTypeIMAGE = false
    val orderState: app.chat.ui.MessageStyle? = this.orderState
    // Mask 0x5 is the message bit or the full-refresh bit. For example, setMessage on a fresh
    // binding gives 0x5, so both this branch and the 0x6 branch run; a later setOrderState alone
    // gives 0x2, so only the foreground is redone.
    if ((dirtyFlags and 0x5L) != 0L) {
        // read message.type
        val messageType : chat.MessageType? = message?.type
        // read message.type == MessageType.IMAGE
        messageTypeIMAGE = messageType?.name == "IMAGE"
    }
    if ((dirtyFlags and 0x5L) != 0L) {
        val clickedMessage = message!!
        val imageViewContext = this.imageView.getContext()
        // The click listener is attached only when the image view's context is a ChatRoomActivity;
        // in any other context the view keeps whatever listener it had.
        val activityRef = imageViewContext as? com.valvilio.shopping.chat.room.ChatRoomActivity

        if (activityRef != null) {
            val activityMessage = chat.ImageClickListener(activityRef, clickedMessage)
            this.imageView.setOnClickListener(activityMessage)
        }

        app.rating.RatingBindings.setVisibleOrGone(this.mboundView0, messageTypeIMAGE)
    }
    if ((dirtyFlags and 0x6L) != 0L) {
        chat.ChatViewBinder.setMessageForeground(this.mboundView0, orderState)
    }
  }
  companion object {
    @JvmField
    val sViewsWithIds: android.util.SparseIntArray
    init {
        // Maps the progress bar's id to slot 2 of the bindings array, which the constructor passes
        // to the base class.
        sViewsWithIds = android.util.SparseIntArray()
        sViewsWithIds.put(R.id.chat_image_progress, 2)
    }
  }
}
