/*
 * Abstract binding for a message card: a frame, a spacer, three text views and two nested bindings
 * for included layouts. It has three variables: the message, a read flag and a message style. The
 * base constructor reserves two observed field slots, which the subclass uses for the two nested
 * bindings. The setters are abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import app.chat.ui.MessageStyle;

import com.valvilio.shopping.chat.Message;

public abstract class MessageCardBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final FrameLayout frameLayout;

  public final Space spacer;

  public final ChatMessageBinding avatarBinding;

  public final ScoreClick actionBinding;

  public final TextView titleText;

  public final TextView bodyText;

  public final TextView dateText;

  public Message message;

  public boolean isRead;

  public MessageStyle timestamp;

  public MessageCardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      FrameLayout frameLayout, Space spacer, ChatMessageBinding avatarBinding,
      ScoreClick actionBinding, TextView titleText, TextView bodyText, TextView dateText) {
    // 2 matches localFieldId 0 and 1, which the subclass routes to the avatar and action bindings.
    super(_bindingComponent, _root, 2);
    this.frameLayout = frameLayout;
    this.spacer = spacer;
    this.avatarBinding = avatarBinding;
    this.actionBinding = actionBinding;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.dateText = dateText;
  }

  public abstract void setMessage(Message message);

  public abstract void setIsRead(boolean isRead);

  public abstract void setTimestamp(MessageStyle timestamp);

}
