/*
 * Shows a shop's information screen as non-collapsible groups in an expandable list. The shop URL
 * comes from the fragment arguments. `loadChatInfo` starts `loadShopInfo`, whose loader calls back
 * either `onShopInfoLoaded` or `onShopInfoError`. On success the shared holders `policyInfo`,
 * `shopOverview` and the inherited `shopInfo` are filled. Overview, content, logo, name and
 * options sections are then appended to the inherited `sections` list and pushed to
 * `sectionAdapter`. Page views are sent only once both `shopUrl` and `shopId` are known, so the
 * first one can only follow a successful load.
 */
package com.valvilio.shopping.shop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import com.valvilio.shopping.bookmark.ShopBookmarkService;
import com.valvilio.shopping.bookmark.ShopBookmarkViewModel;
import com.valvilio.shopping.common.BaseActivity;
import com.valvilio.shopping.common.VariantPriceCalculator;
import com.valvilio.shopping.common.network.NetworkError;
import com.valvilio.shopping.common.ui.HtmlContentLoader;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;
import com.valvilio.shopping.databinding.FragmentShopInfoBinding;
import com.valvilio.shopping.productdetail.ProductUrlBuilder;
import com.valvilio.shopping.shop.search.ShopOverviewInfo;

import sections.Section;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import jp.co.valvilio.api.globalmall.model.GMShop;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;
import jp.co.valvilio.api.globalmall.model.GMShopPaymentMethod;
import jp.co.valvilio.api.globalmall.model.GMShopShippingMethod;
import jp.co.valvilio.api.globalmall.model.GMShopSummary;
import jp.co.valvilio.api.globalmall.model.GMTemplate;
import jp.co.valvilio.api.globalmall.model.GMTemplateListResult;
import jp.co.valvilio.api.globalmall.model.MultiLang;
import jp.co.valvilio.api.globalmall.model.aggregator.GMAggregatorShopInfoModel;

import net.ApiRequest;
import net.UserStatusStore;
import net.RequestError;

import newsletter.NewsLetterService;

import shopinfo.ShopInfoModel;

import analytics.AnalyticsEventBuilder;
import analytics.ScreenName;

import tracking.AnalyticsTracker;
import tracking.ScreenTracker;

public class ShopInfoFragment extends ShopBaseFragment {

    /**
     * One instance lives as long as the fragment; the options section holds it as its only item,
     * and later setters update it in place.
     */
    public final ShopPolicyInfo policyInfo = new ShopPolicyInfo();
    /**
     * The same object is the only item of the overview section, so `setShop`, `setMerchant`,
     * `setRepresentative` and `setShowCompanyName` change what that section displays.
     */
    public final ShopOverviewInfo shopOverview = new ShopOverviewInfo();
    // Loader for shop info
    public final ShopInfoLoader shopInfoLoader = new ShopInfoLoader();

    /**
     * Set in `onCreateView` and read in `onViewCreated` to reach the refresh layout and the list.
     */
    public FragmentShopInfoBinding binding;
    public RakutenSwipeRefreshLayout swipeRefreshLayout;
    public ExpandableListView shopInfoListView;
    /**
     * Starts empty in `onViewCreated` and is handed to `VariantPriceCalculator.cancelRequests` in
     * `onStop`.
     */
    public List<ApiRequest<?>> adapterItems;
    /**
     * Set by a cast in `onAttach` and again in `onViewCreated`; a host that is not a
     * `BaseActivity` makes the cast throw `ClassCastException`.
     */
    public BaseActivity activity;
    public ShopBookmarkViewModel bookmarkViewModel;
    public ScreenTracker screenTracker;

