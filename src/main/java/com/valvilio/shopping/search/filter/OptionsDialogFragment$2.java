/*
 * Keeps the max price field to at most two digits after the first decimal point by trimming its
 * text as it changes.
 */
package com.valvilio.shopping.search.filter;

import android.text.Editable;
import android.text.TextWatcher;

class OptionsDialogFragment$2 implements TextWatcher {
    final OptionsDialogFragment this$0;

    OptionsDialogFragment$2(OptionsDialogFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String userInput = s.toString();
        // Drop the last character when more than two decimal places are entered
        if (userInput.contains(".") && userInput.substring(userInput.indexOf(".") + 1).length() > 2) {
            // For example, "9.999" becomes "9.99". setText fires this watcher again, so "5.1234"
            // loses one character per pass until it reads "5.12", and the cursor then moves to the
            // end.
            this.this$0.mMaxPrice.setText(userInput.substring(0, userInput.length() - 1));
            this.this$0.mMaxPrice.setSelection(this.this$0.mMaxPrice.getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
