/*
 * Abstract data binding base for a chat room screen. It holds final references to the message
 * list, input field, header and footer bindings, loading and empty groups and other views, plus
 * the bound ChatRoomViewModel in mRoom. The constructor only assigns the views it is given; a
 * concrete subclass implements setRoom and the binding work. Groups are ConstraintLayout helpers,
 * so emptyGroup and loadingGroup each switch the visibility of several views at once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import com.valvilio.shopping.chat.room.ChatRoomViewModel;

public abstract class ChatRoomBinding3 extends androidx.databinding.ViewDataBinding {

    /**
     * Never assigned in this class, so it is null until a subclass sets it.
     */
    public ChatRoomViewModel mRoom;
    /**
     * header and footer are nested bindings of included layouts, not plain views; the views inside
     * them are reached through their own fields.
     */
    public final ChatRoomBinding2 header;
    public final TextView titleText;
    public final Group emptyGroup;
    public final TextView messageText;
    public final FrameLayout containerLayout;
    public final RecyclerView messageList;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView avatarImage;
    public final ScrollView scrollView;
    public final ConstraintLayout bottomLayout;
    public final TextInputEditText inputEdit;
    public final View divider;
    public final ImageView attachImage;
    public final Group loadingGroup;
    public final View spacer;
    public final ChatFooter footer;
    public final ImageView scrollToBottomButton;
    public final RelativeLayout bannerLayout;

    public ChatRoomBinding3(androidx.databinding.DataBindingComponent _bindingComponent,
            View _root,
            final ChatRoomBinding2 header,
            final TextView titleText,
            final Group emptyGroup,
            final TextView messageText,
            final FrameLayout containerLayout,
            final ConstraintLayout rootLayout,
            final AppCompatImageView avatarImage,
            final ScrollView scrollView,
            final ConstraintLayout bottomLayout,
            final TextInputEditText inputEdit,
            final View divider,
            final Group loadingGroup,
            final View spacer,
            final ImageView attachImage,
            final ChatFooter footer,
            final RelativeLayout bannerLayout,
            final RecyclerView messageList,
            final ImageView scrollToBottomButton) {
        // 7 is the number of observable local fields the subclass tracks; ViewDataBinding sizes
        // its per-field listener array from it.
        super(_bindingComponent, _root, 7);
        this.header = header;
        this.titleText = titleText;
        this.emptyGroup = emptyGroup;
        this.messageText = messageText;
        this.containerLayout = containerLayout;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.scrollView = scrollView;
        this.bottomLayout = bottomLayout;
        this.inputEdit = inputEdit;
        this.divider = divider;
        this.loadingGroup = loadingGroup;
        this.spacer = spacer;
        this.attachImage = attachImage;
        this.footer = footer;
        this.bannerLayout = bannerLayout;
        this.messageList = messageList;
        this.scrollToBottomButton = scrollToBottomButton;
    }
    /**
     * Abstract setter for the room model; the concrete binding decides how the model is stored and
     * rebound.
     */
    public abstract void setRoom(ChatRoomViewModel room);
}
