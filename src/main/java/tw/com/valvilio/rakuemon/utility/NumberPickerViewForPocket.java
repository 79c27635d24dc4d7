/*
 * Counter view built from an inflated minus button, number field and plus button. Keyboard entry
 * is turned off, so the number changes through the buttons or setNumText. Each setText passes
 * through afterTextChanged, which parses the text into quantity. onClick then reads quantity and
 * reports it to the ValueChangeListener, so the listener sees the value after the change.
 */
package tw.com.valvilio.rakuemon.utility;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tw.com.valvilio.rakuemon.R;

public class NumberPickerViewForPocket extends LinearLayout implements TextWatcher, View.OnClickListener {
    public final ImageView leftButton;
    public final ImageView rightButton;
    public final EditText contentEditText;
    public ValueChangeListener itemHolder;
    /**
     * This is the upper bound for the plus button and for restoring empty text. The default of
     * Integer.MAX_VALUE leaves the count uncapped.
     */
    public int maxValue = Integer.MAX_VALUE;
    /**
     * The minus button shows this value once the count is 1 or below. It defaults to 0.
     */
    public int minValue;
    /**
     * This holds the last number parsed in afterTextChanged, and onClick reads it right after
     * setting the text.
     */
    public int quantity;

    public NumberPickerViewForPocket(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the children, which is why the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.number_picker_view_for_pocket, this);
        LinearLayout contentLayout = findViewById(R.id.content_layout_for_pocket);
        leftButton = findViewById(R.id.left_button_for_pocket);
        rightButton = findViewById(R.id.right_button_for_pocket);
        contentEditText = findViewById(R.id.content_edittext_for_pocket);
        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        contentEditText.addTextChangedListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerViewForPocket);
        int contentBgResId = typedArray.getResourceId(R.styleable.NumberPickerViewForPocket_pocketPickerContentBackground, R.drawable.number_picker_view_bg_for_pocket);
        typedArray.getDrawable(R.styleable.NumberPickerViewForPocket_pocketPickerDrawable);
        // The fallback is 64 raw pixels, not dp. A content width of -1 means the layout's own
        // width is kept, and that is why both widths are checked for > 0 below.
        int buttonWidth = typedArray.getDimensionPixelSize(R.styleable.NumberPickerViewForPocket_pocketPickerContentButtonWidth, 64);
        int contentWidth = typedArray.getDimensionPixelSize(R.styleable.NumberPickerViewForPocket_pocketPickerContentWidth, -1);
        // All attribute reads must come before recycle.
        typedArray.recycle();
        setEditable(false);
        contentLayout.setBackgroundResource(contentBgResId);
        // TextView.setTextSize(float) uses sp units.
        contentEditText.setTextSize(20);
        if (buttonWidth > 0) {
            // Both buttons get the same width and fill the view's height.
            LayoutParams buttonLayoutParams = new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
            rightButton.setLayoutParams(buttonLayoutParams);
            leftButton.setLayoutParams(buttonLayoutParams);
        }
        if (contentWidth > 0) {
            LayoutParams editTextLayoutParams = new LayoutParams(contentWidth, LayoutParams.MATCH_PARENT);
            contentEditText.setLayoutParams(editTextLayoutParams);
        }
    }

    /**
     * When editable, the field takes focus and accepts digits only, with no sign or decimal point.
     * Otherwise removing the key listener blocks typing altogether.
     */
    private void setEditable(boolean editable) {
        if (editable) {
            contentEditText.setFocusable(true);
            DigitsKeyListener digitsKeyListener = new DigitsKeyListener();
            contentEditText.setKeyListener(digitsKeyListener);
        } else {
            contentEditText.setFocusable(false);
            contentEditText.setKeyListener(null);
        }
    }

    /**
     * Every int is at most Integer.MAX_VALUE, so any positive value takes the first branch: 5
     * shows "5". Zero or a negative value shows "0". afterTextChanged then updates quantity.
     */
    public final void setNumText(int numText) {
        if (numText > 0 && numText <= Integer.MAX_VALUE)
            contentEditText.setText(String.valueOf(numText));
        else if (numText > 0 && numText > maxValue)
            contentEditText.setText(String.valueOf(maxValue));
        else if (numText > 0)
            contentEditText.setText(String.valueOf(Integer.MAX_VALUE));
        else
            contentEditText.setText(String.valueOf(0));
    }

    @Override
    public final void afterTextChanged(Editable editText) {
        try {
            // The listener is removed while this runs, so setText here does not call back into
            // this method. It is added again below.
            contentEditText.removeTextChangedListener(this);
            String s = editText.toString().trim();
            if (!TextUtils.isEmpty(s)) {
                quantity = Integer.parseInt(s);
            } else {
                // Empty text keeps the previous quantity. The text is put back to maxValue only
                // when that quantity has reached maxValue; otherwise the field stays empty.
                if (quantity >= maxValue) contentEditText.setText(String.valueOf(maxValue));
            }
            contentEditText.addTextChangedListener(this);
            // This keeps the cursor after the last digit.
            contentEditText.setSelection(contentEditText.getText().toString().length());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Empty or non-numeric text is reset to "0", and through afterTextChanged that also sets
     * quantity to 0.
     */
    public int getNumText() {
        try {
            return Integer.parseInt(contentEditText.getText().toString().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            contentEditText.setText(String.valueOf(0));
            return 0;
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        int numText = getNumText();
        switch (id) {
            case R.id.left_button_for_pocket: {
                // Example: 3 becomes 2. At 1 or below the text jumps to minValue, so with the
                // default it goes from 1 to 0.
                if (numText > 1) contentEditText.setText(String.valueOf(numText - 1));
                else contentEditText.setText(String.valueOf(minValue));
                // quantity has been updated by afterTextChanged
                int currentQuantity = quantity;
                ValueChangeListener callback = itemHolder;
                if (callback != null) {
                    // false marks a decrease.
                    callback.onValueChanged(currentQuantity, false);
                }
                break;
            }
            case R.id.right_button_for_pocket: {
                // Example with maxValue 10: 9 becomes 10. At 10 no int is above Integer.MAX_VALUE,
                // so the final branch sets the text to maxValue and the count stays at 10.
                if (numText < Math.min(maxValue, Integer.MAX_VALUE))
                    contentEditText.setText(String.valueOf(numText + 1));
                else if (Integer.MAX_VALUE < maxValue)
                    contentEditText.setText(String.valueOf(Integer.MAX_VALUE));
                else
                    contentEditText.setText(String.valueOf(maxValue));
                // quantity has been updated by afterTextChanged
                int currentQuantity = quantity;
                ValueChangeListener callback = itemHolder;
                if (callback != null) {
                    callback.onValueChanged(currentQuantity, true);
                }
                break;
            }
        }
        // Each click ends with the cursor after the last digit.
        contentEditText.setSelection(contentEditText.getText().toString().length());
    }

    public void setRightEnabledButton(boolean rEnableButton) {
        rightButton.setEnabled(rEnableButton);
    }

    public void setLeftEnabledButton(boolean lEnableButton) {
        leftButton.setEnabled(lEnableButton);
    }

    public void setRightButtonBackground(int rBg) {
        rightButton.setImageResource(rBg);
    }

    public void setLeftButtonBackground(int leftBg) {
        leftButton.setImageResource(leftBg);
    }

    public void setContentBackground(int contentBg) {
        contentEditText.setBackgroundResource(contentBg);
    }

    public void setContentTextColor(int contentColor) {
        // The argument is a color resource id, not a color value.
        contentEditText.setTextColor(getResources().getColor(contentColor));
    }

    public void setMinNumberView(int minNumberView) {
        minValue = minNumberView;
    }

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        itemHolder = valueChangeListener;
    }

    /**
     * Told of each change made with the minus and plus buttons.
     */
    public interface ValueChangeListener {
        void onMaxValue(int maxValue);

        /**
         * value is quantity after the click, and isIncrease is true only for the plus button.
         */
        void onValueChanged(int value, boolean isIncrease);
    }
}
