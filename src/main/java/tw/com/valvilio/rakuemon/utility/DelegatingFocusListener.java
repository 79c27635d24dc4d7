/*
 * Runs a wrapped focus listener first and then the shared clear-icon handler, so ClearableEditText
 * keeps its icon behaviour when callers set their own listener.
 */
package tw.com.valvilio.rakuemon.utility;

import android.view.View;

public final class DelegatingFocusListener implements View.OnFocusChangeListener {
    public final View.OnFocusChangeListener delegate;

    public DelegatingFocusListener(View.OnFocusChangeListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        delegate.onFocusChange(v, hasFocus);
        ClearableEditText.focusChangeHandler.onFocusChange(v, hasFocus);
    }
}
