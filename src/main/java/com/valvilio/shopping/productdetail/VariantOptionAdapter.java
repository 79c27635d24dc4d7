/*
 * Backs a list of product option names, one row per distinct name, each drawn in a checked text
 * view. The constructor collects the distinct names from the supplied options. When a row is drawn
 * it is shown as checked and purple if any option in selectedItems carries that name, and grey
 * otherwise. Callers add choices with setSelectedItem and then have the list redrawn. Row views
 * are recycled through a holder kept in each view's tag.
 */
package com.valvilio.shopping.productdetail;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.rgm.RGMItemOption;

public class VariantOptionAdapter extends BaseAdapter {

    private static final String className = VariantOptionAdapter.class.getName();

    /**
     * Options exactly as passed in; several may share a name, so this list can be longer than the
     * row count.
     */
    private ArrayList<RGMItemOption> items;
    private LayoutInflater inflater;
    /**
     * Distinct names in first-seen order; its size is the row count, and a row position indexes
     * straight into it.
     */
    private List<String> optionNames = new ArrayList<>();
    private ArrayList<String> selections = new ArrayList<>();
    private Resources resources;

    /**
     * Options chosen by the caller; rows compare only their names against these. Entries are
     * appended without any duplicate check.
     */
    public ArrayList<RGMItemOption> selectedItems = new ArrayList<>();



    public VariantOptionAdapter(LayoutInflater inflater, ArrayList<RGMItemOption> list, Resources res) {
        items = list;
        this.inflater = inflater;
        this.resources = res;
        // Names are collected only here, so options added to the passed list later do not add rows
        // until a new adapter is built.
        loadOptionNames();
    }

    // Load distinct set of option names for UI to display
    private void loadOptionNames() {
        optionNames.clear();
        for (RGMItemOption option : items) {
            // contains() keeps only the first occurrence of each name, so options named A, B, A
            // give two rows, A and B.
            if (!optionNames.contains(option.getName().value)) {
                optionNames.add(option.getName().value);
            }
        }
    }

    @Override
    public int getCount() {
        return optionNames.size();
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    private String getOptionName(int index) {
        return optionNames.get(index);
    }

    @Override
    public Object getItem(int i) {
        return getOptionName(i);
    }

    @Override
    public long getItemId(int i) {
        return items.get(i).getId();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.product_detail_textview, null);
        }

        // Recycling
        final VariantOptionHolder holder = VariantOptionHolder.getHolder(convertView);

        // Text size steps down as the name gets longer: 12 characters keep size 13, 20 give 11, 28
        // give 10, and 31 or more give 7.
        final String optionName = getOptionName(position);

        // Shrink the text for longer option names
        if (optionName.length() > 30) {
            holder.variantOption.setTextSize(7);
        } else if (optionName.length() > 25) {
            holder.variantOption.setTextSize(10);
        } else if (optionName.length() > 15) {
            holder.variantOption.setTextSize(11);
        } else {
            holder.variantOption.setTextSize(13);
        }
        holder.variantOption.setText(optionName);
        // The checked state comes from the selected items, so a reused row does not keep the
        // state it had before.
        if (isSelectedName(optionName)) {
            //Selected Item. Highlight
            holder.variantOption.setChecked(true);
            holder.variantOption.setTextColor(resources.getColor(R.color.purple));

        } else {
            holder.variantOption.setChecked(false);
            // Unchecked rows take their grey shade from the view's own enabled state, which this
            // adapter does not set; isEnabled above reports every row as enabled.
            if (holder.variantOption.isEnabled()) {
                holder.variantOption.setTextColor(resources.getColor(R.color.rgb_555555));
            } else {
                holder.variantOption.setTextColor(resources.getColor(R.color.rgb_cccccc));
            }
        }

        StringBuilder sb = new StringBuilder();
        sb.append("\nItem:").append(optionName)
                .append("\tEnabled:").append(holder.variantOption.isEnabled())
                .append("\tSelected:").append(holder.variantOption.isChecked())
                .append("\tSelections:").append(Arrays.toString(selections.toArray()));

        return convertView;
    }

    public ArrayList<RGMItemOption> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Scans selectedItems for every row drawn and matches on the name value, so any selected
     * option that shares the row's name marks the row.
     */
    private boolean isSelectedName(String name) {
        for (RGMItemOption option : selectedItems) {
            if (option.getName().value.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only records the option; the row changes colour the next time getView draws it, for example
     * after the caller asks the list to redraw.
     */
    public void setSelectedItem(RGMItemOption item){
        selectedItems.add(item);
    }

    /**
     * Caches the row's CheckedTextView so that recycled rows skip the view lookup.
     */
    static final class VariantOptionHolder {

        CheckedTextView variantOption;

        private VariantOptionHolder(View view) {

            variantOption = (CheckedTextView) ButterKnife.findById(view, R.id.variant_option);
            // Storing itself as the tag lets getHolder return this same holder when the view is
            // recycled.
            view.setTag(this);
        }

        static VariantOptionHolder getHolder(View view) {
            // A view whose tag is not a holder, such as a freshly inflated one, gets a new holder,
            // and that holder replaces the tag.
            if (view.getTag() instanceof VariantOptionHolder) {
                return (VariantOptionHolder) view.getTag();
            }
            return new VariantOptionHolder(view);
        }
    }
}
