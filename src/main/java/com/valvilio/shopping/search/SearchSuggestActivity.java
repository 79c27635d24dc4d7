/*
 * Runs the search-suggestion screen: it clears the cached shop category tree, sets up the search
 * box, mode toggle and suggestion list, then turns a typed query, a tapped suggestion or a
 * category returned by another activity into an intent for SearchResultActivity before finishing
 * itself. The search mode (global, in-shop or fixed global) decides whether the toggle is visible,
 * what the category button reads and whether suggestions are listed. Loader results arrive in
 * onLoadFinished, where loader id 0 carries the suggestion cursor and any other id a category list
 * for onResponse. Fields such as searchMode, shop, shopCategory, searchBox and suggestList are
 * inherited from BaseSearchActivity.
 */
package com.valvilio.shopping.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.R;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.App;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.ui.widget.ClearableEditText;
import com.valvilio.shopping.common.ui.widget.CustomToggleButton;
import com.valvilio.shopping.search.model.CategoryTree;
import com.valvilio.shopping.search.model.RakutenCategory;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;
import com.valvilio.shopping.searchsuggestions.SearchSuggestAdapter;
import com.valvilio.shopping.shop.search.model.BasicShopModel;
import com.valvilio.shopping.shop.search.model.ShopCategory;
import com.valvilio.shopping.shop.search.model.ShopCategoryTree;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestActivity extends BaseSearchActivity {

    /**
     * Assigned by SearchSuggestActivity$$ViewBinder and nulled again on unbind, so it is
     * package-private rather than private.
     */
    LinearLayout rootView;

    Button cancelButton;

    /**
     * The left button selects global search and shows the suggestion list, while the right button
     * selects in-shop search and hides it. Both reload categories and report the new mode to the
     * tracker.
     */
    private CustomToggleButton.CustomToggleButtonsListener toggleButtonsListener =
            new CustomToggleButton.CustomToggleButtonsListener() {
                @Override
                public final void onLeftButtonChecked() {
                    searchMode = SearchMode.GLOBAL;
                    loadCategories();
                    suggestList.setVisibility(View.VISIBLE);
                    listBottomDivider.setVisibility(View.VISIBLE);
                    setRakutenCategoryAsLabel();
                    App.get().getTracker().trackSearchMode(searchMode);
                }

                @Override
                public final void onRightButtonChecked() {
                    searchMode = SearchMode.IN_SHOP;
                    loadCategories();
                    // If the mall config says in-shop search uses the global category tree, the
                    // global category stays as the label. Otherwise the button shows the chosen
                    // shop category's name, or the default label string when none is chosen.
                    if (GMUtils.useRakutenCategoryInShop(MallConfigManager.INSTANCE.getMallConfig())) {
                        setRakutenCategoryAsLabel();
                    } else {
                        if (shopCategory != null) {
                            categoryButton.setText(shopCategory.getName());
                        } else {
                            categoryButton.setText(getString(2131165489));
                        }
                    }
                    suggestList.setVisibility(View.GONE);
                    listBottomDivider.setVisibility(View.GONE);
                    App.get().getTracker().trackSearchMode(searchMode);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903104);
        ButterKnife.a(this);
        // Drops the in-memory shop category tree and its saved copy in preferences before the
        // views are set up. commit writes the removal synchronously rather than in the background.
        ShopCategoryTree.INSTANCE.categories = null;
        SharedPreferences.Editor settingsEditor = GMUtils.getSharedPreferences(this).edit();
        settingsEditor.putString("shop_category_tree", null);
        settingsEditor.commit();

        setupViews();

        // With no mode set by the time setupViews returns, the screen falls back to a fixed global
        // search.
        if (searchMode == null) {
            searchMode = SearchMode.FIX_GLOBAL;
        }
        // IN_SHOP shares its branch with default, and both sides of the shopCategory check attach
        // the same listener, so only the label text differs. FIX_GLOBAL hides the toggle and never
        // attaches a listener, so the mode cannot be switched there.
        switch (searchMode) {
            case GLOBAL:
                searchModeToggle.setVisibility(View.VISIBLE);
                setRakutenCategoryAsLabel();
                searchModeToggle.setListener(toggleButtonsListener);
                break;
            case IN_SHOP:
            default:
                searchModeToggle.setVisibility(View.VISIBLE);
                searchModeToggle.setChecked(CustomToggleButton.Button.RIGHT);
                if (shopCategory != null) {
                    categoryButton.setText(shopCategory.getName());
                    searchModeToggle.setListener(toggleButtonsListener);
                } else {
                    categoryButton.setText(getString(2131165489));
                    searchModeToggle.setListener(toggleButtonsListener);
                }
                break;
            case FIX_GLOBAL:
                searchModeToggle.setVisibility(View.GONE);
                categoryButton.setText(getString(2131165489));
                break;
        }
        searchBox.requestFocus();
        cancelButton.setVisibility(View.VISIBLE);

        // Created only after the mode has been settled above.
        rootCategoryCountListener = new RootCategoryCountListener(this, getSearchPageType());

        // The list starts hidden. It is shown again by onLoadFinished once a non-empty cursor
        // arrives while the box has text, or by choosing global mode on the toggle.
        suggestList.setVisibility(View.GONE);
        listBottomDivider.setVisibility(View.GONE);
        Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.abc_slide_in_top);
        searchInterface.startAnimation(slideIn);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only a non-null mode is stored under modeKey, because onCreate already treats a missing
        // mode as FIX_GLOBAL.
        if (searchMode != null) {
            outState.putSerializable(modeKey, searchMode);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden again on every return to the foreground, so a stale list from an earlier visit is
        // not shown before onResume requests fresh suggestions.
        suggestList.setVisibility(View.GONE);
        listBottomDivider.setVisibility(View.GONE);
        App.get().getTracker().trackSearchMode(searchMode);
    }

    @Override
    public void onResume() {
        super.onResume();
        showSuggestions();
        refreshShopCategories();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open for the focused search box. onPause and the cancel and submit
        // paths hide it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public String getCustomTitle() {
        return null; // disabling custom title
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Prefetch category list
        loadCategories();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish for the fade to replace the default exit animation of this
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Id 0 is reserved for suggestion cursors. Every other loader id is treated as a category
        // list and cast to List for onResponse, so a new loader must not reuse id 0.
        switch(loader.getId()) {
            case 0:
                Cursor cursor = (Cursor) data;
                suggestAdapter.b(cursor);

                // only show suggest list if something is to suggest and the edittext is not empty
                if (cursor == null
                    || cursor.getCount() == 0
                    || !cursor.moveToFirst()
                    || TextUtils.isEmpty(searchBox.getText())) {
                    suggestList.setVisibility(View.GONE);
                    listBottomDivider.setVisibility(View.GONE);
                } else {
                    suggestList.setVisibility(View.VISIBLE);
                    listBottomDivider.setVisibility(View.VISIBLE);
                }
                break;
            default:
                onResponse((List) data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including cancellation, is stored in categoryListMode, but only RESULT_OK
        // continues, and data is used only inside that branch. Category extras are copied into the
        // builder only for request code 98.
        categoryListMode = resultCode;
        if (categoryListMode == Activity.RESULT_OK) {
            SearchResultActivity.IntentBuilder builder = new SearchResultActivity.IntentBuilder(searchMode);

            if (requestCode == 98 && data.hasExtra("key_selectedcategory")) {
                builder.category = data.getParcelableExtra("key_selectedcategory");
            }
            if (requestCode == 98 && data.hasExtra("key_selectedshopcategory")) {
                builder.shopCategory = data.getParcelableExtra("key_selectedshopcategory");
            }

            if (shop != null) {
                builder.setShop(shopUrl,
                    shop.getShopId(),
                    shop.getMerchantId(),
                    shop.getShopName());
            }

            UserSession session = App.get().getUserSession();
            builder.searchSettings = new SearchSettingsWrapper(session.getSearchSettings());

            Intent intent = builder.createIntent(this);
            // The selected category id must parse as an int, or Integer.parseInt throws
            // NumberFormatException. root_category_id is set to the id of whatever category
            // findCategory returns, which is looked up a second time here.
            if (data.hasExtra("key_selectedcategory")) {
                RakutenCategory selected = data.getParcelableExtra("key_selectedcategory");
                if (selected != null && CategoryTree.INSTANCE.findCategory(this,
                        Integer.parseInt(selected.getRakutenCategoryId())) != null) {
                    intent.putExtra("root_category_id",
                            CategoryTree.INSTANCE.findCategory(this, Integer.parseInt(selected.getRakutenCategoryId()))
                            .getRakutenCategoryId());
                }
            }
            startActivity(intent);
            // Finishing means back navigation from the results skips this screen.
            finish();
        }
    }

    /**
     * Builds an intent that reopens this activity with a mode and optional category, category
     * names, shop, keyword and shop category. Each optional value is added as an extra only when
     * it is non-null or non-empty, so a missing key on the receiving side means unset.
     */
    public static class IntentBuilder {
        private SearchMode searchMode;
        private String keyword;
        private BasicShopModel shopModel;
        public RakutenCategory category;
        public ShopCategory shopCategory;
        public ArrayList<String> categoryNames;
        private String shopCategoryName;

        public IntentBuilder(SearchMode searchMode) {
            this.searchMode = searchMode;
        }

        /**
         * The shop model is kept only when shop id, merchant id and name are all non-empty, and
         * otherwise any earlier model is cleared. For example, setShop("kw", "12", "", "Shop")
         * stores "kw" as the keyword but leaves shopModel null.
         */
        public final IntentBuilder setShop(String keywordParam,
                                           String shopId,
                                           String merchantId,
                                           String shopName) {
            keyword = keywordParam;
            if (!TextUtils.isEmpty(shopId)
                && !TextUtils.isEmpty(merchantId)
                && !TextUtils.isEmpty(shopName)) {
                this.shopModel = new BasicShopModel(shopName, shopId, merchantId);
            } else {
                this.shopModel = null;
            }

            return this;
        }

        public final Intent buildIntent(Context context) {
            Intent intent = new Intent(context, SearchSuggestActivity.class);
            // The mode is always put, even when it is null.
            intent.putExtra(modeKey, searchMode);
            if (category != null) {
                intent.putExtra(categoryKey, category);
            }
            if (categoryNames != null) {
                intent.putExtra(genreIdsKey, categoryNames);
            }
            if (shopModel != null) {
                intent.putExtra(shopDataKey, shopModel);
            }
            if (!TextUtils.isEmpty(keyword)) {
                // The keyword set through setShop travels under shopUrlKey, which
                // onSuggestionItemClick reads back.
                intent.putExtra(shopUrlKey, keyword);
            }
            // A ShopCategory object takes precedence over a bare name, and the name is written
            // only when no object is set.
            if (shopCategory != null) {
                intent.putExtra(shopCategoryKeyKey, shopCategory);
            } else if (!TextUtils.isEmpty(shopCategoryName)) {
                intent.putExtra(shopCategoryNameKey, shopCategoryName);
            }
            return intent;
        }
    }

    /**
     * Acts only on the IME search action. A blank or whitespace-only query returns true, consuming
     * the action and staying on the screen. A real query opens results and finishes this activity,
     * yet still returns false, as every other action does, leaving the platform's default handling
     * in place.
     */
    public final boolean onSearchSubmit(TextView t, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimmed first, so "  shoes " is searched as "shoes" and "   " counts as empty.
            String searchString = searchBox.getText().toString().trim();
            if (TextUtils.isEmpty(searchString)) {
                return true;
            }

            UserSession session = App.get().getUserSession();
            SearchSettingsWrapper searchData = new SearchSettingsWrapper(
                    searchString, null, session);
            SearchResultActivity.IntentBuilder builder = new SearchResultActivity.IntentBuilder(searchMode);
            builder.searchText = searchString;
            builder.searchSettings = searchData;
            if (shop != null) {
                builder.setShop(shopUrl,
                    shop.getShopId(),
                    shop.getMerchantId(),
                    shop.getShopName());
            }
            // The current global category and shop category are carried over only when set, so the
            // results screen keeps the user's filter.
            if (rakutenCategory != null) {
                builder.category = rakutenCategory;
            }
            if (shopCategory != null) {
                builder.shopCategory = shopCategory;
            }
            startActivity(builder.createIntent(t.getContext()));
            hideKeyboard();
            finish();
        }
        return false;
    }

    public void onClickButtonCancel(View v) {
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        hideKeyboard();
        onBackPressed();
    }

    /**
     * Column 1 holds the suggestion text. When it reads like "boots / Shoes", only the part before
     * the first " / " is searched, here "boots". The category lookup below still uses the full
     * unsplit text, so categoryByKeyword is keyed by the displayed string.
     */
    public final void onSuggestionItemClick(AdapterView<?> l, View v, int position) {
        Cursor cursor = (Cursor) l.getItemAtPosition(position);
        String keyword = cursor.getString(1); // Column index 1 is the suggestion column
        if (keyword.contains(" / ")) {
            keyword = keyword.split(" / ")[0];
        }

        UserSession session = App.get().getUserSession();
        SearchSettingsWrapper searchData = new SearchSettingsWrapper(
                keyword, null, session);

        Bundle bundle = getIntent().getExtras();
        RakutenCategory cat = SearchSuggestAdapter.categoryByKeyword.get(cursor.getString(1));
        if (cat != null) {
            // A suggestion tied to a category has that category loaded into CategoryTree before
            // the results open. A plain keyword suggestion leaves builder.category null.
            CategoryTree.INSTANCE.loadCategory(this, cat.getRakutenCategoryId());
        }

        // Group the category to be sent to the next page
        SearchResultActivity.IntentBuilder builder = new SearchResultActivity.IntentBuilder(searchMode);
        builder.category = cat;
        builder.searchText = keyword;
        // The shop URL and shop model are read back from this activity's own launch extras, as
        // written by IntentBuilder.buildIntent. The extras bundle is used without a null check, so
        // this path requires the activity to have been started with extras.
        builder = builder.setShop(bundle.getString(shopUrlKey),
            (BasicShopModel) getIntent().getExtras().getParcelable(shopDataKey));
        builder.searchSettings = searchData;

        Intent intent = builder.createIntent(v.getContext());
        startActivity(intent);
        finish();
    }

    /**
     * Hides the text cursor when the field's text is cleared.
     * @param field the cleared field
     */
    @Override
    public final void onClearText(ClearableEditText field, String text) {
        field.setCursorVisible(false);
    }
}
