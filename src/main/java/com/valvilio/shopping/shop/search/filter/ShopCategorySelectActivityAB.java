/*
 * Lets the user pick a shop category by walking the category tree one level per activity instance.
 * onCreate resolves which category's children to list. It then builds the list with a breadcrumb
 * header above and an "all in this category" footer below, and hooks row clicks. Tapping a row
 * with selectable children, or a breadcrumb, starts a new instance with
 * FLAG_ACTIVITY_FORWARD_RESULT and finishes this one, so the eventual choice returns straight to
 * the original caller. Tapping a leaf row or the footer finishes with RESULT_OK and the chosen
 * category.
 */
package com.valvilio.shopping.shop.search.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.App;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.shop.search.model.ShopCategory;
import com.valvilio.shopping.shop.search.model.ShopCategoryTree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMShopCategory;

public class ShopCategorySelectActivityAB extends BaseActivity implements AdapterView.OnItemClickListener {

    View listBottomEdgeView;

    ListView listView;
    private RefineShopCategoryAdapterAB adapter;
    /**
     * List position reported by a previous pick, used to scroll the list near it. It is 0 when the
     * extra is absent.
     */
    private int focusPosition;
    /**
     * Category whose level is being browsed. It falls back to selectedCategory when not supplied.
     */
    private ShopCategory traversedCategory;
    /**
     * The category chosen before this picker opened. It is passed on unchanged to each deeper
     * instance and drives the footer's check mark.
     */
    private ShopCategory selectedCategory;
    /**
     * Breadcrumb entries in display order: a synthetic root with ID "0" first, then ancestors from
     * the category path. Click listeners read it by index, so it must stay unchanged once the
     * header is built.
     */
    private List<GMShopCategory> breadcrumbCategories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getIntentExtras(getIntent());
        setContentView(2130903084);
        // Binding must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        boolean allItemsChecked = false;
        this.selectedCategory = args.getParcelable("key_selectedshopcategory");
        this.traversedCategory = args.getParcelable("key_traversedcategory");

        if (args.containsKey("focus_position")) {
            this.focusPosition = args.getInt("focus_position");
        } else {
            this.focusPosition = 0;
        }

        // With no selection at all, both the selected and the traversed category fall back to the
        // default category, so browsing starts at the top.
        if (selectedCategory == null) {
            selectedCategory = ShopCategory.createDefault(this);
            traversedCategory = selectedCategory;
        }
        // A selection without a traversed level browses the selection's own children.
        if (traversedCategory == null) {
            traversedCategory = selectedCategory;
        }
        TextView mTitleTextView = (TextView) findViewById(R.id.title);
        mTitleTextView.setText(2131165525);
        final String currentViewedCategoryId = traversedCategory.getShopCategoryId();
        final String categoryId = selectedCategory.getShopCategoryId();

        boolean categoryExists = false;
        // Category whose children are listed
        final ShopCategory category;
            // allItemsChecked ends true when the tree has categories and the current level has no
            // child still unselected; an empty level counts as all selected. In that case there is
            // nothing to drill into here, so the parent level is listed instead.
            List<GMShopCategory> currentList = ShopCategoryTree.INSTANCE.getChildrenOf(currentViewedCategoryId);
            allItemsChecked = ShopCategoryTree.INSTANCE.hasCategories();
            if (allItemsChecked) {
                if (!currentList.isEmpty()) {
                    if (!ShopCategoryTree.INSTANCE.anyNotSelected(currentList)) {
                        allItemsChecked = true;
                    } else {
                        allItemsChecked = false;
                    }
                } else {
                    allItemsChecked = true;
                }
            }
        if (allItemsChecked) {
            GMShopCategory currentParent = null;
            // findParentCategory needs a single root. A synthetic GMShopCategory is therefore
            // built from the default category's priority, name and ID, with the tree's top-level
            // categories as its children. Integer.parseInt throws if that priority is not numeric.
            if (!TextUtils.isEmpty(currentViewedCategoryId) && ShopCategoryTree.INSTANCE.hasCategories()) {
                ShopCategory rootShopCategory = ShopCategory.createDefault(this);
                GMShopCategory rootCategory = new GMShopCategory();
                rootCategory.setPriority(Integer.parseInt(rootShopCategory.getPriority()));
                rootCategory.setName(new HashMap<String, String>());
                rootCategory.getName().put("value", rootShopCategory.getName());
                rootCategory.setShopCategoryId(rootShopCategory.getShopCategoryId());
                rootCategory.setChildren(ShopCategoryTree.INSTANCE.categories);
                currentParent = ShopCategoryTree.findParentCategory(currentViewedCategoryId, rootCategory);
            }
            // If no parent is found (empty ID, empty tree or no match), the list falls back to the
            // default category.
            categoryExists = currentParent != null;
            if (!categoryExists) {
                category = ShopCategory.createDefault(this);
            } else {
                category = new ShopCategory(currentParent.getName().get("value"), currentParent.getShopCategoryId());
            }
        } else {
            // Otherwise the traversed category's own children are listed.
            category = traversedCategory;

            // If category name is empty then attach name to it by traversing the tree.
            if (traversedCategory != null && TextUtils.isDigitsOnly(traversedCategory.getShopCategoryId())
                    && TextUtils.isEmpty(traversedCategory.getName())) {

                List<GMShopCategory> categoryPathList = ShopCategoryTree.INSTANCE.getCategoryPath(this, traversedCategory.getShopCategoryId());
                // An empty path leaves the name empty.
                if (!categoryPathList.isEmpty()) {
                    int listSize = categoryPathList.size();
                    GMShopCategory lastCategory = categoryPathList.get(listSize - 1);
                    traversedCategory.setName(lastCategory.getName().get("value"));
                }
            }
        }
        int depth = ShopCategoryTree.INSTANCE.getCategoryDepth(category.getShopCategoryId());
        // Negative depths are reported as 0.
        App.get().getTracker().trackCategoryDepth(SearchMode.IN_SHOP, depth > 0 ? depth : 0); // Send analytics

