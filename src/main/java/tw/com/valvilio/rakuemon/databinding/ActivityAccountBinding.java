/*
 * Holds direct references to the account screen's views, plus one bindable variable: an
 * AccountActivity that acts as the click handler. The constructor only stores the views a subclass
 * hands in; that subclass pulls them from its own view array. Setting the handler is left abstract
 * so the subclass can add rebind and change notification, while the getter reads the shared field
 * directly.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.valvilio.rakuemon.account.AccountActivity;

public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull

  public final AppBarLayout appBar;

  @NonNull

  public final ImageView imgCommonProblem;

  @NonNull

  public final ImageView imgHistory;

  @NonNull

  public final ImageView imgTerms;

  @NonNull

  public final LinearLayout linearLayout;

  @NonNull

  public final RelativeLayout rowFirst;

  @NonNull

  public final RelativeLayout rowSecond;

  @NonNull

  public final RelativeLayout rowThird;

  @NonNull

  public final Toolbar toolbar;

  @NonNull

  public final TextView toolbarTitle;

  /**
   * Written by the subclass setter and read again on every row click; while it is null, clicks do
   * nothing instead of failing.
   */
  @Bindable
  public AccountActivity mClickEventListener;

  /**
   * Every view argument is annotated non-null but not checked here; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public ActivityAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ImageView imgCommonProblem, ImageView imgHistory,
      ImageView imgTerms, LinearLayout linearLayout, RelativeLayout rowFirst,
      RelativeLayout rowSecond, RelativeLayout rowThird, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imgCommonProblem = imgCommonProblem;
    this.imgHistory = imgHistory;
    this.imgTerms = imgTerms;
    this.linearLayout = linearLayout;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations must store the value in mClickEventListener, because getClickEventListener
   * reads only that field.
   */
  public abstract void setClickEventListener(@Nullable AccountActivity clickEventListener);

  @Nullable
  public AccountActivity getClickEventListener() {
    return mClickEventListener;
  }
}
