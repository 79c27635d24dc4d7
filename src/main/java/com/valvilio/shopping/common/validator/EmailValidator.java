/*
 * Validates one email field with a full-address regex plus a length range, then a set of narrower
 * pattern checks, each also exposed as a static helper. isValid short-circuits, so the first
 * failing check ends evaluation.
 */
package com.valvilio.shopping.common.validator;

import android.widget.EditText;

import java.util.regex.Pattern;

public class EmailValidator implements EditTextValidator {

    public static final Pattern EMAIL_PATTERN = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    public static final Pattern AT_PATTERN = Pattern.compile("^[^@]+$");
    public static final Pattern AT_EDGE_PATTERN = Pattern.compile("(^@.*|.*@$)");
    public static final Pattern DOT_PATTERN = Pattern.compile("^[^\\.]+$");
    public static final Pattern DOT_EDGE_PATTERN = Pattern.compile("(^\\..*|.*\\.$)");
    /**
     * The empty string matches because the pattern allows zero characters.
     */
    public static final Pattern ASCII_PATTERN = Pattern.compile("^\\p{ASCII}*$");
    public static final Pattern CONSECUTIVE_DOTS_PATTERN = Pattern.compile("^.*\\.\\..*$");

    public final EditText emailView;

    public EmailValidator(EditText emailView) {
        this.emailView = emailView;
    }

    public static boolean isValidFormat(String email) {
        return EMAIL_PATTERN.matcher(email).matches()
                && email.length() >= 6
                && email.length() <= 100;
    }

    public static boolean containsAt(String email) {
        // AT_PATTERN needs at least one character, so "" does not match it and this returns true
        // for an empty string; containsDot behaves the same way.
        return !AT_PATTERN.matcher(email).matches();
    }

    public static boolean isNotAtEdge(String email) {
        return !AT_EDGE_PATTERN.matcher(email).matches();
    }

    public static boolean containsDot(String email) {
        return !DOT_PATTERN.matcher(email).matches();
    }

    public static boolean isNotDotEdge(String email) {
        return !DOT_EDGE_PATTERN.matcher(email).matches();
    }

    public static boolean isAscii(String email) {
        return ASCII_PATTERN.matcher(email).matches();
    }

    public static boolean hasNoConsecutiveDots(String email) {
        return !CONSECUTIVE_DOTS_PATTERN.matcher(email).matches();
    }

    @Override
    public boolean isValid() {
        String email = String.valueOf(emailView.getText());
        return isValidFormat(email)
                && containsAt(email)
                && isNotAtEdge(email)
                && containsDot(email)
                && isNotDotEdge(email)
                && isAscii(email)
                && hasNoConsecutiveDots(email);
    }
}
