/*
 * Like NameValidator, but an empty field is valid.
 */
package com.valvilio.shopping.common.validator;

import android.text.TextUtils;
import android.widget.EditText;

public class NickNameValidator extends NameValidator {

    public NickNameValidator(EditText editText) {
        super(editText);
    }

    @Override
    public boolean isValid() {
        String text = String.valueOf(getNameView().getText());
        // Emptiness is tested before trimming, so spaces-only text still goes to isValidLength and
        // fails.
        if (TextUtils.isEmpty(text)) return true;
        return isValidLength(text);
    }
}
