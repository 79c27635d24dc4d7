/*
 * Stores the picked position in genderIndex, so the next picker opens on it, and sets genderView
 * to the male label for 0 and the female label for any other value, matching the order
 * GenderClickListener lists them in.
 */
package com.valvilio.shopping.memberservice.register;

import com.valvilio.shopping.R;
import com.valvilio.shopping.checkout.AgeVerificationDialog;

class GenderSelectedListener implements AgeVerificationDialog.OnNumberSetListener {
    final GenderClickListener clickListener;

    GenderSelectedListener(GenderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onNumberSet(int number) {
        clickListener.fragment.genderIndex = number;
        String gender;
        if (number == 0) {
            gender = clickListener.fragment.getString(R.string.gender_male);
        } else {
            gender = clickListener.fragment.getString(R.string.gender_female);
        }
        clickListener.fragment.genderView.setText(gender);
    }
}
