/*
 * Base type for the order preview binding: it holds the order-number and title text views and the
 * chat room view model, and subclasses decide how a newly set view model reaches those views.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.chat.room.ChatRoomViewModel;

public abstract class ChatDialogOrderPreviewBinding extends ViewDataBinding {

    @Bindable
    public ChatRoomViewModel mViewModel;
    @NonNull
    public final TextView orderNumberView;
    @NonNull
    public final TextView titleView;

    public ChatDialogOrderPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView orderNumberView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderNumberView = orderNumberView;
        this.titleView = titleView;
    }

    @Nullable
    public ChatRoomViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations store the model, mark it changed and schedule a rebind, so the views update
     * on the next binding pass; getViewModel only returns the stored field.
     */
    public abstract void setViewModel(@Nullable ChatRoomViewModel viewModel);
}