        // The adapter lists category's children and checks the row whose ID equals
        // traversedCategory's ID, not selectedCategory's.
        adapter = new RefineShopCategoryAdapterAB(ShopCategorySelectActivityAB.this, category.getShopCategoryId(), traversedCategory.getShopCategoryId());

        // The header and footer are added before setAdapter, so the ListView wraps the adapter in
        // a HeaderViewListAdapter. onItemClick relies on that wrapping and on its offset of one.
        addHeaderAndBreadcrumbs(listView, category);

        View view;
        final Holder holder;
        // count is captured here and sent as the position when the footer is tapped.
        final int count = adapter.getCount();
        ListView listViewSelectAll = listView;
        view = LayoutInflater.from(this).inflate(2130903148, null, false);
        holder = Holder.from(view);

        // The indent is (24 + depth × 8) dp in pixels, matching the adapter's rows for the same
        // category, except that a negative depth is clamped to 0 first. For example, depth 1 at
        // density 3.0 gives (24 + 8) × 3 + 0.5 = 96.5, so 96 px.
        int depth2 = (int) ShopCategoryTree.INSTANCE.getCategoryDepth(category.getShopCategoryId());
        float d, yourdpValue = 24;
        d = getResources().getDisplayMetrics().density;
        if (depth2 < 0) {
            depth2 = 0;
        }
        depth2 = (int) depth2 * 8;
        depth2 = (int) ((yourdpValue + depth2) * d + 0.5f);
        holder.allInThisCategoryButton.setVisibility(View.VISIBLE);

