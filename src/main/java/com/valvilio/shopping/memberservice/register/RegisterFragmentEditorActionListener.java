/*
 * On the keyboard's Next action, leaves the retype-password field, hides the keyboard, focuses the
 * gender row and clicks it so its click handler runs; returns true to consume that action and
 * false for every other action so normal handling continues.
 */
package com.valvilio.shopping.memberservice.register;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterFragmentEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterFragment fragment;

    RegisterFragmentEditorActionListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            fragment.retypePasswordView.clearFocus();
            fragment.hideKeyboard(fragment.retypePasswordView);
            fragment.selectGenderRow.requestFocus();
            fragment.selectGenderRow.performClick();
            return true;
        }
        return false;
    }
}
