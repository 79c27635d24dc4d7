/*
 * Binds the fragment's four annotated view fields to views found by id in the inflated layout and
 * clears them again on unbind. The constructor fails through ButterKnife's required-view lookups
 * if an id is missing or has the wrong type.
 */
package tw.com.valvilio.rakuemon.pocket;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import tw.com.valvilio.rakuemon.R;

public class UnavailableFragment_ViewBinding implements Unbinder {
    public UnavailableFragment target;

    @UiThread
    public UnavailableFragment_ViewBinding(UnavailableFragment target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the view cannot be
        // found.
        target.rPocketItemListUnavailableLayout = Utils.findRequiredViewAsType(source, R.id.rPocketItemListUnavailable_layout, "field 'rPocketItemListUnavailableLayout'", RelativeLayout.class);
        target.mainSwLy = Utils.findRequiredViewAsType(source, R.id.main_sw_ly, "field 'mainSwLy'", SwipeRefreshLayout.class);
        target.includePocketShopEmpty = Utils.findRequiredView(source, R.id.include_pocketShop_empty, "field 'includePocketShopEmpty'");
        target.rylrPocketItemListUnavailableList = Utils.findRequiredViewAsType(source, R.id.rylr_PocketItemListUnavailableList, "field 'rylrPocketItemListUnavailableList'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnavailableFragment target = this.target;
        // Unbinding works once: target is cleared first, so a second call throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rPocketItemListUnavailableLayout = null;
        target.mainSwLy = null;
        target.includePocketShopEmpty = null;
        target.rylrPocketItemListUnavailableList = null;
    }
}
