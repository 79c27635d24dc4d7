/*
 * Supplies list rows for the variants held in a VariantSelectionBundleModel. Row positions follow
 * the model's key order. Each row shows the variant's option values joined by commas, plus a
 * quantity adjuster seeded with the variant's current count. Every getView call wires a new
 * VariantSelectionQuantity to the adjuster and registers the model as its observer. As a result,
 * quantity changes made in the row flow back into VariantSelectionBundleModel.update. An optional
 * plus-button state set through setPlusButtonEnabled is pushed to every row as it is bound.
 */
package com.valvilio.shopping.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;

public class VariantBundleAdapter extends BaseAdapter {

    public Context context;
    /**
     * Maps each variant to its chosen quantity, and its key iteration order defines which variant
     * appears at each position.
     */
    public VariantSelectionBundleModel model;
    /**
     * Null means the adapter leaves the adjuster's plus button as it is, while true or false is
     * forced onto every bound row.
     */
    public Boolean plusButtonEnabled;

    public VariantBundleAdapter(Context context, VariantSelectionBundleModel model) {
        this.context = context;
        if (this.model != null) {
            this.model.clear();
        }
        this.model = model;
        this.plusButtonEnabled = null;
    }

    @Override
    public Pair<GMBridgeShopItemVariant, Integer> getItem(int position) {
        // The key set is copied into a list on each call so it can be indexed, so position 2 is
        // the third variant in the model's order.
        List<GMBridgeShopItemVariant> variants = new ArrayList<>(model.keySet());
        return new Pair<>(variants.get(position), model.get(variants.get(position)));
    }

    @Override
    public int getCount() {
        return model.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids can't tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is, and its holder is recovered from the view tag instead
        // of repeating the lookups.
        boolean isInflated = (view != null);
        if (!isInflated) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_variant_selection_quantity, viewGroup, false);
        }
        VariantHolder holder = VariantHolder.from(view);
        List<GMBridgeShopItemVariant> variants = new ArrayList<>(model.keySet());
        GMBridgeShopItemVariant variant = variants.get(i);
        // With values {"Red", "L"}, the loop builds "Red, L", and when the array is null the name
        // text is not set.
        String[] options = variant.getVariantValues();
        StringBuilder optionsStr = new StringBuilder();
        if (options != null) {
            for (int j = 0; j < options.length; j++) {
                if (j == 0) {
                    optionsStr.append(options[j]);
                } else {
                    optionsStr.append(", ").append(options[j]);
                }
            }
            holder.variantSelectedName.setText(optionsStr.toString());
        }
        // The model observes this fresh object, so adjuster changes reach the model's update
        // method as (variant id, quantity) pairs.
        VariantSelectionQuantity observable = new VariantSelectionQuantity();
        observable.addObserver(model);
        holder.quantityAdjustView.setObservable(observable);
        holder.quantityAdjustView.setVariant(variant, model.get(variant));
        // Only an explicit setting overrides the adjuster's own plus-button state.
        if (plusButtonEnabled != null) {
            holder.quantityAdjustView.setPlusEnabled(plusButtonEnabled);
        }
        return view;
    }

    public void setPlusButtonEnabled(Boolean canHaveMoreQuanity) {
        plusButtonEnabled = canHaveMoreQuanity;
    }

    /**
     * Caches the two child views of a row and stores itself in the row's tag.
     */
    public static final class VariantHolder {
        @BindView(R.id.variant_name_selected) TextView variantSelectedName;
        @BindView(R.id.variant_adjuster) QuantityAdjustView quantityAdjustView;

        public VariantHolder(View v) {
            variantSelectedName = (TextView)v.findViewById(R.id.variant_name_selected);
            quantityAdjustView = (QuantityAdjustView) v.findViewById(R.id.variant_adjuster);
            v.setTag(this);
        }

        /**
         * Returns the holder already in the tag, or builds one, which also tags the view.
         */
        public static VariantHolder from(View v) {
            if (v.getTag() instanceof VariantHolder) {
                return (VariantHolder) v.getTag();
            } else {
                return new VariantHolder(v);
            }
        }

    }

}
