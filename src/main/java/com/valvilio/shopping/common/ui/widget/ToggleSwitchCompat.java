package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A SwitchCompat that consumes move events, so the switch can't be slid using touch,
 * while it can still be touched directly to toggle on or off.
 */
public class ToggleSwitchCompat extends SwitchCompat {
    public ToggleSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true for ACTION_MOVE consumes the drag, so the thumb cannot slide, while down
        // and up events still toggle.
        final boolean isMovingEvent = event.getActionMasked() == MotionEvent.ACTION_MOVE;

        return isMovingEvent || super.onTouchEvent(event);
    }
}
