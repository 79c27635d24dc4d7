/*
 * Adapts a list of product option values to rows that show each value's name, a checkmark on the
 * selected row and a divider style set by the row's place in the list. Android recycles row views,
 * and each one carries its ProductOptionHolder in its tag, so the ButterKnife lookups run once per
 * view. A static set, filled by addSelectedItem and read by getSelectedItems, collects chosen
 * options across all adapter instances.
 */
package com.valvilio.shopping.productdetail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.mall.MallConfigManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import jp.co.valvilio.api.globalmall.model.rgm.RGMItemOption;

class ProductVariantOptionAdapter extends ArrayAdapter {

    private Activity activity;
    private ArrayList<RGMItemOption> options;
    /**
     * Package-visible so the fragment can move the checkmark; a change shows only after
     * notifyDataSetChanged redraws the rows.
     */
    int selectedPosition = 0;
    private int layoutId;
    /**
     * Static, so it outlives each adapter and list; duplicates collapse only as RGMItemOption's
     * equals and hashCode decide.
     */
    public static Set<RGMItemOption> selectedItems = new HashSet<>();

    ProductVariantOptionAdapter(Activity context, ArrayList<RGMItemOption> offersArray,
                                int position) {
        super(context, R.layout.item_variant_row, offersArray);
        activity = context;
        options = offersArray;
        selectedPosition = position;
        layoutId = R.layout.item_variant_row;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as it is, and only a fresh row is inflated, through
        // MallConfigManager rather than the inflater directly.
        if (view == null) {
            view = MallConfigManager.INSTANCE.inflateView(activity, layoutId, parent);
        }
        ProductOptionHolder holder = ProductOptionHolder.from(view);
        holder.itemText.setText(options.get(position).getName().value);
        if (selectedPosition == position) {
            holder.itemImage.setImageResource(R.drawable.ic_done);
            holder.itemImage.setVisibility(View.VISIBLE);
        } else {
            holder.itemImage.setVisibility(View.GONE);
        }

        // The last row gets the full-width line and the others the shorter left-cut line. With
        // three options, row 2 shows fullLine and rows 0 and 1 show leftCutLine.
        if (position == (options.size() - 1)) {
            holder.leftCutLine.setVisibility(View.GONE);
            holder.fullLine.setVisibility(View.VISIBLE);
        } else {
            holder.leftCutLine.setVisibility(View.VISIBLE);
            holder.fullLine.setVisibility(View.GONE);
        }
        return view;
    }

    public static void addSelectedItem(RGMItemOption selectedItem) {
        selectedItems.add(selectedItem);
    }

    public static Set<RGMItemOption> getSelectedItems() {
        return selectedItems;
    }

    static final class ProductOptionHolder {
        TextView itemText;
        ImageView itemImage;
        View leftCutLine;
        View fullLine;

        private ProductOptionHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        static ProductOptionHolder from(View view) {
            // A view tagged by an earlier call reuses its holder; otherwise the constructor binds
            // the views and stores the new holder in the tag.
            return (view.getTag() instanceof ProductOptionHolder) ?
                    (ProductOptionHolder) view.getTag() : new ProductOptionHolder(view);
        }
    }
}
