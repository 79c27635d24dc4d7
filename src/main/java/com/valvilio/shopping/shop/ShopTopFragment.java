/*
 * Shows a shop's top page as a pull-to-refresh expandable list of sections and lets the user
 * follow the shop. Once the view exists, loadChatInfo turns on the spinner and requests the shop
 * top data by shop URL. onShopTopLoaded then fills the activity-scoped view models and calls
 * addShopNameSection. It then appends header, banner, text, navigation and new-arrival sections to
 * the inherited sections list and requests featured products, whose section is appended last.
 * addShopTopSections, addNewArrivalsSection and the featured-products path hand the list to the
 * adapter through sectionCallback. Bookmark toggles go through ShopBookmarkViewModel for logged-in
 * members and through the login screen otherwise.
 */
package com.valvilio.shopping.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import com.valvilio.shopping.R;
import com.valvilio.shopping.bookmark.BookmarkActionResult;
import com.valvilio.shopping.bookmark.ShopBookmarkService;
import com.valvilio.shopping.bookmark.ShopBookmarkViewModel;
import com.valvilio.shopping.chat.AppConfigHolder;
import com.valvilio.shopping.chat.ChatRole;
import com.valvilio.shopping.chat.ChatRoleManager;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.CategoryErrorHolder;
import com.valvilio.shopping.common.ErrorNavigator;
import com.valvilio.shopping.common.NetworkUtils;
import com.valvilio.shopping.common.ShopNameRepository;
import com.valvilio.shopping.common.network.NetworkError;
import com.valvilio.shopping.common.ui.HtmlContentLoader;
import com.valvilio.shopping.common.ui.widget.SnackBarMessages;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;
import com.valvilio.shopping.databinding.FragmentShopTopBinding;
import com.valvilio.shopping.memberservice.MemberService;
import com.valvilio.shopping.productdetail.ImageRequestBuilder;
import com.valvilio.shopping.search.filter.SearchSettings;

import section.Section;

import delegate.SectionDelegate;

import banner.SlideshowBannerDelegate;

import newsletter.NewsLetterService;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import analytics.ScreenTracker;

import tracking.AnalyticsEventBuilder;
import tracking.PageType;

import shoptop.ShopTopModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMHeader;
import jp.co.valvilio.api.globalmall.model.GMPageDesignResult;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMSlideBanner;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopTopModel;
import jp.co.valvilio.api.globalmall.model.search.SearchResult;
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs;

import request.ResultCallbacks;
import request.WrappedException;

/**
 * shopUrl, shopId, merchantId, shopInfo, sections, sectionAdapter and tileSections are not
 * declared here, so they come from ShopBaseFragment, and this class reads and reassigns them
 * freely.
 */
public class ShopTopFragment extends ShopBaseFragment {

    public FragmentShopTopBinding binding;
    public ShopTopViewModel shopTopViewModel;
    /**
     * One instance per fragment; both the shop top search and the featured-products fetch are
     * issued through it.
     */
    public final SearchRepository searchRepository = new SearchRepository();
    public ScreenTracker screenTracker;
    /**
     * swipeRefresh and listView are assigned from the binding in onViewCreated, so they are null
     * until then; the load callbacks dereference swipeRefresh directly.
     */
    public RakutenSwipeRefreshLayout swipeRefresh;
    public ExpandableListView listView;
    /**
     * Set in onAttach and again in onViewCreated; passed as the context to every section delegate
     * and view-more tile built below.
     */
    public BaseActivity baseActivity;
    public ShopBookmarkViewModel bookmarkViewModel;

    /**
     * Stores the URL under the "shop_url" argument key; onViewCreated reads shopUrl from the host
     * activity's intent extra of the same name.
     */
    public static ShopTopFragment newInstance(String shopUrl) {
        ShopTopFragment fragment = new ShopTopFragment();
        Bundle args = new Bundle();
        args.putString("shop_url", shopUrl);
        fragment.setArguments(args);
        return fragment;
    }

