/*
 * Base binding for the chat room popup menu. It holds six menu row layouts and two bindable flags,
 * isBlocked and isEmptyRoom, which the subclass turns into row visibility. The setters are
 * abstract, and the getters return the last stored value. inflate always loads
 * layout_chat_room_popup_menu with no parent and without attaching.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.R;

public abstract class LayoutChatRoomPopupMenuBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout menuItemOne;

    @NonNull
    public final LinearLayout menuItemTwo;

    @NonNull
    public final LinearLayout menuItemThree;

    @NonNull
    public final LinearLayout menuItemFour;

    @NonNull
    public final LinearLayout menuItemFive;

    @NonNull
    public final LinearLayout menuItemSix;

    /**
     * False until setIsBlocked is called; the subclass reads it in executeBindings.
     */
    @Bindable
    public boolean mIsBlocked;
    @Bindable
    public boolean mIsEmptyRoom;

    /**
     * Takes the six rows in a fixed order, although the subclass picks each one out of binding
     * slots that are in a different order.
     */
    public LayoutChatRoomPopupMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout menuItemOne, LinearLayout menuItemTwo, LinearLayout menuItemThree, LinearLayout menuItemFour, LinearLayout menuItemFive, LinearLayout menuItemSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuItemOne = menuItemOne;
        this.menuItemTwo = menuItemTwo;
        this.menuItemThree = menuItemThree;
        this.menuItemFour = menuItemFour;
        this.menuItemFive = menuItemFive;
        this.menuItemSix = menuItemSix;
    }

    public abstract void setIsBlocked(boolean isBlocked);

    public boolean getIsBlocked() {
        return mIsBlocked;
    }

    public abstract void setIsEmptyRoom(boolean isEmptyRoom);

    public boolean getIsEmptyRoom() {
        return mIsEmptyRoom;
    }

    @NonNull
    public static LayoutChatRoomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutChatRoomPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attach, so the caller places the returned root
        // itself.
        return (LayoutChatRoomPopupMenuBinding)inflateInternal(inflater, R.layout.layout_chat_room_popup_menu, null, false, component);
    }
}