    /**
     * The "shop_url" key must match the one read back in `onViewCreated`.
     */
    public static ShopInfoFragment newInstance(final String shopUrl) {
        ShopInfoFragment fragment = new ShopInfoFragment();
        Bundle args = new Bundle();
        args.putString("shop_url", shopUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadChatInfo() {
        // The superclass work runs first; the shop load is skipped when no URL is set yet.
        super.loadChatInfo();
        if (!TextUtils.isEmpty(shopUrl)) {
            // Load shop main info
            loadShopInfo();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per `onCreate`, stopped in `onPause` and attached to each shop info
        // request.
        screenTracker = new ScreenTracker("Shop Info Screen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentShopInfoBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Without arguments there is no shop URL to load, so the host activity is finished
        // instead.
        if (args == null) {
            requireActivity().finish();
            return;
        }

        swipeRefreshLayout = binding.swipeRefresh;

        // List view
        shopInfoListView = binding.shopInfoList;

        activity = (BaseActivity) getActivity();
        adapterItems = new ArrayList<>();
        // Scoped to the activity, so other owners using the same activity share one instance. The
        // initializer, which builds fresh bookmark and newsletter services, runs only when the
        // activity's store has none yet.
        bookmarkViewModel = new ViewModelProvider(
                requireActivity(),
                ViewModelProvider.Factory.from(new ViewModelInitializer<>(
                        ShopBookmarkViewModel.class,
                        creationExtras -> {
                            ShopBookmarkService bookmarkService = new ShopBookmarkService();
                            NewsLetterService newsLetterService = new NewsLetterService();
                            return new ShopBookmarkViewModel(
                                    bookmarkService,
                                    newsLetterService);
                        })))
                .get(ShopBookmarkViewModel.class);

        // Names five section types and is assigned before `setupSectionAdapter` runs.
        tileSections = EnumSet.of(Section.Type.SHOP_NAME,
                Section.Type.SHOP_LOGO_IMAGE,
                Section.Type.SHOP_SUMMARY,
                Section.Type.SHOP_OVERVIEW,
                Section.Type.SHOP_OPTIONS);
        setupSectionAdapter();

        // Disable expand/collapse
        shopInfoListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        shopInfoListView.setAdapter(sectionAdapter);

        // Read before `loadChatInfo` is called, because both it and `loadShopInfo` return early on
        // an empty URL.
        shopUrl = args.getString("shop_url");

        // Starts from the count the shared view model already holds; a fresh fetch is started in
        // `onShopInfoLoaded` once the shop id is known.
        shopInfo.setSubscriberCount(bookmarkViewModel.getSubscriberCount());
        shopInfo.setShopUrl(shopUrl);
        shopInfo.setBookmarkVisible(false);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        // Load chat info (Contains load shop info)
        loadChatInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first successful load `shopId` is null, so `sendPageView` does nothing here.
        sendPageView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (screenTracker != null) {
            screenTracker.stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment cancels whatever requests `adapterItems` holds.
        VariantPriceCalculator.cancelRequests(adapterItems);
    }

    public final void loadShopInfo() {
        if (TextUtils.isEmpty(shopUrl)) {
            return;
        }
        // The callbacks and tracker are registered on the request before `execute` starts it.
        shopInfoLoader
                .request(shopUrl)
                .onSuccess(this::onShopInfoLoaded)
                .onError(this::onShopInfoError)
                .withTracker(screenTracker)
                .execute();
    }

    public final void onShopInfoLoaded(@Nullable GMAggregatorShopInfoModel data) {
        // The response can arrive after the fragment has detached or the activity is closing;
        // touching the UI then is skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A null body is reported like a failed request, through a `RequestError` wrapping an
        // empty exception.
        if (data == null) {
            NetworkError.from(new RequestError(new Exception()))
                    .show(getActivity(), getActivity().getSupportFragmentManager());
            return;
        }

        // Shop Name
        GMShopFindResult shopFindResult = data.getShopFindResult();
        bindShopData(shopFindResult, data.getReviewList());
        // Shop info
        GMShop shop = shopFindResult.getShop();
        GMShopMerchant shopMerchant = shopFindResult.getMerchant();
        shopId = shop.getShopId();
        // Together with `setFirstPVSent`, this makes only the first successful load send a page
        // view from here; later loads rely on `onResume`.
        boolean firstPVSent = getFirstPVSent();
        if (!firstPVSent) {
            sendPageView();
            setFirstPVSent(true);
        }

        // A subscriber count is fetched only for a shop that has an id.
        if (shopId != null) {
            bookmarkViewModel.fetchSubscriberCount(shopId);
        }

        // Shop policy info
        GMTemplateListResult templateListResult = data.getTemplateListResult();
        // Only the first template is used, as the privacy policy text. An empty list or empty
        // content leaves any earlier value in `policyInfo`.
        if (templateListResult != null) {
            List<GMTemplate> gmTemplateList = templateListResult.getGmTemplate();
            if (!gmTemplateList.isEmpty()) {
                GMTemplate gmTemplate = gmTemplateList.get(0);
                String privacyPolicyContents = gmTemplate.getTemplateContent();
                if (!TextUtils.isEmpty(privacyPolicyContents)) {
                    policyInfo.setPrivacyPolicyContents(privacyPolicyContents);
                }
            }
        }

        // Shop overview
        shopOverview.setShop(shop);
        shopOverview.setMerchant(shopMerchant);

        // Overview description
        MultiLang representative = data.getShopMerchant().getRepresentative();
        // Runs before `bindShopInfo`, so in `sections` the overview comes ahead of the content,
        // logo, name and options sections.
        addOverviewSection(representative);

        // Shop Summary, Image
        bindShopInfo(data.getShopInfoModel(), dataChangedListener, shop);

        // Stop loading indicator
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each call appends one `SHOP_OVERVIEW` section and then pushes the whole `sections` list to
     * the adapter. A null representative leaves the overview's current representative unchanged.
     */
    public final void addOverviewSection(@Nullable MultiLang representative) {
        if (representative != null) {
            shopOverview.setRepresentative(representative.value);
        }
        // Shop overview section
        SortOption option = new SortOption(activity);
        List<Object> overViewItemList = new ArrayList<>();
        overViewItemList.add(shopOverview);
        sections.add(new Section(Section.Type.SHOP_OVERVIEW,
                null, overViewItemList, option));
        sectionAdapter.setSections(sections);
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Registered through `dataChangedListener`; it pushes the current `sections` list to the
     * adapter again and redraws the list.
     */
    public final void onSectionDataChanged(Object data) {
        sectionAdapter.setSections(sections);
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Other exception types are wrapped in a `RequestError` so `NetworkError.from` gets one type.
     * The refresh spinner is stopped before the error dialog is shown.
     */
    public final void onShopInfoError(@NonNull Exception ex) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        RequestError error;
        if (ex instanceof RequestError) {
            error = (RequestError) ex;
        } else {
            error = new RequestError(ex);
        }

        NetworkError networkError = NetworkError.from(error);
        swipeRefreshLayout.setRefreshing(false);
        // Show error dialog
        networkError.show(getActivity(), getActivity().getSupportFragmentManager());
    }

    /**
     * With a null model nothing is added and `callback` is never called. Otherwise the sections
     * are appended in this order: content, logo, name, options. The callback is called last, so
     * the adapter refresh it triggers sees every new section.
     */
    public final void bindShopInfo(ShopInfoModel shopInfoModel,
                                   UserStatusStore.Listener<ShopInfoModel> callback, GMShop shop) {

        if (shopInfoModel != null) {
            // Shop description
            GMShopSummary shopSummary = shopInfoModel.getShopSummary();
            if (shopSummary != null) {
                // Shop content
                if (!util.ContentUtils.isEmpty(shopSummary.getContent())) {
                    List<Object> shopSummaryItemList = new ArrayList<>();
                    shopSummaryItemList.add(shopSummary.getContent());
                    sections.add(new Section(Section.Type.SHOP_CONTENT,
                            null, shopSummaryItemList,
                            new HtmlContentRenderer(activity,
                                    HtmlContentLoader.DisplayContentType.SHOP_INFO)));
                }

                // Shop logo
                if (!util.ContentUtils.isEmpty(shopSummary.getLogoImageUrl())) {
                    String logoImageUrl = shopSummary.getLogoImageUrl();
                    if (!TextUtils.isEmpty(logoImageUrl)) {
                        // The logo URL goes through `ProductUrlBuilder` and is wrapped in an img
                        // tag, so the same HTML renderer used for content can draw it.
                        String imageTag = "<img src=\"" + ProductUrlBuilder.newBuilder(logoImageUrl).build() + "\">";
                        List<Object> shopLogoItemList = new ArrayList<>();
                        shopLogoItemList.add(imageTag);
                        sections.add(new Section(Section.Type.SHOP_LOGO_IMAGE,
                                null, shopLogoItemList,
                                new HtmlContentRenderer(activity)));
                    }
                }
            }

            if (shopInfoModel.getShopOverView() != null) {
                // `setShowCompanyName` is only called when the model has an overview part, so
                // `shopOverview` keeps its previous value otherwise.
                boolean showCompanyName = shopInfoModel.getShopOverView().getShowCompanyName();
                shopOverview.setShowCompanyName(showCompanyName);
            }

            // Shop policies
            GMShopPaymentMethod[] paymentMethods = shop.paymentMethods;
            // Null or empty method arrays leave the earlier payment and shipping lists in
            // `policyInfo` in place.
            if (paymentMethods != null && paymentMethods.length > 0) {
                policyInfo.setPaymentMethods(shop.getPaymentMethods());
            }
            GMShopShippingMethod[] shippingMethods = shop.shippingMethods;
            if (shippingMethods != null && shippingMethods.length > 0) {
                policyInfo.setShippingMethods(shop.getShippingMethods());
            }
            // Return policy
            policyInfo.setReturnPolicy(shopInfoModel.getReturnPolicy());
            // Shop logo image
            if (!TextUtils.isEmpty(shopInfoModel.getHeaderLogoImageUrl())) {
                // The header logo replaces the one in `shopInfo` only when a non-empty URL is
                // present.
                shopInfo.setLogoImageUrl(shopInfoModel.getHeaderLogoImageUrl());
            }
            // Shop name section
            addShopNameSection(activity);
            // Policy section
            addOptionsSection();

            // With `dataChangedListener` as the callback, this ends in `onSectionDataChanged`,
            // which pushes `sections` to the adapter.
            callback.onResponse(shopInfoModel);
        }
    }

    /**
     * Shop policy section
     */
    public final void addOptionsSection() {
        // `shopId` and `shopUrl` are copied into `policyInfo` when this runs. Because it is called
        // from `bindShopInfo`, after `onShopInfoLoaded` has set `shopId`, the options section
        // carries the current shop id.
        List<Object> shopOptionItemList = new ArrayList<>();
        policyInfo.setShopId(shopId);
        policyInfo.setShopUrl(shopUrl);
        shopOptionItemList.add(policyInfo);
        sections.add(new Section(Section.Type.SHOP_OPTIONS,
                null, shopOptionItemList, new ShopOptionsRenderer(activity)));
    }

    // Raw listener type so it can be passed where a typed listener is expected
    public final UserStatusStore.Listener dataChangedListener = data -> onSectionDataChanged(data);

    public final void sendPageView() {
        // Both values are needed for the screen parameters. A call made before `shopId` is set,
        // such as the `onResume` before the first load, sends nothing.
        if ((this.shopUrl != null) && (this.shopId != null)) {
            AnalyticsTracker.INSTANCE
                    .trackScreen(ScreenName.ShopInfo,
                            AnalyticsEventBuilder.shopScreenParams(shopUrl, shopId));
        }
    }
}
