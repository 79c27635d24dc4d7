/*
 * Binds a chat message carrying a product to a card: name, price, image, adult flag and a detail
 * click come from the message's product, a spacer shows only for the first message of a group, and
 * the message style frames the content. Setters set bits in dirtyFlags (0x2 message, 0x4
 * first-of-group, 0x8 style, 0x10 full refresh) and request a rebind, and executeBindings clears
 * the bits and runs only the view updates whose mask matches. A fixed corner radius on the product
 * image is applied only on a full refresh.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.chat.ChatBindingAdapter;
import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.MessageType;
import com.valvilio.shopping.chat.Product;
import com.valvilio.shopping.chat.room.ChatMessageStyle;
import com.valvilio.shopping.common.ui.widget.ProductImageViewBindingAdapters;
import com.valvilio.shopping.common.ui.widget.ProductImageView;

import bindingadapters.ViewBindingAdapters;

public class ChatDialogProductDetailBindingImpl extends ChatDialogProductDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // No view is found by id; all six views come from the layout's binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayoutCompat containerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    public long dirtyFlags = -1L;

    public ChatDialogProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array indices: 0 container, 1 spacer, 2 content layout, 3 product image, 4 name, 5
        // price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ChatDialogProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Space) bindings[1],
                (AppCompatTextView) bindings[5],
                (ProductImageView) bindings[3],
                (AppCompatTextView) bindings[4]);
        this.space.setTag(null);
        this.containerLayout = (LinearLayoutCompat) bindings[0];
        this.containerLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.priceView.setTag(null);
        this.productImage.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh is the only trigger for the fixed corner radius at the end of
            // executeBindings, and 0x10 also passes every other mask.
            dirtyFlags = 0x10L;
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
            case 30:
                setMessageType((MessageType) variable);
                break;
            case 28:
                setMessage((Message) variable);
                break;
            case 12:
                // Casting to boolean unboxes, so the variable must be a non-null Boolean.
                setFirstOfGroup((boolean) variable);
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
    public void setMessageType(@Nullable MessageType messageType) {
        this.mMessageType = messageType;
    }

    @Override
    public void setMessage(@Nullable Message message) {
        this.mMessage = message;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setFirstOfGroup(boolean firstOfGroup) {
        this.mFirstOfGroup = firstOfGroup;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setMessageStyle(@Nullable ChatMessageStyle messageStyle) {
        this.mMessageStyle = messageStyle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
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
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock so setters called during this pass
            // schedule a new one.
            this.dirtyFlags = 0;
        }
        Message message = mMessage;
        String messageProductImageUrl = null;
        String messageProductPrice = null;
        String messageProductName = null;
        Boolean messageProductAdultFlag = null;
        boolean messageProductAdultFlagEquals1 = false;
        boolean firstOfGroup = mFirstOfGroup;
        ChatMessageStyle messageStyle = mMessageStyle;
        Product messageProduct = null;

        // 0x12 means message or full refresh; each product field is read once here and reused
        // below.
        if ((dirtyFlags & 0x12L) != 0) {


                if (message != null) {
                    // read message.product
                    messageProduct = message.getProduct();
                }


                if (messageProduct != null) {
                    // read message.product.imageUrl
                    messageProductImageUrl = messageProduct.getImageUrl();
                    // read message.product.price
                    messageProductPrice = messageProduct.getPrice();
                    // read message.product.name
                    messageProductName = messageProduct.getName();
                    // read message.product.adultFlag
                    messageProductAdultFlag = messageProduct.getAdultFlag();
                }


                // read safeUnbox(message.product.adultFlag)
                messageProductAdultFlagEquals1 = androidx.databinding.ViewDataBinding.safeUnbox(messageProductAdultFlag);
        }

        if ((dirtyFlags & 0x14L) != 0) {

            // 0x14 means first-of-group or full refresh; for example firstOfGroup true shows the
            // spacer and false passes false to setVisible.
            ViewBindingAdapters.setVisible(this.space, firstOfGroup);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // All five message-driven updates run even for a null message, passing nulls and false
            // to the adapters.
            ChatBindingAdapter.bindMessageDetailClick(this.containerLayout, message);
            ChatBindingAdapter.setProductPrice(this.priceView, messageProductPrice);
            ProductImageViewBindingAdapters.setImageUrl(this.productImage, messageProductImageUrl);
            ProductImageViewBindingAdapters.setAdultFlag(this.productImage, messageProductAdultFlagEquals1);
            TextViewBindingAdapter.setText(this.nameView, messageProductName);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // 0x18 means style or full refresh, so a style change alone skips the product reads.
            ChatBindingAdapter.setChatMessageFrame(this.contentLayout, messageStyle);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The constant radius 4 is applied only when bit 0x10 is set, including the pass the
            // constructor triggers.
            ProductImageViewBindingAdapters.setCornerRadius(this.productImage, 4);
        }
    }
}
