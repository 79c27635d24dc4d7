/*
 * Binds an opposite chat row that embeds two included row bindings. Setters set 0x4 for message,
 * 0x8 for firstOfGroup and 0x10 for style. Bits 0x1 and 0x2 record changes reported by the
 * partial-image and not-support children, and 0x20 is the full refresh from invalidateAll, which
 * also invalidates both children. executeBindings derives the text bubble's visibility from the
 * message type, pushes message and style into the children, updates its own views and then runs
 * the children's pending bindings, so the parent's values reach them in the same pass.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingadapters.ViewBindingAdapters;

public class ChatDialogOppositeBindingImpl extends ChatDialogOppositeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. The included chat_dialog_partial_image and
        // chat_dialog_not_support layouts sit inside the view at slot 2 and fill slots 5 and 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2, 
            new String[] {"chat_dialog_partial_image", "chat_dialog_not_support"},
            new int[] {5, 6},
            new int[] {com.valvilio.shopping.R.layout.chat_dialog_partial_image,
                com.valvilio.shopping.R.layout.chat_dialog_not_support});
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChatDialogOppositeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ChatDialogOppositeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two cases handled in onFieldChange: 0 for the
        // partial-image child and 1 for the not-support child.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.Space) bindings[1]
            , (com.valvilio.shopping.databinding.ChatDialogPartialImageBinding) bindings[5]
            , (com.valvilio.shopping.databinding.ChatDialogNotSupportBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.container.setTag(null);
        this.spacer.setTag(null);
        // Registers each child as contained by this binding, so the two bindings are linked before
        // the first pass.
        setContainedBinding(this.partialImageBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.notSupportBinding);
        this.textBubble.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x20, which matches every mask in executeBindings. Both
                // children are invalidated as well, so they refresh fully too.
                mDirtyFlags = 0x20L;
        }
        notSupportBinding.invalidateAll();
        partialImageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This row counts as pending if either child still has work, even when none of its own
        // bits are set.
        if (notSupportBinding.hasPendingBindings()) {
            return true;
        }
        if (partialImageBinding.hasPendingBindings()) {
            return true;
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.valvilio.shopping.BR.message);
        super.requestRebind();
    }
    @Override
    public void setFirstOfGroup(boolean FirstOfGroup) {
        this.mFirstOfGroup = FirstOfGroup;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.valvilio.shopping.BR.firstOfGroup);
        super.requestRebind();
    }
    @Override
    public void setMessageStyle(@Nullable com.valvilio.shopping.chat.room.ChatMessageStyle MessageStyle) {
        this.mMessageStyle = MessageStyle;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.valvilio.shopping.BR.messageStyle);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children receive the same lifecycle owner as this row.
        super.setLifecycleOwner(lifecycleOwner);
        notSupportBinding.setLifecycleOwner(lifecycleOwner);
        partialImageBinding.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangePartialImage(com.valvilio.shopping.databinding.ChatDialogPartialImageBinding PartialImage, int fieldId) {
        // Only a whole-binding change (BR._all) from the partial-image child is recorded, as bit
        // 0x1; any other field id returns false.
        if (fieldId == com.valvilio.shopping.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNotSupport(ChatDialogNotSupportBinding NotSupport, int fieldId) {
        // Only a whole-binding change (BR._all) from the not-support child is recorded, as bit
        // 0x2; any other field id returns false.
        if (fieldId == com.valvilio.shopping.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePartialImage((com.valvilio.shopping.databinding.ChatDialogPartialImageBinding) object, fieldId);
            case 1 :
                return onChangeNotSupport((ChatDialogNotSupportBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvilio.shopping.chat.Message message = mMessage;
        boolean firstOfGroup = mFirstOfGroup;
        com.valvilio.shopping.chat.room.ChatMessageStyle messageStyle = mMessageStyle;
        java.lang.String messageTypeGetTypeName = null;
        com.valvilio.shopping.chat.MessageType messageTypeGetType = null;
        boolean messageTypeGetTypeNameEqualsTEXT = false;
        boolean textBubbleVisible = false;

        // Mask 0x24 matches when the message changed or on a full refresh. The type name is
        // compared as a string. Bit 0x80 records a TEXT result and 0x40 a non-TEXT one.
        if ((dirtyFlags & 0x24L) != 0) {


                if (message != null) {
                    // read message.getType()
                    messageTypeGetType = message.getType();
                }


                if (messageTypeGetType != null) {
                    // read message.getType().name()
                    messageTypeGetTypeName = messageTypeGetType.name();
                }


                if (messageTypeGetTypeName != null) {
                    // read message.getType().name().equals("TEXT")
                    messageTypeGetTypeNameEqualsTEXT = messageTypeGetTypeName.equals("TEXT");
                }
            if ((dirtyFlags & 0x24L) != 0) {
                if (messageTypeGetTypeNameEqualsTEXT) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // the auto-reply check only runs for messages that are not TEXT
        if ((dirtyFlags & 0x40L) != 0 && messageTypeGetTypeName != null) {
            textBubbleVisible = messageTypeGetTypeName.equals("SHOP_AUTO_REPLY");
        }
        // Worked cases: TEXT makes the bubble visible here; SHOP_AUTO_REPLY sets 0x40 and becomes
        // visible in the check above; any other name, or a null message or type, stays false.
        if ((dirtyFlags & 0x24L) != 0) {
            if (messageTypeGetTypeNameEqualsTEXT) {
                textBubbleVisible = true;
            }
        }
        else {
            textBubbleVisible = false;
        }

        if ((dirtyFlags & 0x28L) != 0) {
            ViewBindingAdapters.setVisibility(this.spacer, firstOfGroup);
        }
        // The children receive the message here, before their own bindings run at the end of this
        // method.
        if ((dirtyFlags & 0x24L) != 0) {
            this.notSupportBinding.setMessage(message);
            this.partialImageBinding.setMessage(message);
            ViewBindingAdapters.setVisibility(this.textBubble, textBubbleVisible);
            com.valvilio.shopping.chat.ChatBindingAdapter.setChatTime(this.timeText, message);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.notSupportBinding.setMessageStyle(messageStyle);
            this.partialImageBinding.setMessageStyle(messageStyle);
            // The text bubble's background gets a literal false as its last argument, the same
            // value given as selfMessage to the not-support child below.
            com.valvilio.shopping.chat.ChatBindingAdapter.setChatTextBackground(this.textBubble, messageStyle, false);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // This is sent only on a full refresh, because the value is the constant FALSE and
            // never changes after the first pass.
            this.notSupportBinding.setSelfMessage(java.lang.Boolean.FALSE);
        }
        // These run after all the setters above, so each child binds the message and style it was
        // just given within this same pass.
        executeBindingsOn(partialImageBinding);
        executeBindingsOn(notSupportBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
