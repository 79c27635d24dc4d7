/*
 * Callback that takes a Boolean result and passes the inverse of the block flag captured at
 * construction to the view model's blocked live data. It then reports the received value to
 * onBlockChanged.
 */
package app.chat.ui;

import com.valvilio.shopping.chat.room.ChatRoomViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BlockStateChangeHandler implements Function1 {
    public final ChatRoomViewModel viewModel;
    public final boolean blocked;

    public BlockStateChangeHandler(ChatRoomViewModel viewModel, boolean blocked) {
        this.viewModel = viewModel;
        this.blocked = blocked;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing means a null argument throws NullPointerException, and a non-Boolean throws
        // ClassCastException, before any state is touched.
        boolean value = (Boolean) o;
        viewModel.blockedLiveData.i(!blocked);
        viewModel.onBlockChanged(value);
        return Unit.INSTANCE;
    }
}
