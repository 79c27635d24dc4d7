/*
 * Concrete binding for a shop-side chat message row. Setting the message or the previous message
 * records a dirty bit and requests a rebind. executeBindings then takes and clears the bits under
 * the lock and reads the message type name once. TEXT and SHOP_AUTO_REPLY make the text visible
 * and IMAGE makes the image view visible. The text background is recomputed whenever either
 * message changes.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.ChatBindingAdapter;
import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.MessageType;
import com.valvilio.shopping.common.dataBinding.BindingAdapters;

public class ChatDialogShopBindingImpl extends ChatDialogShopBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.text_barrier, 5);
        sViewsWithIds.put(R.id.image_barrier, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ChatDialogShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ChatDialogShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Barrier) bindings[6]
            , (Barrier) bindings[5]
            , (ImageView) bindings[2]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the rebind-all bit, so a full pass reruns every block in executeBindings.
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
        // Ids 21 and 17 are the ones the message setters notify, and 26 routes to the avatar URL.
        // Any other id returns false, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (21 == variableId) {
            setPrevMessage((Message) variable);
        }
        else if (17 == variableId) {
            setMessage((Message) variable);
        }
        else if (26 == variableId) {
            setShopAvatarUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrevMessage(@Nullable Message PrevMessage) {
        this.mPrevMessage = PrevMessage;
        // The bit is set under the lock so it cannot be lost while executeBindings is swapping the
        // flags out.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable Message Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setShopAvatarUrl(@Nullable String ShopAvatarUrl) {
        this.mShopAvatarUrl = ShopAvatarUrl;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and zeroes the flags together, so a setter that runs during this pass sets bits
        // for the next pass instead of having them cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Message prevMessage = mPrevMessage;
        Message message = mMessage;
        boolean isText = false;
        boolean isImage = false;
        String messageText = null;
        String messageTypeValue = null;
        boolean messageTypeShopAutoReply = false;
        boolean booleanTextMessageTy = false;
        MessageType messageType = null;

        // This block runs only when the message bit or the rebind-all bit (0x2 or 0x8) is set. A
        // change to prevMessage alone (flags 0x1) skips straight to the background update.
        if ((dirtyFlags & 0xbL) != 0 && (dirtyFlags & 0xaL) != 0) {



                // A null message leaves the type and text null, so every visibility flag below
                // stays false and both the image and the text views are passed false.
                if (message != null) {
                    // read message.type
                    messageType = message.getType();
                    // read message.text
                    messageText = message.getText();
                }


                if (messageType != null) {
                    // read message.type.name()
                    messageTypeValue = messageType.name();
                }


                // The comparison uses the enum constant's name; for example, type IMAGE gives
                // isText false and isImage true.
                if (messageTypeValue != null) {
                    // read message.type.name().equals("TEXT")
                    isText = messageTypeValue.equals("TEXT");
                    // read message.type.name().equals("IMAGE")
                    isImage = messageTypeValue.equals("IMAGE");
                }
            // The 0x10 and 0x20 bits live only in the local copy and are never written back to
            // mDirtyFlags. They just record whether the SHOP_AUTO_REPLY check is needed.
            if((dirtyFlags & 0xaL) != 0) {
                if(isText) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        // the SHOP_AUTO_REPLY check is only needed when the type is not TEXT
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // Example: setMessage with a SHOP_AUTO_REPLY message gives flags 0x2, which become 0x12
        // above. isText is false and messageTypeShopAutoReply becomes true, so the text is visible
        // and the image hidden.
        if ((dirtyFlags & 0x10L) != 0) {

                if (messageTypeValue != null) {
                    // read message.type.name().equals("SHOP_AUTO_REPLY")
                    messageTypeShopAutoReply = messageTypeValue.equals("SHOP_AUTO_REPLY");
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

                // text is shown for TEXT and SHOP_AUTO_REPLY messages
                booleanTextMessageTy = isText ? isText : messageTypeShopAutoReply;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // setChatImage and setChatTime receive the whole message, which may be null here.
            ChatBindingAdapter.setChatImage(this.avatarImage, message);
            BindingAdapters.setVisible(this.avatarImage, isImage);
            TextViewBindingAdapter.setText(this.messageText, messageText);
            BindingAdapters.setVisible(this.messageText, booleanTextMessageTy);
            ChatBindingAdapter.setChatTime(this.timeText, message);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Receives both messages, so it runs when either one or the rebind-all bit is dirty
            // (mask 0xb).
            ChatBindingAdapter.setChatTextBackground(this.messageText, prevMessage, message);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: prevMessage
        0x2L: message
        0x8L: rebind all
        0x10L: message type is not TEXT
        0x20L: message type is TEXT
    */
}
