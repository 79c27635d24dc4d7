/*
 * Binds one chat order row from three inputs: a message, a show-details flag and an order style.
 * Each setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * writes only the targets whose inputs changed. The order number label gets its text from the
 * message's order, the spacer gets the flag through setVisible, and the label's foreground comes
 * from the style.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapters.ViewBindingAdapters;
import chat.ChatViewBinder;
import app.chat.ui.MessageStyle;

import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.Order;

import androidx.databinding.DataBindingComponent;

public final class ChatOrderBinding extends ChatItemBinding {

    /**
     * Bits: 0x1 message, 0x2 show-details, 0x4 order style, 0x8 full refresh set by invalidateAll;
     * they are read and cleared together under the instance lock.
     */
    public long mDirtyFlags;

    public ChatOrderBinding(final DataBindingComponent component, final View root,
            final Space space, final AppCompatTextView textView) {
        super(component, root, space, textView);
        // Sets the full refresh bit so the first pass writes all three targets even if no setter
        // has run.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets its bit again for the next pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Message message = mMessage;
        boolean showDetails = mShowDetails;
        MessageStyle orderState = mOrderState;
        // Mask 0x9 matches a new message or a full refresh. For example, after only setOrderState
        // the flags are 0x4: 0x4 & 0x9 = 0, so the text is not rebuilt, 0x4 & 0xa = 0 skips the
        // spacer, and 0x4 & 0xc applies the foreground.
        long messageFlags = dirtyFlags & 0x9L;
        String textNumber = null;

        if (messageFlags != 0L) {
            Order order;
            if (message != null) {
                // read message.order
                order = message.getOrder();
            } else {
                order = null;
            }

            if (order != null) {
                // read message.order.indicationOrderNumber
                textNumber = order.getIndicationOrderNumber();
            }

            // order number label followed by the order number
            textNumber = orderNumberText.getResources().getString(2131886269) + textNumber;
        }
        long orderStateFlags = dirtyFlags & 0xcL;
        if ((dirtyFlags & 0xaL) != 0L) {
            ViewBindingAdapters.setVisible(spacer, showDetails);
        }
        if (messageFlags != 0L) {
            TextViewBindingAdapter.setText(orderNumberText, textNumber);
        }
        if (orderStateFlags != 0L) {
            ChatViewBinder.setMessageForeground(orderNumberText, orderState);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setMessage(final Message message) {
        this.mMessage = message;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void setShowDetails(final boolean showDetails) {
        this.mShowDetails = showDetails;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void setOrderState(final MessageStyle orderState) {
        this.mOrderState = orderState;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable slot is ever registered, so no field change can request a rebind.
        return false;
    }
}
