package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.valvilio.shopping.R;
import com.valvilio.shopping.databinding.CustomToggleButtonsBinding;

/**
 * Two toggle buttons acting as one choice: exactly one is checked at a time, and that one is drawn
 * bold.
 */
public class CustomToggleButton extends LinearLayout {

    public enum Side {
        LEFT, RIGHT
    }

    public ToggleButton leftButton;
    public ToggleButton rightButton;
    public PeriodToggleListener listener;
    public String leftText;
    public String rightText;

    public CustomToggleButtonsBinding binding;

    public CustomToggleButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructors must set leftText and rightText before calling this; the one-argument
     * constructor leaves them null.
     */
    public final void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated buttons as children of this layout.
        binding = CustomToggleButtonsBinding.inflate(inflater, this, true);

        leftButton = binding.firstToggle;
        rightButton = binding.secondToggle;

        // The same text for on and off keeps the label fixed whatever the checked state.
        leftButton.setTextOff(leftText);
        leftButton.setTextOn(leftText);
        leftButton.setOnClickListener(this::onLeftClick);

        rightButton.setTextOff(rightText);
        rightButton.setTextOn(rightText);
        rightButton.setOnClickListener(this::onRightClick);

        // Starts on LEFT without calling the listener, which cannot be set yet.
        setChecked(Side.LEFT);
    }

    /**
     * Listener for LEFT toggle button
     *
     * @param view The left toggle button view
     */
    public void onLeftClick(View view) {
        // ToggleButton has already flipped itself before this runs; re-asserting LEFT keeps a
        // second tap from unchecking it. The listener still fires on every tap, even when LEFT was
        // already selected.
        setChecked(Side.LEFT);
        if (listener != null) {
            listener.onLeftSelected();
        }
    }

    /**
     * Listener for RIGHT toggle button
     *
     * @param view The right toggle button view
     */
    public void onRightClick(View view) {
        setChecked(Side.RIGHT);
        if (listener != null) {
            listener.onRightSelected();
        }
    }

    /**
     * Gets the current state of the toggle buttons
     *
     * @return CustomToggleButton.Side
     */
    public Side getChecked() {
        // Relies on exactly one button being checked; any other state reads as RIGHT.
        if (leftButton.isChecked()) {
            return Side.LEFT;
        } else {
            return Side.RIGHT;
        }
    }

    /**
     * Sets the check state for the toggle buttons
     *
     * @param side The Side attribute to be checked
     */
    public void setChecked(Side side) {
        if (side == Side.LEFT) {
            leftButton.setChecked(true);
            leftButton.setTypeface(Typeface.DEFAULT_BOLD);
            rightButton.setChecked(false);
            rightButton.setTypeface(Typeface.DEFAULT);
        } else {
            leftButton.setChecked(false);
            leftButton.setTypeface(Typeface.DEFAULT);
            rightButton.setChecked(true);
            rightButton.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Sets the enabled state of the toggle buttons
     *
     * @param enabled True if enabled, false otherwise
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Disabling a ViewGroup does not disable its children, so both buttons are set explicitly.
        super.setEnabled(enabled);
        leftButton.setEnabled(enabled);
        rightButton.setEnabled(enabled);
    }

    /**
     * Sets the toggle listener
     *
     * @param listener The current listener
     */
    public void setListener(PeriodToggleListener listener) {
        this.listener = listener;
    }

    public CustomToggleButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Resources.Theme theme = context.getTheme();
        TypedArray textArray = theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.CustomToggleButton,
                0, 0
        );

        try {
            // getString returns null when an attribute is missing from the XML.
            leftText = textArray.getString(R.styleable.CustomToggleButton_leftText);
            rightText = textArray.getString(R.styleable.CustomToggleButton_rightText);
        } finally {
            textArray.recycle();
        }

        init(context);
    }

    /**
     * Interface for toggle listener listening to the left and right selections
     *
     */
    public interface PeriodToggleListener {
        /**
         * Fired when the current state returns on a left selection
         */
        void onLeftSelected();

        /**
         * Fired when the current state returns on a right selection
         */
        void onRightSelected();
    }
}
