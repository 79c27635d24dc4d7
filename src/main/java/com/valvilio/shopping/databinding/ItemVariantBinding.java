/*
 * Base binding for a product variant cell. It keeps the variantText view and the bindable
 * VariantViewData, and leaves setVariantViewData to the subclass. It also provides inflate helpers
 * for the item_variant layout. The getter returns the last value set, which may be null.
 */
package com.valvilio.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.shopping.productdetail.variants.VariantViewData;
import com.valvilio.shopping.R;

public abstract class ItemVariantBinding extends ViewDataBinding {

    @NonNull
    public final TextView variantText;

    /**
     * Read by the subclass in executeBindings; set it only through setVariantViewData so the dirty
     * flags stay in step.
     */
    @Nullable
    @Bindable
    public VariantViewData mVariantViewData;

    public ItemVariantBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView variantText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.variantText = variantText;
    }

    public abstract void setVariantViewData(@Nullable VariantViewData variantViewData);

    @Nullable
    public VariantViewData getVariantViewData() {
        return mVariantViewData;
    }

    @NonNull
    public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_variant and casts the result to this type.
        return (ItemVariantBinding)inflateInternal(inflater, R.layout.item_variant, root, attachToRoot, component);
    }
}
