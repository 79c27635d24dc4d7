package cleartext;

import android.view.MotionEvent;
import android.view.View;

import com.valvilio.shopping.common.ui.widget.ClearableEditText;

/**
 * Clears the field when a touch ends on the clear icon at its right edge.
 */
public final class ClearIconTouchListener implements View.OnTouchListener {
    public final ClearableEditText editText;

    public ClearIconTouchListener(ClearableEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (editText.getCompoundDrawables()[2] == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > editText.getWidth() - editText.getPaddingRight() - editText.clearIcon.getIntrinsicWidth()) {
            editText.setText("");
            return true;
        }
        return false;
    }
}
