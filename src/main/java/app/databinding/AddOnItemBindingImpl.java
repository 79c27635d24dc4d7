/*
 * Fills an add-on item row from an AddonItem and two Boolean flags, redoing only the views whose
 * inputs changed. Each setter stores its value, sets a dirty bit, notifies and requests a rebind;
 * executeBindings takes and clears the bits under the lock, writes the item's name, first image,
 * promo and no-items text, and forwards the flags to the included addOnSelect binding. That
 * included binding is invalidated with this one, counts toward hasPendingBindings, and executes
 * its own pending bindings at the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.addon2.TagBindingAdapters;
import app.bookmark.action2.ProductImageBinder;
import app.rating.RatingBindings;

import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse.ShopAddonItem.AddonItem;
import com.valvilio.rakutenapi.model.addon.Image;

import java.util.List;

public final class AddOnItemBindingImpl extends AddOnItemBinding2 {

    /**
     * Declares that the root (index 0) includes one layout whose binding lands in slot 5 of the
     * mapped array; that slot becomes addOnSelect.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_MAP;
    // Dirty bits: 1 toggle binding, 2 favorite, 4 selected, 8 add-on item, 16 rebind all
    public long mDirtyFlags = -1L;
    public final AppCompatImageView mboundView1;


    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"include_age_restriction_mask"}, new int[]{5}, new int[]{2131493003});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131296806, 6);
        VIEW_ID_MAP.put(2131296563, 7);
        VIEW_ID_MAP.put(2131296808, 8);
        VIEW_ID_MAP.put(2131296814, 9);
        VIEW_ID_MAP.put(2131296815, 10);
        VIEW_ID_MAP.put(2131296345, 11);
    }

    public AddOnItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    // Takes the mapped views so they are available for the superclass constructor call
    private AddOnItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[11], (TextView) bindings[7], (ToggleBinding) bindings[5], (RatingBar) bindings[9], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        ToggleBinding toggleBinding = this.addOnSelect;
        if (toggleBinding != null) {
            toggleBinding.l = this;
        }
        // Tags are cleared on the root and on each view that executeBindings writes to.
        this.itemsPrice.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[1];
        this.mboundView1 = appCompatImageView;
        appCompatImageView.setTag((Object) null);
        this.itemsPromo.setTag((Object) null);
        this.noItemsText.setTag((Object) null);
        setRootTag(root);
        // Sets the rebind-all bit 16 so the first pass fills every view; the -1 initial value is
        // replaced here.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        // Take and clear the flags under the lock, so a setter called during this pass sets bits
        // for the next pass instead of being lost.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean bool = this.mFavorite;
        Boolean bool2 = this.mSelected;
        AddonItem addonItem = this.mAddonItem;
        String str2 = null;
        // 30 is 2|4|8|16, every bit except the toggle-field bit 1; a pass caused only by bit 1
        // skips this block and just runs the included binding's pending bindings.
        if ((30 & j) != 0) {
            if ((j & 24) != 0) {
                List<Image> images = addonItem != null ? addonItem.getImages() : null;
                // Uses the first image only; a null item, a null list or an empty list all give a
                // null location.
                Image image = images != null ? images.size() > 0 ? images.get(0) : null : null;
                if (image != null) {
                    str = image.getLocation();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            // 20 is 4|16: the selected value is forwarded to the included binding through its
            // setFavorite.
            if ((j & 20) != 0) {
                this.addOnSelect.setFavorite(bool2);
            }
            // 18 is 2|16: the favorite value goes to the included binding's setSelected and, with
            // that binding's f, to RatingBindings.setVisibleOrGone.
            if ((j & 18) != 0) {
                ToggleBinding toggleBinding = this.addOnSelect;
                toggleBinding.setSelected(bool);
                RatingBindings.setVisibleOrGone(toggleBinding.f, bool);
            }
            if ((j & 24) != 0) {
                str2 = addonItem != null ? addonItem.getName() : null;
            }
            // Swap so that str holds the name and str2 the image location; with only bit 2 or 4
            // set both stay null and neither is used below.
            String str3 = str2;
            str2 = str;
            str = str3;
        } else {
            str = null;
        }
        // Example: after only setAddonItem the flags are 8, so this runs: the name goes to
        // itemsPrice, the location to the image binder, and the item to the promo and no-items
        // adapters.
        if ((24 & j) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemsPrice, str);
            ProductImageBinder.bindProductImage(this.mboundView1, str2);
            TagBindingAdapters.bindPromoText(this.itemsPromo, addonItem);
            TagBindingAdapters.bindNoItemsText(this.noItemsText, addonItem);
        }
        // Runs on every pass, so the included binding applies the values just pushed into it
        // within the same pass.
        this.addOnSelect.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.addOnSelect.g()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        this.addOnSelect.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object i3, int i2) {
        // Only local field 0, cast below to the included ToggleBinding, with field id 0 sets bit 1
        // and returns true; any other pair returns false and leaves the flags alone.
        if (i != 0) {
            return false;
        }
        ToggleBinding toggleBinding = (ToggleBinding) i3;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setAddonItem(AddonItem addonItem) {
        this.mAddonItem = addonItem;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Notifies with id 2, the id setVariable routes back to this setter, as 4 and 15 do for
        // the other two.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setSelected(Boolean bool) {
        this.mSelected = bool;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setFavorite(Boolean bool) {
        this.mFavorite = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids other than 2, 4 and 15 return false; a value of the wrong type for a known id fails
        // at the cast with ClassCastException.
        if (2 == variableId) {
            setAddonItem((AddonItem) variable);
        }
        else if (4 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (15 == variableId) {
            setFavorite((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
