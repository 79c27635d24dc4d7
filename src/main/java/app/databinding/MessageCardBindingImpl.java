/*
 * Concrete message-card binding. It turns the message, read flag and message style into
 * visibility, text, time and background on its views, and passes the message and style on to its
 * two nested bindings. Each setter stores its value, ORs in one dirty bit, notifies the property
 * and requests a rebind. executeBindings takes and clears the bits under the lock and then updates
 * only the views whose inputs changed; bit 0x20 stands for invalidate-all. The nested bindings are
 * executed at the end of every pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import app.chat.ui.MessageStyle;
import app.rating.RatingBindings;

import chat.ChatViewBinder;

import com.valvilio.shopping.chat.Message;

public final class MessageCardBindingImpl extends MessageCardBinding {

    /**
     * Eight slots in all. The two included layouts sit in slots 6 and 7, under the view at index
     * 2.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);

    static {
        String[] layouts = {"chat_dialog_partial_image", "chat_dialog_not_support"};
        sIncludes.setIncludes(2, layouts, new int[]{6, 7}, new int[]{2131492943, 2131492939});
    }

    public long dirtyFlags;

    public MessageCardBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                  final FrameLayout frameLayout, final Space spacer,
                                  final ChatMessageBinding avatarBinding,
                                  final ScoreClick actionBinding, final TextView titleText,
                                  final TextView bodyText, final TextView dateText) {
        super(bindingComponent, root, frameLayout, spacer, avatarBinding, actionBinding,
                titleText, bodyText, dateText);
        // Sets every bit so that the first pass binds all views and both nested bindings.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is also reported when the g() check on either nested binding returns true.
        if (avatarBinding.g()) {
            return true;
        }
        if (actionBinding.g()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is bit 0x20, which every mask in executeBindings includes. The nested bindings
            // keep their own flags, so they are invalidated too.
            dirtyFlags = 32;
        }
        avatarBinding.invalidateAll();
        actionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the avatar binding and slot 1 the action binding, the two slots reserved in
        // the base constructor.
        switch (localFieldId) {
            case 0:
                return onChangeAvatarBinding((ChatMessageBinding) object, fieldId);
            case 1:
                return onChangeActionBinding((ScoreClick) object, fieldId);
        }
        return false;
    }

    // fieldId 0 stands for a change of all properties.
    private boolean onChangeAvatarBinding(final ChatMessageBinding AvatarBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 marks a change in the avatar binding. The nonzero flag keeps
                // hasPendingBindings true until the next pass clears it.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionBinding(final ScoreClick ActionBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 marks a change in the action binding, in the same way.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // sets bits for the next pass and none are lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the variables once into locals, so the whole pass uses one consistent set even if
        // a setter runs meanwhile.
        final Message message = this.message;
        final boolean isRead = this.isRead;
        final MessageStyle timestamp = this.timestamp;

        boolean messageIsRead = false;
        boolean messageIsTextType = false;

        // Computed when the message (0x4) or everything (0x20) is dirty.
        if ((dirtyFlags & 36) != 0L && message != null) {
            // message.isRead()
            messageIsRead = message.isRead();
            // message.isTextType()
            messageIsTextType = message.isTextType();
        }

        // 40 is 0x8 (read flag) plus 0x20. For example, after setIsRead alone the flags are 0x8,
        // so only this branch runs and only the spacer changes.
        if ((dirtyFlags & 40) != 0L) {
            // set VISIBLE if isRead is true, or GONE.
            RatingBindings.setVisibleOrGone(spacer, isRead);
        }

        // With a null message, both derived flags stay false, and the nested bindings and the time
        // binder get null.
        if ((dirtyFlags & 36) != 0L) {
            avatarBinding.setMessage(message);
            actionBinding.setMessage(message);
            RatingBindings.setVisibleOrGone(titleText, messageIsRead);
            RatingBindings.setVisibleOrGone(bodyText, messageIsTextType);
            ChatViewBinder.setMessageTime(dateText, message);
        }

        // 48 is 0x10 (style) plus 0x20. The style goes to both nested bindings and to the body
        // text's background.
        if ((dirtyFlags & 48) != 0L) {
            avatarBinding.setOrderState(timestamp);
            actionBinding.setOrderState(timestamp);
            ChatViewBinder.setMessageBackground(bodyText, timestamp, true);
        }

        // Runs only on invalidate-all, so the action binding's read flag is set to true once per
        // full rebind and not on each message change.
        if ((dirtyFlags & 32) != 0L) {
            actionBinding.setIsRead(Boolean.TRUE);
        }
        // Executed last, after both nested bindings have received this pass's message and style.
        avatarBinding.executePendingBindings();
        actionBinding.executePendingBindings();
    }

@Override
    public final void setMessage(final Message message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        // 0x4 above is the message bit in mask 36; 23 is the id that setVariable routes to this
        // setter.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public final void setIsRead(final boolean isRead) {
        this.isRead = isRead;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        // 0x8 feeds mask 40; 10 is this variable's id in setVariable.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public final void setTimestamp(final MessageStyle timestamp) {
        this.timestamp = timestamp;
        synchronized (this) {
            dirtyFlags |= 0x10;
        }
        // 0x10 feeds mask 48; 24 is this variable's id in setVariable.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setMessage((Message) variable);
        }
        else if (10 == variableId) {
            // Unboxes the value, so a null passed for id 10 throws NullPointerException.
            setIsRead((boolean) variable);
        }
        else if (24 == variableId) {
            setTimestamp((MessageStyle) variable);
        }
        else {
            // Unknown ids return false, which tells the caller that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }
}
