/*
 * Looks up the grid view and the swipe refresh layout of a RecommendationActivity by their
 * resource ids and stores them in its package-visible fields; unbind sets both fields back to
 * null.
 */
package com.valvilio.shopping.recommendations;

import android.view.View;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;

//此文件由butterknife通过apt自动生成，对应RecommendationActivity，负责绑定界面view
public class RecommendationActivity$$ViewBinder<T extends RecommendationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view在finder对象中根据view id获取界面对象，然后根据view id赋值给界面对象
        view = finder.a(source, R.id.recommendation_grid_view, "field 'mGridView'");
        // The single local view is reused, so each lookup must be followed at once by its own
        // assignment.
        target.gridView = ButterKnife.Finder.a(view);

        view = finder.a(source, R.id.refresh, "field 'mSwipeLayout'");
        target.swipeLayout = ButterKnife.Finder.a(view);
    }

    @Override
    public void unbind(final T target) {

        target.gridView = null;
        target.swipeLayout = null;

    }
}
