/*
 * Declares the view holder for the pocket item screen: an app bar and toolbar, a button, two
 * linear layouts, a count text, a total difference text and a frame for the item pager, plus a
 * bindable PocketItemViewModel. The generated subclass supplies the views to the constructor and
 * implements the setter, which stores the model, marks it changed and schedules a rebind. The
 * getter returns whatever was last set, which may be null.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.valvilio.rakuemon.pocket.PocketItemViewModel;

public abstract class ActivityPocketitemBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout itemsLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView totalDifferenceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final FrameLayout pocketItemPager;

    /**
     * executeBindings reads this to reach the two LiveData values the views show.
     */
    @Bindable
    public PocketItemViewModel pocketItemViewModel;

    public ActivityPocketitemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, Button button, LinearLayout bottomLayout, LinearLayout itemsLayout, Toolbar toolbar, TextView toolbarTitle, TextView totalDifferenceText, TextView countText, FrameLayout pocketItemPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.button = button;
        this.bottomLayout = bottomLayout;
        this.itemsLayout = itemsLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.totalDifferenceText = totalDifferenceText;
        this.countText = countText;
        this.pocketItemPager = pocketItemPager;
    }

    public abstract void setPocketItemViewModel(@Nullable PocketItemViewModel pocketItemViewModel);

    @Nullable
    public PocketItemViewModel getPocketItemViewModel() {
        return pocketItemViewModel;
    }
}
