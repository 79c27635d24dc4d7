/*
 * Array adapter that shows a list of strings in which a single row, chosen when the adapter is
 * built, gets a visible check mark. Rows are recycled, and each row view keeps its Holder in its
 * tag, so the title and check mark views are bound once per view.
 */
package com.valvilio.shopping.common.ui.listitemselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvilio.shopping.R;

public class ListItemSelectAdapter extends ArrayAdapter<String> {
    private Context context;

    private String[] items;
    private int selectedPosition;

    /**
     * selectedPosition is fixed here. A value outside 0 to items.length - 1, such as -1, leaves
     * every row without a check mark. The same array goes to the superclass and is also kept for
     * getView.
     */
    protected ListItemSelectAdapter(Context context, String[] items, int selectedPosition) {
        super(context, R.layout.layout_list_item_select_, items);
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View row;

        if (convertView != null) {
            row = convertView;
        } else {
            final LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.layout_list_item_select_, parent, false);
        }

        // Runs for every row, recycled or new, because a recycled row may have shown another
        // position; its check mark state is reset below.
        final Holder holder = Holder.from(row);

        if (position == selectedPosition) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so titles stay aligned
            // whether or not a row is selected.
            holder.checkMark.setVisibility(View.INVISIBLE);
        }

        holder.title.setText(items[position]);
        return row;
    }

    @SuppressWarnings("rawtypes")
    static final class Holder {

        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.check_mark)
        ImageView checkMark;

        /**
         * A view whose tag is already a Holder returns that Holder. Any other view, including one
         * tagged with something else, gets a new Holder, which binds the views and then replaces
         * the tag.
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
