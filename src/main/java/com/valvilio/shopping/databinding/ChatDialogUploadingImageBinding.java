/*
 * Abstract binding for a chat row that shows an image upload in progress. It exposes the upload
 * frame and a bindable upload status, which is read through getStatus and set through the abstract
 * setStatus.
 */
package com.valvilio.shopping.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.chat.room.UploadingStatus;

public abstract class ChatDialogUploadingImageBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout uploadFrame;
    @Bindable
    public UploadingStatus mStatus;

    public ChatDialogUploadingImageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Barrier imageBarrier, FrameLayout uploadFrame, ImageView progressBar,
            TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.uploadFrame = uploadFrame;
    }
    public abstract void setStatus(@Nullable UploadingStatus Status);
    @Nullable
    public UploadingStatus getStatus() {
        return mStatus;
    }

}