    private void launchWithRequest(String request) {
        final FragmentActivity activity = getActivity();
        // Only a ShopTopActivity host is handled; any other host, or no host at all, makes this a
        // no-op.
        if (!(activity instanceof ShopTopActivity)) {
            return;
        }

        // Show an error instead of opening the login screen when offline
        if (!NetworkUtils.isNetworkConnected(activity)) {
            CategoryErrorHolder.show(activity, CategoryErrorHolder.CategoryError.NO_NETWORK);
            return;
        }

        // CLEAR_TOP with SINGLE_TOP returns to an existing ShopTopActivity instead of stacking a
        // new one, and request_type carries the pending action, such as "add_shop_to_bookmark",
        // into the login call.
        Intent i = new Intent(activity, ShopTopActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        i.putExtra("request_type", request);
        MemberService.startLoginActivity(activity, i, null);
    }

    /**
     * Doubles as the page load entry point. The spinner turned on here is turned off by the
     * featured-products result, either error handler, or loadFeaturedProducts when featured
     * products are disabled.
     */
    @Override
    public void loadChatInfo() {
        super.loadChatInfo();
        swipeRefresh.setRefreshing(true);
        loadShopTop();
    }

    /**
     * Does nothing for a null or empty shopUrl. A failure goes to onFeaturedProductsError, which
     * shows a full network error screen, unlike the dialog used for featured-product failures.
     */
    private void loadShopTop() {
        if (shopUrl != null && !shopUrl.isEmpty()) {
            searchRepository.searchWithSettings(new SearchSettings(), shopUrl)
                    .onSuccess(this::onShopTopLoaded)
                    .onError(this::onFeaturedProductsError)
                    .withScreenTracker(screenTracker)
                    .execute();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        baseActivity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it already exists when onPause ends the screen.
        screenTracker = new ScreenTracker("Shop Top Screen");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_top, container, false);
        // Scoped to the activity, so the same instance is shared with anything else using this
        // activity and survives view recreation.
        shopTopViewModel = new ViewModelProvider(requireActivity()).get(ShopTopViewModel.class);
        shopInfo.setBookmarkVisible(true);
        // The initializer runs only when no ShopBookmarkViewModel exists yet for the activity;
        // later calls return the existing one with its services.
        bookmarkViewModel = new ViewModelProvider(requireActivity(), ViewModelProvider.Factory.from(
                new ViewModelInitializer<>(ShopBookmarkViewModel.class,
                        creationExtras -> new ShopBookmarkViewModel(new ShopBookmarkService(), new NewsLetterService())))).get(ShopBookmarkViewModel.class);
        binding.setViewModel(shopTopViewModel);
        // Uses the view lifecycle so data-bound LiveData stops updating once the view is
        // destroyed.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against onPause arriving without a tracker.
        if (screenTracker != null) {
            screenTracker.endScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires a page view on every resume; onShopTopLoaded adds at most one more, guarded by the
        // first-PV flag.
        trackPageView();
    }

    private void trackPageView() {
        // Skips tracking until both the URL and the shop ID are known.
        if (shopUrl != null && shopId != null) {
            // fire analytics
            AnalyticsTracker.instance.trackEvent(PageType.ShopTop,
                    AnalyticsEventBuilder.forShop(shopUrl, shopId));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = binding.shopTopList;
        swipeRefresh = binding.swipeRefreshLayout;
        baseActivity = (BaseActivity) getActivity();
        // Both values come from the host activity's intent, not from the fragment arguments.
        shopUrl = getActivity().getIntent().getStringExtra("shop_url");
        merchantId = getActivity().getIntent().getStringExtra("merchant_id");
        // Nine section types for this screen, assigned before setupSectionAdapter is called.
        tileSections = EnumSet.of(Section.Type.HEADER,
                Section.Type.SHOP_NAME,
                Section.Type.PROMOTIONAL_INFO,
                Section.Type.SLIDESHOW_BANNER,
                Section.Type.SHOP_TOP_MAIN_IMAGE,
                Section.Type.SHOP_TOP_MAIN_DESCRIPTION,
                Section.Type.FEATURED_PRODUCTS,
                Section.Type.NEW_ARRIVALS,
                Section.Type.NAVIGATION_BAR);
        setupSectionAdapter();
        // Returning true marks group clicks as handled, so groups are never collapsed or expanded
        // by a tap.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        listView.setAdapter(sectionAdapter);
        // Lets the list scroll in coordination with the enclosing coordinator and refresh layouts.
        listView.setNestedScrollingEnabled(true);
        swipeRefresh.setOnRefreshListener(refreshListener);

        //listen to chat role changes
        ChatRoleManager.instance.getCurrentChatRoles().observe(getViewLifecycleOwner(), this::onChatRolesChanged);
        shopInfo.setBookmarkVisible(true);
        // The checkbox state is passed straight through as the bookmarked flag, so a checked state
        // leads to removal in setBookmark.
        shopInfo.setOnFollowedClick(checked -> this.onFollowedChanged(checked));
        // Bookmark results and chat roles are observed with the view lifecycle owner, so the
        // observers detach when the view is destroyed.
        bookmarkViewModel.getBookmarkActionResult().observe(getViewLifecycleOwner(), action -> this.onBookmarkActionResult(action));

        shopInfo.setBookmarkIconCheckedLiveData(bookmarkViewModel.getIsBookmarked());
        shopInfo.setSubscriberCount(bookmarkViewModel.getSubscriberCount());

        // Called last, after the adapter and listeners are attached, so loaded sections have
        // somewhere to go.
        loadChatInfo();
    }

    /**
     * Passes false as "not bookmarked yet", which takes the add branch of setBookmark.
     */
    public void addBookmark() {
        if (shopId != null) {
            setBookmark(false, shopId, merchantId);
        }
    }

    /**
     * bookmarked is the current state: true removes the bookmark, false adds it. Logged-out users
     * are sent to login with "add_shop_to_bookmark" whatever the flag is.
     */
    public final void setBookmark(boolean bookmarked, String shopId, String merchantId) {
        if (MemberService.isLoggedIn()) {
            if (bookmarked) {
                AnalyticsTracker.instance.trackTabSelected(AnalyticsTracker.TabType.TAB_TYPE_SHOPTOP);
                bookmarkViewModel.removeBookmark(shopId, merchantId);
            } else {
                AnalyticsTracker.instance.trackTabViewed(AnalyticsTracker.TabType.TAB_TYPE_SHOPTOP);
                bookmarkViewModel.addBookmark(shopId, merchantId);
            }
        } else {
            launchWithRequest("add_shop_to_bookmark");
        }
    }

    public final boolean isActivityAlive() {
        // Async callbacks check this so they do nothing once the activity is gone or finishing.
        return getActivity() != null && !getActivity().isFinishing();
    }

    public final void onChatRolesChanged(Set<ChatRole> chatRoles) {
        updateShopChatState();
    }

    private void updateShopChatState() {
        // Chat is hidden when the shop URL matches the merchant role's uid. TextUtils.equals
        // treats two nulls as equal, so a null URL and a null uid also hide chat.
        if (TextUtils.equals(shopUrl, AppConfigHolder.instance.getRole(ChatRole.MERCHANT).getUid())) {
            shopTopViewModel.getHasShopChat().setValue(false);
        } else {
            shopTopViewModel.getHasShopChat().setValue(true);
        }
    }

    /**
     * Returns null when detached; the snackbar then gets a null anchor view.
     */
    private View getBottomBar() {
        final Activity activity = getActivity();
        if (activity != null) {
            return activity.findViewById(R.id.bottombar);
        } else {
            return null;
        }
    }

    public final void onFollowedChanged(boolean checked) {
        if (shopId != null) {
            setBookmark(checked, shopId, merchantId);
        }
    }

    public final void onBookmarkActionResult(BookmarkActionResult bookmarkActionResult) {
        // ERROR shows the full error screen; every other result becomes a snackbar above the
        // bottom bar.
        if (bookmarkActionResult == BookmarkActionResult.ERROR) {
            CategoryErrorHolder.show(requireActivity(), CategoryErrorHolder.CategoryError.BOOKMARK_FAILED);
        } else {
            // binding can be absent when the result arrives, so the snackbar is skipped then.
            if (binding != null) {
                SnackBarMessages.instance.make(binding.coordinator, bookmarkActionResult).setAnchorView(getBottomBar()).show();
            }
        }
    }

    public final void onShopTopLoaded(GMAggregatorShopTopModel shopTopModel) {
        // The load is asynchronous; a finished activity makes the result a no-op.
        if (!isActivityAlive()) {
            return;
        }
        if (shopTopModel != null) {
            GMShopFindResult shopFindResult = shopTopModel.getShopFindResult();
            bindShopData(shopFindResult, shopTopModel.getReviewList());
            // Sends at most one page view from a load. On later refreshes the flag is already
            // true, so only onResume tracks.
            if (!getFirstPVSent()) {
                trackPageView();
                setFirstPVSent(true);
            }
            List<GMBridgeCampaign> shopTopCampaignList = shopTopModel.getShopTopModel().getShopTopCampaigns();
            shopTopViewModel.setShopName(shopName);
            shopTopViewModel.setShopUrl(shopUrl);

            // shopId is replaced by the loaded value before the view models, categories, logo
            // cache and bookmark calls below use it.
            shopId = shopFindResult.getShop().getShopId();
            shopTopViewModel.setShopId(shopId);
            shopTopViewModel.setMerchantId(shopFindResult.getMerchant().getMerchantId());

            updateShopChatState();
            // postValue makes this true only for a non-null, non-empty campaign list.
            shopTopViewModel.getHasShopCampaign().postValue(!(shopTopCampaignList == null || shopTopCampaignList.isEmpty()));
            shopTopViewModel.loadCategories(shopId);

            String logoUrl = ImageRequestBuilder.forUrl(shopTopModel.getShopTopModel().getLogoImageUrl()).build().toString();
            // The logo URL is cached per shop ID only when an ID is present.
            if (shopId != null) {
                ShopNameRepository.instance.saveLogoUrl(shopId, logoUrl);
            }

            shopTopViewModel.openSearchInShop();

            // Order sets display order: shop name, then top sections, then new arrivals, with
            // featured products appended last when their fetch completes.
            addShopNameSection(baseActivity);
            addShopTopSections(shopTopModel.getShopTopModel(), sectionCallback);
            addNewArrivalsSection(shopTopModel.getItemSearchResult(), sectionCallback);
            bookmarkViewModel.fetchSubscriberCount(shopId);
            // Bookmark status is only queried for logged-in members; the subscriber count is
            // fetched for everyone.
            if (MemberService.isLoggedIn()) {
                bookmarkViewModel.checkBookmarkStatus(shopId);
            }

            // Started last so the featured section lands after the synchronous sections.
            loadFeaturedProducts(shopId, merchantId, shopTopModel, sectionCallback);
        } else {
            // A null model shows the load error screen instead of any sections.
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ErrorNavigator.showLoadError(activity);
            }
        }
    }

    public final void onFeaturedProductsError(Exception error) {
        if (!isActivityAlive()) {
            return;
        }
        swipeRefresh.setRefreshing(false);
        // Non-wrapped exceptions are wrapped so NetworkError.fromException always receives a
        // WrappedException.
        WrappedException networkException;
        if (error instanceof WrappedException) {
            networkException = (WrappedException) error;
        } else {
            networkException = new WrappedException(error);
        }
        NetworkError networkError = NetworkError.fromException(networkException);
        showError(networkError);
    }

    public final void onFeaturedProductsLoaded(GMAggregatorShopTopModel shopTopModel,
                                               GMPageDesignResult designResult,
                                               ResultCallbacks.Callback<Object> callback, List<TWSearchDocs> featuredProducts) {
        if (!isActivityAlive()) {
            return;
        }
        swipeRefresh.setRefreshing(false);
        // A null list adds nothing and skips the callback, so the adapter is not refreshed from
        // here.
        if (featuredProducts != null) {
            shopTopModel.getShopTopModel().setItems(featuredProducts);
            // Defaults to an empty title when the design result has no featured-products title.
            String separatorString = "";
            if (designResult.getFeaturedProducts() != null && designResult.getFeaturedProducts().getTitle() != null) {
                separatorString = designResult.getFeaturedProducts().getTitle();
            }
            shopTopModel.getShopTopModel().setFeaturedTitle(separatorString);
            addFeaturedProductsSection(featuredProducts, separatorString);
            // The null result is ignored; the callback only pushes the updated sections list to
            // the adapter.
            callback.onResult(null);
        }
    }

    public final void onFeaturedProductsErrorDialog(Exception error) {
        if (!isActivityAlive()) {
            return;
        }
        swipeRefresh.setRefreshing(false);
        WrappedException networkException;
        if (error instanceof WrappedException) {
            networkException = (WrappedException) error;
        } else {
            networkException = new WrappedException(error);
        }
        NetworkError networkError = NetworkError.fromException(networkException);
        showErrorDialog(networkError);
    }

    public final void addFeaturedProductsSection(List<TWSearchDocs> featuredProducts, String title) {
        // An empty list adds no section and no analytics.
        if (featuredProducts.isEmpty()) {
            return;
        }
        // convert features products into product pairs
        List<ProductPairItem> pairs = new ArrayList<>();
        // Products are grouped two per row. With 5 items: i=0 gives (0,1), i=2 gives (2,3), and
        // i=4 fails 4 <= 3, so it gives (4,null). That makes 3 rows.
        for (int i = 0; i < featuredProducts.size(); i += 2) {
            Pair<TWSearchDocs, TWSearchDocs> productPair;
            if (i <= featuredProducts.size() - 2) {
                productPair = new Pair<>(featuredProducts.get(i), featuredProducts.get(i + 1));
            } else {
                productPair = new Pair<>(featuredProducts.get(i), null);
            }
            ProductPairItem pair = new ProductPairItem();
            pair.setPair(productPair);
            pairs.add(pair);
        }
        // View more appears only above ten products: 11 gives true, 10 gives false.
        boolean isViewMoreAvailable = featuredProducts.size() > 10 ? true : false;
        ViewTypeCountRepository viewMoreTileType = new ViewTypeCountRepository(
                baseActivity,
                title,
                shopId,
                merchantId,
                shopUrl,
                isViewMoreAvailable);
        sections.add(new Section(Section.Type.FEATURED_PRODUCTS, null, pairs, viewMoreTileType));
        Analytics.instance.trackProducts(featuredProducts, shopUrl);
    }

    public final void loadFeaturedProducts(
            final @NonNull String shopId,
            final @NonNull String merchantId,
            final @NonNull GMAggregatorShopTopModel<TWSearchDocs> shopTopModel,
            final ResultCallbacks.Callback<Object> callback) {
        GMPageDesignResult designResult = shopTopModel.getPageDesignResult();
        // When featured products are missing or disabled, no fetch follows, so the spinner is
        // stopped here.
        if (designResult == null || designResult.getFeaturedProducts() == null || !designResult.getFeaturedProducts().isEnabled()) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        // Failures here go to the dialog variant, leaving the already-built sections on screen.
        searchRepository.fetchFeaturedProducts(merchantId, shopId, designResult.getFeaturedProducts())
                .onSuccess(featuredProducts -> onFeaturedProductsLoaded(shopTopModel, designResult, callback, featuredProducts))
                .onError(this::onFeaturedProductsErrorDialog)
                .execute();
    }

    public final void showError(@NonNull NetworkError error) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Both network error helpers do nothing if the fragment is detached.
            ErrorNavigator.showNetworkError(error, activity, error.getTitle(activity), error.getMessage(activity));
        }
    }

