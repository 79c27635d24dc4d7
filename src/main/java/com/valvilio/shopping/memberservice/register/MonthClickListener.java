/*
 * Loads the month names from a string array resource, opens a picker over them preselecting
 * monthIndex, and passes that same array to MonthSelectedListener so the label it shows comes from
 * the list the user picked from.
 */
package com.valvilio.shopping.memberservice.register;

import android.view.View;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;

class MonthClickListener implements View.OnClickListener {
    final RegisterFragment fragment;

    MonthClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String[] months = fragment.getResources().getStringArray(R.array.month_name_array);
        GMUtils.showPickerDialog(
                fragment.getActivity(),
                fragment.getString(R.string.month),
                months,
                fragment.monthIndex,
                new MonthSelectedListener(this, months)
        );
    }
}
