/*
 * Turns each chat room state into a Boolean and passes it to the captured live data's k method.
 * The result is false whenever the view model's role is MERCHANT; otherwise it is true unless the
 * state is Loading.
 */
package app.chat.ui;

import com.valvilio.shopping.chat.room.ChatRoomViewModel;

import chat.ChatRole;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MerchantFlagObserver implements Function1 {
    public final androidx.lifecycle.I_2 liveData;
    public final ChatRoomViewModel viewModel;

    public MerchantFlagObserver(androidx.lifecycle.I_2 liveData, ChatRoomViewModel viewModel) {
        this.liveData = liveData;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        ChatRoomState state = (ChatRoomState) o;
        // Example: a buyer-side role with a Loading state yields false, while the same role with
        // any other state yields true.
        Boolean value = viewModel.role == ChatRole.MERCHANT ? Boolean.FALSE : Boolean.valueOf(!(state instanceof Loading));
        liveData.k(value);
        return Unit.INSTANCE;
    }
}
