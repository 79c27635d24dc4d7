/*
 * Accepts a name field whose trimmed text has 1 to 32 characters; subclasses reach the field
 * through getNameView.
 */
package com.valvilio.shopping.common.validator;

import android.widget.EditText;

public class NameValidator implements EditTextValidator {

    public final EditText nameView;

    public NameValidator(EditText nameView) {
        this.nameView = nameView;
    }

    public static boolean isValidLength(String name) {
        // Because of trimming, "   " fails, and "  Bo  " counts as 2 characters.
        name = name.trim();
        return name.length() >= 1
                && name.length() <= 32;
    }

    public EditText getNameView() {
        return nameView;
    }

    @Override
    public boolean isValid() {
        return isValidLength(String.valueOf(nameView.getText()));
    }
}
