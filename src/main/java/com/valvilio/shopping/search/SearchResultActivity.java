/*
 * Shows product search results in a grid inside a swipe-to-refresh layout, and lets the user
 * switch between searching the whole mall and searching inside one shop. Searches funnel through
 * applySearchSettings, which copies the keyword, category and shop held in the base activity into
 * the shared search settings, hands them to the adapter, and requests the result count and
 * categories. In shop mode with no shop model, onRefresh first resolves the shop through a find
 * request. The adapter reports back through onLoadStarted, onDataLoaded and onLoadFailed, which
 * switch between the grid, the empty message and the suggestion list. On resume, a mall's
 * adult-product rule can stop the search behind an age confirmation dialog, and a category
 * returned by the picker is applied through categoryListMode.
 */
package com.valvilio.shopping.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valvilio.shopping.App;
import com.valvilio.shopping.applaunch.session.UserSearchSettings;
import com.valvilio.shopping.applaunch.session.UserSession;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.network.GMServerError;
import com.valvilio.shopping.common.network.URLManager;
import com.valvilio.shopping.common.network.apidomain.RAEDomainManager;
import com.valvilio.shopping.common.productlisting.ProductListingShopHeaderViewHolder;
import com.valvilio.shopping.common.tracking.TrackingHelper;
import com.valvilio.shopping.common.ui.widget.ClearableEditText;
import com.valvilio.shopping.common.ui.widget.CustomGridView;
import com.valvilio.shopping.common.ui.widget.CustomToggleButton;
import com.valvilio.shopping.common.ui.widget.customswipelayout.CustomSwipeRefreshLayout;
import com.valvilio.shopping.productdetail.restrictions.AgeConfirmationDialog;
import com.valvilio.shopping.search.filter.OptionsDialogFragment;
import com.valvilio.shopping.search.model.CategoryTree;
import com.valvilio.shopping.search.model.RakutenCategory;
import com.valvilio.shopping.search.model.SearchSettingsWrapper;
import com.valvilio.shopping.searchsuggestions.SearchSuggestAdapter;
import com.valvilio.shopping.shop.ShopTopActivity;
import com.valvilio.shopping.shop.search.model.BasicShopModel;
import com.valvilio.shopping.shop.search.model.ShopCategory;
import com.valvilio.shopping.shop.search.model.ShopCategoryTree;
import com.valvilio.shopping.webview.WebViewActivity;

import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.globalmall.io.GMShopCategoryRequest;
import jp.co.valvilio.api.globalmall.io.GMShopFindRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMCategoryListResult;
import jp.co.valvilio.api.globalmall.model.GMLabel;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMRule;
import jp.co.valvilio.api.globalmall.model.GMRuleComponent;
import jp.co.valvilio.api.globalmall.model.GMRuleComponentDefinition;
import jp.co.valvilio.api.globalmall.model.GMShopCategory;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;

