/*
 * Binds the chat room order header to a ChatRoomViewModel. setViewModel stores the model and sets
 * bit 0x2. The model's hasOrder LiveData is registered in observable slot 0, so a new value sets
 * bit 0x1 through onFieldChange. executeBindings then hands setVisible a flag for the root layout
 * and writes the order number into the title view. That flag is true only while hasOrder is true
 * and the preview panel is ORDER_DETAIL.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingadapters.ViewBindingAdapters;
import keys.NotificationKeys;

import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.chat.Order;
import com.valvilio.shopping.chat.room.ChatRoomViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ChatRoomBinding extends ChatRoomHeaderBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Maps one layout view id to slot 2 of the array that mapBindings fills; slots 0 and 1 of the
     * same array are read as the root layout and the title.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(2131297434, 2);
    }

    /**
     * Starts with every bit set; the constructor then narrows it to 0x4 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ChatRoomBinding(final DataBindingComponent component, final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, VIEW_IDS));
    }

    private ChatRoomBinding(final DataBindingComponent component, final View root,
            final Object[] bindings) {
        super(component, root, (TextView) bindings[1]);
        TextView panelView = (TextView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings relied on; setRootTag then attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChatRoomViewModel viewModel = this.viewModel;
        // Bits: 0x1 hasOrder value changed, 0x2 new view model, 0x4 full refresh. Bits 0x8 and
        // 0x10 are set only inside this pass, to record hasOrder as false or true.
        long hasOrderFlags = dirtyFlags & 0x7L;
        boolean orderPanelVisible = false;
        boolean hasOrder;
        String orderNumberText;

        if (hasOrderFlags != 0L) {
            MutableLiveData livehasOrder;
            if (viewModel != null) {
                // read viewModel.hasOrder
                livehasOrder = viewModel.hasOrder;
            } else {
                livehasOrder = null;
            }

            // Re-registers slot 0 on every pass so the binding follows whichever LiveData the
            // current model holds. The library delivers LiveData updates only once a lifecycle
            // owner is set on the binding.
            updateLiveDataRegistration(0, livehasOrder);

            // read safeUnbox(viewModel.hasOrder.getValue())
            hasOrder = ViewDataBinding.safeUnbox(
                    livehasOrder != null ? (Boolean) livehasOrder.getValue() : null);
            if (hasOrderFlags != 0L) {
                if (hasOrder) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if ((dirtyFlags & 0x6L) != 0L) {
                Message livePreviewMessage;
                if (viewModel != null) {
                    // read viewModel.livePreviewMessage
                    livePreviewMessage = viewModel.livePreviewMessage;
                } else {
                    livePreviewMessage = null;
                }

                Order order;
                if (livePreviewMessage != null) {
                    // read viewModel.livePreviewMessage.order
                    order = livePreviewMessage.getOrder();
                } else {
                    order = null;
                }

                // read " " + viewModel.livePreviewMessage.order.indicationOrderNumber
                orderNumberText = NotificationKeys.concat(" ",
                        order != null ? order.getIndicationOrderNumber() : null);
            } else {
                orderNumberText = null;
            }
        } else {
            hasOrder = false;
            orderNumberText = null;
        }

        // read viewModel.livePreviewPanel == ChatRoomViewModel.PreviewType.ORDER_DETAIL
        boolean isOrderDetail = (dirtyFlags & 0x10L) != 0L
                && (viewModel != null ? viewModel.livePreviewPanel : null)
                        == ChatRoomViewModel.PreviewType.ORDER_DETAIL;
        long visibilityFlags = dirtyFlags & 0x7L;
        // Example: hasOrder true sets 0x10, and a preview panel of ORDER_DETAIL then makes the
        // flag true. hasOrder false sets 0x8 instead, which leaves isOrderDetail false and passes
        // false to setVisible. livePreviewPanel is read but not observed, so changing it alone
        // triggers no rebind.
        if (visibilityFlags != 0L && hasOrder) {
            orderPanelVisible = isOrderDetail;
        }

        if (visibilityFlags != 0L) {
            ViewBindingAdapters.setVisible(rootLayout, orderPanelVisible);
        }

        // livePreviewMessage is not observed either, so a hasOrder change alone (bit 0x1) leaves
        // the title as it was.
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(titleView, orderNumberText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasOrder((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHasOrder(final LiveData viewModelHasOrder,
            final int fieldId) {
        // fieldId 0 means the LiveData reported a new value. Any other id returns false, so no
        // rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(final ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (32 == variableId) {
            setViewModel((ChatRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
