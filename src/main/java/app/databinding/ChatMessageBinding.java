package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.chat.ui.MessageStyle;

import com.valvilio.shopping.chat.Message;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for a chat message with an image and a progress bar. Subclasses implement both
 * setters.
 */
public abstract class ChatMessageBinding extends ViewDataBinding {

    /**
     * Set through setOrderState. It is read during the subclass's bind pass.
     */
    public MessageStyle orderState;

    public final ProgressBar progressBar;

    public Message message;

    public final ImageView imageView;

    public ChatMessageBinding(final DataBindingComponent component, final View root,
            final ImageView imageView, final ProgressBar progressBar) {
        // No observable slots. Message and orderState are plain variables.
        super(component, root, 0);
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    /**
     * Sets the message of the binding.
     *
     * @param message The message whose variables we are settings.
     */
    public abstract void setMessage(Message message);

    /**
     * Sets the orderState of the binding.
     *
     * @param orderState The orderState whose variables we are settings.
     */
    public abstract void setOrderState(MessageStyle orderState);
}