public class SearchResultActivity extends BaseSearchActivity implements
		CustomSwipeRefreshLayout.OnRefreshListener,
		AgeConfirmationDialog.AgeConfirmationListener,
		SearchResultAdapter.OnDataLoadedListener,
		OptionsDialogFragment.OptionsDialogListener {

    /**
     * Filled by the view binder when onCreate calls ButterKnife.bind, and cleared on unbind; the
     * binder writes these fields directly.
     */
    CustomSwipeRefreshLayout swipeLayout;

    CustomGridView gridView;

    TextView messageView;

    View searchLayout;

	private static int defaultCode = 0;
	/**
	 * Created in onCreate, so it exists before onPostCreate attaches it to the grid and before the
	 * callbacks that use it without a null check.
	 */
	private SearchResultAdapter adapter;
	/**
	 * Grid header row holding the shop name and icon, shown only in shop mode, plus a spacer that
	 * onCreate sizes to the search interface.
	 */
	private RelativeLayout shopHeaderLayout;
	/**
	 * Last item count reported to onDataLoaded; the options dialog receives it as result_count.
	 */
	private int resultCount = 0;
	/**
	 * Set by onAgeVerified and cleared on cancel or dismiss; while it is true, onPostResume
	 * neither cancels loading nor shows the confirmation dialog.
	 */
	private boolean ageConfirmed = false;

    /**
     * Count title from the last load that displayed one, reapplied in onPostResume because a
     * zero-result load replaces the title.
     */
    private String resultTitle;

    AlertDialog.Builder errorDialogBuilder;

    /**
     * Left selects mall-wide search and right selects in-shop search, matching how onCreate checks
     * the toggle. Each branch updates the adapter's shop-name display and page type, shows or
     * hides the header, relabels the category button and then re-runs the search.
     */
    private CustomToggleButton.CustomToggleButtonsListener toggleListener = new CustomToggleButton.CustomToggleButtonsListener() {
		@Override
		public void onLeftSelected() {
			gridView.invalidateViews();
			searchMode = SearchMode.GLOBAL;
			adapter.setShowShopName(true);
			adapter.setPageType(GMRuleComponent.Page.RAKUTEN_SEARCH);
			ProductListingShopHeaderViewHolder viewHolder = ProductListingShopHeaderViewHolder
					.from(shopHeaderLayout);
			viewHolder.shopName.setVisibility(View.GONE);
			viewHolder.shopIcon.setVisibility(View.GONE);
			setRakutenCategoryAsLabel();
			// With text typed but no category, or a category whose id is "0", the suggestion list
			// replaces the grid; otherwise the grid is restored.
			if (searchBox.getText().length() > 0
					&& (rakutenCategory == null || rakutenCategory
							.getRakutenCategoryId().equals("0"))) {
				showEmptyMessage();
			} else {
				resetViews();
			}
			applySearchSettings();
		}

		@Override
		public void onRightSelected() {
			gridView.invalidateViews();
			searchMode = SearchMode.IN_SHOP;
			adapter.setShowShopName(false);
			adapter.setPageType(GMRuleComponent.Page.SHOP_SEARCH);
			ProductListingShopHeaderViewHolder viewHolder = ProductListingShopHeaderViewHolder
					.from(shopHeaderLayout);
			viewHolder.shopName.setVisibility(View.VISIBLE);
			viewHolder.shopIcon.setVisibility(View.VISIBLE);

			// Malls using Rakuten categories keep the Rakuten label in shop mode; other malls show
			// the shop category's name, or the fallback string when there is no name.
			if (GMUtils.usesRakutenCategories(MallConfigManager.INSTANCE.getMallConfig())) {
				setRakutenCategoryAsLabel();
			} else {
				categoryButton
						.setText(shopCategory != null
								&& !TextUtils.isEmpty(shopCategory.getName()) ? shopCategory
								.getName() : SearchResultActivity.this
								.getString(2131165489));
			}

			resetViews();
			applySearchSettings();
		}
	};

	/**
	 * Copies the current keyword, category and shop into the shared settings, then tracks the
	 * search, pushes the settings to the adapter and requests the count and categories. The fields
	 * set or cleared depend on whether the mall uses Rakuten categories and whether the mode is
	 * global. For example, a non-Rakuten mall in IN_SHOP mode clears the Rakuten category, sets
	 * the shop category if one is known, and fills the shop and merchant ids from shop.
	 */
	private void applySearchSettings() {
		getSearchSettings().setKeyword(keyword);
		if (GMUtils.usesRakutenCategories(MallConfigManager.INSTANCE.getMallConfig())) {
			getSearchSettings().setRakutenCategory(rakutenCategory);
			// Global modes clear every shop field so that results are not narrowed to a shop
			// viewed earlier.
			if (searchMode == SearchMode.FIX_GLOBAL
					|| searchMode == SearchMode.GLOBAL) {
				getSearchSettings().setShopId(null);
				getSearchSettings().setShopUrl(null);
				getSearchSettings().setMerchantId(null);
			} else {
				// In shop mode the ids are written only when known. A missing shop or shopUrl, or
				// an empty merchant id, leaves the earlier value in the settings.
				if (shop != null) {
					getSearchSettings().setShopId(shop.getShopId());
					if (!TextUtils.isEmpty(shop.getMerchantId())) {
						getSearchSettings().setMerchantId(shop.getMerchantId());
					}
				}
				if (!TextUtils.isEmpty(shopUrl)) {
					getSearchSettings().setShopUrl(shopUrl);
				}
			}
		} else {
			// Without Rakuten categories, global search uses only the Rakuten category and clears
			// the shop category, while shop search clears the Rakuten category.
			if (searchMode == SearchMode.FIX_GLOBAL
					|| searchMode == SearchMode.GLOBAL) {
				getSearchSettings().setRakutenCategory(rakutenCategory);
				getSearchSettings().setShopCategory(null);
				getSearchSettings().setShopId(null);
				getSearchSettings().setMerchantId(null);
			} else {
				getSearchSettings().setRakutenCategory(null);
				if (shopCategory != null) {
					getSearchSettings().setShopCategory(shopCategory);
				}
				if (shop != null) {
					getSearchSettings().setShopId(shop.getShopId());
					if (!TextUtils.isEmpty(shop.getMerchantId())) {
						getSearchSettings().setMerchantId(shop.getMerchantId());
					}
				}
			}
		}

		App.get()
				.getTracker()
				.trackSearch(searchMode, getSearchSettings().getKeyword(),
						searchSettings);

		// The count and category requests below go out even when there is no adapter.
		if(adapter != null) {
			adapter.setSearchSettings(getSearchSettings());
		}
		requestResultCount();
		loadCategories();
	}

	/**
	 * In shop mode with no shop model, the shop must be resolved first, and getShopMerchantId
	 * calls applySearchSettings once it is known. Every other case applies the settings directly.
	 */
	@Override
	public void onRefresh() {
		if (searchMode == SearchMode.IN_SHOP && shop == null) {
			getShopMerchantId();
		} else {
			applySearchSettings();
		}
	}

	/**
	 * Fetches the total for the current settings. The request is cancelled in onStop and when a
	 * load fails.
	 */
	private void requestResultCount() {
		rootCategoryCountListener.requestResultCount(getSearchSettings());
	}

	/**
	 * Shared by typed and suggestion searches. It stores the keyword and category, hides the
	 * keyboard and restores the grid before refreshing, so a visible suggestion list does not stay
	 * over the new results.
	 */
	private void search(String keyword, RakutenCategory category) {
		this.keyword = keyword;
		rakutenCategory = category;
		hideKeyboard();
		resetViews();
		onRefresh();
	}

	@Override
	public void onAgeConfirmationCancelled() {
		onAgeVerificationCancelled();
	}

	/**
	 * Runs after every resume, including the return from the category picker. In global modes it
	 * uses the mall's adult-product placeholder rule to decide whether the category needs age
	 * confirmation. If it does, loading is cancelled and the dialog is shown; if not, a category
	 * picked with an OK result is applied and searched. Other modes always refresh. Afterwards the
	 * views, shop header, category label and stored title are restored.
	 */
	@Override
	protected void onPostResume() {
		super.onPostResume();

		showSuggestions();

		final UserSession userSession = App.get().getUserSession();
		// Fresh wrapper over the persisted user settings. It is read only for the age-verified
		// flag below and hides the field of the same name inside this method.
		final SearchSettingsWrapper searchSettings = new SearchSettingsWrapper(
				userSession.loadSearchSettings(this));

		if (searchMode == SearchMode.GLOBAL || searchMode == SearchMode.FIX_GLOBAL) {
			// Display dialog for age confirmation:
			String categoryId = "";
			// After an OK result from the picker, the freshly picked category is checked.
			// Otherwise the check uses the category already in the settings, or an empty id when
			// there is none.
			if (categoryListMode == RESULT_OK) {
				categoryId = rakutenCategory.getRakutenCategoryId();
			} else {
				categoryId = getSearchSettings().getRakutenCategory(this) != null ? getSearchSettings()
						.getRakutenCategory(this).getRakutenCategoryId() : "";
			}

			// For TW countries only
			if (MallConfigManager.INSTANCE.getMallConfig().getCountryCode()
					.equals("TW") && lastSelectedIndex > 0) {
				// lastSelectedIndex comes from the root_category_id extra or from
				// onActivityResult. When it is positive it replaces the checked id.
				categoryId = String.valueOf(lastSelectedIndex);
			}

			boolean areSettingsValid = true;
			final GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();

			if (mallConfig.getRestrictions() != null) {
                final GMRule verificationRule = mallConfig.getRestrictions()
                        .getRule(GMRule.Type.ADULT_PRODUCTS_PLACEHOLDER_PAGE);

                // The check requires all of these: a rule of this type; a DEFAULT or ALWAYS
                // frequency, or a user not yet verified; a placeholder-page component for shop
                // categories; and a non-empty category id. With any other frequency, a verified
                // user skips it.
                if (verificationRule != null
                        && (verificationRule.getFrequency() == GMRule.Frequency.DEFAULT
                        || verificationRule.getFrequency() == GMRule.Frequency.ALWAYS || !searchSettings
                        .getAgeVerifiedFlag())
						&& verificationRule.hasComponent(
                        GMRuleComponent.Page.SHOP_CATEGORY,
                        GMRuleComponent.Type.PLACEHOLDER_PAGE)
						&& !TextUtils.isEmpty(categoryId)) {
					// The first placeholder page definition is the one the dialog displays.
					final GMRuleComponentDefinition placeholderPage = (GMRuleComponentDefinition) mallConfig
							.getRestrictions().getComponent().getPlaceholderPage().get(0);
					final GMLabel categoryLabel = GMUtils.getRestrictedLabel(mallConfig);
					boolean categoryCheck;
					// When CategoryTree knows a parent, a restriction on either the category or
					// its parent counts; otherwise only the category itself is checked.
					final GMCategoryListResult category = CategoryTree.INSTANCE
							.getParentCategory(this, Integer.valueOf(categoryId));
					if (category != null) {
						categoryCheck = MallConfigManager.INSTANCE
								.getMallConfig()
								.getRestrictions()
								.isCategoryRestricted(categoryId,
										verificationRule)
								|| MallConfigManager.INSTANCE
								.getMallConfig()
								.getRestrictions()
								.isCategoryRestricted("" + category
												.getRakutenCategoryId(), verificationRule);
					} else {
						categoryCheck = MallConfigManager.INSTANCE
								.getMallConfig()
								.getRestrictions()
								.isCategoryRestricted(categoryId, verificationRule);
					}

					// The restricted label is a second way to flag the category.
					if (!ageConfirmed && (categoryCheck || categoryLabel != null && categoryLabel.containsCategory(categoryId))) {
						adapter.cancelPendingRequest();
						if (!ageConfirmed) {
                            AgeConfirmationDialog.show(this, placeholderPage);
                        }
						// Leaving this false keeps categoryListMode set, so onAgeVerified applies
						// the picked category instead of the code below.
						areSettingsValid = false;
					}
				}
			}

			if (areSettingsValid && categoryListMode == RESULT_OK) {
				getSearchSettings().setRakutenCategory(rakutenCategory);
				// Resetting categoryListMode makes a picked category apply only once.
				categoryListMode = 0;
				onRefresh();
				requestResultCount();
			}
		} else {
			onRefresh();
			requestResultCount();
		}
        resetViews();
		setShopName(shop, shopUrl);
		// Global modes and Rakuten-category malls label the button with the Rakuten category;
		// otherwise it shows the shop category's name or the fallback string.
		if (searchMode == SearchMode.GLOBAL || searchMode == SearchMode.FIX_GLOBAL || GMUtils.usesRakutenCategories(MallConfigManager.INSTANCE.getMallConfig())) {
			setRakutenCategoryAsLabel();
		} else {
			categoryButton
					.setText(getSearchSettings().getShopCategory() != null ? getSearchSettings()
							.getShopCategory().getName() : SearchResultActivity.this
							.getString(2131165489));
		}

		if (!TextUtils.isEmpty(resultTitle)) {
			setTitle(resultTitle);
		}
	}

	/**
	 * Records the confirmation in the user session: the age flags only for malls with an age
	 * restriction, and the search rule's verification state in every case. It copies the flags
	 * into the settings model, applies any category pending from the picker, and reloads.
	 */
	@Override
	public void onAgeVerified() {
		final UserSession userSession = App.get().getUserSession();
		if (GMUtils.hasAgeRestriction(MallConfigManager.INSTANCE.getMallConfig())) {
			userSession.setAgeVerified(true);
			userSession.setSearchAgeRestriction(true);
		}

		userSession
				.setRuleVerificationState(
						MallConfigManager.INSTANCE.getMallConfig()
								.getRestrictions()
								.getRule(GMRule.Type.ADULT_PRODUCTS_SEARCH),
						UserSession.VerificationState.VERIFY_SUCCESS);

		UserSearchSettings userSearchSettings  = getSearchSettings().getSettingsModel();
		if (userSearchSettings == null) {
			userSearchSettings = new UserSearchSettings();
		}
		userSearchSettings.setAgeFilterFlag(userSession.searchAgeRestriction);
		userSearchSettings.setAgeVerifiedFlag(userSession.ageVerified);

		// Coming back from the category list: apply the selected category
		if (categoryListMode == RESULT_OK) {
			categoryListMode = 0;
			getSearchSettings().setRakutenCategory(rakutenCategory);
		}
		// Set before refreshing so the next onPostResume does not ask again.
		ageConfirmed = true;
		onRefresh();
		requestResultCount();
	}

	@Override
	public void onAgeDismissed() {
		onAgeVerificationCancelled();
	}

	/**
	 * A cancel after a picker selection only drops that selection and keeps the screen open. Any
	 * other cancel closes the activity.
	 */
	private void onAgeVerificationCancelled() {
		ageConfirmed = false;
		if (categoryListMode == RESULT_OK) {
			categoryListMode = 0;
		} else {
			finish();
		}
	}

	/**
	 * Resolves the shop before a shop-mode search. With a shop model it may first look up the shop
	 * category by name. With only shopUrl it sends a find request, builds the shop model from the
	 * response's shop name, shop id and merchant id, and continues the same way. With neither, the
	 * screen closes. Request failures go to onLoadFailed.
	 */
	private void getShopMerchantId() {
		if (shop != null) {
			setShopName(shop, shopUrl);
			// A category name from the intent is looked up only when no category object is set and
			// the mall uses shop categories; loadShopCategory then applies the settings itself.
			if (!TextUtils.isEmpty(shopCategoryName) 
					&& shopCategory == null 
					&& !GMUtils.usesRakutenCategories(MallConfigManager.INSTANCE.getMallConfig())) {
				loadShopCategory(shop.getShopId(), shopCategoryName);
			} else {
				applySearchSettings();
			}
		} else if (!TextUtils.isEmpty(shopUrl)) {
			GMShopFindRequest.Builder builder = new GMShopFindRequest.Builder(
					shopUrl, MallConfigManager.INSTANCE.getMallConfig().getMallId());
			String overrideDomain = App.get().getRAEDomainManager()
					.getRAEGeoDomain(MallConfigManager.INSTANCE.getMallConfig());
			// When the domain manager has a geo domain for this mall, it replaces the request's
			// default host.
			if (!TextUtils.isEmpty(overrideDomain)) {
				builder.setCustomDomain(Uri.parse(overrideDomain));
			}
			RaeBaseRequest request = builder.build(
					new Response.Listener<GMShopFindResult>() {
						@Override
						public void onResponse(GMShopFindResult response) {
							GMShopFindResult result = response;
							shop = new BasicShopModel(result.getShop()
									.getName().value, result
									.getShop().getShopId(), result
									.getMerchant().getMerchantId());

							setShopName(shop, shopUrl);
							if (!TextUtils.isEmpty(shopCategoryName)
									&& shopCategory == null 
									&& !GMUtils.usesRakutenCategories(MallConfigManager.INSTANCE.getMallConfig())) {
								loadShopCategory(result.getShop().getShopId(),
										shopCategoryName);
							} else {
								applySearchSettings();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							GMServerError errorResponse = GMServerError.from(error);
							onLoadFailed(errorResponse);							
						}
					});

			App.get().getRAEDomainManager();
			// The request is re-targeted to the domain resolved from its own URL before it is
			// queued.
			RaeBaseRequest domainRequest = request.withDomain(
					RAEDomainManager.resolveDomain(Uri.parse(request.getUrl())));
			App.get()
					.getQueue()
					.add(domainRequest);
		} else {
			finish();
		}
	}
	
	/**
	 * Puts the shop name in the header and makes it open the shop. For the GS country code this is
	 * a web view of the shop's store page with tracking parameters; for other codes it is
	 * ShopTopActivity with the shop id, merchant id and name. Nothing happens when the shop or its
	 * name is missing.
	 */
	private void setShopName(BasicShopModel shop, final String shopUrl) {
		if (shop != null && !TextUtils.isEmpty(shop.getShopName())) {
			ProductListingShopHeaderViewHolder shopHeaderViewHolder = ProductListingShopHeaderViewHolder
					.from(shopHeaderLayout);
			shopHeaderViewHolder.shopName.setText(shop.getShopName());
			shopHeaderViewHolder.shopName
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (MallConfigManager.INSTANCE.getMallConfig()
									.getCountryCode().equals("GS")) {
								Intent intent = new Intent(
										com.valvilio.shopping.search.SearchResultActivity.this,
										WebViewActivity.class);
								intent.putExtra(
										"url",
										App.get()
												.getTracker()
												.addTrackingParameters("http://mall.example/en/store/"
														+ shopUrl,
														TrackingHelper.PageID.ShopTop));

								startActivity(intent);
							} else {
								Intent intent = new Intent(
										com.valvilio.shopping.search.SearchResultActivity.this,
										ShopTopActivity.class);
								intent.putExtra(
										"shop_id",
										shop.getShopId());
								intent.putExtra(
										"merchant_id",
										shop.getMerchantId());
								intent.putExtra(
										"shop_name",
										shop.getShopName());
								startActivity(intent);
							}
						}
					});
		}
	}

	/**
	 * Looks up a shop category by name and, on a match, stores the first result and applies the
	 * settings. secondaryRequest also serves as the in-flight guard: while it is set, further
	 * calls return at once, and both callbacks clear it. Empty ids, no match, or an error end the
	 * load as zero results through onDataLoaded.
	 */
	private void loadShopCategory(String shopId, String categoryName) {
		if (secondaryRequest != null) {
			return;
		}

		if (TextUtils.isEmpty(shopId) || TextUtils.isEmpty(categoryName)) {
			onDataLoaded(0, false);
			return;
		}

		GMShopCategoryRequest.Builder builder = new GMShopCategoryRequest.Builder(shopId);
		builder.setName(categoryName);
		secondaryRequest = builder.build(
				new Response.Listener<List<GMShopCategory>>() {
					@Override
					public void onResponse(List<GMShopCategory> response) {
						final List<GMShopCategory> value = response;
						secondaryRequest = null;
						if (value.size() == 0) {
							onDataLoaded(0, false);
						} else {
							shopCategory = new ShopCategory((String) value
									.get(0).getName().get("value"),
									value.get(0)
											.getShopCategoryId());
							applySearchSettings();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(
							VolleyError error) {
						secondaryRequest = null;

                        // The error dialog is skipped once the activity is finishing, but the load
                        // is still ended below.
                        if(!isFinishing()){
						GMServerError errorResponse = GMServerError.from(error);
						errorResponse
								.showErrorDialog(com.valvilio.shopping.search.SearchResultActivity.this,
										getSupportFragmentManager());
                        }
						onDataLoaded(0, false);
					}
				});

		App.get().getRAEDomainManager();
		String domain = RAEDomainManager.resolveDomain(Uri.parse(secondaryRequest.getUrl()));
		RaeBaseRequest request = secondaryRequest.withDomain(domain);
		App.get()
				.getQueue()
				.add(request);
	}

	/**
	 * Binds the views, reads the root category and focus position from the intent, builds the shop
	 * header and adapter, and sets the toggle for the starting mode. The grid and message stay
	 * hidden until the first load reports. getExtras() must not be null here, and getInt yields 0
	 * for an absent key.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903103);

		// Resolve views:
		ButterKnife.bind(SearchResultActivity.this);

		setupViews();

		lastSelectedIndex = getIntent().getExtras().getInt("root_category_id");
		focusPosition = getIntent().getExtras().getInt("focus_position");
		gridView.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);

		shopHeaderLayout = (RelativeLayout) getLayoutInflater().inflate(
				2130903247,
				null);
		final ProductListingShopHeaderViewHolder viewHolder = ProductListingShopHeaderViewHolder
				.from(shopHeaderLayout);

		adapter = new SearchResultAdapter(this, getSearchPageType(), this);

		// FIX_GLOBAL hides the toggle so the mode cannot change. GLOBAL and all other modes show
		// it with the side matching the mode and attach toggleListener.
		switch (searchMode) {
		case FIX_GLOBAL:
			// no toggle needed
			searchModeToggle.setVisibility(View.GONE);
			adapter.setShowShopName(true);
			viewHolder.shopName.setVisibility(View.GONE);
			viewHolder.shopIcon.setVisibility(View.GONE);
			break;
		case GLOBAL:
			// toggle needed
			searchModeToggle.setVisibility(View.VISIBLE);
			searchModeToggle.setChecked(CustomToggleButton.Button.LEFT);
			adapter.setShowShopName(true);
			viewHolder.shopName.setVisibility(View.GONE);
			viewHolder.shopIcon.setVisibility(View.GONE);
			searchModeToggle.setListener(toggleListener);
			break;
		default:
			// toggle needed
			searchModeToggle.setVisibility(View.VISIBLE);
			searchModeToggle.setChecked(CustomToggleButton.Button.RIGHT);
			adapter.setShowShopName(false);
			viewHolder.shopName.setVisibility(View.VISIBLE);
			viewHolder.shopIcon.setVisibility(View.VISIBLE);
			searchModeToggle.setListener(toggleListener);
			break;
		}

		// Measuring with unspecified specs gives the interface's natural height, which becomes the
		// header spacer's height.
		searchInterface.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
				View.MeasureSpec.makeMeasureSpec(0, 0));

		ViewGroup.LayoutParams layoutParams = viewHolder.marginForSearch
				.getLayoutParams();
		layoutParams.height = searchInterface.getMeasuredHeight();
		viewHolder.marginForSearch.setLayoutParams(layoutParams);

		gridView.addHeaderView(shopHeaderLayout);

		// Background of the search interface:
		searchInterface.setBackgroundColor(getResources().getColor(
				2131624077));

		swipeLayout.setOnRefreshListener(SearchResultActivity.this);
		swipeLayout.setScrollView(gridView);

		// GestureDetector for hiding search interface when swiping up and
		// showing
		// search interface when swiping down:
		final GestureDetector gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {

						// A downward fling faster than 100 px/s shows the search bar. An upward
						// fling faster than 100 px/s hides it, but only while the swipe layout
						// reports its child can scroll up, the bar is showing and there are
						// results. For example, velocityY -250 with an empty adapter leaves the
						// bar in place.
						if (velocityY > 100) {
							showSearchBar();
						} else if (swipeLayout.canChildScrollUp()) {
							if (velocityY < -100
									&& searchInterface.getVisibility() != View.GONE
									&& adapter.getCount() != 0) {
								Animation bottomDown = AnimationUtils
										.loadAnimation(
												SearchResultActivity.this,
												android.support.design.R.anim.abc_slide_out_top);
								searchInterface.startAnimation(bottomDown);
								searchInterface.setVisibility(View.GONE);
							}
						}
						return true;
					}

					@Override
					public boolean onDown(MotionEvent e) {
						// Returning true from onDown keeps the detector tracking the gesture so
						// that onFling is reported.
						return true;
					}
				});

		gridView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				// Returning false lets each touch reach the grid, so scrolling and clicks keep
				// working while the detector watches.
				return false;
			}
		});
	}

	/**
	 * Slides the search interface back in. It does nothing while the interface is already visible,
	 * so repeated flings do not restart the animation.
	 */
	public void showSearchBar() {
		if (searchInterface.getVisibility() != View.VISIBLE) {
			Animation bottomUp = AnimationUtils.loadAnimation(this,
					android.support.design.R.anim.abc_slide_in_top);
			searchInterface.startAnimation(bottomUp);
			searchInterface.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The footer stays hidden until loading shows it. The first search starts here because the
	 * adapter is attached to the grid just above.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		final View footerView = LayoutInflater.from(this).inflate(
				2130903236, gridView, false);
		adapter.setGridView(gridView);
		adapter.setFooterView(footerView);
		// Hide the footer before loading
		adapter.setFooterVisibility(View.GONE);
		gridView.setAdapter(adapter);
		onRefresh();

		requestResultCount();
	}

	@Override
	public void onStart() {
		super.onStart();
		resetViews();
	}

	/**
	 * Disables the mode toggle while loading; onDataLoaded re-enables it. The keyword is written
	 * back into the search box with suggestionsSuppressed set only around the change, and the
	 * cursor goes to the end.
	 */
	@Override
	public void onLoadStarted() {
		String keyword = getSearchSettings().getKeyword();
		searchModeToggle.setEnabled(false);

		if (!TextUtils.isEmpty(keyword)) {
			suggestionsSuppressed = true;
			searchBox.setText(keyword);
			searchBox.setSelection(keyword.length());
			suggestionsSuppressed = false;
		}
	}

	/**
	 * Ends every load, including failed ones. The spinner stops and the toggle re-enables after
	 * 2000 ms. Zero items shows the message, a zero-count title and the search bar. Otherwise the
	 * grid is shown, and when displayTitle is set, a plural title built from the formatted count
	 * is applied and kept in resultTitle.
	 */
	@Override
	public void onDataLoaded(int itemCount, boolean displayTitle) {
        setResultCount(itemCount);
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
                searchModeToggle.setEnabled(true);
            }
        }, 2000);
        if (itemCount == 0) {
            messageView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            setTitle(getResources().getQuantityString(2131492868,
                    0, 0));
            showSearchBar();
        } else {
            messageView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            if(displayTitle) {
                String title = getResources().getQuantityString(2131492868,
                        itemCount, GMUtils.formatNumber(itemCount));
                setTitle(title);
                resultTitle = title;
                resetViews();
            }
        }
    }

    @Override
    public void onLoadFailed(GMServerError error) {
        // The error dialog and the count cancel happen only while the activity is not finishing;
        // the load is ended as zero results either way.
        if (!isFinishing()) {
            errorDialogBuilder = error.createDialogBuilder(this);
            errorDialogBuilder.show();
            rootCategoryCountListener.cancel();
        }
        onDataLoaded(0, false);
    }

	/**
	 * Cancels whatever is still in flight: adapter loads, the pending request, the suggestion task
	 * and the count request.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		
		if (adapter != null) {
			adapter.cancelPendingRequest();
			swipeLayout.setRefreshing(false);
		}

		// Mark a pending request as cancelled, so we do not start
		// processing it later:
		if (pendingRequest != null && !pendingRequest.finished) {
			pendingRequest.cancelled = true;
		}

		if (suggestTask != null) {
			suggestTask.cancel(true);
		}

		if (rootCategoryCountListener != null) {
			rootCategoryCountListener.cancel();
		}
	}

	@Override
	public void onClearText(ClearableEditText clearableEditText, String copy) {
		// Once the base has cleared the text, the grid and pull-to-refresh come back.
		super.onClearText(clearableEditText, copy);
		gridView.setVisibility(View.VISIBLE);
		swipeLayout.setEnabled(true);
		swipeLayout.setScrollView(gridView);
	}

	/**
	 * Handles list results from non-suggestion loaders after the base has processed them. An empty
	 * category button gets the name of the last entry in the Rakuten category path. A shop
	 * category's name replaces the label. When the last entry of the shop category's path is
	 * hidden, the shop category is dropped and the search re-runs.
	 */
	@Override
	public final void onResponse(Object response) {
		super.onResponse(response);
		pendingRequest = null;
		if (!isFinishing()) {
			if (TextUtils.isEmpty(getSearchSettings().getRakutenCategory(this).getName())
					&& categoryButton != null && TextUtils.isEmpty(categoryButton.getText())) {
				// parseInt expects a numeric category id. The name is read in the default locale.
				List<GMCategoryListResult> categoryPath = CategoryTree.INSTANCE.getCategoryPath(this,
						Integer.parseInt(getSearchSettings().getRakutenCategory(this).getRakutenCategoryId()));
				if (categoryPath != null && !categoryPath.isEmpty()) {
					String categoryName = categoryPath.get(categoryPath.size() - 1).getName()
							.getValue(Locale.getDefault());
					categoryButton.setText(categoryName);
				}
			}
			if (shopCategory != null) {
				List<GMShopCategory> shopCategoryPath = ShopCategoryTree.INSTANCE.getCategoryPath(this,
						shopCategory.getShopCategoryId());
				if (!TextUtils.isEmpty(shopCategory.getName())) {
					categoryButton.setText(shopCategory.getName());
				}
				// Clearing the hidden category in the settings as well keeps the re-run search
				// from being narrowed by it.
				if (!shopCategoryPath.isEmpty() && shopCategoryPath.get(shopCategoryPath.size() - 1).hidden) {
					shopCategory = null;
					getSearchSettings().setShopCategory(shopCategory);
					applySearchSettings();
				}
			}
		}
	}

	@Override
	protected View getActionbarLayout() {
		// Rakuten-category malls get their own action bar layout; the base layout is built first
		// in both cases.
		GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
		View actionbarLayout = super.getActionbarLayout();
		return GMUtils.usesRakutenCategories(mallConfig) ? LayoutInflater.from(this)
				.inflate(2130903082, null)
				: actionbarLayout;
	}

	@Override
	protected final void setupOptionsButton(ImageView leftIcon, TextView title) {
		// Any fragment already tagged dialog is removed before showing, so at most one options
		// dialog exists. It receives the mode and the last result count.
		optionsButton.setVisibility(View.VISIBLE);
		optionsButton.setSoundEffectsEnabled(false);
		optionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				FragmentTransaction fragmentTransaction = getSupportFragmentManager()
						.beginTransaction();
				Fragment prev = getSupportFragmentManager()
						.findFragmentByTag("dialog");
				if (prev != null) {
					fragmentTransaction.remove(prev);
				}

				OptionsDialogFragment dialogFragment = OptionsDialogFragment
						.newInstance();

				Bundle arguments = new Bundle();
				arguments.putSerializable("key_search_mode", searchMode);
				arguments.putInt("result_count", getResultCount());
				dialogFragment.setArguments(arguments);

				dialogFragment.show(fragmentTransaction, "dialog");
			}
		});
	}

	@Override
	public String getCustomTitle() {
		return getString(2131165524);
	}

	/**
	 * Reloads the persisted settings the dialog saved, then carries over the current keyword,
	 * categories and shop id before swapping the settings in and reloading.
	 */
	@Override
	public void onOptionsApplied() {
		final UserSession userSession = App.get().getUserSession();
		final SearchSettingsWrapper searchSettings = new SearchSettingsWrapper(
				userSession.loadSearchSettings(this));
		searchSettings.setRakutenCategory(getSearchSettings().getRakutenCategory(this));
		searchSettings.setKeyword(getSearchSettings().getKeyword());
		searchSettings.setShopCategory(getSearchSettings().getShopCategory());
		searchSettings.setShopId(getSearchSettings().getShopId());
		setSearchSettings(searchSettings);
		onRefresh();
		requestResultCount();
	}

	@Override
	protected void scrollToTop() {
		gridView.setSelection(0);
	}

	/**
	 * Every result code is stored in categoryListMode so that onPostResume knows whether a
	 * category was picked. A Rakuten category is taken only for request code 98 with OK. A shop
	 * category is taken in shop mode whenever the data carries one. On OK in a Rakuten context,
	 * the root of the picked category becomes lastSelectedIndex and is written back to the intent
	 * with the focus position, so later reads of the intent see them.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		categoryListMode = resultCode; 
		if (resultCode == RESULT_OK	&& requestCode == 98) {
			if(searchMode == SearchMode.GLOBAL || searchMode == SearchMode.FIX_GLOBAL || GMUtils.usesRakutenCategories(MallConfigManager.INSTANCE
                .getMallConfig())) {
			    rakutenCategory = data.getParcelableExtra("key_selectedcategory");
			}
		}
		
		if(data != null && data.hasExtra("key_selectedshopcategory") && searchMode == SearchMode.IN_SHOP) {
			shopCategory = data.getParcelableExtra("key_selectedshopcategory");
		}

		if(resultCode == RESULT_OK && data != null && data.hasExtra("focus_position")) {
			focusPosition = data.getIntExtra("focus_position", -1);
		}
		
		if(resultCode == RESULT_OK
				&& (searchMode == SearchMode.GLOBAL || searchMode == SearchMode.FIX_GLOBAL || GMUtils.usesRakutenCategories(MallConfigManager.INSTANCE
					.getMallConfig()))) {
			if(rakutenCategory != null) {
				GMCategoryListResult category = CategoryTree.INSTANCE.getRootCategory(this,
						Integer.parseInt(rakutenCategory.getRakutenCategoryId()));
				if(category != null) {
					lastSelectedIndex = category.getRakutenCategoryId();
					getIntent().putExtra("root_category_id", lastSelectedIndex);
					getIntent().putExtra("focus_position", focusPosition);
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Shop entries are written only when a shop model exists; a shop known only by shopUrl is
		// not saved.
		outState.putSerializable(modeKey, searchMode);

		outState.putString(keywordKey, keyword);

		outState.putParcelable(categoryKey, rakutenCategory);

		if (shop != null) {
			outState.putParcelable(shopDataKey, shop);
			outState.putParcelable(shopCategoryKeyKey, shopCategory);
			outState.putString(shopUrlKey, shopUrl);
			outState.putString(shopCategoryNameKey, shopCategoryName);
		}

		super.onSaveInstanceState(outState);
	}

	/**
	 * Collects launch parameters and turns them into extras under the same keys
	 * onSaveInstanceState writes. keyword holds the shop URL and goes under shopUrlKey, while
	 * searchText goes under keywordKey.
	 */
	public static class IntentBuilder {
		private SearchMode mode;
		public String shopCategoryName;
		public String searchText;
		public RakutenCategory category;
		private String keyword;
		private BasicShopModel shop;
		public SearchSettingsWrapper searchSettings;
		public ShopCategory shopCategory;


		public IntentBuilder(SearchMode mode) {
			this.mode = mode;
		}

		/**
		 * A shop model is built only when id, merchant id and name are all non-empty; otherwise
		 * any earlier one is dropped.
		 */
		public IntentBuilder setShopInfo(String keyword, String shopId,
				String merchantId, String shopName) {
			this.keyword = keyword;
			if (!TextUtils.isEmpty(shopId)
					&& !TextUtils.isEmpty(merchantId)
					&& !TextUtils.isEmpty(shopName)) {
				shop = new BasicShopModel(shopName, shopId, merchantId);
			} else {
				shop = null;
			}
			return this;
		}

		public IntentBuilder setShop(String url,
				BasicShopModel shopModel) {
			keyword = url;
			shop = shopModel;
			return this;
		}

		/**
		 * Creates an intent configured according with the builder fields
		 * You can access the various fields you can set on the builder directly
		 */
		public Intent createIntent(Context ctx) {
			Intent intent = new Intent(ctx, SearchResultActivity.class);
			intent.putExtra(modeKey, mode);

			if (shop != null) {
				intent.putExtra(shopDataKey, shop);
			}

			if (!TextUtils.isEmpty(keyword)) {
				intent.putExtra(shopUrlKey, keyword);
			}

			// A shop category object takes precedence. The name is sent only when no object is
			// set, and the activity then looks the category up by that name.
			if (shopCategory != null) {
				intent.putExtra(shopCategoryKeyKey, shopCategory);
			} else if (!TextUtils.isEmpty(shopCategoryName)) {
				intent.putExtra(shopCategoryNameKey, shopCategoryName);
			}

			if (!TextUtils.isEmpty(searchText)) {
				intent.putExtra(keywordKey, searchText);
			}

			if (category != null) {
				intent.putExtra(categoryKey, category);
			}

			// Settings are not put in the intent; they are saved through their model, so creating
			// the intent also writes to storage.
			if (searchSettings != null) {
				searchSettings.getSettingsModel().save(ctx);
			}
			return intent;
		}
	}

	/**
	 * Handles a tap on a suggestion, whose text is in column 1 of the cursor row. A category
	 * mapped to that text in the suggestion adapter replaces the current one. Text such as "shoes
	 * / Bags" is cut to "shoes" before searching.
	 */
	public final void onItemClicked(AdapterView<?> adapterView, int position) {
		Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);

		String print = cursor
				.getString(1);
		RakutenCategory category = SearchSuggestAdapter.categoryByKeyword.get(print);
		if (category != null) {
			CategoryTree.INSTANCE.findCategory(this, category.getRakutenCategoryId());
		} else {
			category = rakutenCategory;
		}

		if (print.contains(" / ")) {
			print = print.split(" / ")[0];
		}

		search(print, category);
		setRakutenCategoryAsLabel();
	}

	/**
	 * A search action with blank text is consumed by returning true, without searching. A real
	 * search, and any other action, returns false.
	 */
	public final boolean onEditorAction(int actionId) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			final String text = searchBox.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				return true;
			}

			search(text, rakutenCategory);
		}
		return false;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
        // Loader 0 delivers suggestion cursors. A non-empty cursor while the box has text shows
        // the suggestion list; anything else restores the grid. Other loaders pass their list
        // result to onResponse.
        switch (loader.getId()) {
            case 0:
                final Cursor cursor = (Cursor) data;
                suggestAdapter.swapCursor(cursor);
                if (cursor == null || cursor.getCount() == 0 || !cursor.moveToFirst() || TextUtils.isEmpty(searchBox.getText())) {
                    resetViews();
                } else {
                    showEmptyMessage();
                }
                break;
            default:
                List results = (List) data;
                onResponse(results);
                break;
        }
	}

	/**
	 * Returns to the grid: hides the message and suggestions, and re-enables pull-to-refresh on
	 * the grid.
	 */
	private void resetViews() {
		messageView.setVisibility(View.GONE);
		suggestList.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
		swipeLayout.setEnabled(true);
		swipeLayout.setScrollView(gridView);
	}

	/**
	 * Shows the suggestion list in place of the grid and disables pull-to-refresh; the message
	 * view is left as it is.
	 */
	private void showEmptyMessage() {
		gridView.setVisibility(View.GONE);
		suggestList.setVisibility(View.VISIBLE);
		swipeLayout.setEnabled(false);
	}

	public int getResultCount() {
		return resultCount;
	}

	public void setResultCount(int resultCount) {
		this.resultCount = resultCount;
	}

	@Override
	protected URLManager.FEATURE getFeature() {
		return URLManager.FEATURE.SEARCH;
	}
}
