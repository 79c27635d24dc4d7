/*
 * Abstract binding for a chat-room list row. It holds the row's image and two text views as final
 * fields, and a room view model that the abstract setRoom sets. A subclass does the actual
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.valvilio.shopping.chat.room.ChatRoomViewModel;
import com.valvilio.shopping.common.ui.widget.ProductImageView;

public abstract class ChatRoomItemBinding extends androidx.databinding.ViewDataBinding {


  public final ProductImageView roomImage;

  public final TextView roomTitle;

  public final TextView roomSubtitle;

  public ChatRoomViewModel roomInfo;

  public ChatRoomItemBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      ProductImageView roomImage, TextView roomTitle, TextView roomSubtitle) {
    // The 1 reserves one observed field slot in the base binding.
    super(_bindingComponent, _root, 1);
    this.roomImage = roomImage;
    this.roomTitle = roomTitle;
    this.roomSubtitle = roomSubtitle;
  }

  public abstract void setRoom(ChatRoomViewModel roomInfo);

}
