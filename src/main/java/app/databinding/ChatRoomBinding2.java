/*
 * Abstract binding for a chat room row, with two image views, an app-compat icon and three text
 * views. Its ChatRoomViewModel variable is set through setChatRoom. Constructor parameters put
 * badge after icon, which differs from the order the fields are declared in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.valvilio.shopping.chat.room.ChatRoomViewModel;

public abstract class ChatRoomBinding2 extends ViewDataBinding {
  public final ImageView avatar;

  public final ImageView badge;

  public final TextView name;

  public final AppCompatImageView icon;

  public final TextView preview;

  public final TextView time;

  public ChatRoomViewModel chatRoom;

  public ChatRoomBinding2(DataBindingComponent _bindingComponent, View _root,
      ImageView avatar, TextView name, AppCompatImageView icon, ImageView badge, TextView time,
      TextView preview) {
    // The 4 passed to the superclass reserves observable field slots 0 to 3.
    super(_bindingComponent, _root, 4);
    this.avatar = avatar;
    this.name = name;
    this.icon = icon;
    this.badge = badge;
    this.time = time;
    this.preview = preview;
  }

  public abstract void setChatRoom(ChatRoomViewModel value);
}
