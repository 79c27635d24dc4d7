/*
 * Base binding for an add-on item row that holds its views, each set once by the constructor, and
 * three bound variables that a subclass stores and renders through the abstract setters. The super
 * call declares one observed local field, which AddOnItemBindingImpl uses for the included
 * addOnSelect binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem.AddonItem;

public abstract class AddOnItemBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * Boolean wrappers and the item reference stay null until their setters run; the subclass
     * reads them only when it executes bindings.
     */
    public Boolean mSelected;
    public Boolean mFavorite;
    public AddonItem mAddonItem;
    public final LinearLayout addOnItem;
    public final TextView addOnItemExtra;
    public final ToggleBinding addOnSelect;
    public final RatingBar itemRating;
    public final TextView items;
    public final TextView itemsPrice;
    public final TextView itemsPromo;
    public final TextView noItemsText;

    public static final int DEFAULT_STATE = 0;

    public AddOnItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout addOnItem, TextView addOnItemExtra, ToggleBinding addOnSelect, RatingBar itemRating, TextView items, TextView itemsPrice, TextView itemsPromo, TextView noItemsText) {
        // One local field slot is reserved for observing a nested binding; bindings here with
        // nothing to observe pass 0.
        super(bindingComponent, root, 1);
        this.addOnItem = addOnItem;
        this.addOnItemExtra = addOnItemExtra;
        this.addOnSelect = addOnSelect;
        this.itemRating = itemRating;
        this.items = items;
        this.itemsPrice = itemsPrice;
        this.itemsPromo = itemsPromo;
        this.noItemsText = noItemsText;
    }

    public abstract void setAddonItem(AddonItem addonItem);

    public abstract void setSelected(Boolean selected);

    public abstract void setFavorite(Boolean favorite);

}
