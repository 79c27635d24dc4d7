package com.valvilio.shopping.search.filter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.search.model.CategoryTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;

/**
 * An adapter for the category list under refine search.
 *
 */
public class RefineCategoryAdapterAB extends BaseAdapter {
    //The mapping of category id to the number of content when displaying category under refine search
    private Map<String, Integer> categoryCounts;
    private final int selectedCategoryId;//Id of the selected category
    private final Context context;
    private final int level;//Which level of category the adapter is built for
    private List<GMCategoryListResult> categories;

    /**
     * Creates a new adapter for category list under refine search.
     *
     * @param context the activity context
     * @param level level in the category tree
     * @param selectedCategoryId currently selected category id
     * @param categoryCounts category id mapping to the number of contents under the category
     */
    public RefineCategoryAdapterAB(Context context, int level, int selectedCategoryId,
                                   Map<String, Integer> categoryCounts) {
        this.context = context;
        this.categoryCounts = categoryCounts;
        // The list is copied so that removing restricted or uncounted entries never edits the
        // shared tree held by CategoryTree.
        categories = new ArrayList<GMCategoryListResult>(
                CategoryTree.INSTANCE.getChildCategories(level));
        // Restricted categories are removed before the count filter here, while setCategories runs
        // the two filters in the opposite order; both only remove, so the result is the same.
        removeRestricted();
        this.selectedCategoryId = selectedCategoryId;
        this.level = level;
        // A null count map keeps every category; an empty map removes all of them.
        filterByCounts();
    }

    private void filterByCounts() {
        if (categoryCounts != null) {
            // Keep only the categories that are present in the count mapping
            Iterator<GMCategoryListResult> itr = categories.iterator();
            Set<String> keySet = categoryCounts.keySet();
            while (itr.hasNext()) {
                GMCategoryListResult currentCategory = itr.next();
                // Count keys are decimal strings of the integer id, so 123 must be stored as "123"
                // to match.
                String categoryId = Integer.toString(currentCategory.getRakutenCategoryId());
                if (!keySet.contains(categoryId)) {
                    itr.remove();
                }
            }
        }
    }

    private void removeRestricted() {
        Iterator<GMCategoryListResult> itr = categories.iterator();
        while (itr.hasNext()) {
            GMCategoryListResult currentCategory = itr.next();
            // Adult filtering applies only when the mall config has restrictions; null entries in
            // the list are kept as they are.
            if (MallConfigManager.INSTANCE.getMallConfig().getRestrictions() != null
                    && currentCategory != null) {
                String categoryId = String.valueOf(currentCategory.getRakutenCategoryId());
                if (CategoryTree.INSTANCE.isAdultCategory(context, categoryId)) {
                    itr.remove();
                }
            }
        }
    }

    /**
     * Set categories in the adapter and refresh the view
     * @param categories list of categories
     */
    public final void setCategories(List<GMCategoryListResult> categories) {
        // The given list is copied before filtering, so the caller's list keeps all its entries.
        this.categories = new ArrayList<GMCategoryListResult>(categories);
        filterByCounts();
        removeRestricted();
        notifyDataSetChanged();
    }

    /**
     * get the number of categories in the adapter
     * @return Number of categories in the adapter
     */
    public int getCount() {
        return categories.size();
    }

    /**
     * Get the category at the specified row index.
     *
     * @param row index
     * @return the Category for that row.
     */
    public final GMCategoryListResult getCategory(int row) {
        return categories.get(row);
    }

    /**
     * Get the item at the specified row index.
     * @param row row number
     * @return the category for that row
     */
    public Object getItem(int row) {
        return getCategory(row);
    }

    /**
     * Get the id of the item at the specified row index.
     * @param row row number
     * @return hashcode of the category
     */
    public long getItemId(int row) {
        // The id comes from the category's hashCode, so two rows can share an id and ids are not
        // stable category ids.
        return getCategory(row).hashCode();
    }

    /**
     * Returns the view for a single row.
     * @param row row to view
     * @param convertView the old view
     * @param parent parent of the view
     * @return the view for a single row in the adapter
     */
    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Padding grows 8dp per tree depth of this level on a 24dp base, then converts to pixels
        // rounded to nearest; at depth 2 and density 2.0, (24+16)*2+0.5 gives 80px. An unknown
        // level gives depth -1 or -2, which shrinks the padding.
        int paddingLeft = (int) ((24
                + 8 * CategoryTree.INSTANCE.getCategoryDepth(level)) * scale
                + 0.5f);
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_category, parent, false);
        }
        // Padding is set on every call because recycled views may carry padding from another
        // level.
        view.setPadding(paddingLeft, 0, 0, 0);

        Holder holder = Holder.from(view);
        GMCategoryListResult category = getCategory(row);
        String name = category.getName().getText(Locale.getDefault());
        if (holder.lineLayout != null) {
            // The divider is hidden above the first row only.
            if (row == 0) {
                holder.lineLayout.setVisibility(View.GONE);
            } else {
                holder.lineLayout.setVisibility(View.VISIBLE);
            }
        }
        // Reset before the checks because recycled rows may still show an older count.
        holder.count.setVisibility(View.GONE);
        if (categoryCounts != null) {
            Integer count = categoryCounts.get(Integer.toString(category.getRakutenCategoryId()));
            // A count of zero is treated like a missing count and is not shown.
            if (count != null && count != 0) {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText("(" + count + ")");
            }
        }
        holder.title.setText(name);
        // The check defaults to INVISIBLE, which keeps its space, while the arrow uses GONE.
        holder.check.setVisibility(View.INVISIBLE);
        // The cast assumes the context is an Activity; any other Context throws
        // ClassCastException. With the "1" extra every row is treated as a leaf.
        if (category.getChildren() == null
                || category.getChildren().isEmpty()
                || ((Activity) context).getIntent()
                .hasExtra("1")) {
            holder.arrow.setVisibility(View.GONE);
            // Only a leaf row can show the selection check.
            if (selectedCategoryId == category.getRakutenCategoryId()) {
                holder.check.setVisibility(View.VISIBLE);
            }
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * View holder for the category layout.
     *
     */
    static final class Holder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.count)
        TextView count;
        @Bind(R.id.arrow)
        ImageView arrow;
        @Bind(R.id.check)
        ImageView check;
        @Bind(R.id.line)
        View lineLayout;
        private Holder(View view) {
            view.setTag(this);
            ButterKnife.bind(this, view);
        }

        static Holder from(View view) {
            // The holder is stored in the view tag so recycled views are bound once and reuse the
            // same holder.
            return view.getTag() instanceof Holder ?
                    (Holder) view.getTag() : new Holder(view);
        }
    }
}
