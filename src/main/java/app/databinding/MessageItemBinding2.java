/*
 * Abstract binding for a message item: a spacer, a sender text, an image view and a body text. It
 * has the same three variables as the message card: message, read flag and message style. It
 * reserves no observed field slots, and its abstract setters leave all binding work to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;

import app.chat.ui.MessageStyle;

import com.valvilio.shopping.chat.Message;
import com.valvilio.shopping.common.ui.widget.ProductImageView;

public abstract class MessageItemBinding2 extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final Space timeSpace;

  public final AppCompatTextView textSender;

  public final ProductImageView imageView;

  public final AppCompatTextView textBody;

  public Message message;

  public boolean isRead;

  public MessageStyle timestamp;

  public MessageItemBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      Space timeSpace, AppCompatTextView textSender, ProductImageView imageView,
      AppCompatTextView textBody) {
    super(_bindingComponent, _root, 0);
    this.timeSpace = timeSpace;
    this.textSender = textSender;
    this.imageView = imageView;
    this.textBody = textBody;
  }

  public abstract void setMessage(Message message);

  public abstract void setIsRead(boolean isRead);

  public abstract void setTimestamp(MessageStyle timestamp);

}