    public final void showErrorDialog(@NonNull NetworkError error) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            error.showDialog(activity, activity.getSupportFragmentManager());
        }
    }

    public final List<?> wrapInList(Object item) {
        // A mutable list holding the single item.
        return new ArrayList<>(Collections.singletonList(item));
    }

    public final void addNewArrivalsSection(SearchResult<TWSearchDocs> newArrivalsResult, ResultCallbacks.Callback<Object> callback) {
        List<TWSearchDocs> products = newArrivalsResult.getResponse().getDocs();
        // An empty result returns before the callback, so this path triggers no adapter refresh.
        if (products.size() < 1) {
            return;
        }

        // convert products into pairs
        List<ProductPairItem> pairs = new ArrayList<>();
        for (int i = 0; i < products.size(); i += 2) {
            Pair<TWSearchDocs, TWSearchDocs> productPair;
            if (i <= products.size() - 2) {
                productPair = new Pair<>(products.get(i), products.get(i + 1));
            } else {
                productPair = new Pair<>(products.get(i), null);
            }
            ProductPairItem pair = new ProductPairItem();
            pair.setPair(productPair);
            pairs.add(pair);
        }
        // Same more-than-ten threshold as the featured section; the tile title comes from a string
        // resource.
        boolean isViewMoreAvailable = products.size() > 10 ? true : false;
        ViewTypeCountRepository viewMoreTileType = new ViewTypeCountRepository(
                baseActivity,
                getString(R.string.shop_all_products_title),
                shopId,
                merchantId,
                shopUrl,
                isViewMoreAvailable);
        sections.add(new Section(Section.Type.NEW_ARRIVALS, null, pairs, viewMoreTileType));
        // The search result is passed on, though sectionCallback ignores its argument.
        callback.onResult(newArrivalsResult);
        Analytics.instance.trackProducts(products, shopUrl);
    }

    public final void addShopTopSections(ShopTopModel shopTopModel, ResultCallbacks.Callback<Object> callback) {
        if (shopTopModel != null) {
            GMHeader headerContent = shopTopModel.getHeaderContent();
            if (headerContent != null) {
                SectionDelegate delegate;
                // Image headers use ShopHeaderDelegate; any other header content is rendered as
                // SHOP_TOP HTML text.
                if (headerContent.isImage()) {
                    delegate = new ShopHeaderDelegate(baseActivity, true);
                } else {
                    delegate = new TextContentDelegate(baseActivity, HtmlContentLoader.DisplayContentType.SHOP_TOP);
                }
                sections.add(new Section(Section.Type.HEADER, null, wrapInList(headerContent.getContent()), delegate));
            }

            if (!TextUtils.isEmpty(shopTopModel.getLogoImageUrl())) {
                shopInfo.setLogoImageUrl(shopTopModel.getLogoImageUrl());
            }
            List<GMSlideBanner> slideShowBanners = shopTopModel.getSlideShowBannerList();
            if (slideShowBanners != null && !slideShowBanners.isEmpty()) {
                // get only 1st slide show banner and ignore any others
                GMSlideBanner slideBanner = slideShowBanners.get(0);
                // Even the first banner is dropped when it has no frames.
                if (!slideBanner.getFrames().isEmpty()) {
                    sections.add(new Section(
                            Section.Type.SLIDESHOW_BANNER,
                            null,
                            Collections.singletonList(slideBanner),
                            new SlideshowBannerDelegate(baseActivity))
                    );
                }
            }

            // Promotional text, the main image and the description are each added only when their
            // string is non-empty.
            if (!TextUtils.isEmpty(shopTopModel.getPromoInfoContent())) {
                List<String> content = new ArrayList<>();
                content.add(shopTopModel.getPromoInfoContent());
                sections.add(new Section(
                        Section.Type.PROMOTIONAL_INFO,
                        null,
                        content,
                        new TextContentDelegate(baseActivity, HtmlContentLoader.DisplayContentType.SHOP_TOP))
                );
            }

            if (shopTopModel.getMainImageUrl() != null && !TextUtils.isEmpty(shopTopModel.getMainImageUrl())) {
                sections.add(new Section(Section.Type.SHOP_TOP_MAIN_IMAGE,
                        null,
                        Collections.singletonList(shopTopModel.getMainImageUrl()),
                        new ShopHeaderDelegate(baseActivity, true))
                );
            }

            if (!TextUtils.isEmpty(shopTopModel.getShopDescriptionContent())) {
                List<String> content = new ArrayList<>();
                content.add(shopTopModel.getShopDescriptionContent());
                sections.add(new Section(Section.Type.SHOP_TOP_MAIN_DESCRIPTION,
                        null,
                        content,
                        new TextContentDelegate(baseActivity, HtmlContentLoader.DisplayContentType.SHOP_TOP))
                );
            }

            // Navigation links are added whenever the list is non-null, even if it is empty.
            if (shopTopModel.getNavigationBarLinks() != null) {
                sections.add(new Section(Section.Type.NAVIGATION_BAR,
                        null,
                        shopTopModel.getNavigationBarLinks(),
                        new NavigationBarDelegate(baseActivity)));
            }
        }

        // Runs even for a null model, so the adapter is refreshed with whatever sections exist.
        callback.onResult(shopTopModel);
    }

    /**
     * Shared by every section-adding path. It pushes the whole sections list to the adapter and
     * redraws, whatever result it receives.
     */
    public final ResultCallbacks.Callback<Object> sectionCallback = new ResultCallbacks.Callback<Object>() {
        @Override
        public void onResult(final Object result) {
            sectionAdapter.updateSections(sections);
            sectionAdapter.notifyDataSetChanged();
        }
    };
}
