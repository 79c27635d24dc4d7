package com.valvilio.shopping.common.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of the {@link TouchDelegate} which allows multiple touch delegates per view.
 * Every added delegate receives each touch event; the event counts as handled if any of them
 * handles it.
 */
public class TouchDelegateComposite extends TouchDelegate {

    /**
     * Shared by every instance and passed to the superclass only to satisfy its constructor; the
     * composite never checks its own bounds, so the rectangle's contents are irrelevant.
     */
    public final static Rect tempRect = new Rect();

    public final List<TouchDelegate> delegates = new ArrayList<TouchDelegate>();

    /**
     * Instantiate this composite delegate.
     *
     * @param view A view representing this {@link TouchDelegate}.
     */
    public TouchDelegateComposite(View view) {
        super(tempRect, view);
    }

    /**
     * Add a {@link TouchDelegate} to this composite delegate.
     *
     * @param delegate A delegate to add.
     */
    public void addDelegate(TouchDelegate delegate) {
        if (delegate != null) {
            delegates.add(delegate);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = false;
        float x = event.getX();
        float y = event.getY();

        for (TouchDelegate delegate : delegates) {
            // A delegate may shift the event's coordinates into its own view's space, so the
            // original location is restored before each one sees it.
            event.setLocation(x, y);
            // Dispatch comes first, so every delegate receives the event even after an earlier one
            // has handled it.
            res = delegate.onTouchEvent(event) || res;
        }
        return res;
    }
}
