/*
 * Shows one level of the category tree as a list and returns the category the user picks to the
 * calling screen. onCreate decides whose children to show: the traversed category, or, once
 * CategoryTree holds a tree, a fresh lookup in ranking mode or when that category has no children.
 * It then builds a RefineCategoryAdapter under an "all categories" header. Outside ranking mode,
 * tapping a row with children opens a new instance for that level and finishes this one,
 * forwarding the result; otherwise returnCategoryResult sets RESULT_OK and finishes. A local
 * broadcast and the loader and response listeners refresh the list from CategoryTree.
 */
package com.valvilio.shopping.search.filter;

import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.os.Bundle;
import android.support.design.R;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;
import com.valvilio.shopping.search.CategoryLoadService;
import com.valvilio.shopping.search.SearchMode;
import com.valvilio.shopping.search.SearchResultActivity;
import com.valvilio.shopping.search.USCategoryListLoader;
import com.valvilio.shopping.search.model.CategoryTree;
import com.valvilio.shopping.search.model.RakutenCategory;
import com.valvilio.shopping.search.model.category.CategoryCountMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;
import jp.co.valvilio.api.globalmall.model.GMItemSearchFacetFields;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;

public class RankingCategorySelectActivityAB extends BaseActivity implements
    LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, CustomSwipeRefreshLayout.OnRefreshListener{

  /**
   * These UI-type strings go to RefineCategoryAdapter, which picks its row layout from them; this
   * activity always passes RANKING_UI.
   */
  public static final String RANKING_UI = "Ranking Category UI";
  public static final String CATEGORY_UI = "Old Category UI";
  private static final String TAG = RankingCategorySelectActivityAB.class.getSimpleName();
  public static final String INTENT_EXTRA_POSITION_FOCUS = "focus_position";
  /**
   * Only the presence of this extra key matters. It turns on ranking mode, which changes the title
   * and header label, hides row arrows and makes every tap return a category instead of drilling
   * down.
   */
  public static final String INTENT_EXTRA_RANKING = "1";
  public static final String KEY_SELECTED_CATEGORY = "key_selectedcategory";
  public static final String KEY_TRAVERSED_CATEGORY = "key_traversedcategory";

  public static final String KEY_CATEGORY_COUNT = "key_categorycount";
  /**
   * The category chosen so far. It is handed unchanged to deeper levels so its row can be ticked
   * wherever it appears.
   */
  private RakutenCategory selectedCategory;

  /**
   * The category whose children this screen lists. Both refresh paths reload its children from
   * CategoryTree by parsing its id.
   */
  RakutenCategory traversedCategory;

  /**
   * Per-depth item counts built from the KEY_CATEGORY_COUNT facet extra. It stays null when the
   * extra, the mall config or the counts are missing, and the adapter then neither filters nor
   * shows counts.
   */
  private CategoryCountMap categoryCountMap;

  /**
   * Holds -1 until returnCategoryResult finds the returned category in CategoryTree. After that it
   * holds that entry's id, which is sent back as root_category_id.
   */
  private int rootCategoryId = -1;

  /**
   * The list position tapped on the previous visit, read from INTENT_EXTRA_POSITION_FOCUS.
   * onCreate scrolls to two rows above it.
   */
  private int focusPosition;

  /**
   * Both response listeners clear this once a reply arrives.
   */
  protected RaeBaseRequest<?> pendingRequest;

  View listBottomEdge;

  ListView list;

  CustomSwipeRefreshLayout swipeLayout;

  /**
   * Every loader id gets a USCategoryListLoader, and its result reaches onLoadFinished below.
   */
  @Override
  public Loader<List<GMCategoryListResult>> onCreateLoader(int id, Bundle args) {
    return new USCategoryListLoader(this);
  }

  /**
   * Sends loader results through categoryResponseListener, so a loaded list rebuilds CategoryTree
   * and the adapter the same way a network response does.
   */
  @Override
  public void onLoadFinished(final Loader loader, final Object result) {
    List<GMCategoryListResult> categories = (List<GMCategoryListResult>) result;
    categoryResponseListener.onResponse(categories);
  }

  @Override
  public void onLoaderReset(Loader loader) {
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getIntent().getSerializableExtra(SearchResultActivity.EXTRA_SEARCH_DATA);
    Intent intent = getIntent();
    Bundle extras = BaseActivity.getIntentExtras(intent);

    setContentView(2130903237);

    // Binding must come before the swipe layout and list are used below, because those fields are
    // null until then.
    ButterKnife.bind(this);

    // The presence of the extra selects ranking mode, whatever its value. The same check is
    // repeated in onItemClick and in the adapter's getView.
    boolean isRanking = getIntent().hasExtra(INTENT_EXTRA_RANKING);

    if (isRanking) {
      ((TextView) butterknife.ButterKnife.findById(this, R.id.title)).setText(2131165480);
    } else {
      ((TextView) butterknife.ButterKnife.findById(this, R.id.title)).setText(2131165517);
    }

    swipeLayout.setScrollView(list);
    swipeLayout.setOnRefreshListener(this);

    // Without a selected-category extra, the root category counts as the selection.
    if (extras.containsKey(KEY_SELECTED_CATEGORY)) {
      selectedCategory = extras.getParcelable(KEY_SELECTED_CATEGORY);
    } else {
      selectedCategory = RakutenCategory.createRootCategory(this);
    }

    if (extras.containsKey(INTENT_EXTRA_POSITION_FOCUS)) {
      focusPosition = extras.getInt(INTENT_EXTRA_POSITION_FOCUS);
    } else {
      focusPosition = 0;
    }

    // Counts are built only when both the facet extra and the mall config are present.
    if (extras.containsKey(KEY_CATEGORY_COUNT)) {
      GMItemSearchFacetFields categoryCounts = extras.getParcelable(KEY_CATEGORY_COUNT);
      GMMallConfig config = MallConfigManager.INSTANCE.getMallConfig();
      if (config != null && categoryCounts != null) {
        categoryCountMap = CategoryCountMap.create(config, categoryCounts);
      }
    }

    // The first screen browses the selected category itself. Deeper screens receive the tapped
    // category as KEY_TRAVERSED_CATEGORY.
    if (extras.containsKey(KEY_TRAVERSED_CATEGORY)) {
      traversedCategory = extras.getParcelable(KEY_TRAVERSED_CATEGORY);
    } else {
      traversedCategory = selectedCategory;
    }

    // Both ids must be decimal strings. Otherwise Integer.parseInt throws NumberFormatException
    // and onCreate stops there.
    int selectedCategoryId = Integer.parseInt(selectedCategory.getRakutenCategoryId());
    int traversedCategoryId = Integer.parseInt(traversedCategory.getRakutenCategoryId());

    List<GMCategoryListResult> traversedChildList = CategoryTree.INSTANCE.getChildCategories(traversedCategoryId);

    // A reload is considered only when CategoryTree already has a tree. Then ranking mode always
    // looks the traversed category up again, and so does a category without children. For example,
    // a non-ranking screen whose category has three children keeps traversedCategory as is, while
    // the same screen in ranking mode rebuilds it from the tree.
    boolean needsReload = false;
    if (CategoryTree.INSTANCE.hasCategoryTree()) {
      if (traversedChildList == null || traversedChildList.isEmpty()) {
        needsReload = true;
      } else if (isRanking) {
        needsReload = true;
      }
    }
    Locale locale = Locale.getDefault();
    RakutenCategory currentCategory;
    if (needsReload) {
      // A category missing from the tree falls back to the root, so the list then shows root-level
      // children.
      GMCategoryListResult category = CategoryTree.INSTANCE.findCategory(this, traversedCategoryId);
      if (category != null) {
        currentCategory = new RakutenCategory(category.getName().getText(locale),
                                              Integer.toString(category.getRakutenCategoryId()));
      } else {
        currentCategory = RakutenCategory.createRootCategory(this);
      }
    } else {
      currentCategory = traversedCategory;
      // A category that arrived with an id but no name takes the name of the last entry on its
      // tree path, in the default locale.
      if (currentCategory != null && TextUtils.isDigitsOnly(currentCategory.getRakutenCategoryId())
          && TextUtils.isEmpty(currentCategory.getName())) {
        List<GMCategoryListResult> categoryTreePath = CategoryTree.INSTANCE.findCategoryPath(
            this, Integer.parseInt(currentCategory.getRakutenCategoryId()));
        if (categoryTreePath != null && !categoryTreePath.isEmpty()) {
          GMCategoryListResult category = categoryTreePath.get(categoryTreePath.size() - 1);
          currentCategory.setName(category.getName().getText(Locale.getDefault()));
        }
      }
    }

    int traversedDepth = 0;
    // This local shadows the field. It holds only the count map for the current category's depth,
    // which is what the adapter filters by.
    Map<String, Integer> categoryCountMap = null;
    if (this.categoryCountMap != null) {
      traversedDepth = CategoryTree.INSTANCE.getCategoryDepth(
          Integer.parseInt(currentCategory.getRakutenCategoryId()));
      categoryCountMap = this.categoryCountMap.getCategoryCounts(traversedDepth);
    }

    // The depth sent to the tracker is the current category's tree depth, with negative results
    // reported as 0.
    int depth = CategoryTree.INSTANCE.getCategoryDepth(
        Integer.parseInt(currentCategory.getRakutenCategoryId()));
    if (depth <= 0) {
      depth = 0;
    }
    App.get().getTracker().trackCategoryLevel(SearchMode.GLOBAL, depth);

    // The adapter lists children of the current category and ticks the row whose id equals
    // selectedCategoryId. A non-null count map hides children that have no count entry.
    adapter = new RefineCategoryAdapter(this,
                                        Integer.parseInt(currentCategory.getRakutenCategoryId()),
                                        selectedCategoryId, categoryCountMap, RANKING_UI);
    ListView listView = list;
    int listCount = adapter.getCount();
    // The header uses its own layout, and Holder.from caches its view references in the view's
    // tag.
    View headerView = LayoutInflater.from(this).inflate(2130903240, null, false);
    Holder holder = Holder.from(headerView);

    if (getIntent().hasExtra(INTENT_EXTRA_RANKING)) {
      holder.allCategoriesLabel.setText(getString(2131165489));
    }

    // "All categories" header returns the root category as the selection
    holder.allCategoriesButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Choosing "all categories" returns a new root category with position -1, which
        // returnCategoryResult stores as INTENT_EXTRA_POSITION_FOCUS.
        returnCategoryResult(RakutenCategory.createRootCategory(RankingCategorySelectActivityAB.this), -1);
      }
    });

    // Id "0" marks the root level. Below the root the header check is always hidden. At the root
    // it shows only when the selected id is also 0: selection 0 ticks "all categories", while
    // selection 501 leaves it unticked.
    if (!TextUtils.equals(currentCategory.getRakutenCategoryId(), "0")) {
      holder.allCategoriesCheck.setVisibility(View.INVISIBLE);

      // No children, hide
      if (listCount == 0) {
        holder.bottomEdge.setVisibility(View.GONE);
      } else {
        holder.bottomEdge.setVisibility(View.VISIBLE);
      }
    } else {
      if (TextUtils.equals(String.valueOf(selectedCategoryId), "0")) {
        holder.allCategoriesCheck.setVisibility(View.VISIBLE);
      } else {
        holder.allCategoriesCheck.setVisibility(View.INVISIBLE);
      }
    }
    // The header is added before setAdapter, so the list wraps the adapter in a
    // HeaderViewListAdapter, and onItemClick relies on that for its offset.
    listView.addHeaderView(headerView);
    list.setAdapter(adapter);
    // focusPosition counts the header, as onItemClick positions do. For focusPosition 5 the list
    // scrolls so row 3 is at the top, which leaves the previously tapped row two rows further
    // down.
    list.setSelection(focusPosition - 2);
    list.setOnItemClickListener(this);

    // With no child rows the list's own bottom edge is hidden as well, like the header's edge
    // handled above.
    if (adapter.getCount() == 0) {
      listBottomEdge.setVisibility(View.GONE);
    }
  }

  /**
   * Created in onCreate and later updated in place by the broadcast receiver and the category
   * response listener, which therefore rely on onCreate having run.
   */
  RefineCategoryAdapter adapter;

  @Override
  protected void onResume() {
    super.onResume();
    // The receiver is registered only while resumed and removed in onPause, so tree updates that
    // arrive in the background are not applied to this screen.
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(categoryTreeReceiver, new IntentFilter("category_tree_updated"));
  }

  public void cancelBtnOnClicked(View view) {
    // The caller gets back the original intent unchanged, with RESULT_CANCELED.
    setResult(RESULT_CANCELED, getIntent());
    finish();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the raw facet counts under KEY_CATEGORY_COUNT, the same key used for the intent
    // extra. Nothing is stored when no counts were built.
    if (categoryCountMap != null) {
      outState.putParcelable(KEY_CATEGORY_COUNT, categoryCountMap.getRawCategoryCountMap());
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Position 0 is the header row, since onCreate adds exactly one header view.
    if (position == 0) {
      // Tapped header
      return;
    }

    // Adjust position for the header view positioning
    RefineCategoryAdapter refineCategoryAdapter;
    // With the header wrapped in, the adapter index is the position minus 1, so tapping list
    // position 3 reads category 2.
    int offset = 0;
    if (parent.getAdapter() instanceof HeaderViewListAdapter) {
      refineCategoryAdapter = (RefineCategoryAdapter) ((HeaderViewListAdapter) parent.getAdapter()).getWrappedAdapter();
      offset = 1;
    } else {
      refineCategoryAdapter = (RefineCategoryAdapter) parent.getAdapter();
    }
    Locale locale = Locale.getDefault();
    GMCategoryListResult categoryListResult = refineCategoryAdapter.getCategory(position - offset);

    // The tapped entry becomes a RakutenCategory built from its localized name, its priority and
    // its id, the last two as strings.
    RakutenCategory category =  new RakutenCategory(categoryListResult.getName().getText(locale),
        Integer.toString(categoryListResult.getPriority()),
        Integer.toString(categoryListResult.getRakutenCategoryId()));

    boolean hasChildren = categoryListResult.getChildren() != null && !categoryListResult.getChildren().isEmpty();
    boolean isRanking = getIntent().hasExtra(INTENT_EXTRA_RANKING);

    // Outside ranking mode, a category with children opens its next level. In ranking mode, or for
    // a leaf, the tap ends the selection.
    if (hasChildren && !isRanking) {
      // CategoryLoadService is started for the tapped id in both branches; in this branch the id
      // goes in as an Integer.
      Intent intent = new Intent(this, CategoryLoadService.class);
      intent.putExtra("category_id", Integer.valueOf(category.getRakutenCategoryId()));
      startService(intent);
      // Open the next level for the tapped category
      final Intent refinePageIntent = new Intent(this, RankingCategorySelectActivityAB.class);
      // The new screen keeps the existing selection and browses the tapped category. It also
      // carries the raw counts so it can filter its own level.
      refinePageIntent.putExtra(KEY_SELECTED_CATEGORY, selectedCategory);
      refinePageIntent.putExtra(KEY_TRAVERSED_CATEGORY, category);
      if (this.categoryCountMap != null) {
        refinePageIntent.putExtra(KEY_CATEGORY_COUNT, this.categoryCountMap.getRawCategoryCountMap());
      }
      // FORWARD_RESULT hands this activity's reply target to the new one, and finish removes this
      // level. The eventual setResult therefore reaches the original caller directly.
      refinePageIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
      startActivity(refinePageIntent);
      finish();

    } else {
      Intent intent = new Intent(this, CategoryLoadService.class);
      // In this branch the category_id extra holds the String id.
      intent.putExtra("category_id", category.getRakutenCategoryId());
      startService(intent);
      returnCategoryResult(category, position);
    }
  }

  /**
   * Builds the reply for the caller. When the category is found in CategoryTree, its tree id is
   * kept in rootCategoryId; otherwise the previous value, initially -1, is sent as
   * root_category_id. The tapped position goes back under INTENT_EXTRA_POSITION_FOCUS, the key
   * onCreate reads for scrolling.
   */
  final void returnCategoryResult(RakutenCategory category, int position) {
    final Intent resultIntent = new Intent(this, RankingCategorySelectActivityAB.class);
    resultIntent.putExtra(KEY_SELECTED_CATEGORY, category);
    if (category != null) {
      GMCategoryListResult parentCategory = CategoryTree.INSTANCE
          .findCategory(this, Integer.parseInt(category.getRakutenCategoryId()));
      if (parentCategory != null) {
        this.rootCategoryId = parentCategory.getRakutenCategoryId();
      }
      resultIntent.putExtra("root_category_id", rootCategoryId);
      resultIntent.putExtra(INTENT_EXTRA_POSITION_FOCUS, position);
    }

    setResult(RESULT_OK, resultIntent);
    finish();
  }

  /**
   * Handles category list responses.
   */
  private final Response.Listener<List<GMCategoryListResult>> categoryResponseListener = new Response.Listener<List<GMCategoryListResult>>() {
    // Rebuilds CategoryTree from the list. Once the tree reports a change, it reloads the
    // traversed category's children into the adapter and stops the refresh spinner. A finishing
    // activity only stops the spinner.
    @Override
    public void onResponse(List<GMCategoryListResult> categories) {

        pendingRequest = null;

        if (!RankingCategorySelectActivityAB.this.isFinishing()) {
          CategoryTree.INSTANCE.setCategoryTree(categories, RankingCategorySelectActivityAB.this, new CategoryTree.CategoryTreeListener(){
          @Override
          public void onCategoryTreeChanged() {

            // The child list is copied because setCategories keeps the list it is given and its
            // filters remove entries in place.
            ArrayList<GMCategoryListResult> childCategories = new ArrayList<>(CategoryTree.INSTANCE
                                                                                  .getChildCategories(
                                                                                      Integer.parseInt(
                                                                                          traversedCategory
                                                                                              .getRakutenCategoryId())));
            RankingCategorySelectActivityAB.this.adapter.setCategories(childCategories);
            RankingCategorySelectActivityAB.this.swipeLayout.setRefreshing(false);
          }
        });
        } else {
          RankingCategorySelectActivityAB.this.swipeLayout.setRefreshing(false);
        }
    }

  };

  private final Response.ErrorListener errorListener = new Response.ErrorListener() {
    // Shows a server-error dialog only while the activity is not finishing, but always logs the
    // error and stops the refresh spinner.
    @Override
    public void onErrorResponse(VolleyError error) {
      pendingRequest = null;
      if (!RankingCategorySelectActivityAB.this.isFinishing()) {
        GMServerError.from(error).showDialog(RankingCategorySelectActivityAB.this,
            RankingCategorySelectActivityAB.this.getSupportFragmentManager());
      }
      Log.d(TAG, " error message " + error.toString());
      RankingCategorySelectActivityAB.this.swipeLayout.setRefreshing(false);
    }
  };

  @Override
  public void onRefresh() {

  }

  /**
   * When the category tree is refreshed, update the view.
   */
  private BroadcastReceiver categoryTreeReceiver = new BroadcastReceiver() {
    // Shows the traversed category's refreshed children. If it now has none, the activity
    // relaunches its own intent without animation and finishes, so a new instance reruns
    // onCreate's lookup while FORWARD_RESULT keeps the reply going to the original caller.
    @Override
    public void onReceive(Context context, Intent intent) {
      List<GMCategoryListResult> childCategories = new ArrayList(CategoryTree.INSTANCE.getChildCategories(
          Integer.parseInt(traversedCategory.getRakutenCategoryId())));
      if (childCategories.size() > 0) {
        RankingCategorySelectActivityAB.this.adapter.setCategories(childCategories);
      } else {
        Intent mIntent = getIntent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(mIntent);
        finish();
      }

    }
  };

  protected void onPause() {
    super.onPause();
    LocalBroadcastManager.getInstance(this)
        .unregisterReceiver(categoryTreeReceiver);
  }

  /**
   * View references for the "all categories" header, filled by ButterKnife from the header view.
   */
  static final class Holder {
    View allCategoriesButton;
    TextView allCategoriesLabel;
    View allCategoriesCheck;
    View bottomEdge;

    /**
     * Storing the holder as the view's tag lets from return this same instance for that view
     * later.
     */
    private Holder(final View view) {
      ButterKnife.bind(this, view);
      view.setTag(this);
    }

    static Holder from(final View view) {
      return (view.getTag() instanceof Holder)
             ? (Holder) view.getTag()
             : new Holder(view);
    }
  }

}
