/*
 * Abstract binding for a card with a card view, an image view, a name text, a spacer, a badge
 * image, a content layout and four text views. All of them are bound from one channel view data
 * model set through setProductModel. The subclass fills the views from channel fields: priceText
 * gets the member count, originalPriceText the channel name, ratingText the last message time and
 * reviewText the last message text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.list.ChannelViewData;

public abstract class ProductCardBinding extends androidx.databinding.ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final CardView cardView;

  public final AppCompatImageView imageView;

  public final AppCompatTextView nameText;

  public final Space spacer;

  public final ImageView badgeImage;

  public final ConstraintLayout contentLayout;

  public final TextView priceText;

  public final TextView originalPriceText;

  public final TextView ratingText;

  public final TextView reviewText;

  public ChannelViewData productModel;

  public ProductCardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      CardView cardView, AppCompatImageView imageView, AppCompatTextView nameText, Space spacer,
      ImageView badgeImage, ConstraintLayout contentLayout, TextView priceText,
      TextView originalPriceText, TextView ratingText, TextView reviewText) {
    // 0 because the model is a plain variable, not an observed field.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.imageView = imageView;
    this.nameText = nameText;
    this.spacer = spacer;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
  }

  public abstract void setProductModel(ChannelViewData productModel);

}
