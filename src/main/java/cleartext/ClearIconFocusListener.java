package cleartext;

import android.text.TextUtils;
import android.view.View;

import com.valvilio.shopping.common.ui.widget.ClearableEditText;

/**
 * Shared by every ClearableEditText: shows the icon on focus when text is present, hides it on
 * focus loss.
 */
public final class ClearIconFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ClearableEditText editText = (ClearableEditText) v;
        if (hasFocus && !TextUtils.isEmpty(editText.getText())) {
            editText.showClearIcon();
        } else {
            editText.hideClearIcon();
        }
    }
}
