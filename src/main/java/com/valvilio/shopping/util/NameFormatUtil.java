package com.valvilio.shopping.util;

import android.content.Context;

import com.valvilio.shopping.R;

/**
 * Name Formatting Utility class.
 * <p>
 * Defines what name format you should use for your users.
 *
 */
public class NameFormatUtil {

    /**
     * Format user's first and last name according to application requirement defined in resources with name format string.
     *
     * @param context   the activity context
     * @param firstName user's first name
     * @param lastName  user's last name
     *
     * @return formatted user's first name and last name
     */
    public static String formatName(Context context, String firstName, String lastName) {
        // The resource string chooses the name order; it must match one of the two literals below
        // exactly, or the result is empty.
        String nameFormat = context.getString(R.string.name_format);

        StringBuilder builder = new StringBuilder();
        // Any other format leaves the builder empty, so an unknown format yields an empty string,
        // not a default order.
        if ("{First name} {Last name}".equals(nameFormat)) {
            builder.append(firstName).append(" ").append(lastName);
        } else if ("{Last name} {First name}".contains(nameFormat)) {
            builder.append(lastName).append(" ").append(firstName);
        }

        return builder.toString();
    }

}
