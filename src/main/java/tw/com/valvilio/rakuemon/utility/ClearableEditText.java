/*
 * Edit text with a clear icon in its end compound-drawable slot. The constructor picks the icon
 * from a theme attribute or a default, starts with it hidden and installs touch, text and focus
 * listeners. Focus handling is shared: every listener set on the view is wrapped so that the
 * static FocusChangeHandler runs after it, showing the icon only while the field is focused and
 * not empty.
 */
package tw.com.valvilio.rakuemon.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import tw.com.valvilio.rakuemon.R;

public class ClearableEditText extends AppCompatEditText {
    public static final FocusChangeHandler focusChangeHandler = new FocusChangeHandler();
    public ClearTextListener clearTextListener;
    public Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the default icon, used when the layout gives no pocketClearIcon.
        clearDrawable = getResources().getDrawable(R.drawable.text_clear_button);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PocketClearableEditText, 0, 0);
        try {
            // A -1 sentinel marks an absent attribute and keeps the default.
            int resId = styledAttributes.getResourceId(R.styleable.PocketClearableEditText_pocketClearIcon, -1);
            if (resId != -1) clearDrawable = getResources().getDrawable(resId);
        } finally {
            // This runs in finally, so the styled attributes are released even if a lookup throws.
            styledAttributes.recycle();
        }
        // setCompoundDrawables uses the drawable's own bounds, so without them the icon would not
        // appear.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
        setOnTouchListener(new ClearButtonTouchListener(this));
        addTextChangedListener(new ClearTextWatcher(this));
        setOnFocusChangeListener(focusChangeHandler);
    }

    /**
     * Slots 0 to 3 are left, top, right and bottom. Only the right slot is cleared, and only when
     * no error is shown, because an error message puts its own icon in that slot.
     */
    public final void updateClearIcon() {
        if (TextUtils.isEmpty(getError()))
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        int keyCode1 = event.getKeyCode();
        return super.onKeyPreIme(keyCode, event);
    }

    // The given listener is always followed by the clear-icon focus handling.
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        super.setOnFocusChangeListener(new DelegatingFocusListener(l));
    }

    public void setCallbackEditText(Callback callback) {
    }

    public void setOnEditTextImeBackListener(ImeBackListener listener) {
    }

    public void setClearTextListener(ClearTextListener clearTextListener) {
        this.clearTextListener = clearTextListener;
    }

    public interface ImeBackListener {
    }

    public interface ClearTextListener {
    }

    public interface Callback {
    }
}
