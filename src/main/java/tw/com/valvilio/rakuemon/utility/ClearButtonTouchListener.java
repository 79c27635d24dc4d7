package tw.com.valvilio.rakuemon.utility;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears the field when a touch ends on the clear icon at its right edge.
 */
public final class ClearButtonTouchListener implements View.OnTouchListener {
    public final ClearableEditText editText;

    public ClearButtonTouchListener(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a shown icon can be touched.
        if (editText.getCompoundDrawables()[2] == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > editText.getWidth() - editText.getPaddingRight() - editText.clearDrawable.getIntrinsicWidth()) {
            editText.setText("");
            return true;
        }
        return false;
    }
}
