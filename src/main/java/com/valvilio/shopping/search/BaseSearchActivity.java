/*
 * Abstract base for search screens with a search box, a suggestion list and a category button,
 * keeping mode, keyword, category and shop in a SearchSettingsWrapper. onCreate builds those
 * settings from saved state or the launching intent and starts category loading; setupViews must
 * run after the views are bound. Typing calls requestSuggestions, which restarts loader 0 over the
 * suggestion provider and starts a SuggestTask; loader 1 fetches the US category list. Shop
 * categories arrive in onResponse from a Volley request, and global ones from the loader or from
 * CategoryLoadService, whose category_tree_updated broadcast, heard only between onResume and
 * onPause, relabels the category button.
 */
package com.valvilio.shopping.search;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.valvilio.shopping.App;
import com.valvilio.shopping.R;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.navigation.BaseSplitActionBarActivity;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.common.ui.TouchDelegateComposite;
import com.valvilio.shopping.common.ui.widget.ClearableEditText;
import com.valvilio.shopping.common.ui.widget.CustomToggleButton;
import com.valvilio.shopping.search.filter.CategorySelectActivityAB;
import com.valvilio.shopping.search.model.CategoryTree;
import com.valvilio.shopping.search.model.RakutenCategory;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;
import com.valvilio.shopping.searchsuggestions.SearchSuggestAdapter;
import com.valvilio.shopping.searchsuggestions.provider.SearchSuggestionProvider;
import com.valvilio.shopping.shop.search.filter.ShopCategorySelectActivityAB;
import com.valvilio.shopping.shop.search.model.BasicShopModel;
import com.valvilio.shopping.shop.search.model.ShopCategory;
import com.valvilio.shopping.shop.search.model.ShopCategoryTree;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.globalmall.io.GMShopCategoryRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMShopCategory;
import jp.co.valvilio.api.globalmall.model.MultiLang;

