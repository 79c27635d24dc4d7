package tw.com.valvilio.rakuemon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;


/**
 * Layout binding of activity_scanning_no_search: the store number entered by hand.
 */
public abstract class ActivityScanningNoSearchBinding extends ViewDataBinding {
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final android.widget.TextView errorView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout searchInputLayout;
    @NonNull
    public final tw.com.valvilio.rakuemon.utility.ClearableEditText searchInput;
    @NonNull
    public final android.widget.Button confirmButton;

    public ActivityScanningNoSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, com.google.android.material.appbar.AppBarLayout appbar, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView titleView, android.widget.TextView descriptionView, android.widget.TextView errorView, com.google.android.material.textfield.TextInputLayout searchInputLayout, tw.com.valvilio.rakuemon.utility.ClearableEditText searchInput, android.widget.Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.appbar = appbar;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.errorView = errorView;
        this.searchInputLayout = searchInputLayout;
        this.searchInput = searchInput;
        this.confirmButton = confirmButton;
    }
}
