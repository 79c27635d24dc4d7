/*
 * Shows one level of a category tree as a list the user can browse and pick from, and returns the
 * pick to whoever started it. onCreate separates the category being shown (the traversed one) from
 * the one already selected. It then builds a breadcrumb header of ancestors, an optional "all in
 * this category" footer, and an adapter of children. Drilling into a child starts a new instance
 * of this same activity with FLAG_ACTIVITY_FORWARD_RESULT and finishes the current one, so the
 * final result reaches the original caller. The shared CategoryTree singleton holds the tree.
 * Broadcasts received between onResume and onPause, or a loader result, refresh the list once the
 * tree arrives.
 */
package com.valvilio.shopping.search.filter;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.search.CategoryLoadService;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.search.USCategoryListLoader;
import com.valvilio.shopping.search.model.CategoryTree;
import com.valvilio.shopping.search.model.RakutenCategory;
import com.valvilio.shopping.search.model.category.CategoryCountMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;
import jp.co.valvilio.api.globalmall.model.GMItemSearchFacetFields;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.MultiLang;

/**
 * Implements the loader callbacks for the category list and the item click listener for its own
 * ListView, so both routes end in this class.
 */
public class CategorySelectActivityAB  extends BaseActivity
        implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener {

    /**
     * Key for the chosen category. It is read on entry as the current selection and written into
     * every result and drill-down intent.
     */
    public static final String EXTRA_SELECTED_CATEGORY = "key_selectedcategory";
    /**
     * Key for the category whose children are listed; when it is absent, the selected category is
     * listed.
     */
    private static final String EXTRA_TRAVERSED_CATEGORY = "key_traversedcategory";
    private static final String TAG = CategorySelectActivityAB.class.getSimpleName();
    private static final String EXTRA_CATEGORY_COUNT_MAP = "key_categorycount";
    private static final String EXTRA_FOCUS_POSITION = "focus_position";

    /**
     * Only the presence of this key matters. With a tree present, it makes onCreate resolve the
     * current category from the tree, and it makes every item click finish instead of drilling
     * down.
     */
    private static final String EXTRA_CATEGORY_TREE_DIRECT = "1";

    @Bind(R.id.list_bottom_edge)
    View listBottomEdge;
    @Bind(android.R.id.list)
    ListView list;
    RefineCategoryAdapterAB adapter;

    private CategoryCountMap categoryCountMap;
    private int focusPosition;
    private RakutenCategory selectedCategory;
    /**
     * Stays -1 unless finishWithSelection finds a path for the chosen category; that value is sent
     * as root_category_id.
     */
    private int rootCategoryId = -1;
    /**
     * The category whose children fill the list; the receiver and the response listener both
     * reload from it.
     */
    RakutenCategory traversedCategory;
    /**
     * Breadcrumb ancestors shown in the header, root first. Row click listeners read it by index,
     * so it must not change after the rows are built.
     */
    List<GMCategoryListResult> categoryList = new ArrayList<>();

    /**
     * Skips the data once the activity is finishing. Otherwise it hands the list to CategoryTree
     * and, after the tree is set, replaces the adapter's rows with the traversed category's
     * children.
     */
    private final Response.Listener<List<GMCategoryListResult>> responseListener = new Response.Listener<List<GMCategoryListResult>>() {
        @Override
        public final void onResponse(List<GMCategoryListResult> categories) {
            if (CategorySelectActivityAB.this.isFinishing()) {
                return;
            }

            CategoryTree.INSTANCE.setCategoryTree(categories, CategorySelectActivityAB.this, new CategoryTree.CategoryTreeListener() {
                @Override
                public final void onCategoryTreeSet() {
                    List<GMCategoryListResult> list = CategoryTree.INSTANCE
                            .getChildCategories(Integer.parseInt(traversedCategory.getRakutenCategoryId()));
                    // A missing or empty child list leaves the current rows untouched.
                    if ((list != null) && (list.size() > 0)) {
                        adapter.setCategories(list);
                    }
                }
            });
        }
    };


    /**
     * Loader results arrive untyped, and the cast relies on the loader from onCreateLoader.
     * Handling is shared with responseListener.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        List<GMCategoryListResult> categories = (List<GMCategoryListResult>) data;
        responseListener.onResponse(categories);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every optional input below comes from this bundle, and each has a default when its key
        // is missing.
        Bundle args = BaseActivity.getIntentExtras(getIntent());

        setContentView(R.layout.gmall_activity_category_select);
        // Must follow setContentView so the bound list and bottom-edge views exist in the inflated
        // layout.
        ButterKnife.bind(this);
        boolean directTo = getIntent().hasExtra(EXTRA_CATEGORY_TREE_DIRECT);


        ((TextView) ButterKnife.findById(this, R.id.title)).setText(R.string.gmall_common_category);

        if (args.containsKey(EXTRA_SELECTED_CATEGORY)) {
            selectedCategory = args.getParcelable(EXTRA_SELECTED_CATEGORY);
        } else {
            selectedCategory = RakutenCategory.createRootCategory(this);
        }


        // Requests the tree in the background only when the caller did not pass load_from_home and
        // no tree is cached yet. The receiver registered in onResume picks up the outcome.
        if (!getIntent().getBooleanExtra("load_from_home", false)) {
            if (CategoryTree.INSTANCE.getCategoryTree(this) == null) {
                startCategoryLoad(selectedCategory.getRakutenCategoryId());
            }
        }


        if (args.containsKey(EXTRA_FOCUS_POSITION)) {
            focusPosition = args.getInt(EXTRA_FOCUS_POSITION);
        } else {
            focusPosition = 0;
        }

        // Category Count Map
        if (args.containsKey(EXTRA_CATEGORY_COUNT_MAP)) {
            // The count map is built only when the mall config and the facet fields are both
            // present; otherwise it stays null and no counts are shown.
            GMItemSearchFacetFields fields = args.getParcelable(EXTRA_CATEGORY_COUNT_MAP);
            GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
            categoryCountMap = mallConfig == null || fields == null ? null : CategoryCountMap.create(mallConfig, fields);
        }

        if (args.containsKey(EXTRA_TRAVERSED_CATEGORY)) {
            traversedCategory = args.getParcelable(EXTRA_TRAVERSED_CATEGORY);
        } else {
            traversedCategory = selectedCategory;
        }

        // Category ids are numeric strings, and parseInt throws NumberFormatException for any id
        // that is not.
        int selectedRakutenCategoryId = Integer.parseInt(selectedCategory.getRakutenCategoryId());
        int traversedRakutenCategoryId = Integer.parseInt(traversedCategory.getRakutenCategoryId());
        List<GMCategoryListResult> traversedChildCategories = CategoryTree.INSTANCE.getChildCategories(traversedRakutenCategoryId);

        final RakutenCategory currentCategory;
        // With a tree present, an empty child list or the direct extra makes onCreate look up the
        // traversed id in the tree; an id the tree lacks falls back to root. Otherwise the passed
        // category is used as is. Example: a leaf with no children and a cached tree gets the
        // tree's name in the default locale.
        if ((CategoryTree.INSTANCE.hasCategoryTree()
                && (traversedChildCategories == null || traversedChildCategories.isEmpty()
                || directTo))
                ) {
            GMCategoryListResult cat = CategoryTree.INSTANCE.findCategory(this, traversedRakutenCategoryId);
            // Find the current category in the category list
            if (cat != null) {
                Locale l = Locale.getDefault();
                // Use the tree's entry for the traversed category
                currentCategory = new RakutenCategory(cat.getName().getValue(l),
                        Integer.toString(cat.getRakutenCategoryId()));
            } else {
                // The category id was not found in the category tree. Default to root category.
                currentCategory = RakutenCategory.createRootCategory(this);
            }
        } else {
            // currentCategory is the same object as traversedCategory here, so the setName below
            // also renames traversedCategory.
            currentCategory = traversedCategory;
            // A category with a numeric id but no name lacks its localized title. Get it from the categoryTree;
            if ((currentCategory != null) && (TextUtils.isDigitsOnly(currentCategory.getRakutenCategoryId()))
                    && (TextUtils.isEmpty(currentCategory.getName()))) {
                List<GMCategoryListResult> list = CategoryTree.INSTANCE
                        .findCategoryPath(this, Integer.parseInt(currentCategory.getRakutenCategoryId()));
                if ((list != null) && (!list.isEmpty())) {
                    GMCategoryListResult cat = list.get(list.size() - 1);
                    currentCategory.setName(cat.getName().getValue(Locale.getDefault()));
                }
            }
        }

        Map<String, Integer> catCountMap = null;
        if (categoryCountMap != null) {
            // Counts are fetched for the depth of the shown category. The adapter receives this
            // map for its rows, or null when no count map was passed in.
            int traversedDepth = CategoryTree.INSTANCE
                    .getCategoryDepth(Integer.parseInt(currentCategory.getRakutenCategoryId()));
            catCountMap = categoryCountMap.getCategoryCounts(traversedDepth);
        }
        // Tracking
        int depth = CategoryTree.INSTANCE.getCategoryDepth(Integer.parseInt(currentCategory.getRakutenCategoryId()));
        // A negative depth is clamped to 0, so the tracker never gets a value below 0.
        if (depth <= 0) {
            depth = 0;
        }
        App.get().getTracker().trackCategory(SearchMode.GLOBAL, depth);

        // The adapter gets the shown id, the selected id and the count map, which may be null.
        adapter = new RefineCategoryAdapterAB(this, Integer.parseInt(currentCategory.getRakutenCategoryId()),
                selectedRakutenCategoryId,
                catCountMap);

        LayoutInflater layoutInflater = getLayoutInflater();

        View headV = LayoutInflater.from(this)
                .inflate(R.layout.gmall_search_filter_header_category, null, false);
        final HeadHolder headHolder = HeadHolder.from(headV);

        // density converts dp to px. Each conversion below adds 0.5 before truncating, which
        // rounds to the nearest pixel.
        float scale = getResources().getDisplayMetrics().density;

        // Id "0" is the root: the header shows a fixed title and no breadcrumb rows.
        if (currentCategory.getRakutenCategoryId().equals("0")) {
            headHolder.headerText.setText(getApplicationContext().getString(2131165489));
            int categoryDepth = CategoryTree.INSTANCE
                    .getCategoryDepth(Integer.parseInt(currentCategory.getRakutenCategoryId()));
            if (categoryDepth < 0) {
                categoryDepth = 0;
            }

            // Example: depth 2 at density 2.0 gives (8*2+16)*2.0+0.5 = 64.5, truncated to 64 px.
            int paddingLeftpx = (int) ((8 * categoryDepth + 16) * scale + 0.5f);
            int paddingBottompx = (int) (8 * scale + 0.5f);

            headHolder.headerText.setPadding(paddingLeftpx, 0, 0, paddingBottompx);

        } else {
            List<GMCategoryListResult> categories = CategoryTree.INSTANCE
                    .findCategoryPath(this, Integer.parseInt(currentCategory.getRakutenCategoryId()));

            RakutenCategory rootCat = RakutenCategory.createRootCategory(this);
            GMCategoryListResult rootResult = new GMCategoryListResult();
            rootResult.setRakutenCategoryId(Integer.parseInt(rootCat.getRakutenCategoryId()));
            rootResult.setName(new MultiLang(rootCat.getName()));

            // Builds the breadcrumb list at the same length as the path, with root prepended and
            // the path's last element dropped. Example: path [A, B, C] becomes [root, A, B], while
            // the header text shows currentCategory's own name. A null path adds nothing.
            for (int index = 0; categories != null && index < categories.size(); index++) {
                if (index == 0) {
                    categoryList.add(index, rootResult);
                } else {
                    categoryList.add(index, categories.get(index - 1));
                }
            }

            // Adds one header row per ancestor, each indented further: row i starts at 8*i+16 dp,
            // so root sits at 16 dp and the next row at 24 dp.
            for (int i = 0; i < categoryList.size(); i++) {
                LinearLayout itemView = (LinearLayout) layoutInflater
                        .inflate(R.layout.gmall_item_filter_deepest_category, null, false);
                TextView headerText = (TextView) itemView.findViewById(2131690146);
                View listLine = itemView.findViewById(R.id.list_line);

                headerText.setText(categoryList.get(i).getName().getValue(Locale.getDefault()));

                int categoryDepth = CategoryTree.INSTANCE
                        .getCategoryDepth(Integer.parseInt(currentCategory.getRakutenCategoryId()));
                if (categoryDepth < 0) {
                    categoryDepth = 0;
                }

                int paddingLeftpx = (int) ((8 * categoryDepth + 16) * scale + 0.5f);
                int paddingLeftpx1 = (int) ((8 * i + 16) * scale + 0.5f);
                int paddingBottompx = (int) (8 * scale + 0.5f);

                // 44dp minimum row height
                int itemHeight = (int) (44 * scale + 0.5f);

                itemView.setMinimumHeight(itemHeight);

                itemView.setPadding(paddingLeftpx1, 0, 0, 0);

                // The divider is hidden under the last breadcrumb row only.
                if (i == categoryList.size() - 1) {
                    listLine.setVisibility(View.GONE);
                } else {
                    listLine.setVisibility(View.VISIBLE);
                }

                // Header padding and text do not depend on i, so setting them on each pass gives
                // the same result as setting them once.
                headHolder.headerText.setPadding(paddingLeftpx, 0, 0, paddingBottompx);

                // Copied to a final local so the click listener captures this row's index rather
                // than the changing loop variable.
                final int rowIndex = i;

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Locale l = Locale.getDefault();
                        // Tapping an ancestor drills down to it, which relaunches this screen at
                        // that level with the selection unchanged.
                        GMCategoryListResult ca = categoryList.get(rowIndex);
                        RakutenCategory cat = new RakutenCategory(ca.getName().getValue(l),
                                Integer.toString(ca.getPriority()),
                                Integer.toString(ca.getRakutenCategoryId()));

                        drillDown(cat);

                    }
                });

                headHolder.headerText.setText(currentCategory.getName());
                headHolder.headerList.addView(itemView);
            }
        }

        // Added before setAdapter, so the list wraps the adapter in a HeaderViewListAdapter and
        // the header takes position 0, which onItemClick relies on.
        list.addHeaderView(headV);

        // The footer is built only when checkMallConfig returns false for the current mall config.
        if (!GMUtils.checkMallConfig(MallConfigManager.INSTANCE.getMallConfig())) {

            // Insert the "include all categories" row.
            ListView listView = list;
            // Counted before the footer exists. It becomes the focus position returned when the
            // footer button is used.
            final int itemCount = adapter.getCount();
            View footerV = LayoutInflater.from(this)
                    .inflate(R.layout.gmall_search_filter_header_category_2, null, false);
            Holder holder = Holder.from(footerV);

            int  categoryDepth = CategoryTree.INSTANCE
                    .getCategoryDepth(	Integer.parseInt(currentCategory.getRakutenCategoryId()));
            if (categoryDepth < 0) {
                categoryDepth = 0;
            }
            // Indent in dp starts at 24 and grows by 8 per depth level. Example: depth 1 at
            // density 3.0 gives (24+8)*3.0+0.5 = 96.5, so 96 px.
            int margin = 24 + categoryDepth*8;

            int indentation = (int) (margin * getResources().getDisplayMetrics().density + 0.5f);

            holder.allInThisCategoryButton.setVisibility(View.VISIBLE);

            // check if the category count map has count for this category
            int count = 0;
            // Counts come from the level above (depth minus one), keyed by the category's id
            // string. A missing map or key yields 0, which hides the count label.
            if (categoryCountMap != null) {
                int depthc = CategoryTree.INSTANCE.getCategoryDepth(Integer.parseInt(currentCategory.getRakutenCategoryId()));
                Map<String, Integer> map = categoryCountMap.getCategoryCounts(depthc-1);
                String key = currentCategory.getRakutenCategoryId();
                count = map == null || !map.containsKey(key) ? 0 : map.get(key);
            }

            if (currentCategory.getRakutenCategoryId().equals("0")) {
                holder.allInThisCategoryLabel.setText(getApplicationContext().getString(R.string.gmall_category_all_categories));
            } else {
                String formatString = getString(R.string.gmall_filter_all_in_category_AB);
                holder.allInThisCategoryLabel.setText(String.format(formatString, currentCategory.getName()));
            }

            if (count > 0) {
                holder.allInThisCategoryCountLabel.setVisibility(View.VISIBLE);
                holder.allInThisCategoryCountLabel.setText("(" + count + ")");
            } else {
                holder.allInThisCategoryCountLabel.setVisibility(View.GONE);
            }

            // Choosing the footer returns the shown category itself as the selection, with
            // itemCount as the focus position.
            holder.allInThisCategoryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without changing category selection, set result and close.
                    finishWithSelection(currentCategory, itemCount);

                }
            });
            // The check mark appears only when the shown category is the one already selected,
            // compared as id strings.
            if (TextUtils.equals(currentCategory.getRakutenCategoryId(), String.valueOf(selectedRakutenCategoryId))) {
                holder.allInThisCategoryCheck.setVisibility(View.VISIBLE);

            } else {
                holder.allInThisCategoryCheck.setVisibility(View.GONE);
            }


            holder.allInThisCategoryLabel.setPadding(indentation, 0, 0, 0);

            // Added before setAdapter, so it sits at position count + 1, the index onItemClick
            // ignores.
            listView.addFooterView(footerV);

        }

        list.setAdapter(adapter);
        // Scroll near the previously selected category row.
        list.setSelection(focusPosition - 2);
        list.setOnItemClickListener(this);
        // With no child rows, the bottom edge view is hidden.
        if (adapter.getCount() == 0) {
            listBottomEdge.setVisibility(View.GONE);
        }
    }

    /**
     * The receiver is registered here and removed in onPause, so broadcasts are handled only while
     * the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter("category_tree_updated");
        filter.addAction("category_tree_error_occurred");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * Cancels by returning the launching intent unchanged with RESULT_CANCELED.
     */
    public void cancelBtnOnClicked(View view) {
        Intent data = getIntent();
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    /**
     * Reacts to the two local broadcast actions registered in onResume.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if ("category_tree_updated".equals(action)) {
                // When the tree arrives, the traversed category's children refill the list. If
                // there are still none, this screen relaunches itself from its own intent,
                // forwarding the result and without animation, so onCreate runs again against the
                // new tree.
                List<GMCategoryListResult> list = CategoryTree.INSTANCE.getChildCategories(Integer.parseInt(traversedCategory.getRakutenCategoryId()));
                if ((list != null) && (list.size() >0)) {
                    // Reload Category
                    adapter.setCategories(list);
                } else {
                    Intent i = getIntent();
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(i);
                    finish();
                }
            } else if ("category_tree_error_occurred".equals(action)) {
                // Load errors are shown only on the root screen, id "0"; deeper screens ignore
                // them.
                if ("0".equals(traversedCategory.getRakutenCategoryId())) {
                    VolleyError error = (VolleyError) intent.getSerializableExtra("category_exception");

                    GMServerError.from(error).show(CategorySelectActivityAB.this, getSupportFragmentManager());
                }
            }
        }
    };


    /**
     * Only the raw count map is stored; everything else comes from the intent extras in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (categoryCountMap != null) {
            outState.putParcelable(EXTRA_CATEGORY_COUNT_MAP, categoryCountMap.getRawCategoryCountMap());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int index, long id) {
        RefineCategoryAdapterAB catAdapter = null;
        int baseIndex = 0;


        // With a header present, the ListView hands out a HeaderViewListAdapter, so the real
        // adapter is unwrapped and positions shift by one. Example: the first child row is
        // position 1 and maps to getCategory(0).
        if (l.getAdapter() instanceof HeaderViewListAdapter) {
            catAdapter = (RefineCategoryAdapterAB) ((HeaderViewListAdapter) l.getAdapter())
                    .getWrappedAdapter();
            baseIndex = 1;
        } else {
            catAdapter = (RefineCategoryAdapterAB) l.getAdapter();
        }

        // Position 0 is the header, and count + 1 is the footer when one was added.
        if ((index == 0) || (index == catAdapter.getCount() + 1)) {
            // List header or list footer was clicked. Shouldn't be clickable.
            return;
        }

        Locale l1 = Locale.getDefault();
        GMCategoryListResult ca = catAdapter.getCategory(index - baseIndex);
        RakutenCategory cat = new RakutenCategory(ca.getName().getValue(l1),
                Integer.toString(ca.getPriority()),
                Integer.toString(ca.getRakutenCategoryId()));
        // A category with no children, or any click under the direct extra, ends the flow: a tree
        // load for it is requested and it is returned with its position. Otherwise the user drills
        // into it.
        if ((ca.getChildren() == null) || (ca.getChildren().isEmpty())
                || getIntent().hasExtra(EXTRA_CATEGORY_TREE_DIRECT)) {
            // No children found in tree for the CA cat. We default to getting the category tree and then select.
            startCategoryLoad(cat.getRakutenCategoryId());
            finishWithSelection(cat, index);
        } else {
            // Loading from a traversal through deeper categories. Already has child categories;
            drillDown(cat);
        }
    }

    /**
     * Asks CategoryLoadService to load the tree for the given id; the id must be numeric or
     * parseInt throws.
     */
    private void startCategoryLoad(String rakutenCategoryId) {
        Intent intent = new Intent(this, CategoryLoadService.class);
        intent.putExtra("category_id", Integer.parseInt(rakutenCategoryId));
        startService(intent);
    }

    /**
     * For request code 9998, an OK result is repackaged with only the chosen category and passed
     * up. Any other result code still closes this screen without setting a result here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Return receives the new selected category, just pass it on.
        if (requestCode == 9998) {
            if (resultCode == Activity.RESULT_OK) {
                RakutenCategory cat = data.getParcelableExtra(EXTRA_SELECTED_CATEGORY);
                Intent resultIntent = new Intent();
                resultIntent.putExtra(EXTRA_SELECTED_CATEGORY, cat);
                setResult(Activity.RESULT_OK, resultIntent);
            }
            finish();
        }
    }

    /**
     * Replaces this screen with a new one for cat, carrying along the current selection and the
     * count map. FLAG_ACTIVITY_FORWARD_RESULT passes this screen's pending result to the new one
     * before finish.
     */
    private void drillDown(RakutenCategory cat) {

        // A tree load for cat is requested first only when checkMallConfig returns false.
        if (!GMUtils.checkMallConfig(MallConfigManager.INSTANCE.getMallConfig())) {
            startCategoryLoad(cat.getRakutenCategoryId());
        }

        Intent intent = new Intent(this, CategorySelectActivityAB.class);
        intent.putExtra(EXTRA_SELECTED_CATEGORY, selectedCategory);
        intent.putExtra(EXTRA_TRAVERSED_CATEGORY, cat);
        if (categoryCountMap != null) {
            intent.putExtra(EXTRA_CATEGORY_COUNT_MAP, categoryCountMap.getRawCategoryCountMap());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    /**
     * Returns cat as the selection, with its root id and list position. rootCategoryId keeps its
     * previous value, -1 at first, when no path is found. A null cat returns RESULT_OK with only
     * the null category extra.
     */
    final void finishWithSelection(RakutenCategory cat, int index) {
        // Return the selection to the caller.
        Intent result = new Intent(this, CategorySelectActivityAB.class);
        result.putExtra(EXTRA_SELECTED_CATEGORY, cat);
        if (cat != null) {
            List<GMCategoryListResult> catPath = CategoryTree.INSTANCE
                    .findCategoryPath(this, Integer.parseInt(cat.getRakutenCategoryId()));
            if ((catPath != null) && (!catPath.isEmpty())) {
                rootCategoryId = catPath.get(0).getRakutenCategoryId();
            }
            result.putExtra("root_category_id", rootCategoryId);
            result.putExtra(EXTRA_FOCUS_POSITION, index);
        }
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Supplies the loader whose result reaches onLoadFinished.
     */
    @Override
    public Loader<List<GMCategoryListResult>> onCreateLoader(int id, Bundle args) {
        return new USCategoryListLoader(this);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }


    /**
     * Holds the header's breadcrumb container and title, built once per header view and cached in
     * its tag.
     */
    static final class HeadHolder {

        @Bind(R.id.header_list)
        LinearLayout headerList;

        @Bind(R.id.filter_header_text)
        TextView headerText;

        private HeadHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

        /**
         * Get the existing ViewHolder or create a new one.
         *
         * @return A {@link HeadHolder} item.
         */
        static HeadHolder from(View view) {
            // Reuses the holder stored in the tag, so calling from twice on one view binds only
            // once.
            if (view.getTag() instanceof HeadHolder) {
                return (HeadHolder) view.getTag();
            } else {
                return new HeadHolder(view);
            }
        }
    }

    /**
     * Holds the footer's label, count label, check mark and button, cached in the footer view's
     * tag.
     */
    static final class Holder {

        @Bind(R.id.all_in_this_category_label)
        TextView allInThisCategoryLabel;

        @Bind(R.id.all_in_this_category_count_label)
        TextView allInThisCategoryCountLabel;

        @Bind(R.id.all_in_this_category_check)
        View allInThisCategoryCheck;

        @Bind(R.id.include_all_categories_button)
        View allInThisCategoryButton;

        private Holder(View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
        }

        /**
         * Get the existing ViewHolder or create a new one.
         *
         * @return A {@link Holder} item.
         */
        static Holder from(View view) {
            // Same tag reuse as HeadHolder.from: a view already holding a Holder is not bound
            // again.
            if (view.getTag() instanceof Holder) {
                return (Holder) view.getTag();
            } else {
                return new Holder(view);
            }
        }
    }


}
