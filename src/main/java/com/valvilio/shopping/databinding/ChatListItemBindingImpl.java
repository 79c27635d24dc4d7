/*
 * Implements the chat list row binding. The constructor maps a thirteen-slot view array, with the
 * card, guideline, barrier and end spacer placed by id in slots 9 to 12, then clears view tags and
 * schedules a first bind. setItemViewModel is the only input: it sets dirty bit 0x1 and requests a
 * rebind. executeBindings copies and clears the flags, reads each model property once, derives
 * avatar and status visibility, then writes text and visibility to the views. No observable is
 * registered, so later changes inside a model reach the views only after setItemViewModel or
 * invalidateAll runs again.
 */
package com.valvilio.shopping.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.shopping.BR;
import com.valvilio.shopping.chat.list.AvatarType;
import com.valvilio.shopping.chat.list.ChatListItemViewModel;

import bindingadapters.ViewBindingAdapters;
import com.valvilio.shopping.R;

public class ChatListItemBindingImpl extends ChatListItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each listed view id to its fixed slot in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardContainer, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.barrier2, 11);
        sViewsWithIds.put(R.id.spacerEnd, 12);
    }

    public ChatListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ChatListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is tracked, which is why onFieldChange never
        // matches.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.Space) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Space) bindings[12]
            );
        this.avatarImage.setTag(null);
        this.newBadge.setTag(null);
        this.spacer.setTag(null);
        this.statusIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.previewText.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; with mask 0x3 in executeBindings, either this bit or
                // a new model refreshes every view.
                mDirtyFlags = 0x2L;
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
        if (BR.itemViewModel == variableId) {
            setItemViewModel((ChatListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable ChatListItemViewModel ItemViewModel) {
        // Stores the model, marks 0x1 under the lock, notifies, then requests a rebind; the views
        // change later in executeBindings, not inside this call.
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock so that a concurrent setter's bit survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatListItemViewModel itemViewModel = mItemViewModel;
        String msgSentTime = null;
        String msgPreview = null;
        boolean showNotification = false;
        String title = null;
        AvatarType itemViewModelAvatarType = null;
        String itemViewModelChatStatus = null;
        boolean itemViewModelSpacerHidden = false;
        boolean isTextAvatar = false;
        boolean itemViewModelIsImage = false;
        boolean hasChatStatus = false;

        // 0x3 covers a new model (0x1) or a full rebind (0x2); a pass with neither bit leaves
        // every view untouched.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves every local at its default. The texts become null and the
                // avatar and badge are hidden. The status icon and status text are hidden too,
                // while the spacer shows because its hidden flag stays false.
                if (itemViewModel != null) {
                    // read from itemViewModel.msgSentTime
                    msgSentTime = itemViewModel.getMsgSentTime();
                    // read from itemViewModel.msgPreview
                    msgPreview = itemViewModel.getMsgPreview();
                    // read from itemViewModel.showNotification
                    showNotification = itemViewModel.getShowNotification();
                    // read from itemViewModel.title
                    title = itemViewModel.getTitle();
                    // read from itemViewModel.avatarType
                    itemViewModelAvatarType = itemViewModel.getAvatarType();
                    // read from itemViewModel.chatStatus
                    itemViewModelChatStatus = itemViewModel.getChatStatus();
                    // read from itemViewModel.lastItem
                    itemViewModelSpacerHidden = itemViewModel.getLastItem();
                }

                // read from (itemViewModel.avatarType) == (AvatarType.TEXT)
                isTextAvatar = (itemViewModelAvatarType) == (AvatarType.TEXT);
                // read from (itemViewModel.avatarType) == (AvatarType.IMAGE)
                itemViewModelIsImage = (itemViewModelAvatarType) == (AvatarType.IMAGE);
                // read from !TextUtils.isEmpty(itemViewModel.chatStatus)
                hasChatStatus = !TextUtils.isEmpty(itemViewModelChatStatus);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // The avatar image shows only for AvatarType.IMAGE and the badge only for
                // AvatarType.TEXT; a null type hides both.
                ViewBindingAdapters.setVisible(this.avatarImage, itemViewModelIsImage);
                ViewBindingAdapters.setVisible(this.newBadge, isTextAvatar);
                // The spacer is hidden when the model reports, through getLastItem, that this is
                // the last item.
                ViewBindingAdapters.setVisible(this.spacer, !itemViewModelSpacerHidden);
                ViewBindingAdapters.setVisible(this.statusIcon, showNotification);
                TextViewBindingAdapter.setText(this.statusText, itemViewModelChatStatus);
                // An empty or null chat status gives hasChatStatus false, so the view is hidden
                // even though its text was just set; any non-empty status shows it.
                ViewBindingAdapters.setVisible(this.statusText, hasChatStatus);
                TextViewBindingAdapter.setText(this.previewText, msgPreview);
                TextViewBindingAdapter.setText(this.timeText, msgSentTime);
                TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
