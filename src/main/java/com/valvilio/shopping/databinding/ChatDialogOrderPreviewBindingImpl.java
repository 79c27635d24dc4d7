/*
 * Binds the order preview bar to a chat room view model: the root layout is shown only while the
 * model's isPreviewShown LiveData holds true and the preview type is ORDER_DETAIL, and the order
 * number text comes from the order of the enter-page message. Setters and LiveData callbacks only
 * set bits in dirtyFlags and request a rebind, and executeBindings later reads and clears those
 * bits and touches just the views whose bits are set. Bits 0x1 (LiveData changed), 0x2 (view model
 * set) and 0x4 (full refresh) are inputs, while 0x8 and 0x10 are set inside executeBindings to
 * record whether the preview flag was false or true.
 */
package com.valvilio.shopping.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valvilio.shopping.R;
import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.Order;
import com.valvilio.shopping.chat.room.ChatRoomViewModel;

import bindingadapters.ViewBindingAdapters;

public class ChatDialogOrderPreviewBindingImpl extends ChatDialogOrderPreviewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.title has no binding expression, so it is found by id and placed at index 2 of the
        // bindings array, which becomes titleView.
        sViewsWithIds.put(R.id.title, 2);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x4 before
     * any binding pass runs.
     */
    public long dirtyFlags = -1L;

    public ChatDialogOrderPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: index 0 is the root ConstraintLayout, 1 the order
        // number view and 2 the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ChatDialogOrderPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0, which executeBindings uses for the
        // isPreviewShown LiveData.
        super(bindingComponent, root, 1,
                (TextView) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderNumberView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; with no view model set yet it resolves the preview
        // flag to false and hides the root layout.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone still passes both the 0x7 and 0x6 masks in executeBindings, so a full
            // refresh recomputes visibility and the order number text.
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
            // 44 is the same id this binding passes to notifyPropertyChanged for the view model;
            // any other id returns false so the caller knows the variable is not part of this
            // layout.
            case 44:
                setViewModel((ChatRoomViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChatRoomViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read both the LiveData and the enter-page message
            // from the new model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; returning true makes the base class schedule
                // a rebind.
                return onPreviewLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatRoomViewModel viewModel = mViewModel;
        String indicationOrderNumber = null;
        boolean viewModelIsPreviewShownGetValueBoolean0 = false;
        boolean isOrderDetailPreview = false;
        boolean isOrderDetailPreviewOrderPreviewTypeOrderDetail1 = false;
        Order orderEnterPageMessage1 = null;
        ChatRoomViewModel.PreviewType previewType = null;
        LiveData<Boolean> viewModelIsPreviewShown = null;
        Boolean viewModelIsPreviewShownGetValue = null;
        Message viewModelEnterPageMessage = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.isPreviewShown
                viewModelIsPreviewShown = viewModel.isPreviewShown();
            }
            // Registers the current model's LiveData in slot 0 on every pass, replacing any
            // earlier registration when the view model has been swapped.
            updateLiveDataRegistration(0, viewModelIsPreviewShown);


            if (viewModelIsPreviewShown != null) {
                // read viewModel.isPreviewShown.getValue()
                viewModelIsPreviewShownGetValue = viewModelIsPreviewShown.getValue();
            }

            // read safeUnbox(viewModel.isPreviewShown.getValue())
            viewModelIsPreviewShownGetValueBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPreviewShownGetValue);
            if ((dirtyFlags & 0x7L) != 0) {
                // Records which branch was taken so the preview type is read only when the preview
                // flag is true.
                if (viewModelIsPreviewShownGetValueBoolean0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // The text depends only on the view model reference, not on the LiveData, so a
            // LiveData-only change (0x1) leaves the order number untouched.
            if ((dirtyFlags & 0x6L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enterPageMessage
                        viewModelEnterPageMessage = viewModel.getEnterPageMessage();
                    }


                    if (viewModelEnterPageMessage != null) {
                        // read viewModel.enterPageMessage.order
                        orderEnterPageMessage1 = viewModelEnterPageMessage.getOrder();
                    }


                    if (orderEnterPageMessage1 != null) {
                        // read viewModel.enterPageMessage.order.indicationOrderNumber
                        indicationOrderNumber = orderEnterPageMessage1.getIndicationOrderNumber();
                    }
                    // read (" " + viewModel.enterPageMessage.order.indicationOrderNumber)
                    indicationOrderNumber = (" " + indicationOrderNumber);
            }
        }

        if ((dirtyFlags & 0x10L) != 0) {


                if (viewModel != null) {
                    // read viewModel.previewType
                    previewType = viewModel.getPreviewType();
                }
            // read (viewModel.previewType) ==  (ORDER_DETAIL)
            isOrderDetailPreviewOrderPreviewTypeOrderDetail1 = (previewType) ==  (ChatRoomViewModel.PreviewType.ORDER_DETAIL);
        }
        // read if (safeUnbox(viewModel.isPreviewShown.getValue())) { ... } else { ... }
        isOrderDetailPreview = ((dirtyFlags & 0x10L) != 0) ? isOrderDetailPreviewOrderPreviewTypeOrderDetail1 : false;

        if ((dirtyFlags & 0x7L) != 0) {

            // The root is visible only when both the flag and the type test hold; setVisible
            // receives false in every other case.
            ViewBindingAdapters.setVisible(this.rootLayout, viewModelIsPreviewShownGetValueBoolean0 ? isOrderDetailPreview : false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.orderNumberView, indicationOrderNumber);
        }
    }

    public final boolean onPreviewLoadingChanged(MutableLiveData<Boolean> viewModelIsPreviewShown, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Marks only the LiveData bit, so the next pass re-reads the flag and redraws
                    // visibility; any fieldId other than 0 is ignored and reports no change.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

}
