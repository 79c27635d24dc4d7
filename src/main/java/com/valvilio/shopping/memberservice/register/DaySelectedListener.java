/*
 * Receives the picked position, stores it in the fragment's dayIndex and shows it one-based in
 * dayView, so position 0 shows 1; the shown text is computed from the index, not taken from the
 * day list.
 */
package com.valvilio.shopping.memberservice.register;

import com.valvilio.shopping.checkout.AgeVerificationDialog;

class DaySelectedListener implements AgeVerificationDialog.OnNumberSetListener {
    final DayClickListener clickListener;

    DaySelectedListener(DayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onNumberSet(int number) {
        clickListener.fragment.dayIndex = number;
        clickListener.fragment.dayView.setText(Integer.toString(clickListener.fragment.dayIndex + 1));
    }
}
