/*
 * Opens a picker of the day strings from GMUtils, titled with the day label and preselecting the
 * fragment's current dayIndex, and hands the choice to a DaySelectedListener that writes it back
 * to the fragment.
 */
package com.valvilio.shopping.memberservice.register;

import android.view.View;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;

class DayClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    DayClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String[] days = GMUtils.getDays();
        GMUtils.showPickerDialog(
                fragment.getActivity(),
                fragment.getString(R.string.day),
                days,
                fragment.dayIndex,
                new DaySelectedListener(this)
        );
    }
}