public abstract class BaseSearchActivity extends BaseSplitActionBarActivity
        implements LoaderManager.LoaderCallbacks, Response.Listener,
        ClearableEditText.ClearTextListener,
        ClearableEditText.EditTextImeBackListener {

    protected static final String tag = BaseSearchActivity.class.getSimpleName();

    /**
     * Every key carries the class-name prefix, e.g. modeKey is "BaseSearchActivity_mode";
     * buildSearchSettings reads the same keys from saved state and from intent extras.
     */
    public static final String modeKey = tag + "_mode";
    protected static final String categoryKey = tag + "_category";
    protected static final String genreIdsKey = tag + "_genre_ids";
    protected static final String keywordKey = tag + "_keyword";
    protected static final String shopUrlKey = tag + "_shop_url";
    protected static final String shopDataKey = tag + "_shop_data";
    protected static final String shopCategoryNameKey = tag + "_shop_category";
    protected static final String shopCategoryKeyKey = tag + "_shop_category_key";
    /**
     * Relabels the category button whenever the category tree service announces a new tree.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setRakutenCategoryAsLabel();
        }
    };

    ClearableEditText searchBox;
    ListView suggestList;
    View listBottomDivider;
    Button categoryButton;
    CustomToggleButton searchModeToggle;
    View searchInterface;

    /**
     * buildSearchSettings replaces this default with whatever the bundle holds under modeKey,
     * which is null when the key is absent.
     */
    protected SearchMode searchMode = SearchMode.FIX_GLOBAL;
    /**
     * While true, requestSuggestions does nothing; hideEmptySuggestions resets it on every text
     * change.
     */
    protected boolean suggestionsSuppressed = false;
    protected int lastSelectedIndex = -1;
    /**
     * Forwarded to both category pickers as "focus_position".
     */
    protected int focusPosition;

    protected ArrayList<String> genreIds;
    protected String keyword;
    protected String shopUrl;
    protected BasicShopModel shop;
    protected String shopCategoryName;
    protected ShopCategory shopCategory;

    protected Response.ErrorListener errorListener;
    protected int categoryListMode;
    protected RakutenCategory rakutenCategory;
    /**
     * Non-null while a shop category request is in flight; loadCategories skips while it is set,
     * and onResponse and errorListener clear it.
     */
    protected RaeBaseRequest<?> pendingRequest;
    protected RaeBaseRequest<?> secondaryRequest;
    protected SearchSuggestAdapter suggestAdapter;
    protected SuggestTask suggestTask;
    protected RootCategoryCountListener rootCategoryCountListener;
    protected SearchSettingsWrapper searchSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over intent extras; with neither, searchSettings stays unset.
        if (savedInstanceState != null) {
            setSearchSettings(buildSearchSettings(savedInstanceState));
        } else if (getIntent().getExtras() != null) {
            setSearchSettings(buildSearchSettings(getIntent().getExtras()));
        }
        // Clearing pendingRequest lets a later loadCategories call retry; the error dialog is
        // skipped once the activity is finishing.
        errorListener = new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                pendingRequest = null;
                if (!isFinishing()) {
                    GMServerError.from(error).show(BaseSearchActivity.this, getSupportFragmentManager());
                }
                new StringBuilder(" error message ").append(error.toString());
            }
        };
        // Only fetches when no global category tree is cached yet.
        if (CategoryTree.INSTANCE.getCategoryTree(this) == null) {
            loadCategories();
        }
    }

    /**
     * Needs the bound views; it also creates rootCategoryCountListener, which
     * categoriesBtnOnClicked reads, so it must run before the category button can be tapped.
     */
    protected final void setupViews() {
        searchBox.setHint(getString(R.string.searchhint));
        final GMRuleComponent.Page currentPage = getSearchPageType();
        rootCategoryCountListener = new RootCategoryCountListener(this, currentPage);
        suggestAdapter = new SearchSuggestAdapter(searchBox, this);

        this.suggestList.setAdapter(this.suggestAdapter);
        this.suggestList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });
        // Posting defers the hit-rect reads until after layout, when getHitRect returns real
        // bounds rather than zeros.
        this.searchInterface.post(new Runnable () {

            @Override
            public void run() {
                TouchDelegateComposite composite = new TouchDelegateComposite(searchInterface);
                Rect delegateArea = new Rect();

                categoryButton.getHitRect(delegateArea);
                // Stretches the button's touch area to the parent's left and top edges, 32 px
                // right and 6 px down; a hit rect of (40,10,200,50) becomes (0,0,232,56).
                delegateArea.bottom += 6;
                delegateArea.top = 0;
                delegateArea.right += 32;
                delegateArea.left = 0;
                composite.addDelegate(new TouchDelegate(delegateArea, categoryButton));

                Rect searchBoxArea = new Rect();
                searchBox.getHitRect(searchBoxArea);
                // Same idea for the search box, also 6 px higher and 16 px lower: (220,10,600,50)
                // becomes (0,4,632,66).
                searchBoxArea.bottom += 16;
                searchBoxArea.top -= 6;
                searchBoxArea.right += 32;
                searchBoxArea.left = 0;
                composite.addDelegate(new TouchDelegate(searchBoxArea, searchBox));

                searchInterface.setTouchDelegate(composite);

            }
        });
    }

    @Override
    public void onClearText(ClearableEditText instance, String previousText) {
        this.suggestList.setVisibility(View.GONE);
        this.listBottomDivider.setVisibility(View.GONE);
        this.searchBox.setCursorVisible(false);
    }

    protected final SearchSettingsWrapper getSearchSettings(){
        return searchSettings;
    }

    protected final void setSearchSettings(SearchSettingsWrapper settings) {
        this.searchSettings = settings;
    }

    /**
     * Starts from the session's stored search settings and overrides each field whose key is
     * present; genreIds, shopUrl and shopCategoryName are kept only on the activity, not in the
     * settings.
     */
    private SearchSettingsWrapper buildSearchSettings(Bundle b) {
        SearchSettingsWrapper settings;
        UserSession session = App.get().getUserSession();
        settings = new SearchSettingsWrapper(session.getSearchSettings(this));
        // Read without a containsKey check, so a bundle lacking the mode leaves searchMode null,
        // which makes loadCategories return early and getSearchPageType answer SHOP_SEARCH.
        searchMode = (SearchMode) b.getSerializable(modeKey);
        if (b.containsKey(categoryKey)) {
            rakutenCategory = b.getParcelable(categoryKey);
            settings.setRakutenCategory(rakutenCategory);
        }
        if (b.containsKey(genreIdsKey)) {
            genreIds = b.getStringArrayList(genreIdsKey);
        }
        if (b.containsKey(keywordKey)) {
            keyword = b.getString(keywordKey);
            settings.setKeyword(keyword);
        }
        if (b.containsKey(shopDataKey)) {
            shop = b.getParcelable(shopDataKey);
            if (shop != null) {
                settings.setShopId(shop.getShopId());
                settings.setMerchantId(shop.getMerchantId());
            }
        }
        if (b.containsKey(shopUrlKey)) {
            shopUrl = b.getString(shopUrlKey);
        }
        if (b.containsKey(shopCategoryKeyKey)) {
            shopCategory = b.getParcelable(shopCategoryKeyKey);
            settings.setShopCategory(shopCategory);
        }
        if (b.containsKey(shopCategoryNameKey)) {
            shopCategoryName = b.getString(shopCategoryNameKey);
        }
        return settings;
    }

    @Override
    public void onResponse(Object result) {
        pendingRequest = null;
        if (result instanceof List<?> && !((List<?>) result).isEmpty()
                && !isFinishing()) {
            List<?> list = (List<?>) result;
            if (list.get(0) instanceof GMShopCategory) {
                ShopCategoryTree.INSTANCE.setCategoryTree((List<GMShopCategory>) result, this);
            }
        }
    }

    protected final void loadCategories() {
        // A request in flight or an unknown mode means nothing is started.
        if (pendingRequest != null || searchMode == null) {
            return;
        }
        // Malls that use global categories take this branch even in shop mode.
        if (isGlobalSearch()) {
            if (CategoryTree.INSTANCE.getCategoryTree(this) == null) {
                loadCategoryTree();
            }
        } else if (shop != null) {
            GMShopCategoryRequest.Builder b = new GMShopCategoryRequest.Builder(shop.getShopId());
            // Asks for shop categories four levels deep.
            b.categoryDepth = 4;
            pendingRequest = b.build(this, errorListener);
            App app = App.get();
            app.getRAEDomainManager();
            // The request URL is pointed at the resolved datacenter domain, and the request
            // returned by withDomain is what gets queued.
            String domain = RAEDomainManager.resolveDatacenterDomain(Uri.parse(pendingRequest.getUrl()));
            RaeBaseRequest<?> req = pendingRequest.withDomain(domain);
            App.get().getQueue().add(req);
        }
    }

    private void loadCategoryTree() {
        // US malls load through loader 1 (USCategoryListLoader); other malls use
        // CategoryLoadService.
        if (GMUtils.isUsMall(MallConfigManager.INSTANCE.getMallConfig())) {
            getLoaderManager().restartLoader(1, null, this);
        } else {
            // Id 0 asks the service for the whole tree, which it broadcasts as category_tree_updated.
            Intent intent = new Intent(this, CategoryLoadService.class);
            intent.putExtra("category_id", 0);
            startService(intent);
        }
    }

    protected final void refreshShopCategories() {
        // Unlike loadCategories, this ignores pendingRequest and searchMode and always reloads the
        // global tree, cached or not.
        if (shop != null && !GMUtils.usesGlobalCategories(MallConfigManager.INSTANCE.getMallConfig())) {
            GMShopCategoryRequest.Builder b = new GMShopCategoryRequest.Builder(shop.getShopId());
            b.categoryDepth = 4;
            pendingRequest = b.build(this, errorListener);
            App app = App.get();
            app.getRAEDomainManager();
            String domain = RAEDomainManager.resolveDatacenterDomain(Uri.parse(pendingRequest.getUrl()));
            RaeBaseRequest<?> req = pendingRequest.withDomain(domain);
            App.get().getQueue().add(req);
        }
        loadCategoryTree();
    }

    protected final void showSuggestions() {
        // Registers the IME-back and clear listeners each time the list is shown.
        this.searchBox.setOnEditTextImeBackListener(this);
        this.suggestList.setVisibility(View.VISIBLE);
        this.listBottomDivider.setVisibility(View.VISIBLE);
        this.searchBox.setClearTextListener(this);
    }

    final void requestSuggestions(CharSequence text) {
        if (suggestionsSuppressed) {
            return;
        }
        // Keeps at most one SuggestTask running by cancelling the previous one first.
        if (suggestTask != null && !suggestTask.isCancelled()) {
            suggestTask.cancel(true);
        }
        // Only the two global modes with non-empty text query; in shop mode or with empty text the
        // call only cancels the old task.
        if ((searchMode == SearchMode.GLOBAL || searchMode == SearchMode.FIX_GLOBAL) && text.length() > 0) {
            Bundle b = new Bundle();
            b.putString("query", text.toString());
            getLoaderManager().restartLoader(0, b, this);
            suggestTask = new SuggestTask(suggestAdapter);
            SuggestTask task = suggestTask;
            // The task gets the search box's current text, while the loader gets the text passed
            // in; both come from the same edit.
            String[] params = { searchBox.getText().toString() };
            // Goes through AsyncTaskInstrumentation when the task is an AsyncTask, otherwise calls
            // execute directly.
            if (!(task instanceof AsyncTask)) {
                task.execute(params);
            } else {
                AsyncTaskInstrumentation.execute((AsyncTask) task, params);
            }
        }
    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        AsyncTaskLoader loader;
        switch (i) {
            case 0:
                Uri searchSuggestUri = SearchSuggestionProvider.suggestionsUri;
                String[] projection = { "_id",
                        "suggest_text_1",
                        "mall_id",
                        "input_keyword"};
                // Matches rows for the exact typed keyword in the current mall, newest first:
                // typing "shoes" in mall M selects rows with input_keyword "shoes" and mall_id M.
                String query = bundle.getString("query");
                List<String> args = new ArrayList<>();
                args.add(query);
                args.add(MallConfigManager.INSTANCE.getMallConfig().getMallId());
                String[] params = new String[args.size()];
                args.toArray(params);
                loader = new CursorLoader(this,
                        searchSuggestUri,
                        projection,
                        "input_keyword = ? AND mall_id = ?",
                        params,
                        "date_time DESC");
                break;
            default:
                loader = new USCategoryListLoader(getApplicationContext());
                break;
        }
        return loader;
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the cursor so the adapter no longer reads one the loader is discarding.
        this.suggestAdapter.setSuggestionCursor(null);
    }

    public final void hideEmptySuggestions(CharSequence text) {
        suggestionsSuppressed = false;
        // Empty or null text hides the list and its divider; non-empty text leaves visibility
        // unchanged.
        if (TextUtils.isEmpty(text)) {
            this.suggestList.setVisibility(View.GONE);
            this.listBottomDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public final void clearKeyword() {
        // Stores an empty string rather than null in both the field and the settings.
        keyword = "";
        getSearchSettings().setKeyword(keyword);
        this.suggestList.setVisibility(View.GONE);
        this.listBottomDivider.setVisibility(View.GONE);
    }

    /**
     * Both global modes map to RAKUTEN_SEARCH; every other mode and a null mode map to
     * SHOP_SEARCH.
     */
    protected GMRuleComponent.Page getSearchPageType() {
        GMRuleComponent.Page currentPage;
        if (searchMode != null) {
            switch(searchMode) {
                case FIX_GLOBAL:
                case GLOBAL:
                    currentPage = GMRuleComponent.Page.RAKUTEN_SEARCH;
                    break;
                default:
                    currentPage = GMRuleComponent.Page.SHOP_SEARCH;
            }
        } else {
            currentPage = GMRuleComponent.Page.SHOP_SEARCH;
        }
        return currentPage;
    }

    /**
     * Both pickers start with request code 98; the global one also receives the root category
     * counts gathered by rootCategoryCountListener.
     */
    public void categoriesBtnOnClicked(View view) {
        categoryListMode = 0;
        Intent intent;
        if (isGlobalSearch()) {
            intent = new Intent(this, CategorySelectActivityAB.class);
            intent.putExtra("key_selectedcategory", getSearchSettings().getRakutenCategory(this));
            intent.putExtra("key_categorycount", rootCategoryCountListener.facetFields);
            intent.putExtra(modeKey, searchMode);
            intent.putExtra("focus_position", focusPosition);
            startActivityForResult(intent, 98);
        } else {
            intent = new Intent(this, ShopCategorySelectActivityAB.class);
            intent.putExtra("key_selectedcategory", getSearchSettings().getShopCategory());
            intent.putExtra(modeKey, searchMode);
            intent.putExtra("focus_position", focusPosition);
            startActivityForResult(intent, 98);
        }
    }

    private boolean isGlobalSearch() {
        return searchMode == SearchMode.GLOBAL ||
                searchMode == SearchMode.FIX_GLOBAL ||
                GMUtils.usesGlobalCategories(MallConfigManager.INSTANCE.getMallConfig());
    }

    protected final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search box's window token, so it works only while the box is attached.
        imm.hideSoftInputFromWindow(this.searchBox.getWindowToken(), 0);
    }

    /**
     * Shows the default label when there is no category, its name when it has one, and otherwise
     * resolves the name from the category tree and caches it back into rakutenCategory so later
     * calls take the name branch.
     */
    protected void setRakutenCategoryAsLabel() {
        if (rakutenCategory == null) {
            this.categoryButton.setText(getString(R.string.rakuten_product_category));
        } else if (!TextUtils.isEmpty(rakutenCategory.getName())) {
            this.categoryButton.setText(rakutenCategory.getName());
        } else {
            List<GMCategoryListResult> foundPath = null;
            if (GMUtils.usesGlobalCategories(MallConfigManager.INSTANCE.getMallConfig())) {
                // Try to find the category path in the category tree
                // from the genre ids, starting with the last one.
                CategoryTree tree = CategoryTree.INSTANCE;
                ArrayList<String> genIds = genreIds;
                if (tree.hasCategoryTree() && genIds != null && !genIds.isEmpty()) {
                    // Construct a category tree containing the Rakuten root category
                    RakutenCategory rCat = RakutenCategory.createRootCategory(this);
                    GMCategoryListResult rootRes = new GMCategoryListResult();
                    rootRes.setPriority(Integer.parseInt(rCat.getPriority()));
                    rootRes.setName(new MultiLang(rCat.getName()));
                    rootRes.setChildren(tree.categoryTree);

                    // Tries genre ids from the last toward the front and stops at the first that
                    // yields a path; with ids ["100","200","300"] it tries 300 then 200, and index
                    // 0 is never tried, so a single id skips the loop.
                    for (int i = genIds.size() - 1; i > 0; --i) {
                        foundPath = tree.findPath(
                                Integer.parseInt(genIds.get(i)),
                                rootRes);
                        if (foundPath != null) {
                            break;
                        }
                    }
                }
            }
            // Falls back to looking the category up by its own id.
            if (foundPath == null) {
                CategoryTree tree = CategoryTree.INSTANCE;
                foundPath = tree.findCategoryPath(this, Integer.parseInt(rakutenCategory.getRakutenCategoryId()));
            }
            // The last path element is the deepest category; its name is taken in the default
            // locale.
            if (foundPath != null && !foundPath.isEmpty()) {
                String catName = foundPath.get(foundPath.size() - 1).getName().getText(Locale.getDefault());
                String catId = "" + foundPath.get(foundPath.size() - 1).getRakutenCategoryId();
                rakutenCategory.setRakutenCategoryId(catId);
                rakutenCategory.setName(catName);
                this.categoryButton.setText(catName);
            } else {
                this.categoryButton.setText(getString(R.string.rakuten_product_category));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so broadcasts arriving while paused are not
        // received.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("category_tree_updated"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
