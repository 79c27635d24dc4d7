/*
 * Shows a list of shop categories as rows with a name, a hidden count, a drill-down arrow and a
 * check mark. getView recycles row views through Holder, which stores itself as the row's tag, so
 * the view lookups run once per inflated row. A row gets the arrow when its category has children
 * that ShopCategoryTree reports as not all selected. Otherwise it is a leaf row, and it is checked
 * when its ID matches the selected category ID given to the constructor. The list is kept as
 * passed in.
 */
package com.valvilio.shopping.shop.search.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.shop.search.model.ShopCategoryTree;

import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMShopCategory;

public class RefineShopCategoryAdapter extends BaseAdapter {
    private List<GMShopCategory> categories;
    private Context context;
    private String selectedCategoryId;
    private String uiVariant;

    /**
     * categories must be non-null, because getCount and getView read it directly.
     * selectedCategoryId may be null, and TextUtils.equals then matches only a category whose ID
     * is also null.
     */
    public RefineShopCategoryAdapter(Context context, List<GMShopCategory> categories, String selectedCategoryId, String uiVariant) {
        this.context = context;
        this.categories = categories;
        this.selectedCategoryId = selectedCategoryId;
        this.uiVariant = uiVariant;
    }

    @Override
    public Object getItem(int i) {
        return getCategory(i);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    private GMShopCategory getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row ID is the category's hashCode, so whether row IDs are unique depends on
        // GMShopCategory.hashCode.
        return getCategory(i).hashCode();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // The comparison result is discarded, so both values inflate the same layout.
            "Old Category UI".equals(uiVariant);
            convertView = LayoutInflater.from(context).inflate(2130903210, parent, false);
        }
        // Holder.from returns the holder already tagged on a recycled view, or binds a new one.
        // Each field below is therefore set on every call, to clear state left from the previous
        // row.
        Holder holder = Holder.from(convertView);
        GMShopCategory categoryObj = getCategory(i);
        String category = categoryObj.getName().get("value");
        holder.countView.setVisibility(View.GONE);
        holder.titleView.setText(category);//Display the name of category
        holder.checkView.setVisibility(View.INVISIBLE);

            //To check if the current category has any children

        if (categoryObj.getChildren() == null ||
                categoryObj.getChildren().isEmpty() ||
                !ShopCategoryTree.INSTANCE.anyNotSelected(categoryObj.getChildren())) {
            // Leaf case: the category has no children, an empty child list, or every child already
            // selected per anyNotSelected. Such rows cannot drill down, so the arrow is removed
            // from the layout rather than only hidden.
            holder.arrowView.setVisibility(View.GONE);

            //Shows the category that we have already selected
            if (TextUtils.equals(selectedCategoryId, categoryObj.getShopCategoryId())) {
                // The check was set INVISIBLE above, so only the matching leaf row shows it;
                // INVISIBLE keeps its space in the row.
                holder.checkView.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-leaf rows keep the check invisible even when their ID matches
            // selectedCategoryId.
            holder.arrowView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    static final class Holder {

        TextView titleView; //Title of the list item

        ImageView arrowView; // Indicator of whether there're any sub categories

        ImageView checkView; // Visual to show that this item is checked indicator

        TextView countView;

        private Holder(View v) {
            v.setTag(this);
            ButterKnife.bind(this, v);
        }

        /**
         * Reuse depends on the tag: the constructor sets it before binding, so a view seen twice
         * gets the same holder.
         */
        static Holder from(View v) {
            return (v.getTag() instanceof Holder) ? (Holder) v.getTag() : new Holder(v);
        }
    }
}
