package cleartext;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valvilio.shopping.common.ui.widget.ClearableEditText;

/**
 * Shows the clear icon while the field holds text, and hides it when the text is gone.
 */
public final class ClearIconTextWatcher implements TextWatcher {
    public final ClearableEditText editText;

    public ClearIconTextWatcher(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            editText.hideClearIcon();
        } else {
            editText.showClearIcon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
