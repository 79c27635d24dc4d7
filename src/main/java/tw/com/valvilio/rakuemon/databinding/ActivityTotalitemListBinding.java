package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Layout binding of activity_totalitem_list: the chosen items with their total count and price difference.
 */
public abstract class ActivityTotalitemListBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rylrPocketTotalItem;
    @NonNull
    public final android.widget.LinearLayout lLayoutExChange;
    @NonNull
    public final android.widget.TextView txtTotalCount;
    @NonNull
    public final android.widget.TextView txtItemTotalDifferencePrice;

    public ActivityTotalitemListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appbar, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView toolbarTitle, androidx.recyclerview.widget.RecyclerView rylrPocketTotalItem, android.widget.LinearLayout lLayoutExChange, android.widget.TextView txtTotalCount, android.widget.TextView txtItemTotalDifferencePrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.rylrPocketTotalItem = rylrPocketTotalItem;
        this.lLayoutExChange = lLayoutExChange;
        this.txtTotalCount = txtTotalCount;
        this.txtItemTotalDifferencePrice = txtItemTotalDifferencePrice;
    }
}
