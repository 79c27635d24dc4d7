package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.valvilio.shopping.chat.room.ChatRoomViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract header binding for the chat room. It has one observable slot for the view model's
 * LiveData.
 */
public abstract class ChatRoomHeaderBinding extends ViewDataBinding {

    public final TextView titleView;

    public ChatRoomViewModel viewModel;

    public ChatRoomHeaderBinding(final DataBindingComponent component, final View root,
            final TextView textView) {
        // One local field slot. ChatRoomBinding uses slot 0 for viewModel.hasOrder.
        super(component, root, 1);
        this.titleView = textView;
    }

    /**
     * Sets the viewModel of the binding.
     *
     * @param viewModel The viewModel whose variables we are settings.
     */
    public abstract void setViewModel(ChatRoomViewModel viewModel);
}
