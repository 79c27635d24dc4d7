/*
 * Stores the picked position in monthIndex and sets monthView to the name at that position in the
 * array it was given, so position 0 shows the array's first name.
 */
package com.valvilio.shopping.memberservice.register;

import com.valvilio.shopping.checkout.AgeVerificationDialog;

class MonthSelectedListener implements AgeVerificationDialog.OnNumberSetListener {
    final MonthClickListener clickListener;
    final String[] monthNames;

    MonthSelectedListener(MonthClickListener clickListener, String[] months) {
        this.clickListener = clickListener;
        monthNames = months;
    }

    @Override
    public final void onNumberSet(int number) {
        RegisterFragment fragment = clickListener.fragment;
        fragment.monthIndex = number;
        clickListener.fragment.monthView.setText(monthNames[number]);
    }
}
