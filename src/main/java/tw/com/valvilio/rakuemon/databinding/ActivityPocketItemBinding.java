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

import tw.com.valvilio.rakuemon.pocket.PocketItemViewModel;

/**
 * Layout binding of activity_pocket_item: the toolbar, the frame that holds the items of a store,
 * the close and search buttons, and the exchange control with its text.
 */
public abstract class ActivityPocketItemBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final FrameLayout mainCanvas;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button searchButton;
    @NonNull
    public final LinearLayout exchangeButton;
    @NonNull
    public final TextView countText;
    @Bindable
    public PocketItemViewModel mViewModel;

    public ActivityPocketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Toolbar toolbar, TextView toolbarTitle, FrameLayout mainCanvas, Button closeButton,
        Button searchButton, LinearLayout exchangeButton, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.mainCanvas = mainCanvas;
        this.closeButton = closeButton;
        this.searchButton = searchButton;
        this.exchangeButton = exchangeButton;
        this.countText = countText;
    }

    public abstract void setViewModel(@Nullable PocketItemViewModel viewModel);

    @Nullable
    public PocketItemViewModel getViewModel() {
        return mViewModel;
    }
}
