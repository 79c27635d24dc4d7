/*
 * Opens a picker with the male label first and the female label second, preselecting the
 * fragment's genderIndex, and passes the choice to GenderSelectedListener. That two-item order is
 * what the selected listener relies on when it maps position 0 to male.
 */
package com.valvilio.shopping.memberservice.register;

import android.view.View;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;

class GenderClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    GenderClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String[] items = {
                fragment.getString(R.string.gender_male),
                fragment.getString(R.string.gender_female)
        };
        GMUtils.showPickerDialog(
                fragment.getActivity(),
                fragment.getString(R.string.gender),
                items,
                fragment.genderIndex,
                new GenderSelectedListener(this)
        );
    }
}
