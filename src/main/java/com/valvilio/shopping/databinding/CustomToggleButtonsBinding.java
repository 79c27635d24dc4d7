package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvilio.shopping.R;

/**
 * View binding of custom_toggle_buttons: the two toggles of CustomToggleButton.
 */
public final class CustomToggleButtonsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ToggleButton firstToggle;

    @NonNull
    public final ToggleButton secondToggle;

    public CustomToggleButtonsBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton firstToggle,
                                      @NonNull ToggleButton secondToggle) {
        this.rootView = rootView;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomToggleButtonsBinding bind(@NonNull View rootView) {
        return new CustomToggleButtonsBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.firstToggle), rootView.findViewById(R.id.secondToggle));
    }

    @NonNull
    public static CustomToggleButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_toggle_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
