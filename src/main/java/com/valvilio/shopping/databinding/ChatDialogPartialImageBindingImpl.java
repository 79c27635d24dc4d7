/*
 * Binds one chat message's image frame: the frame is shown only for messages whose type name is
 * "IMAGE", the image view gets a click binding for the message, and the frame takes its look from
 * the message style. Each setter sets one bit in dirtyFlags (0x1 message, 0x2 style, with 0x4 for
 * a full refresh) and requests a rebind, and executeBindings applies only the view updates whose
 * masks match. No field is observed, so changes made inside a Message after it is set show only
 * once a setter or invalidateAll runs again.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.ChatBindingAdapter;
import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.MessageType;
import com.valvilio.shopping.chat.room.ChatMessageStyle;

import bindingadapters.ViewBindingAdapters;

public class ChatDialogPartialImageBindingImpl extends ChatDialogPartialImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The progress bar has no binding expression, so it is looked up by id and placed at index
        // 2.
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    @NonNull
    public final FrameLayout frameLayout;
    public long dirtyFlags = -1L;

    public ChatDialogPartialImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ChatDialogPartialImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ProgressBar) bindings[2]);
        this.imageView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both the 0x5 and 0x6 masks, so a full refresh reapplies every view
            // update.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 28 and 29 are the ids each setter below passes to notifyPropertyChanged; unknown ids
            // return false.
            case 28:
                setMessage((Message) variable);
                break;
            case 29:
                setMessageStyle((ChatMessageStyle) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable Message message) {
        this.mMessage = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setMessageStyle(@Nullable ChatMessageStyle messageStyle) {
        this.mMessageStyle = messageStyle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock lets setters called during this pass
            // schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Message message = mMessage;
        boolean messageTypeImage = false;
        ChatMessageStyle messageStyle = mMessageStyle;
        MessageType messageType = null;
        String messageTypeName = null;

        if ((dirtyFlags & 0x5L) != 0) {


                if (message != null) {
                    // read message.type
                    messageType = message.getType();
                }


                if (messageType != null) {
                    // read message.type.name()
                    messageTypeName = messageType.name();
                }


                if (messageTypeName != null) {
                    // read (message.type.name()).equals("IMAGE")
                    messageTypeImage = (messageTypeName).equals("IMAGE");
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Runs even for a null message, so the click binding is refreshed whenever the message
            // changes.
            ChatBindingAdapter.bindChatImageClick(this.imageView, message);
            ViewBindingAdapters.setVisible(this.frameLayout, messageTypeImage);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A style change alone (0x2) skips the message reads above and updates just the frame.
            ChatBindingAdapter.setChatMessageFrame(this.frameLayout, messageStyle);
        }
    }
}
