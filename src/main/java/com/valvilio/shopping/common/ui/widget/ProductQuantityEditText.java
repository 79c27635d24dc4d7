/*
 * EditText that gives up focus when the keyboard action key or the back key is used, so editing a
 * quantity ends on either one.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class ProductQuantityEditText extends AppCompatEditText {

    public ProductQuantityEditText(Context context) {
        super(context);
    }

    public ProductQuantityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductQuantityEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        // super runs first, so the normal editor action is carried out before focus is dropped.
        this.clearFocus();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, @Nullable KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) this.clearFocus();
        // Returning false leaves the back key unconsumed, so normal handling still sees it. The
        // key action is not checked, so focus clears on both key-down and key-up.
        return false;
    }
}
