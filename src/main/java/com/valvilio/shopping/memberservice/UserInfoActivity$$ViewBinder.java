/*
 * Binds UserInfoActivity's views to its fields by resource ID, casting each one to TextView or
 * CustomSwipeRefreshLayout. It also wires the logout button to signOutBtnClicked. unbind clears
 * the three view fields but leaves the button's click listener in place.
 */
package com.valvilio.shopping.memberservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.a(source, R.id.userName, "field 'mUserNameView'");
        target.userNameView = (TextView) ButterKnife.Finder.a(view);
        view = (View) finder.a(source, R.id.products_count, "field 'mUserPointsView'");
        target.userPointsView = (TextView) ButterKnife.Finder.a(view);
        view = (View) finder.a(source, R.id.swipe_layout, "field 'mSwipeLayout'");
        target.swipeLayout = (CustomSwipeRefreshLayout) ButterKnife.Finder.a(view);
        view = (View) finder.a(source, R.id.logout_btn, "method 'signOutBtnClicked'");
        // ButterKnife's DebouncingOnClickListener ignores repeated clicks in quick succession, so
        // a double tap signs out only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signOutBtnClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.userNameView = null;
        target.userPointsView = null;
        target.swipeLayout = null;
    }
}
