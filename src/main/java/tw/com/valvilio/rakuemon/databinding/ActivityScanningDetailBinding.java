package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Layout binding of activity_scanning_detail: the exchange to confirm, its items and totals.
 */
public abstract class ActivityScanningDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView shopNameView;
    @NonNull
    public final android.widget.TextView storeNameView;
    @NonNull
    public final android.widget.TextView branchNameView;
    @NonNull
    public final android.widget.TextView quantityView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    public final android.widget.TextView totalLabelView;
    @NonNull
    public final android.widget.TextView totalQuantityView;
    @NonNull
    public final android.widget.TextView priceDifferenceLabelView;
    @NonNull
    public final android.widget.TextView priceDifferenceView;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.LinearLayout confirmButtonLayout;
    @NonNull
    public final android.view.View footerView;

    public ActivityScanningDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appbar, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView titleView, androidx.core.widget.NestedScrollView scrollView, android.widget.TextView shopNameView, android.widget.TextView storeNameView, android.widget.TextView branchNameView, android.widget.TextView quantityView, androidx.recyclerview.widget.RecyclerView itemList, android.widget.TextView totalLabelView, android.widget.TextView totalQuantityView, android.widget.TextView priceDifferenceLabelView, android.widget.TextView priceDifferenceView, android.widget.LinearLayout bottomLayout, android.widget.LinearLayout confirmButtonLayout, android.view.View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.scrollView = scrollView;
        this.shopNameView = shopNameView;
        this.storeNameView = storeNameView;
        this.branchNameView = branchNameView;
        this.quantityView = quantityView;
        this.itemList = itemList;
        this.totalLabelView = totalLabelView;
        this.totalQuantityView = totalQuantityView;
        this.priceDifferenceLabelView = priceDifferenceLabelView;
        this.priceDifferenceView = priceDifferenceView;
        this.bottomLayout = bottomLayout;
        this.confirmButtonLayout = confirmButtonLayout;
        this.footerView = footerView;
    }
}
