/*
 * Keeps the min price field to at most two digits after the first decimal point by trimming its
 * text as it changes.
 */
package com.valvilio.shopping.search.filter;

import android.text.Editable;
import android.text.TextWatcher;

class OptionsDialogFragment$1 implements TextWatcher {
    final OptionsDialogFragment this$0;

    OptionsDialogFragment$1(OptionsDialogFragment this$0) {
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
            // For example, "12.345" becomes "12.34". setText fires this watcher again, so a pasted
            // "1.23456" loses one character per pass until it reads "1.23", and the cursor then
            // moves to the end.
            this.this$0.mMinPrice.setText(userInput.substring(0, userInput.length() - 1));
            this.this$0.mMinPrice.setSelection(this.this$0.mMinPrice.getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
