/*
 * Declares the binding for one shop list row: it holds the row's five views and two bindable
 * variables, a ShopListBean and a BaseAdapterCallback. The views are fixed once the constructor
 * runs. The setters are abstract so that the concrete binding can record which variable changed
 * and schedule a rebind, while the getters read the stored fields directly.
 */
package tw.com.valvilio.rakuemon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import tw.com.valvilio.rakuemon.utility.callback.BaseAdapterCallback;

import tw.com.valvilio.rakuemon.service.model.ShopListBean;
import tw.com.valvilio.rakuemon.utility.CircleImageView;

public abstract class ListShopBinding extends ViewDataBinding {

  @NonNull public final ConstraintLayout constraintLayout;

  @NonNull public final ImageView statusImage;

  @NonNull public final CircleImageView merchantImage;

  @NonNull public final TextView nameText;

  @NonNull public final TextView countText;

  /**
   * Returned by getItem; ListShopBindingImpl also passes it to the click callback.
   */
  @Bindable public ShopListBean mItem;

  @Bindable public BaseAdapterCallback mOnitemClickCallback;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; ListShopBindingImpl
   * passes 0.
   */
  public ListShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView statusImage,
      CircleImageView merchantImage, TextView nameText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.statusImage = statusImage;
    this.merchantImage = merchantImage;
    this.nameText = nameText;
    this.countText = countText;
  }

  public abstract void setItem(@Nullable ShopListBean item);

  @Nullable
  public ShopListBean getItem() {
    return mItem;
  }

  public abstract void setOnitemClickCallback(@Nullable BaseAdapterCallback onitemClickCallback);

  @Nullable
  public BaseAdapterCallback getOnitemClickCallback() {
    return mOnitemClickCallback;
  }

}
