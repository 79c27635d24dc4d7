/*
 * Toolbar whose action menu view is added with a full-width layout.
 */
package com.valvilio.shopping.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class MenuToolbar extends Toolbar {

    public MenuToolbar(Context context) {
        super(context);
    }

    public MenuToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // The width is set on the passed params before super.addView, so the ActionMenuView is
        // attached already MATCH_PARENT. Other children are added with their params untouched.
        if (child instanceof ActionMenuView) {
            params.width = LayoutParams.MATCH_PARENT;
        }
        super.addView(child, params);
    }
}
