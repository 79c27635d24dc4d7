/*
 * Implements the chat_dialog_self binding by mapping the inflated view tree into an eight-slot
 * array and attaching two included sub-layouts as child bindings. It then pushes the message,
 * first-of-group flag and style into the views. Each setter stores its value, sets one bit in
 * mDirtyFlags under the instance lock and requests a rebind. executeBindings later takes and
 * clears those bits in one step and updates only the views whose mask overlaps them. The child
 * bindings follow this object's lifecycle owner and invalidation, and their pending work is
 * flushed at the end of each executeBindings pass.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.valvilio.shopping.BR;
import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.ChatBindingAdapter;
import com.valvilio.shopping.chat.room.ChatMessageStyle;

import bindingadapters.ViewBindingAdapters;

public class ChatDialogSelfBindingImpl extends ChatDialogSelfBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The eight slots match the count given to mapBindings. Slot 2 holds two includes whose
        // roots land in slots 6 and 7, which the constructor casts to the partial-image and
        // not-supported bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[]{"chat_dialog_partial_image", "chat_dialog_not_support"}
            , new int[]{6, 7}, new int[]{R.layout.chat_dialog_partial_image, R.layout.chat_dialog_not_support});
        sViewsWithIds = null;
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChatDialogSelfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ChatDialogSelfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, ids 0 and 1, are the included bindings handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.Space) bindings[1]
            , (com.valvilio.shopping.databinding.ChatDialogPartialImageBinding) bindings[6]
            , (com.valvilio.shopping.databinding.ChatDialogNotSupportBinding) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.container.setTag(null);
        this.spacer.setTag(null);
        // Marks this binding as the container of the partial-image include; the not-supported
        // include is attached the same way a few lines below.
        setContainedBinding(this.partialImage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.notSupportLayout);
        this.readStatus.setTag(null);
        this.messageText.setTag(null);
        this.chatTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. Every mask tested in executeBindings includes it,
                // so an invalidate refreshes all views, including the one-time
                // setSelfMessage(true).
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, because their views change only in their own
        // executeBindings, which runs at the end of this binding's pass.
        partialImage.invalidateAll();
        notSupportLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use; a child with pending work counts as
        // pending for the whole row.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (partialImage.hasPendingBindings()) {
            return true;
        }
        if (notSupportLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((Message) variable);
        }
        else if (BR.firstOfGroup == variableId) {
            setFirstOfGroup((boolean) variable);
        }
        else if (BR.messageStyle == variableId) {
            setMessageStyle((ChatMessageStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        partialImage.setLifecycleOwner(lifecycleOwner);
        notSupportLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMessage(@Nullable Message Message) {
        // The order is field write, dirty bit 0x4, change notice, then rebind request; the bit is
        // set before the request so the scheduled pass sees it. The other two setters follow the
        // same order with bits 0x8 and 0x10.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setFirstOfGroup(boolean FirstOfGroup) {
        this.mFirstOfGroup = FirstOfGroup;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.firstOfGroup);
        super.requestRebind();
    }
    @Override
    public void setMessageStyle(@Nullable ChatMessageStyle MessageStyle) {
        this.mMessageStyle = MessageStyle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.messageStyle);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for a whole-object change (BR._all) of an included binding, which sets
        // bit 0x1 or 0x2; executeBindings clears these with the rest.
        switch (localFieldId) {
            case 0 :
                return onChangePartialImage((com.valvilio.shopping.databinding.ChatDialogPartialImageBinding) object, fieldId);
            case 1 :
                return onChangeNotSupportLayout((com.valvilio.shopping.databinding.ChatDialogNotSupportBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePartialImage(com.valvilio.shopping.databinding.ChatDialogPartialImageBinding PartialImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotSupportLayout(com.valvilio.shopping.databinding.ChatDialogNotSupportBinding NotSupportLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Message message = mMessage;
        boolean messageIsRead = false;
        boolean messageIsTextType = false;
        boolean firstOfGroup = mFirstOfGroup;
        ChatMessageStyle messageStyle = mMessageStyle;

        // 0x24 is message (0x4) or full rebind (0x20). After setMessage alone, 0x4 & 0x24 = 0x4,
        // so the message is read; after setFirstOfGroup alone, 0x8 & 0x24 = 0 and the message is
        // not touched. A null message leaves both booleans false, which hides the read status and
        // the text.
        if ((dirtyFlags & 0x24L) != 0) {
                if (message != null) {
                    // read from message.isRead
                    messageIsRead = message.isRead();
                    // read from message.isTextType
                    messageIsTextType = message.isTextType();
                }
        }
        // The spacer follows firstOfGroup (0x8) or a full rebind.
        if ((dirtyFlags & 0x28L) != 0) {
                ViewBindingAdapters.setVisible(this.spacer, firstOfGroup);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Both includes and setChatTime receive the same message as is, even when it is null.
            this.partialImage.setMessage(message);
            this.notSupportLayout.setMessage(message);
                ViewBindingAdapters.setVisible(this.readStatus, messageIsRead);
                ViewBindingAdapters.setVisible(this.messageText, messageIsTextType);
                ChatBindingAdapter.setChatTime(this.chatTime, message);
        }
        // A style change (0x10) restyles both includes and the text background, and this layout
        // always passes true to setChatTextBackground.
        if ((dirtyFlags & 0x30L) != 0) {
            this.partialImage.setMessageStyle(messageStyle);
            this.notSupportLayout.setMessageStyle(messageStyle);
            ChatBindingAdapter.setChatTextBackground(this.messageText, messageStyle, true);
        }
        // Only a full rebind reaches this branch, so the flag is set once per invalidateAll rather
        // than on each message change.
        if ((dirtyFlags & 0x20L) != 0) {
                this.notSupportLayout.setSelfMessage(true);
        }
        // Runs after the values above were pushed into the children, so their views render the
        // current message and style.
        executeBindingsOn(partialImage);
        executeBindingsOn(notSupportLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): partialImage
        flag 1 (0x2L): notSupportLayout
        flag 2 (0x4L): message
        flag 3 (0x8L): firstOfGroup
        flag 4 (0x10L): messageStyle
        flag 5 (0x20L): null
    flag mapping end*/
}
