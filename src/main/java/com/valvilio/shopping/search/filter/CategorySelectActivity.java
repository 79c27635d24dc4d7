/*
 * Shows one level of a category tree as a list and returns the category the user picks to the
 * activity that started the chain. A deeper level, the parent level or the root is each opened as
 * a new instance of this same activity with FLAG_ACTIVITY_FORWARD_RESULT, while the current
 * instance finishes, so the eventual result from selectCategory or a cancel reaches the original
 * caller. Every hop carries key_selectedcategory unchanged, key_traversedcategory for the level to
 * show and, when present, the raw counts under key_categorycount. The tree lives in
 * CategoryTree.INSTANCE; when it is not cached, a network request is started whose listener stores
 * the tree and refills the adapter.
 */
package com.valvilio.shopping.search.filter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.search.SearchResultActivity;
import com.valvilio.shopping.search.model.CategoryTree;
import com.valvilio.shopping.search.model.RakutenCategory;
import com.valvilio.shopping.search.model.category.CategoryCountMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.valvilio.api.globalmall.io.GMCategoryListRequest;
import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;
import jp.co.valvilio.api.globalmall.model.GMItemSearchFacetFields;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class CategorySelectActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        CustomSwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = CategorySelectActivity.class.getSimpleName();

    /**
     * The selection the caller passed in, or the root category when none was given; it is copied
     * unchanged into every intent for another level and decides where the check marks appear.
     */
    RakutenCategory selectedCategory;
    /**
     * The category whose children the list shows; it falls back to selectedCategory when no
     * traversed extra is present.
     */
    private RakutenCategory traversedCategory;
    private RefineCategoryAdapter adapter;

    /**
     * Set by selectCategory to the id of the chosen category's parent; when no parent is found, it
     * keeps its previous value, which is -1 at first.
     */
    private int rootCategoryId = -1;

    View listBottomEdge;

    ListView list;

    CustomSwipeRefreshLayout swipeLayout;

    /**
     * Non-null while a category list request is pending; loadCategories uses it to avoid a second
     * request, and both response listeners clear it.
     */
    protected Request<?> currentRequest;

    /**
     * Built only when both the count extra and the mall config are present; while it is null, no
     * counts reach the adapter and no counts are forwarded to the next level.
     */
    CategoryCountMap categoryCountMap;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        SearchMode searchMode = (SearchMode) intent.getSerializableExtra(SearchResultActivity.KEY_SEARCH_MODE);

        Bundle data = BaseActivity.getExtras(intent);

        // The layout has to be set before ButterKnife.inject, because the injector looks the views
        // up in it; swipeLayout and list are used right after.
        setContentView(R.layout.activity_categories);
        ButterKnife.inject(this);

        swipeLayout.setScrollView(list);
        swipeLayout.setOnRefreshListener(this);

        // The load only starts here, and onCreate carries on with whatever tree is cached; the
        // list is refilled later by categoryListListener.
        if (CategoryTree.INSTANCE.getCategoryTree(this) == null) {
            loadCategories();
        }

        if (data.containsKey("key_selectedcategory")) {
            selectedCategory = data.getParcelable("key_selectedcategory");
        } else {
            // This is global category default
            selectedCategory = RakutenCategory.getRootCategory(this);
        }

        // The raw facet fields are turned into a CategoryCountMap; the raw form is what gets
        // forwarded to other levels.
        if (data.containsKey("key_categorycount")) {
            GMItemSearchFacetFields categoryCountFields = data.getParcelable("key_categorycount");
            GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
            if (mallConfig != null && categoryCountFields != null) {
                categoryCountMap = CategoryCountMap.create(mallConfig, categoryCountFields);
            }
        }

        RakutenCategory mCurrentCategory;
        if (data.containsKey("key_traversedcategory")) {
            traversedCategory = data.getParcelable("key_traversedcategory");
        } else {
            traversedCategory = selectedCategory;
        }

        // Set title of category select page
        if (searchMode != null && (searchMode == SearchMode.FIX_GLOBAL || searchMode == SearchMode.GLOBAL)) {
            ((TextView) ButterKnife.b(this)).setText(R.string.sort_category);
        }

        // Category ids are kept as strings but have to be decimal integers, because
        // Integer.parseInt throws on anything else.
        int selectedCategoryId = Integer.parseInt(selectedCategory.getRakutenCategoryId());
        int traversedCateogryId = Integer.parseInt(traversedCategory.getRakutenCategoryId());

        CategoryTree categoryTree1 = CategoryTree.INSTANCE;
        List<GMCategoryListResult> list1 = categoryTree1.getChildCategories(traversedCateogryId);

        // A leaf category has no children to list, so its parent category is shown instead
        if (categoryTree1.isLoaded() && (list1 == null || list1.isEmpty())) {
            // This replacement happens only when isLoaded() is true. Before the tree arrives, the
            // traversed category is shown as it is, even if it is a leaf.
            String lang = Locale.getDefault().getLanguage();
            GMCategoryListResult category1 = CategoryTree.INSTANCE
                    .getParentCategory(this, traversedCateogryId);
            mCurrentCategory = new RakutenCategory(category1.getName().forLanguage(lang),
                    Integer.toString(category1.getRakutenCategoryId()));
        } else {
            mCurrentCategory = traversedCategory;
            // A category that arrives with a numeric id but no name gets its name from the last
            // entry of its path, in the device language. Because mCurrentCategory is the same
            // object as traversedCategory here, setName renames traversedCategory too.
            if (mCurrentCategory != null
                    && TextUtils.isDigitsOnly(mCurrentCategory.getRakutenCategoryId())
                    && TextUtils.isEmpty(mCurrentCategory.getName())) {
                int categoryId = Integer
                        .parseInt(mCurrentCategory.getRakutenCategoryId());
                List<GMCategoryListResult> list = CategoryTree.INSTANCE
                        .getCategoryPath(this, categoryId);
                if (list != null && !list.isEmpty()) {
                    String lang = Locale.getDefault().getLanguage();
                    GMCategoryListResult lastCategory = list.get(list.size() - 1);
                    String name = lastCategory.getName().forLanguage(lang);
                    mCurrentCategory.setName(name);
                }
            }
        }

        // The level of the current category chooses which level's count map is handed to the
        // adapter; when there is no count map, the adapter gets null.
        Map<String, Integer> categoryCount = null;
        if (categoryCountMap != null) {
            int totalCountForTheCurrentCategory = CategoryTree.INSTANCE
                    .getCategoryLevel(Integer.parseInt(mCurrentCategory.getRakutenCategoryId()));

            categoryCount = categoryCountMap.getCountsForLevel(totalCountForTheCurrentCategory);
        }

        int categoryCount1 = CategoryTree.INSTANCE
                .getCategoryLevel(Integer.parseInt(mCurrentCategory.getRakutenCategoryId()));

        // The level is clamped at zero before tracking, so -1 is reported as 0. The mode passed is
        // always GLOBAL, whatever searchMode was read from the intent.
        App.get()
                .getTracker()
                .trackCategorySelect(SearchMode.GLOBAL, categoryCount1 <= 0 ? 0 : categoryCount1);
        // The adapter gets the id of the level actually shown, which is the parent when the
        // traversed category is a leaf, and also the traversed id itself.
        adapter = new RefineCategoryAdapter(this,
                Integer.parseInt(mCurrentCategory.getRakutenCategoryId()),
                Integer.parseInt(traversedCategory.getRakutenCategoryId()),
                categoryCount);

        ListView listView = list;
        // This count is taken before the header is added, so it covers only the categories; zero
        // hides the header's bottom edge further down.
        int itemCountBeforeOfHeader = adapter.getCount();

        View view = LayoutInflater.from(this).inflate(
                R.layout.list_item_category_select_header, null, false);
        // Holder.from injects the header's views once and caches the holder in the view's tag.
        Holder holder = Holder.from(view);

        // This handler selects the root and closes the activity. In the non-root branch below,
        // setOnClickListener replaces it with one that opens the root level instead.
        holder.allCategoriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RakutenCategory globalCategory = RakutenCategory.getRootCategory(CategorySelectActivity.this);

                selectCategory(globalCategory);
            }
        });

        // show "All in this category" label and button
        if (!TextUtils.equals(mCurrentCategory.getRakutenCategoryId(), "0")) {
            // This branch runs when the shown level is not the root, whose id is "0". The final
            // copy c lets the click handlers use the current category.
            final RakutenCategory c = mCurrentCategory;
            holder.backToButton.setVisibility(View.VISIBLE);
            holder.allInThisCategoryButton.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the check's space in the row, while the selection
            // mark moves to the "All in this category" row.
            holder.allCategoriesCheck.setVisibility(View.INVISIBLE);
            String viewAllLabel = getApplicationContext().getString(
                    R.string.sort_view_all_label);
            if (categoryCountMap != null) {
                // for Count
                int currentCategoryTotal = CategoryTree.INSTANCE
                        .getCategoryLevel(Integer.parseInt(mCurrentCategory.getRakutenCategoryId()));
                Map<String, Integer> globalCountsToShow = categoryCountMap
                        .getCountsForLevel(currentCategoryTotal - 1);
                String currentCategoryId = mCurrentCategory.getRakutenCategoryId();
            }

            // With no child categories (count 0), the header's bottom edge is removed.
            if (itemCountBeforeOfHeader == 0) {
                holder.bottomEdge.setVisibility(View.GONE);
            } else {
                holder.bottomEdge.setVisibility(View.VISIBLE);
            }

            int categoryId = Integer.parseInt(mCurrentCategory.getRakutenCategoryId());
            CategoryTree categoryTree2 = CategoryTree.INSTANCE;
            GMCategoryListResult backToCategory = categoryTree2.getParentCategory(this, categoryId);
            // The back button stays only when the parent exists and is not the root "0". A child
            // of the root therefore hides it, since the "All categories" row already leads there.
            if (backToCategory != null
                    && !TextUtils.equals(Integer.toString(backToCategory.getRakutenCategoryId()),
                    "0")) {
                holder.backToButton.setVisibility(View.VISIBLE);

                holder.backToButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CategoryTree categoryTree = CategoryTree.INSTANCE;
                        // The parent is looked up again at click time; if none is found, the
                        // activity cancels instead of navigating.
                        GMCategoryListResult backToCategory = categoryTree
                                .getParentCategory(CategorySelectActivity.this, Integer
                                        .parseInt(c.getRakutenCategoryId()));
                        if (backToCategory != null) {
                            String lang = Locale.getDefault().getLanguage();
                            RakutenCategory category = new RakutenCategory(backToCategory
                                    .getName().forLanguage(lang), Integer
                                    .toString(backToCategory.getRakutenCategoryId()));

                            // The parent level opens as a new instance that keeps the original
                            // selection and counts. FLAG_ACTIVITY_FORWARD_RESULT passes its result
                            // to this activity's caller, which is why this instance finishes right
                            // away.
                            Intent intent = new Intent(CategorySelectActivity.this,
                                    CategorySelectActivity.class);
                            intent.putExtra("key_selectedcategory", selectedCategory);
                            intent.putExtra("key_traversedcategory", category);

                            if (categoryCountMap != null) {
                                intent.putExtra("key_categorycount",
                                        categoryCountMap.getRawCategoryCountMap());
                            }

                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                            finish();
                        } else {
                            setResult(RESULT_CANCELED, getIntent());
                            finish();
                        }
                    }
                });
            } else {
                holder.backToButton.setVisibility(View.GONE);
            }

            // For example, a view-all label "All" and the name "Shoes" give "All Shoes".
            holder.allInThisCategoryLabel.setText(viewAllLabel + " "
                    + mCurrentCategory.getName());
            // The count label is hidden on every path through onCreate.
            holder.allInThisCategoryCountLabel.setVisibility(View.GONE);

            holder.allInThisCategoryButton
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectCategory(c);
                        }
                    });

            holder.allCategoriesLabel.setText(getApplicationContext().getString(
                    R.string.sort_all_categories_root_label));
            holder.allCategoriesLabel.setTextColor(getResources().getColor(
                    R.color.blue_label));
            // Instead of selecting the root, this handler opens the root level as a new forwarded
            // instance, the same way the back button does.
            holder.allCategoriesButton
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RakutenCategory globalCategory = RakutenCategory
                                    .getRootCategory(CategorySelectActivity.this);

                            Intent intent = new Intent(CategorySelectActivity.this,
                                    CategorySelectActivity.class);
                            intent.putExtra("key_selectedcategory", selectedCategory);
                            intent.putExtra("key_traversedcategory",
                                    globalCategory);

                            if (categoryCountMap != null) {
                                intent.putExtra("key_categorycount",
                                        categoryCountMap.getRawCategoryCountMap());
                            }

                            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                            finish();
                        }
                    });

            // The id is compared as text, so a current id "100" shows the check only when the
            // selected id parses to 100.
            if (TextUtils.equals(mCurrentCategory.getRakutenCategoryId(),
                    String.valueOf(selectedCategoryId))) {
                holder.allInThisCategoryCheck.setVisibility(View.VISIBLE);
            } else {
                holder.allInThisCategoryCheck.setVisibility(View.GONE);
            }
        } else {
            /*
             * hide the back button, the "All in this category" button
             * and the "All categories" arrow
             */
            holder.backToButton.setVisibility(View.GONE);
            // At the root level only the "All categories" row stays, without its arrow.
            holder.allInThisCategoryButton.setVisibility(View.GONE);
            holder.allCategoriesArrow.setVisibility(View.GONE);
            // At the root, the "All categories" check marks the selection only when the selected
            // id is 0.
            if (TextUtils.equals(String.valueOf(selectedCategoryId), "0")) {
                holder.allCategoriesCheck.setVisibility(View.VISIBLE);
            } else {
                holder.allCategoriesCheck.setVisibility(View.INVISIBLE);
            }
        }

        // The header is added before setAdapter, so ListView wraps the adapter in a
        // HeaderViewListAdapter and the header takes position 0.
        listView.addHeaderView(view);

        this.list.setAdapter(adapter);

        this.list.setOnItemClickListener(this);

        // adapter here is the unwrapped RefineCategoryAdapter, so its count leaves out the header
        // row.
        if (adapter.getCount() == 0) {
            listBottomEdge.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the close button by the view injector; the cancel result goes back with the
     * original intent as data.
     */
    public void closeBtnOnClicked(View v) {
        setResult(RESULT_CANCELED, getIntent());
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (categoryCountMap != null) {
            outState.putParcelable("key_categorycount", categoryCountMap.getRawCategoryCountMap());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (position == 0) {
            // The header row is handled by its own buttons
            return;
        }

        // If the list view has a header (at least one header) then we should process differently
        boolean isHeaderViewAvailable = parent.getAdapter() instanceof HeaderViewListAdapter;
        // The offset maps list positions to adapter indexes; with the header present, position 3
        // becomes adapter index 2.
        int offset = isHeaderViewAvailable ? 1 : 0;
        RefineCategoryAdapter adapter;
        if (isHeaderViewAvailable) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) parent.getAdapter();
            adapter = (RefineCategoryAdapter) headerViewListAdapter.getWrappedAdapter();
        } else {
            adapter = (RefineCategoryAdapter) parent.getAdapter();
        }

        String lang = Locale.getDefault().getLanguage();
        GMCategoryListResult category = adapter.getCategory(position - offset);

        RakutenCategory nextCategory = new RakutenCategory(category.getName().forLanguage(
                lang), Integer.toString(category.getPriority()),
                Integer.toString(category.getRakutenCategoryId()));

        // A category without children is returned as the selection right away. A category with
        // children opens its own level as a new forwarded instance, and this instance finishes.
        if (category.getChildren() == null || category.getChildren().isEmpty()) {
            selectCategory(nextCategory);
        } else {
            Intent intent = new Intent(CategorySelectActivity.this,
                    CategorySelectActivity.class);
            intent.putExtra("key_selectedcategory", selectedCategory);
            intent.putExtra("key_traversedcategory", nextCategory);

            if (categoryCountMap != null) {
                intent.putExtra("key_categorycount",
                        categoryCountMap.getRawCategoryCountMap());
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Holds the header row's views. from() reuses a Holder stored in the view's tag, so each
     * header view is injected only once.
     */
    static final class Holder {
        TextView allCategoriesLabel;

        View backToButton;

        TextView backToLabel;

        View allInThisCategoryButton;

        TextView allInThisCategoryLabel;

        TextView allInThisCategoryCountLabel;

        View allInThisCategoryCheck;

        View allCategoriesButton;

        View allCategoriesCheck;

        View allCategoriesArrow;

        View bottomEdge;

        private Holder(View view) {
            ButterKnife.inject(this, view);

            // Storing the holder in the tag is what lets from() find it on a later call with the
            // same view.
            view.setTag(this);
        }

        static Holder from(View view) {
            if (view.getTag() instanceof Holder) {
                return (Holder) view.getTag();
            } else {
                return new Holder(view);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9998 is handled. A RESULT_OK reply has its selected category copied
        // into a fresh result intent, and the activity finishes for any result code under that
        // request.
        if (requestCode == 9998) {
            if (resultCode == RESULT_OK) {
                RakutenCategory category = data.getParcelableExtra("key_selectedcategory");
                Intent intent = new Intent();
                intent.putExtra("key_selectedcategory", category);
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    private void selectCategory(RakutenCategory category) {
        // The result carries the chosen category. For a non-null category it also carries
        // root_category_id, the id of its parent; for example, a leaf whose parent is 200 gives
        // 200. A null category is returned without that extra.
        Intent intent = new Intent(this, CategorySelectActivity.class);
        intent.putExtra("key_selectedcategory", category);
        if (category != null) {
            int rakutenCategoryId = Integer.parseInt(category.getRakutenCategoryId());
            CategoryTree categoryTree = CategoryTree.INSTANCE;
            GMCategoryListResult result = categoryTree
                    .getParentCategory(this, rakutenCategoryId);
            if (result != null) {
                rootCategoryId = result.getRakutenCategoryId();
            }
            intent.putExtra("root_category_id",
                    rootCategoryId);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadCategories() {
        // process layout's progress bar
        if (currentRequest != null) {
            swipeLayout.setRefreshing(false);
            return;
        }

        // When the tree is already cached, a refresh does nothing but stop the indicator.
        if (CategoryTree.INSTANCE.getCategoryTree(this) != null) {
            swipeLayout.setRefreshing(false);
            return;
        }

        // The Chinese mall requests with the country code "cn"; every other mall sends an empty
        // code.
        if (GMUtils.isChineseMall(MallConfigManager.INSTANCE.getMallConfig())) {
            String chinese = "cn";
            requestCategories(chinese);

        } else {
            requestCategories("");
        }

        // View.post runs the call later on the UI thread, after the current call has returned,
        // rather than during onCreate itself.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Method create a Request to fetch all categories list.
     */

    private void requestCategories(String pCountryCode) {
        // The mall config must be non-null here, because its mall id is read directly. The depth
        // of 2 is set on the builder before build, and the request is recorded in currentRequest
        // so that loadCategories sees it pending.
        GMCategoryListRequest.Builder builder =
                new GMCategoryListRequest.Builder(MallConfigManager.INSTANCE.getMallConfig().getMallId(),
                        pCountryCode);
        builder.depth = 2;
        GMCategoryListRequest request = builder.build(categoryListListener, errorListener);

        App.get().getQueue().add(request);
        currentRequest = request;
    }

    private final Response.Listener<List<GMCategoryListResult>> categoryListListener =
            new Response.Listener<List<GMCategoryListResult>>() {
                @Override
                public void onResponse(List<GMCategoryListResult> pGmCategoryList) {
                    // The pending marker is cleared before anything else, so a later refresh can
                    // issue a new request even if this activity is finishing.
                    currentRequest = null;
                    if (!isFinishing()) {
                        // The tree is stored only while the activity is not finishing. The list is
                        // then rebuilt from the traversed category's children, without repeating
                        // onCreate's switch from a leaf to its parent.
                        CategoryTree.INSTANCE.setCategoryTree(pGmCategoryList, CategorySelectActivity.this);
                        // The list is refreshed with the children of the traversed category.
                        // It throws if getChildCategories returns null.
                        adapter.categories = new ArrayList<>(CategoryTree.INSTANCE
                                .getChildCategories(Integer.parseInt(traversedCategory.getRakutenCategoryId())));
                        adapter.updateCategories();
                        adapter.notifyDataSetChanged();
                    }
                    // The indicator is stopped on every response, including one that arrives while
                    // the activity is finishing.
                    swipeLayout.setRefreshing(false);
                }
            };

    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Clearing the marker lets a later pull-to-refresh retry. The error dialog is shown
            // only while the activity is not finishing.
            currentRequest = null;
            if (!isFinishing()) {
                GMServerError gmServerError = GMServerError.from(error);
                gmServerError.showDialog(CategorySelectActivity.this,
                        getSupportFragmentManager());
            }
            swipeLayout.setRefreshing(false);
        }

    };

    @Override
    public final void onRefresh() {
        loadCategories();
    }
}
