/*
 * Abstract binding for a seller summary: avatar and badge images, name, rating and review texts,
 * and a UserProfile variable set through setProfile.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.screens.UserProfile;

public abstract class SellerInfoBinding extends ViewDataBinding {
  public UserProfile profile;

  public final ImageView avatar;

  public final ImageView badge;

  public final TextView name;

  public final TextView rating;

  public final TextView review;

  public SellerInfoBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView avatar, TextView name, ImageView badge, TextView rating, TextView review) {
    // Reserves observable field slots 0 and 1; the constructor takes badge after name, unlike the
    // field order.
    super(_bindingComponent, _root, 2);
    this.avatar = avatar;
    this.name = name;
    this.badge = badge;
    this.rating = rating;
    this.review = review;
  }

  public abstract void setProfile(UserProfile value);
}
