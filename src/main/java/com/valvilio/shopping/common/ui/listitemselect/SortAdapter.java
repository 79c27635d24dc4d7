/*
 * Adapter for a single-choice list of sort options backed by a list of SortType values; the one
 * selected SortType is drawn checked and in its own color. getView reuses row views through a
 * Holder kept in each view's tag. Each row's label is read from the search_sort_options string
 * array, not from the SortType itself.
 */
package com.valvilio.shopping.common.ui.listitemselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.search.model.SortType;

import java.util.List;

public class SortAdapter extends ArrayAdapter {
    private Context context;

    private List<SortType> sortTypes;

    private SortType selectedItem;

    /**
     * Returns the SortType at the position, the same as getSortTypeAt. The superclass is raw, so
     * callers cast the Object result.
     */
    @Override
    public Object getItem(int position) {
        return getSortTypeAt(position);
    }

    public SortAdapter(Context context, List<SortType> sortTypes, SortType selectedItem) {
        super(context, R.layout.simple_list_item_single_choice, sortTypes);
        this.context = context;
        this.sortTypes = sortTypes;
        this.selectedItem = selectedItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortType sortType = sortTypes.get(position);

        final View row;

        if (convertView != null) {
            row = convertView;
        } else {
            final LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.simple_list_item_single_choice, parent, false);
        }

        final Holder holder = Holder.from(row);

        // Selection is matched with equals against the stored SortType, not by position, so a null
        // selectedItem checks no row. Both branches set the check state and the color because a
        // recycled row may carry the other state.
        if (sortType.equals(selectedItem)) {
            holder.sortView.setChecked(true);
            holder.sortView.setTextColor(getContext().getResources().getColor(R.color.gm_checked_text));

        } else {
            holder.sortView.setChecked(false);
            holder.sortView.setTextColor(getContext().getResources().getColor(R.color.gm_sort_item_text));
        }

        // uiOrdering indexes the string array, so every SortType in the list needs a uiOrdering
        // within that array's length; for example, uiOrdering 2 shows the third string.
        holder.sortView.setText(context.getResources().getStringArray(R.array.search_sort_options)[sortType.uiOrdering]);
        return row;
    }

    public SortType getSelectedItem() {
        return selectedItem;
    }

    public final SortType getSortTypeAt(int i) {
        return sortTypes.get(i);
    }

    /**
     * Only stores the new selection. Rows already on screen show it after getView runs for them
     * again, such as after notifyDataSetChanged.
     */
    public void setSelectedItem(SortType selectedItem) {
        this.selectedItem = selectedItem;
    }


    @SuppressWarnings("rawtypes")
    static final class Holder {

        @Bind(R.id.sort_view)
        CheckedTextView sortView;
        /**
         * Reuses a Holder stored in the view's tag; otherwise it builds one, which binds sortView
         * and stores itself as the tag.
         */
        public static Holder from(View itemView) {
            Object tag = itemView.getTag();
            return tag instanceof Holder ? (Holder) tag : new Holder(itemView);
        }

        private Holder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
