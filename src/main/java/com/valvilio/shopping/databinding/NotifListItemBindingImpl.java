/*
 * Binds a NotificationListItemViewModel to a notification row. Setting the model sets bit 0x1 and
 * schedules a rebind, and executeBindings later reads the timestamp, image URL, title and message
 * and pushes them through BindingAdapters. mDirtyFlags is the state shared between the setters and
 * executeBindings, and every access to it holds the object's lock. The model is not observed, so
 * changes inside it appear only after the model is set again or invalidateAll runs.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.R;
import com.valvilio.shopping.notification.NotificationListItemViewModel;

public class NotifListItemBindingImpl extends NotifListItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Places the view with id unread_status at slot 5 of the array that mapBindings fills,
        // where the constructor picks it up.
        sViewsWithIds.put(R.id.unread_status, 5);
    }

    @NonNull
    public final LinearLayout mboundView0;
    // bit 0 (0x1): itemViewModel changed, bit 1 (0x2): full rebind requested
    public long mDirtyFlags = -1;

    public NotifListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 6-slot array, indices 0 to 5, which the next
        // constructor reads by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public NotifListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[3],
                (com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView) bindings[4], (android.widget.TextView) bindings[2],
                (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag now that the view is held in a field. setRootTag then links root
        // back to this binding, and invalidateAll queues the first full bind.
        this.mboundView0.setTag(null);
        this.timestampText.setTag(null);
        this.imageView.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so 0x2 replaces a pending 0x1. Both bits fall inside
            // the 0x3 mask that executeBindings tests, so no update is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the same id that setItemViewModel passes to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell the variable was not taken.
        if (15 == variableId) {
            setItemViewModel((com.valvilio.shopping.notification.NotificationListItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable NotificationListItemViewModel itemViewModel) {
        this.itemViewModel = itemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a setter that runs during the
            // bind marks a fresh flag and gets another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelTimestamp = null;
        java.lang.String itemViewModelImageURL = null;
        java.lang.String itemViewModelTitle = null;
        boolean itemViewModelHasImageURL = false;
        java.lang.String itemViewModelMessage = null;
        com.valvilio.shopping.notification.NotificationListItemViewModel itemViewModel = this.itemViewModel;

        // With a null model every string stays null and itemViewModelHasImageURL ends up false,
        // because TextUtils.isEmpty treats null as empty.
        if ((dirtyFlags & 0x3L) != 0) {
            if (itemViewModel != null) {
                // read itemViewModel.timestamp
                itemViewModelTimestamp = itemViewModel.getTimestamp();
                // read itemViewModel.imageURL
                itemViewModelImageURL = itemViewModel.getImageURL();
                // read itemViewModel.title
                itemViewModelTitle = itemViewModel.getTitle();
                // read itemViewModel.message
                itemViewModelMessage = itemViewModel.getMessage();
            }

            // the image is only shown when there is a URL to load
            itemViewModelHasImageURL = !android.text.TextUtils.isEmpty(itemViewModelImageURL);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.timestampText, itemViewModelTimestamp);
            // The URL goes to setImageURL even when it is empty; in that case setVisible receives
            // false for the same view.
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setImageURL(this.imageView, itemViewModelImageURL);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setVisible(this.imageView, itemViewModelHasImageURL);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.messageText, itemViewModelMessage);
            com.valvilio.shopping.common.dataBinding.BindingAdapters.setText(this.titleText, itemViewModelTitle);
        }
    }
}
