/*
 * Exposes the redeem-history screen's app bar, toolbar, title and the FrameLayout that hosts its
 * content, and declares no bindable variables. The constructor only stores the views a subclass
 * supplies.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityRedeemHistoryBinding extends ViewDataBinding {
  @NonNull

  public final AppBarLayout appBar;

  @NonNull

  public final FrameLayout fragmentHolder;

  @NonNull

  public final Toolbar toolbar;

  @NonNull

  public final TextView toolbarTitle;

  /**
   * All four views are annotated non-null, but nothing here checks them.
   */
  public ActivityRedeemHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FrameLayout fragmentHolder, Toolbar toolbar,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.fragmentHolder = fragmentHolder;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
