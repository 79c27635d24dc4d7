/*
 * A text field that can place a clear icon in its right-hand compound drawable slot: showClearIcon
 * does so only while the view has focus, and hideClearIcon takes it away unless error text is set.
 * The constructor picks and sizes the icon and starts with it hidden. It then passes the view to
 * touch and text listeners from the cleartext package and sets a shared static focus listener.
 * Every focus listener, that one included, goes through the overridden setter and is wrapped
 * before the platform sees it.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.valvilio.shopping.R;

import cleartext.ClearIconFocusListener;
import cleartext.ClearIconTextWatcher;
import cleartext.ClearIconTouchListener;
import cleartext.FocusChangeListenerWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearableEditText extends AppCompatEditText {

    public Drawable clearIcon;
    private static final String TAG = "ClearableEditText";

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The default icon; a clearIcon attribute in the layout replaces it below.
        this.clearIcon = this.getResources().getDrawable(R.drawable.radius_edittext_icon_clear);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ClearableEditText,
                0, 0);

        try {
            // -1 marks the attribute as absent, so the default icon stays.
            int buttonIconId = a.getResourceId(R.styleable.ClearableEditText_clearIcon, -1);

            if (buttonIconId != -1) {
                this.clearIcon = this.getResources().getDrawable(buttonIconId);
            }
        }
        finally {
            a.recycle();
        }

        // setCompoundDrawables draws each drawable at its own bounds, so without this the icon
        // would have no size and would not appear.
        this.clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        hideClearIcon();

        this.setOnTouchListener(new ClearIconTouchListener(this));

        this.addTextChangedListener(new ClearIconTextWatcher(this));

        // FOCUS_LISTENER is static, so it already exists when this constructor runs; the call goes
        // through the override below and is wrapped like any other listener.
        this.setOnFocusChangeListener(FOCUS_LISTENER);

    }

    public final void showClearIcon() {

        if (this.hasFocus()) {
            Drawable left = this.getCompoundDrawables()[0];
            Drawable top = this.getCompoundDrawables()[1];
            Drawable bottom = this.getCompoundDrawables()[3];

            // Keeps the left, top and bottom drawables and replaces only the right one, index 2.
            this.setCompoundDrawables(left, top, this.clearIcon, bottom);
            Log.v(TAG, "show clear");
        }
    }

    public final void hideClearIcon() {
        // The right-hand slot is left untouched while error text is set, so this call changes
        // nothing then.
        if (TextUtils.isEmpty(this.getError())) {
            Drawable left = this.getCompoundDrawables()[0];
            Drawable top = this.getCompoundDrawables()[1];
            Drawable bottom = this.getCompoundDrawables()[3];

            this.setCompoundDrawables(left, top, null, bottom);
        }
        Log.v(TAG, "hide clear");
    }

    public void setClearTextListener(ClearTextListener listener) {
        // Nothing
    }

    public interface ClearTextListener {
    }

    public static final ClearIconFocusListener FOCUS_LISTENER = new ClearIconFocusListener();

    // Every focus listener is wrapped before it is handed to the view
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        super.setOnFocusChangeListener(new FocusChangeListenerWrapper(onFocusChangeListener));
    }

    public void setOnEditTextImeBackListener(OnEditTextImeBackListener listener) {
        // Nothing
    }

    /**
     * OnEditTextImeBackListener Callback for ClearableEditText
     */
    public interface OnEditTextImeBackListener {
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back clears focus before the keyboard acts on the key; returning the super result
            // still lets the key go on to the keyboard.
            this.clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }

}
