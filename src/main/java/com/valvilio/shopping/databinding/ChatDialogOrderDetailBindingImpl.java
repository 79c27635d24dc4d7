/*
 * Binds the order-detail chat row: a label built from the message's order number, the spacer's
 * visibility and the label's message frame. Setters set 0x1 for message, 0x2 for firstOfGroup and
 * 0x4 for style in mDirtyFlags, then request a rebind, while invalidateAll sets 0x8 for a full
 * refresh. executeBindings takes the bits under the lock and applies each update only when its
 * mask matches.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingadapters.ViewBindingAdapters;

public class ChatDialogOrderDetailBindingImpl extends ChatDialogOrderDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public ChatDialogOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are 0 for the root LinearLayoutCompat, 1 for the spacer and 2 for the
        // order number text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ChatDialogOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.spacer.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.orderNumberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches masks 0x9, 0xa and 0xc, so a full refresh updates every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.valvilio.shopping.BR.message == variableId) {
            setMessage((com.valvilio.shopping.chat.Message) variable);
        }
        else if (com.valvilio.shopping.BR.firstOfGroup == variableId) {
            // The (boolean) cast unboxes, so a null value throws NullPointerException.
            setFirstOfGroup((boolean) variable);
        }
        else if (com.valvilio.shopping.BR.messageStyle == variableId) {
            setMessageStyle((com.valvilio.shopping.chat.room.ChatMessageStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable com.valvilio.shopping.chat.Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.valvilio.shopping.BR.message);
        super.requestRebind();
    }
    @Override
    public void setFirstOfGroup(boolean FirstOfGroup) {
        this.mFirstOfGroup = FirstOfGroup;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.valvilio.shopping.BR.firstOfGroup);
        super.requestRebind();
    }
    @Override
    public void setMessageStyle(@Nullable com.valvilio.shopping.chat.room.ChatMessageStyle MessageStyle) {
        this.mMessageStyle = MessageStyle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.valvilio.shopping.BR.messageStyle);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a setter that runs meanwhile
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvilio.shopping.chat.Message message = mMessage;
        boolean firstOfGroup = mFirstOfGroup;
        com.valvilio.shopping.chat.room.ChatMessageStyle messageStyle = mMessageStyle;
        java.lang.String orderNumberLabel = null;
        java.lang.String orderIndicationOrderNumber = null;
        com.valvilio.shopping.chat.Order order = null;

        // Mask 0x9 matches when the message changed or on a full refresh. The number is read
        // through two null checks, so a missing message or order does not throw at this point.
        if ((dirtyFlags & 0x9L) != 0) {


            if (message != null) {
                // read message.getOrder()
                order = message.getOrder();
            }


            if (order != null) {
                // read message.getOrder().getIndicationOrderNumber()
                orderIndicationOrderNumber = order.getIndicationOrderNumber();
            }

                // label text followed by the order number
                orderNumberLabel = orderNumberText.getResources().getString(2131886276) + orderIndicationOrderNumber;
        }
        // Mask 0xa matches when firstOfGroup changed or on a full refresh.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.setVisibility(this.spacer, firstOfGroup);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orderNumberText, orderNumberLabel);
        }
        // Mask 0xc matches when the style changed or on a full refresh, and the frame is applied
        // to the order number text itself.
        if ((dirtyFlags & 0xcL) != 0) {
            com.valvilio.shopping.chat.ChatBindingAdapter.setChatMessageFrame(this.orderNumberText, messageStyle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
