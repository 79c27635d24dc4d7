package cleartext;

import android.view.View;

import com.valvilio.shopping.common.ui.widget.ClearableEditText;

/**
 * Runs the given listener first, then the shared clear-icon focus handling.
 */
public final class FocusChangeListenerWrapper implements View.OnFocusChangeListener {
    public final View.OnFocusChangeListener delegate;

    public FocusChangeListenerWrapper(View.OnFocusChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        delegate.onFocusChange(v, hasFocus);
        ClearableEditText.FOCUS_LISTENER.onFocusChange(v, hasFocus);
    }
}
