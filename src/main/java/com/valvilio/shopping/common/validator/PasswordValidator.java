/*
 * Checks a password field either for being non-empty only, or for a length of at least 8 with no
 * asterisk, as chosen by the constructor flag.
 */
package com.valvilio.shopping.common.validator;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Pattern;

public class PasswordValidator implements EditTextValidator {

    /**
     * Matches passwords that contain no asterisk.
     */
    public static final Pattern NO_ASTERISK_PATTERN = Pattern.compile("^[^*]+$");

    public static boolean matchesNoAsterisk(String pw) {
        return NO_ASTERISK_PATTERN.matcher(pw).matches();
    }

    public static boolean hasMinimumLength(String pw) {
        return pw.length() >= 8;
    }

    public final EditText passwordView;

    public final boolean checkEmptyOnly;

    public PasswordValidator(EditText passwordView, boolean checkEmptyOnly) {
        this.passwordView = passwordView;
        this.checkEmptyOnly = checkEmptyOnly;
    }

    @Override
    public boolean isValid() {
        String password = String.valueOf(passwordView.getText());
        // Example with checkEmptyOnly false: "abcd*efg" is long enough but fails on its asterisk,
        // while "abcdefgh" passes.
        return checkEmptyOnly ? !TextUtils.isEmpty(password) :
                hasMinimumLength(password) && matchesNoAsterisk(password);
    }
}
