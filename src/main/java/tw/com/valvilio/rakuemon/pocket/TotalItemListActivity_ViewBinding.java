/*
 * Looks up TotalItemListActivity's seven views by id and assigns them to its fields, throwing if a
 * required one is missing. It routes clicks on the exchange layout to the activity's onViewClicked
 * through a debouncing listener, and keeps that view so unbind can detach the listener. After
 * unbind the target is null, and a second call throws.
 */
package tw.com.valvilio.rakuemon.pocket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.valvilio.rakuemon.R;

public class TotalItemListActivity_ViewBinding implements Unbinder {
    public TotalItemListActivity target;

    /**
     * Kept only so that unbind can remove the click listener after the activity's field has been
     * cleared.
     */
    public View exChangeView;

    @UiThread
    public TotalItemListActivity_ViewBinding(TotalItemListActivity target, View source) {
        this.target = target;

        target.txtTotalCount = Utils.findRequiredViewAsType(source, R.id.txt_TotalCount, "field 'txtTotalCount'", TextView.class);
        target.txtItemTotalDifferencePrice = Utils.findRequiredViewAsType(source, R.id.txt_itemTotalDifferencePrice, "field 'txtItemTotalDifferencePrice'", TextView.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.lLayout_exChange, "field 'lLayoutExChange' and method 'onViewClicked'");
        target.lLayoutExChange = Utils.castView(view, R.id.lLayout_exChange, "field 'lLayoutExChange'", LinearLayout.class);
        exChangeView = view;
        // Debouncing drops extra clicks that arrive right after one already accepted, so a rapid
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rylrPocketTotalItem = Utils.findRequiredViewAsType(source, R.id.rylr_PocketTotalItem, "field 'rylrPocketTotalItem'", RecyclerView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalItemListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTotalCount = null;
        target.txtItemTotalDifferencePrice = null;
        target.lLayoutExChange = null;
        target.rylrPocketTotalItem = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.appbar = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer holds onto it.
        exChangeView.setOnClickListener(null);
        exChangeView = null;
    }
}
