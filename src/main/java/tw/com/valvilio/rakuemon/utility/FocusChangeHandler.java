/*
 * When a ClearableEditText gains focus with text, its clear icon is shown. On focus loss
 * updateClearIcon hides it. The cursor is visible only while focused. Any other view type fails
 * the cast.
 */
package tw.com.valvilio.rakuemon.utility;

import android.text.TextUtils;
import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        ClearableEditText editText = (ClearableEditText) v;
        if (!hasFocus) editText.updateClearIcon();
        else if (!TextUtils.isEmpty(editText.getText()))
            editText.setCompoundDrawables(editText.getCompoundDrawables()[0], editText.getCompoundDrawables()[1], editText.clearDrawable, editText.getCompoundDrawables()[3]);
        editText.setCursorVisible(hasFocus);
    }
}
