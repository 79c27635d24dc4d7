/*
 * Concrete binding for an add-on product row. It maps the inflated views, and on each bind pass it
 * puts a price from the ActionModel into actionText and loads the main item's image into
 * iconImage. setModel or invalidateAll sets dirty bits and calls requestRebind. executeBindings
 * then reads and clears those bits and calls the two binding adapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.addon2.ActionModel;
import app.bookmark.action2.ProductImageBinder;
import app.addon2.TagBindingAdapters;
import shop.item.MainAddOnItem;

public final class ProductItemBinding extends ActionBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131296806, 3);
        sViewIds.put(2131296455, 4);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     * Bit 0x1 means the model changed; 0x2 means a full rebind.
     */
    public long dirtyFlags = -1L;
    public final AppCompatImageView iconImage;

    public ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree into 5 slots, using sViewIds to place views found by id
        // rather than by binding tag.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
    }

    private ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[4], (TextView) bindings[2]);
        // Clearing the tags removes the markers mapBindings used to find these views.
        actionText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        iconImage = (AppCompatImageView) bindings[1];
        iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionModel model = this.model;
        java.lang.String modelItemImageLocation = null;
        // Mask 0x3 covers both a model change and a full rebind, and either one re-reads the image
        // location. A null model or a null main item leaves the location null, and that null goes
        // straight to the image adapter.
        if ((dirtyFlags & 0x3L) != 0) {
            MainAddOnItem modelItem = null;

            if (model != null) {
                // read model.item
                modelItem = model.getMainItem();
            }
            if (modelItem != null) {
                // read model.item.imageLocation
                modelItemImageLocation = modelItem.getImageLocation();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The price adapter gets the model itself, null included, not a value read from it.
            TagBindingAdapters.setPriceFromItem(this.actionText, model);
            ProductImageBinder.bindProductImage(this.iconImage, modelItemImageLocation);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setModel(ActionModel Model) {
        // The model lives in the ActionBinding superclass field, so both this binding and its base
        // see the same value.
        super.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the model, the same id notifyPropertyChanged uses in setModel; any
        // other id is reported as not set.
        if (3 == variableId) {
            setModel((ActionModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
