/*
 * Checks a date of birth split across month, day and year fields. isValid accepts the fields only
 * when all are empty, or all are filled with a four-character year other than "0000". A static
 * helper separately tests whether year, month and day strings form a date after the current
 * moment.
 */
package com.valvilio.shopping.common.validator;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.valvilio.shopping.common.GMUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DOBValidator implements EditTextValidator {

    public final TextView monthView;

    public final TextView dayView;

    public final EditText yearView;

    public static boolean isFutureDate(String year, String month, String day) {
        Date systemDate = new Date();
        String strDate = year + "/" + month + "/" + day;
        SimpleDateFormat formatter = new SimpleDateFormat(GMUtils.getDateFormat(), Locale.getDefault());
        Date selectedDate = null;
        try {
            selectedDate = formatter.parse(strDate);
        } catch (ParseException e) {
            // an unparsable date is treated like a future date
        }

        // A parse failure leaves selectedDate null, which counts as future. Otherwise the parsed
        // date is compared against the current moment, time of day included.
        return selectedDate == null || selectedDate.after(systemDate);
    }

    /**
     * Year strings rejected even though they are four characters long; matched by exact text.
     */
    public final List<String> invalidYears = Arrays.asList("0000");

    public DOBValidator(TextView monthView, TextView dayView, EditText yearView) {
        this.monthView = monthView;
        this.dayView = dayView;
        this.yearView = yearView;
    }

    public final boolean isAllEmpty() {
        return TextUtils.isEmpty(String.valueOf(monthView.getText()))
                && TextUtils.isEmpty(String.valueOf(dayView.getText()))
                && TextUtils.isEmpty(String.valueOf(yearView.getText()));
    }

    public final boolean isAllFilled() {
        return !TextUtils.isEmpty(String.valueOf(monthView.getText()))
                && !TextUtils.isEmpty(String.valueOf(dayView.getText()))
                && !TextUtils.isEmpty(String.valueOf(yearView.getText()));
    }

    @Override
    public boolean isValid() {
        // Month and day content is not checked here. Example: month "5", day "", year "1990" fails
        // because the fields are neither all filled nor all empty. Year "90" fails the length
        // check.
        return (isAllFilled()
                && String.valueOf(yearView.getText()).length() == 4
                && !invalidYears.contains(yearView.getText().toString()))
                || isAllEmpty();
    }
}
