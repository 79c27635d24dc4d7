/*
 * Lists the visible child categories of one category for the category picker, each row indented by
 * that category's depth in the tree. The constructor copies ShopCategoryTree's children of
 * categoryId once and drops hidden ones, so later tree changes do not reach this adapter. getView
 * pads each row by depth and hides the separator above the first row. Like the older adapter, it
 * shows an arrow on rows that can drill down, or a check on the leaf row matching
 * selectedCategoryId.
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

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMShopCategory;

public class RefineShopCategoryAdapterAB extends BaseAdapter {

    /**
     * selectedCategoryId decides which leaf row shows the check. categoryId is the parent whose
     * children are listed, and its depth sets the indent.
     */
    private final String selectedCategoryId;
    private final Context context;
    private final String categoryId;
    private List<GMShopCategory> categories;

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    public RefineShopCategoryAdapterAB(Context context, String categoryId,String selectedCategoryId) {
        this.context = context;
        this.categoryId = categoryId;
        // getChildrenOf must return a non-null collection, because the ArrayList copy constructor
        // throws on null. Only entries whose hidden flag is false are kept, in tree order.
        List<GMShopCategory> tempList = new ArrayList<>(ShopCategoryTree.INSTANCE.getChildrenOf(categoryId));
        categories = new ArrayList<>();
        if(!tempList.isEmpty()){
            for(GMShopCategory temp: tempList) {
                if(!temp.hidden){
                    categories.add(temp);
                }
            }
        }
        this.selectedCategoryId = selectedCategoryId;
    }

    public final GMShopCategory getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The ID is the category's hashCode, as in RefineShopCategoryAdapter.
        return getCategory(i).hashCode();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Left padding is (24 + depth × 8) dp converted to pixels, rounded by adding 0.5 before
        // truncation. For example, depth 2 at density 2.0 gives (24 + 16) × 2 + 0.5 = 80.5, so 80
        // px.
        float yourdpValue = 24;
        float d = context.getResources().getDisplayMetrics().density;
        int displayMargin = (ShopCategoryTree.INSTANCE.getCategoryDepth(categoryId) * 8);
        displayMargin = (int) ((yourdpValue + displayMargin) * d + 0.5f);
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(2130903211, parent, false);
        }
        // Padding is applied on each call, and the value is the same for every row because it
        // depends only on categoryId.
        convertView.setPadding(displayMargin,0,0,0);

        Holder holder = Holder.from(convertView);
        GMShopCategory categoryObj = getCategory(i);

        String category = categoryObj.getName().get("value");

        // Position 0 hides the line and every other position shows it. Both branches set
        // visibility, so a recycled view never keeps the state of its previous position.
        if (holder.lineLayoutView != null) {
            if (i == 0) {
                holder.lineLayoutView.setVisibility(View.GONE);
            } else {
                holder.lineLayoutView.setVisibility(View.VISIBLE);
            }
        }

        holder.countView.setVisibility(View.GONE);
        holder.titleView.setText(category);//Display the name of category
        holder.checkView.setVisibility(View.INVISIBLE);

        //To check if the current category has any children

        if (categoryObj.getChildren() == null ||
                categoryObj.getChildren().isEmpty() ||
                !ShopCategoryTree.INSTANCE.anyNotSelected(categoryObj.getChildren())) {
            // Same leaf rule as RefineShopCategoryAdapter: a category with no children, or with
            // none left unselected, gets no arrow and possibly a check.
            holder.arrowView.setVisibility(View.GONE);

            //Shows the category that we have already selected
            if (TextUtils.equals(selectedCategoryId, categoryObj.getShopCategoryId())) {
                holder.checkView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.arrowView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static final class Holder {

        TextView titleView; //Title of the list item

        ImageView arrowView; // Indicator of whether there're any sub categories

        ImageView checkView; // Visual to show that this item is checked indicator

        TextView countView;

        View lineLayoutView;

        private Holder(View v) {
            v.setTag(this);
            ButterKnife.bind(this, v);
        }

        static Holder from(View v) {
            return (v.getTag() instanceof Holder) ? (Holder) v.getTag() : new Holder(v);
        }
    }
}
