/*
 * Lists the distinct values found at one option position across a set of variants, in first-seen
 * order. Each row is enabled when forceEnabled is set, or when some variant in stock carries that
 * value and agrees with the user's choices for the other positions. The selected value is checked
 * and shown in red. Unselected rows are coloured by whether they are enabled. setSelections
 * refreshes the list, while setSelectedItem only stores the value.
 */
package com.valvilio.shopping.productdetail;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.valvilio.shopping.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;

/**
 * VariantValueAdapter is a view adapter for one option spinner in the
 * variant selection dialog, holding the possible values of that option
 * given the user's current selections.
 */
public class VariantValueAdapter extends BaseAdapter {

    /**
     * Index into each variant's getVariantValues array, so every variant's array must be longer
     * than this.
     */
    public int optionIndex;
    public GMBridgeShopItemVariant[] variants;
    public LayoutInflater inflater;
    public Resources resources;
    /**
     * Distinct non-null values at optionIndex, filled once by buildOptions from the constructor.
     */
    public List<String> items = new ArrayList<>();
    /**
     * One entry per option position, where the sentinel string marks a position with no choice
     * made yet.
     */
    public ArrayList<String> selections = new ArrayList<>();
    /**
     * The sentinel value means nothing is selected, and hasSelection compares against it.
     */
    public String selectedItem = "!@#$%^&*";
    /**
     * When true, every row is enabled whatever the stock or other selections are.
     */
    public boolean forceEnabled;

    public VariantValueAdapter(LayoutInflater inflater, int spinnerNum, GMBridgeShopItemVariant[] variants,
                               Resources res, boolean forceEnabled) {

        this.optionIndex = spinnerNum;
        this.variants = variants;
        this.inflater = inflater;
        this.resources = res;
        this.forceEnabled = forceEnabled;
        buildOptions();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Derived from the string's hash, so rows with equal text share an id.
        return getItem(i).hashCode();
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_variant_option, null);
        }
        VariantOptionHolder holder = VariantOptionHolder.from(view);
        String item = getItem(i);
        // Adjust text size to fit in one line
        if (item.length() > 30) {
            holder.variantOption.setTextSize(7);
        } else if (item.length() > 25) {
            holder.variantOption.setTextSize(10);
        } else if (item.length() > 15) {
            holder.variantOption.setTextSize(11);
        } else {
            holder.variantOption.setTextSize(13);
        }
        holder.variantOption.setText(item);
        // Checked state is set only when a selection exists, otherwise a recycled view keeps the
        // state it had.
        if (hasSelection()) {
            if (TextUtils.equals(selectedItem, item)) {
                holder.variantOption.setChecked(true);
                holder.variantOption.setTextColor(resources.getColor(R.color.core_red_d));
            } else {
                holder.variantOption.setChecked(false);
            }
        }
        holder.variantOption.setEnabled(isEnabled(i));
        // Rows that are not checked use the main text colour when enabled and the dimmed colour
        // when disabled.
        if (!holder.variantOption.isChecked()) {
            if (holder.variantOption.isEnabled()) {
                holder.variantOption.setTextColor(resources.getColor(R.color.core_main_text));
            } else {
                holder.variantOption.setTextColor(resources.getColor(R.color.core_dis_less));
            }
        }
        StringBuilder str = new StringBuilder();
        str.append("\nItem:").append(item)
                .append("\tEnabled:").append(holder.variantOption.isEnabled())
                .append("\tSelected:").append(holder.variantOption.isChecked())
                .append("\tSelections:").append(Arrays.toString(selections.toArray()));
        return view;
    }

    @Override
    public boolean isEnabled(int i) {
        // Feeds both the row's enabled look in getView and the list's own clickability check.
        return forceEnabled || isOptionAvailable(i);
    }

    /**
     * Replaces the user's current option selections and refreshes the view.
     */
    public void setSelections(ArrayList<String> selections) {
        this.selections.clear();
        this.selections.addAll(selections);
        notifyDataSetChanged();
    }

    /**
     * Unlike setSelections, this does not call notifyDataSetChanged, so rows keep their look until
     * the next refresh.
     */
    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    public final boolean hasSelection() {
        return !TextUtils.equals(selectedItem, "!@#$%^&*");
    }

    /**
     * Checks whether the input option value is available based on the currently selected options.
     *
     * @param index position of the option value in this adapter
     * @return true if at least 1 available variant is left, false otherwise
     */
    public final boolean isOptionAvailable(int index) {
        for (GMBridgeShopItemVariant variant : variants) {
            // A variant counts when its stock is unlimited or positive, its value at optionIndex
            // equals this row's text, and its other values match the current selections. The first
            // such variant returns true.
            if ((variant.getQuantity().getUnlimited() ||
                    (!variant.getQuantity().getUnlimited() && variant.getQuantity().getValue() > 0))
                    && variant.getVariantValues()[optionIndex] != null
                    && getItem(index) != null
                    && variant.getVariantValues()[optionIndex].equals(getItem(index))
                    && matchesSelection(variant.getVariantValues())) {
                return true;
            }
        }
        return false;
    }

    /**
     * This checks whether the option is matching with the user's current selection of options.
     *
     * @param variantOptions list of option values available for this variant
     * @return true if user's current selections match present options.
     */
    public final boolean matchesSelection(String[] variantOptions) {
        boolean isEnabled = true;
        // check other selections
        if (!selections.isEmpty()) {
            // A variant with a different number of option values than there are selections never
            // matches.
            if (variantOptions.length != selections.size()) {
                return false;
            }
            for (int v = 0; v < selections.size(); v++) {
                // Positions holding the sentinel, and this adapter's own position, are skipped. So
                // with selections ["Red", sentinel] and optionIndex 1, variant ["Blue", "L"] fails
                // on position 0, while ["Red", "L"] matches.
                if (!TextUtils.equals(selections.get(v), "!@#$%^&*") &&
                        !selections.get(v).equals(variantOptions[v]) && v != optionIndex) {
                    isEnabled = false;
                    StringBuilder sb = new StringBuilder();
                    sb.append("\nisVariantMatchingWithSelection: user:")
                            .append(selections.get(v))
                            .append("  variant:").append(variantOptions[v]);
                    break;
                }
            }
        }
        return isEnabled;
    }

    public final void buildOptions() {
        items.clear();
        // With variants [Red, S], [Red, M] and [Blue, S] at optionIndex 0, items becomes [Red,
        // Blue], because duplicates and null values are skipped.
        for (int i = 0; i < variants.length; i++) {
            // add option values not yet in the list
            if (variants[i].getVariantValues()[optionIndex] != null
                    && !items.contains(variants[i].getVariantValues()[optionIndex])) {
                items.add(variants[i].getVariantValues()[optionIndex]);
            }
        }
    }

    /**
     * Caches the row's CheckedTextView and stores itself in the view's tag.
     */
    public static final class VariantOptionHolder {
        @BindView(R.id.variant_option) CheckedTextView variantOption;

        public VariantOptionHolder(View v) {
            variantOption = (CheckedTextView) v.findViewById(R.id.variant_option);
            v.setTag(this);
        }

        /**
         * Reuses the holder from the tag, or builds one and tags the view.
         */
        public static VariantOptionHolder from(View v) {
            if (v.getTag() instanceof VariantOptionHolder) {
                return (VariantOptionHolder) v.getTag();
            } else {
                return new VariantOptionHolder(v);
            }
        }
    }
}
