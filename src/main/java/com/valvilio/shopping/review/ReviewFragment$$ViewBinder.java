/*
 * Assigns a ReviewFragment's list view, swipe refresh layout and empty-message text view from the
 * given source by resource id; unbind sets all three fields back to null.
 */
package com.valvilio.shopping.review;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.CustomListView;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;

/**
 *
 * {@link ButterKnife.ViewBinder} for {@link ReviewFragment}
 */

//此文件由butterknife通过apt自动生成，对应ReviewFragment绑定ui控件的实现
public class ReviewFragment$$ViewBinder<T extends ReviewFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view在finder对象中根据view id获取界面对象，然后根据view id赋值给界面对象
        view = finder.a(source, android.R.id.list, "field 'mListView'");
        // The list uses the platform id android.R.id.list, while the other two views use the app's
        // own R ids.
        target.listView = ButterKnife.Finder.a(view);

        view = finder.a(source, R.id.refresh, "field 'mSwipeLayout'");
        target.swipeLayout = ButterKnife.Finder.a(view);

        view = finder.a(source, R.id.tv_empty_view, "field 'messageView'");
        target.messageView = ButterKnife.Finder.a(view);
    }

    @Override
    public void unbind(final T target) {

        // After unbind the fragment no longer holds these views, so bind must run again before
        // they are used.
        target.listView = null;
        target.swipeLayout = null;
        target.messageView = null;

    }
}
