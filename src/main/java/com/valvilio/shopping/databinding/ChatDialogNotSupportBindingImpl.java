/*
 * Binds the not-support chat row: it shows or hides the root layout by message type, styles the
 * background from the style and the self flag, and routes taps on the text and the image to a
 * market listing. Setters set 0x1 for message, 0x2 for selfMessage and 0x4 for messageStyle, and
 * invalidateAll sets 0x8 for a full refresh. executeBindings takes the bits under the lock,
 * derives values only for the groups whose masks match, then updates the views. Taps return
 * through onItemClick carrying the source id of the listener that fired.
 */
package com.valvilio.shopping.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingadapters.ViewBindingAdapters;
import com.valvilio.shopping.generated.callback.OnClickListener;

public class ChatDialogNotSupportBindingImpl extends ChatDialogNotSupportBinding implements OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The status view has an id but no binding expression, so it is located through this map
        // and lands in slot 3 of the bindings array.
        sViewsWithIds.put(com.valvilio.shopping.R.id.status_view, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener firstClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondClickListener;

    public ChatDialogNotSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0 for the root, 1 for the text view, 2 for the image view and 3 for
        // the status view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ChatDialogNotSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.textView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the case labels in onItemClick; changing one
        // requires changing the other.
        firstClickListener = new com.valvilio.shopping.generated.callback.OnClickListener(this, 1);
        secondClickListener = new com.valvilio.shopping.generated.callback.OnClickListener(this, 2);
        // This runs after the listeners are created, so the first binding pass can attach them
        // under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed because 0x8 alone matches all three
                // masks (0x9, 0xe and 0x8).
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
        // Returns false for any id this layout does not bind, which tells the caller the value was
        // ignored. A value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (com.valvilio.shopping.BR.message == variableId) {
            setMessage((com.valvilio.shopping.chat.Message) variable);
        }
        else if (com.valvilio.shopping.BR.selfMessage == variableId) {
            setSelfMessage((java.lang.Boolean) variable);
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
    public void setSelfMessage(@Nullable java.lang.Boolean SelfMessage) {
        this.mSelfMessage = SelfMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.valvilio.shopping.BR.selfMessage);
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
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a concurrent setter's bit
            // survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvilio.shopping.chat.Message message = mMessage;
        java.lang.Boolean selfMessage = mSelfMessage;
        com.valvilio.shopping.chat.room.ChatMessageStyle messageStyle = mMessageStyle;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelfMessage = false;
        com.valvilio.shopping.chat.MessageType messageTypeGetType = null;
        java.lang.String messageTypeGetTypeName = null;
        boolean messageTypeGetTypeNameEqualsDEFAULT = false;


        // Mask 0x9 matches when the message changed or on a full refresh. The type is compared by
        // its enum constant name, so renaming DEFAULT changes the result. A null message or null
        // type leaves the visibility flag false.
        if ((dirtyFlags & 0x9L) != 0) {



                if (message != null) {
                    // read message.getType()
                    messageTypeGetType = message.getType();
                }


                if (messageTypeGetType != null) {
                    // read message.getType().name()
                    messageTypeGetTypeName = messageTypeGetType.name();
                }


                if (messageTypeGetTypeName != null) {
                    // read message.getType().name().equals("DEFAULT")
                    messageTypeGetTypeNameEqualsDEFAULT = messageTypeGetTypeName.equals("DEFAULT");
                }
        }
        // Mask 0xe covers the self flag, the style and a full refresh because the background call
        // needs both values; safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0xeL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(selfMessage)
                androidxDatabindingViewDataBindingSafeUnboxSelfMessage = androidx.databinding.ViewDataBinding.safeUnbox(selfMessage);
        }

        // The listeners never change after construction, so they are attached only on a full
        // refresh.
        if ((dirtyFlags & 0x8L) != 0) {
                this.imageView.setOnClickListener(secondClickListener);
                this.textView.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapters.setVisibility(this.rootLayout, messageTypeGetTypeNameEqualsDEFAULT);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            com.valvilio.shopping.chat.ChatBindingAdapter.setChatTextBackground(this.rootLayout, messageStyle, androidxDatabindingViewDataBindingSafeUnboxSelfMessage);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // callbackArg_0 != null
        boolean callbackArg_0JavaLangObjectNull = false;



        // Both ids take the same path: GMUtilsK.INSTANCE.openMarketListing is called with the
        // tapped view's context. A null view skips the call, and any other id does nothing.
        switch(sourceId) {
            case 1: {
                com.valvilio.shopping.common.GMUtilsK utils = com.valvilio.shopping.common.GMUtilsK.INSTANCE;
                callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
                if (utils != null && callbackArg_0JavaLangObjectNull) {


                    utils.openMarketListing(callbackArg_0.getContext());
                }
                break;
            }
            case 2: {
                com.valvilio.shopping.common.GMUtilsK utils = com.valvilio.shopping.common.GMUtilsK.INSTANCE;
                callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
                if (utils != null && callbackArg_0JavaLangObjectNull) {


                    utils.openMarketListing(callbackArg_0.getContext());
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
