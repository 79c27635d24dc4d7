package tw.com.valvilio.rakuemon.utility;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the clear icon while the focused field holds text, and hides it when the text is gone.
 */
public final class ClearTextWatcher implements TextWatcher {
    public final ClearableEditText editText;

    public ClearTextWatcher(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.isFocused() && !TextUtils.isEmpty(s)) {
            editText.setCompoundDrawables(editText.getCompoundDrawables()[0], editText.getCompoundDrawables()[1], editText.clearDrawable, editText.getCompoundDrawables()[3]);
        } else {
            editText.updateClearIcon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
