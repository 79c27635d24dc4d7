/*
 * Base binding with 30 view fields and one RankViewModel variable; the constructor stores each
 * view once and declares 16 observed local fields, and the single abstract hook decides how a
 * model reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.memberrank.RankViewModel;

import com.valvilio.shopping.widget.CustomPercentBar;

/**
 * Holds the views of the member rank layout (fragment_member_rank) plus the bound RankViewModel;
 * subclasses implement bindItem to push model values into these views.
 */
public abstract class MemberRankFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Null until a subclass stores a model; this base class never reads or writes it.
     */
    public RankViewModel mItem;
    /**
     * View fields are public final: assigned once in the constructor and never replaced, so a
     * caller may keep references to them for the binding's lifetime.
     */
    public final ImageView productImage;
    public final TextView productTitle;
    public final TextView ratingValue;
    public final View divider;
    public final View separator;
    public final TextView salePriceValue;
    public final ImageView thumbnail;
    public final ImageView ratingIcon;
    public final ImageView extraIcon;
    public final TextView ratingInfo;
    public final TextView extraLabel;
    /**
     * divider2, satisfactionBar2 and title2 are separate views from divider, satisfactionBar and
     * title, each with its own constructor parameter.
     */
    public final View divider2;
    public final TextView salePriceLabel;
    public final ImageView shippingIcon;
    public final TextView title;
    public final CustomPercentBar satisfactionBar;
    public final TextView pointsValue;
    public final TextView ratingLabel;
    public final TextView extraValue;
    public final CustomPercentBar satisfactionBar2;
    public final View spacer;
    public final TextView title2;
    /**
     * These are ConstraintLayout Groups, so changing a group's visibility changes the visibility
     * of every view it references.
     */
    public final Group originalPriceGroup;
    public final TextView originalPrice;
    public final Group shippingGroup;
    public final TextView giftText;
    public final TextView shippingValue;
    public final TextView checkableLabel;
    public final TextView expandableValue;
    public final TextView description;

    public static final int DEFAULT_POSITION = 0;

    /**
     * Parameter order must match the order a subclass passes views in; every argument is stored
     * exactly as given.
     */
    public MemberRankFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView productImage, TextView productTitle, TextView ratingValue, View divider, View separator, TextView salePriceValue, ImageView thumbnail, ImageView ratingIcon, ImageView extraIcon, TextView ratingInfo, TextView extraLabel, View divider2, TextView salePriceLabel, ImageView shippingIcon, TextView title, CustomPercentBar satisfactionBar, TextView pointsValue, TextView ratingLabel, TextView extraValue, CustomPercentBar satisfactionBar2, View spacer, TextView title2, Group originalPriceGroup, TextView originalPrice, Group shippingGroup, TextView giftText, TextView shippingValue, TextView checkableLabel, TextView expandableValue, TextView description) {
        // Reserves 16 observed local field slots, indexes 0 to 15, which a subclass's
        // onFieldChange receives as its first argument.
        super(bindingComponent, root, 16);
        this.productImage = productImage;
        this.productTitle = productTitle;
        this.ratingValue = ratingValue;
        this.divider = divider;
        this.separator = separator;
        this.salePriceValue = salePriceValue;
        this.thumbnail = thumbnail;
        this.ratingIcon = ratingIcon;
        this.extraIcon = extraIcon;
        this.ratingInfo = ratingInfo;
        this.extraLabel = extraLabel;
        this.divider2 = divider2;
        this.salePriceLabel = salePriceLabel;
        this.shippingIcon = shippingIcon;
        this.title = title;
        this.satisfactionBar = satisfactionBar;
        this.pointsValue = pointsValue;
        this.ratingLabel = ratingLabel;
        this.extraValue = extraValue;
        this.satisfactionBar2 = satisfactionBar2;
        this.spacer = spacer;
        this.title2 = title2;
        this.originalPriceGroup = originalPriceGroup;
        this.originalPrice = originalPrice;
        this.shippingGroup = shippingGroup;
        this.giftText = giftText;
        this.shippingValue = shippingValue;
        this.checkableLabel = checkableLabel;
        this.expandableValue = expandableValue;
        this.description = description;
    }

    public abstract void bindItem(RankViewModel item);

}