        String sResultsWITHOUTS = getApplicationContext().getString(2131165454);
        // ID "0" is the root, which has its own label. Other levels get the prefix string followed
        // by the category name.
        if (category.getShopCategoryId().equals("0")) {
            holder.allInThisCategoryLabel.setText(getApplicationContext().getString(2131165531));
        } else {
            holder.allInThisCategoryLabel.setText(sResultsWITHOUTS + " " + category.getName());
        }
            holder.allInThisCategoryCountLabel.setVisibility(View.GONE);
        holder.allInThisCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(category, count);
            }
        });
        // The footer is checked when the listed category is itself the current selection.
        if (TextUtils.equals(category.getShopCategoryId(), String.valueOf(categoryId))) {
            holder.allInThisCategoryCheck.setVisibility(View.VISIBLE);
        } else {
            holder.allInThisCategoryCheck.setVisibility(View.GONE);
        }
        holder.allInThisCategoryLabel.setPadding(depth2, 0, 0, 0);
        listViewSelectAll.addFooterView(view);
        TextView listEmptyView = (TextView) findViewById(android.R.id.empty);
        listEmptyView.setVisibility(View.VISIBLE);
        listView.setEmptyView(listEmptyView);
        listView.setAdapter(adapter);
        // Selects the adapter position two before focusPosition, so the previously picked row
        // appears with rows above it.
        listView.setSelection(focusPosition - 2);
        listView.setOnItemClickListener(this);
        // When the level has no children, the bottom edge view is hidden.
        if (adapter.getCount() == 0) {
            listBottomEdgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the list header. At the root it shows only the root title. Elsewhere it adds one
     * tappable row per breadcrumb, each indented 8 dp more than the one before, and sets the
     * header text to the category's name.
     */
    private void addHeaderAndBreadcrumbs(ListView listView, ShopCategory category) {

        View header;

        LayoutInflater inflater;
        inflater = getLayoutInflater();
        final HeadHolder holder;
        header = LayoutInflater.from(this).inflate(2130903124, null, false);
        holder = HeadHolder.from(header);
        float yourdpValue;
        float d = getResources().getDisplayMetrics().density;
        int depth;


        // The root header text is padded (16 + depth × 8) dp on the left and 8 dp at the bottom.
        if (category.getShopCategoryId().equals("0")) {
            yourdpValue = 16;
            holder.headerText.setText(getApplicationContext().getString(2131165489));
            depth = (int) ShopCategoryTree.INSTANCE.getCategoryDepth(category.getShopCategoryId());
            depth = depth < 0 ? 0 : depth;
            depth = (int) ((yourdpValue + (depth * 8)) * d + 0.5f);
            yourdpValue = 8;
            int bottomPadding = (int) (yourdpValue * d + 0.5f);
            holder.headerText.setPadding(depth, 0, 0, bottomPadding); //Header text
        } else {

            GMShopCategory shopped = new GMShopCategory();
            shopped.setShopCategoryId("0");
            List<GMShopCategory> currentList = new ArrayList<>(ShopCategoryTree.INSTANCE.getCategoryPath(ShopCategorySelectActivityAB.this, category.getShopCategoryId()));
            // Breadcrumbs are the synthetic root followed by path entries 0 to size − 2, so the
            // path's last entry is left out. For example, a path of 3 entries gives root, entry 0,
            // entry 1. An empty path adds no rows, and the header text keeps its layout value.
            breadcrumbCategories = new ArrayList<>();
            for (int k = 0; k < currentList.size(); k++) {
                if (k == 0) {
                    breadcrumbCategories.add(k, shopped);
                } else {
                    breadcrumbCategories.add(k, currentList.get(k - 1));
                }
            }

            for (int j = 0; j < breadcrumbCategories.size(); j++) {
                LinearLayout itemView;
                itemView = (LinearLayout) inflater.inflate(2130903189, null, false);
                TextView titleView = (TextView) itemView.findViewById(2131690146);
                View view = itemView.findViewById(2131690147);
                if (breadcrumbCategories.get(j).getShopCategoryId().equals("0")) {
                    titleView.setText(getApplicationContext().getString(2131165489));
                } else {
                    titleView.setText(breadcrumbCategories.get(j).getName().get("value"));
                }
                // Row j is indented (16 + j × 8) dp. For example, j = 2 at density 2.0 gives (16 +
                // 16) × 2 + 0.5 = 64.5, so 64 px. Each row is at least 44 dp tall.
                yourdpValue = 16;
                depth = (int) ShopCategoryTree.INSTANCE.getCategoryDepth(category.getShopCategoryId());
                depth = (int) (depth < 0 ? 0 : depth);
                depth = (int) ((yourdpValue + (depth * 8)) * d + 0.5f);
                int depth2 = (int) ((yourdpValue + (j * 8)) * d + 0.5f);
                yourdpValue = 8;
                int bottomPadding = (int) (yourdpValue * d + 0.5f);
                yourdpValue = 44;
                int minHeight = (int) (yourdpValue * d + 0.5f);
                itemView.setMinimumHeight(minHeight);
                itemView.setPadding(depth2, 0, 0, 0);

                // The separator view is hidden only under the last breadcrumb.
                if (j == breadcrumbCategories.size() - 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                // This padding depends only on the category, so repeating it on each pass sets the
                // same value.
                holder.headerText.setPadding(depth, 0, 0, bottomPadding);
                // positionValue freezes j for the listener, which reads breadcrumbCategories at
                // tap time.
                final int positionValue = j;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final GMShopCategory breadCrumbList = breadcrumbCategories.get(positionValue);
                        // The root breadcrumb restarts at the default category, and other
                        // breadcrumbs go through navigateToCategory. Both paths keep
                        // selectedCategory and forward the result.
                        if (breadCrumbList.getShopCategoryId().equals("0")) {
                            ShopCategory shopCategory;
                            shopCategory = ShopCategory.createDefault(ShopCategorySelectActivityAB.this);
                            Intent intent = getSelfIntent();
                            intent.putExtra("key_selectedshopcategory", selectedCategory);
                            intent.putExtra("key_traversedcategory", shopCategory);
                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                            finish();
                        } else {
                            ShopCategory category = new ShopCategory(breadCrumbList.getName().get("value"), Integer.toString(breadCrumbList.getPriority()), breadCrumbList.getShopCategoryId());
                            navigateToCategory(category);
                        }
                    }
                });
                holder.headerText.setText(category.getName());
                holder.headerList.addView(itemView);
            }
        }
        listView.addHeaderView(header);
    }

    //Called when the user hits Cancel button
    public void cancelBtnOnClicked(View cancelBtn) {
        // The starting intent is returned as data with RESULT_CANCELED.
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // position counts the header row, so with the wrapped adapter the data index is position −
        // 1. Position 0 (the header) and count + 1 (the footer) are skipped here, since those
        // views have their own click handlers.
        int offset;
        RefineShopCategoryAdapterAB ad;
        if (parent.getAdapter() instanceof HeaderViewListAdapter) {
            ad = (RefineShopCategoryAdapterAB) ((HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter();
            offset = 1;
        } else {
            ad = (RefineShopCategoryAdapterAB) parent.getAdapter();
            offset = 0;
        }
        if ((position != 0) && (position != ad.getCount() + 1)) {
            final GMShopCategory shopInformation = ad.getCategory(position - offset);
            // When the item is clicked,
            // create the category obj with the category's name, priority and id
            ShopCategory category = new ShopCategory(shopInformation.getName().get("value"), Integer.toString(shopInformation.getPriority()), shopInformation.getShopCategoryId());

            // A category is final when it has no children or all its children are already
            // selected. A final category finishes the pick; any other opens the picker one level
            // down.
            boolean hasChildWithoutItems = false;
            List<GMShopCategory> currentListOK;
            if (shopInformation.getChildren() == null || shopInformation.getChildren().isEmpty()) {
                hasChildWithoutItems = true;
            } else {
                currentListOK = shopInformation.getChildren();
                hasChildWithoutItems = !ShopCategoryTree.INSTANCE.anyNotSelected(currentListOK);
            }

            if (hasChildWithoutItems) {
                //if no sub category - go back
                finishWithResult(category, position);
            } else {
                //allows drill down
                navigateToCategory(category);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relays a result from request 9998 to this activity's caller, then closes whether or not
        // a category came back.
        if (requestCode == 9998) {

            if (resultCode == RESULT_OK) {
                ShopCategory category = data.getParcelableExtra("key_selectedshopcategory");
                Intent intent = new Intent();
                intent.putExtra("key_selectedshopcategory", category);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    /**
     * Intent targeting this same activity. It is used both to open deeper levels and to carry the
     * result.
     */
    protected Intent getSelfIntent() {
        return new Intent(ShopCategorySelectActivityAB.this, ShopCategorySelectActivityAB.class);
    }

    /**
     * Opens a new instance browsing category while keeping the original selection.
     * FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the new one, and finish
     * removes this level, so going back does not return to it.
     */
    private void navigateToCategory(ShopCategory category) {
        Intent intent = getSelfIntent();
        intent.putExtra("key_selectedshopcategory", selectedCategory);
        intent.putExtra("key_traversedcategory", category);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Returns category to the caller with RESULT_OK. position is the clicked list position or,
     * from the footer, the child count, and it is stored as focus_position, the same extra
     * onCreate reads.
     */
    protected void finishWithResult(ShopCategory category, int position) {
        Intent intent = getSelfIntent();
        intent.putExtra("key_selectedshopcategory", category);
        intent.putExtra("focus_position", position);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Holds the header's views. Binding runs before the tag is set, and from reuses a holder
     * already tagged on the view.
     */
    static final class HeadHolder {
        LinearLayout headerList;

        TextView headerText;

        private HeadHolder(View v) {
            ButterKnife.bind(this, v);
            v.setTag(this);
        }

        static HeadHolder from(View v) {
            return (v.getTag() instanceof HeadHolder) ? (HeadHolder) v.getTag() : new HeadHolder(v);
        }
    }

    /**
     * Holds the footer row's views, with the same tag-based reuse as HeadHolder.
     */
    static final class Holder {
        TextView allInThisCategoryLabel;

        TextView allInThisCategoryCountLabel;

        View allInThisCategoryCheck;

        View allInThisCategoryButton;


        private Holder(View v) {
            ButterKnife.bind(this, v);
            v.setTag(this);
        }

        static Holder from(View v) {
            return (v.getTag() instanceof Holder) ? (Holder) v.getTag() : new Holder(v);
        }
    }
}
