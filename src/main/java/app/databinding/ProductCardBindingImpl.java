/*
 * Concrete card binding that reads one channel view data model and sets visibility and text on the
 * card. setProductModel stores the model, sets 0x1 and requests a rebind, and invalidateAll sets
 * 0x2. executeBindings takes and clears the flags under the lock; if either bit is set, it copies
 * the model's fields into locals and applies them all. A null model leaves every local at null or
 * false, so all texts are cleared and every flag-driven view gets false, except the spacer, which
 * gets true.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.list.AvatarType;
import app.chat.list.ChannelViewData;
import app.rating.RatingBindings;

public final class ProductCardBindingImpl extends ProductCardBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Four ids paired with slots 9 to 12.
        sViewsWithIds.put(2131296392, 9);
        sViewsWithIds.put(2131296548, 10);
        sViewsWithIds.put(2131296660, 11);
        sViewsWithIds.put(2131297287, 12);
    }

    public long dirtyFlags;

    public ProductCardBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                  final CardView cardView, final AppCompatImageView imageView,
                                  final AppCompatTextView nameText, final Space spacer,
                                  final ImageView badgeImage, final ConstraintLayout contentLayout,
                                  final TextView priceText, final TextView originalPriceText,
                                  final TextView ratingText, final TextView reviewText) {
        super(bindingComponent, root, cardView, imageView, nameText, spacer, badgeImage,
                contentLayout, priceText, originalPriceText, ratingText, reviewText);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; like the model bit, it survives the 3L mask in
            // executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ChannelViewData productModel = this.productModel;

        // These defaults stay in place when the model is null: null texts and false flags.
        String lastMessageTime = null;
        String lastMessageText = null;
        String memberCountText = null;
        String channelName = null;
        AvatarType avatarType = null;
        boolean avatarTypeTextEquals = false;
        boolean avatarTypeImageEquals = false;
        boolean isLastItem = false;
        boolean badgeVisible = false;
        boolean memberCountTextNonEmpty = false;

        // Bit 0 is the product model, bit 1 is the invalidate-all flag.
        dirtyFlags = dirtyFlags & 3L;

        // A nonzero value after the mask means the model or everything changed. All views form one
        // group, so this single check covers them.
        if (dirtyFlags != 0) {
            if (productModel != null) {
                lastMessageTime = productModel.lastMessageTime;
                channelName = productModel.channelName;
                badgeVisible = productModel.badgeVisible;
                lastMessageText = productModel.lastMessageText;
                avatarType = productModel.avatarType;
                memberCountText = productModel.memberCountText;
                isLastItem = productModel.isLastItem;
            }

            // avatarType == AvatarType.TEXT
            avatarTypeTextEquals = avatarType == AvatarType.TEXT;

            // avatarType == AvatarType.IMAGE
            avatarTypeImageEquals = avatarType == AvatarType.IMAGE;

            // !memberCountText.isEmpty()
            memberCountTextNonEmpty = !TextUtils.isEmpty(memberCountText);
        }

        if (dirtyFlags != 0) {
            // For IMAGE or TEXT, exactly one of imageView and nameText gets true. For any other
            // avatar type or a null model, both get false.
            RatingBindings.setVisibleOrGone(imageView, avatarTypeImageEquals);
            RatingBindings.setVisibleOrGone(nameText, avatarTypeTextEquals);

            // The spacer is hidden after the last item.
            RatingBindings.setVisibleOrGone(spacer, !isLastItem);
            // badgeVisible comes straight from the model and is false when the model is null.
            RatingBindings.setVisibleOrGone(badgeImage, badgeVisible);

            // priceText shows the member count and takes its visibility flag from it: null gives
            // false, and "3" gives true.
            TextView textViewNonNull = priceText;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textViewNonNull, memberCountText);
            RatingBindings.setVisibleOrGone(textViewNonNull, memberCountTextNonEmpty);

            // TextViewBindingAdapter.setText leaves a view untouched when its text is unchanged,
            // so repeated passes with the same model cause no redundant text updates.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(originalPriceText, channelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(ratingText, lastMessageTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(reviewText, lastMessageText);
        }
    }

    @Override
    public final void setProductModel(final ChannelViewData productModel) {
        this.productModel = productModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // 21 is the id that setVariable routes to this setter.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setProductModel((ChannelViewData) variable);
        }
        else {
            // Any other id returns false, which tells the caller that the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
