package tw.com.valvilio.rakuemon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Layout binding holding the four views with ids; none of them binds any variables.
 */
public abstract class ActivityShopListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final FrameLayout fragmentHolder;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public ActivityShopListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, FrameLayout fragmentHolder, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.fragmentHolder = fragmentHolder;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
