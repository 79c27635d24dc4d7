/*
 * Populates the product details screen for one shop item. The constructor binds the layout's
 * views, builds the variant options manager and configures the description WebViews. Each setter
 * then fills one section, such as the header, rating, price, installments, variants, availability,
 * campaigns or regulation labels. shopItem, shopFindResult, itemSearchDocs and the view helpers
 * are never assigned in this class, so they must be set before the setters that read them run. A
 * tap in a variant grid re-collects the selection from every grid and refreshes shipping, price,
 * stock, points and wishlist state. RGM malls take separate branches.
 */
package com.valvilio.shopping.productdetail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.App;
import com.valvilio.shopping.Config;
import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigFactory;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.ui.ViewUtils;
import com.valvilio.shopping.common.ui.widget.ExpandableHeightGridView;
import com.valvilio.shopping.common.ui.widget.FadeInNetworkImageView;
import com.valvilio.shopping.common.ui.widget.ProductQuantityEditText;
import com.valvilio.shopping.common.ui.widget.ReviewCountView;
import com.valvilio.shopping.common.ui.widget.StickyCartLayout;
import com.valvilio.shopping.productdetail.recommendations.RecommendationsView;
import com.valvilio.shopping.productdetail.viewhelper.BundleCampaignViewHelper;
import com.valvilio.shopping.productdetail.viewhelper.CouponCampaignViewHelper;
import com.valvilio.shopping.productdetail.viewhelper.ImagePagerViewHelper;
import com.valvilio.shopping.productdetail.viewhelper.PointsViewHelper;
import com.valvilio.shopping.productdetail.viewhelper.ShippingInformationViewHelper;
import com.valvilio.shopping.shop.ShopCampaignActivity;
import com.valvilio.shopping.shop.search.model.ShopCategoryTree;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount;
import jp.co.valvilio.api.globalmall.model.GMBridgeItemDuration;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopCategory;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopPaymentMethod;
import jp.co.valvilio.api.globalmall.model.GMCurrency;
import jp.co.valvilio.api.globalmall.model.GMLabel;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMShopCategory;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopInstallment;
import jp.co.valvilio.api.globalmall.model.GMShopIssuerBanks;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.MultiLang;
import jp.co.valvilio.api.globalmall.model.ShopItem;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemExtension;
import jp.co.valvilio.api.globalmall.model.rgm.RGMShopItem;

public class ProductDetailsViewManager {

    private static final String logTag = ProductDetailsViewManager.class.getSimpleName();

    /**
     * Passed to the constructor and used for the RGM checks and view configurators. setPriceView
     * reads MallConfigManager's config into a local of the same name instead.
     */
    GMMallConfig mallConfig;

    // calculated date value to determine the live range limit
    public static final Date liveRangeLimit = GMUtils.getALongTimeFromNow();

    View descriptionBlock;
    LinearLayout shippingInfoBlockWrapper;
    LinearLayout shippingInfoBlock;
    ProductQuantityEditText quantityEditText;
    RelativeLayout stockInfoBlock;
    RelativeLayout timeSaleBlock;
    ImageView timeSaleImage;

    RelativeLayout pointsInfoBlock;
    ImageView pointsInfoMore;
    TextView bogoDescriptionView;
    RelativeLayout bogoInfoBlock;
    ImageView bogoInfoMore;

    View payOptionsView ;
    View shipOptionsView;
    View returnPolicyView;

    TextView priceView;
    TextView originalPriceView;
    TextView taxInfoView;

    TextView timeSale1View;
    TextView timeSale2View;
    TextView soldOutStickerView;
    TextView shopNameView;
    WebView descWebView;
    WebView salesDescWebView;
    TextView productTitleView;
    TextView tagLineView;
    TextView baseSkuView;
    TextView brandView;
    TextView pointsDescriptionView;

    LinearLayout legalInfoLayout;
    WebView legalInfoWebView;

    ImageView productDescriptionButton;


    LinearLayout variantOptionsLayout;
    LinearLayout variantOptionsSingleLayout;

    LinearLayout creditCardInstallmentsBlock;

    /**
     * Holds the sticky cart layout
     */
    StickyCartLayout stickyCartLayout;
    TextView stockView;
    TextView purchaseLimitView;
    RatingBar ratingBar;
    ReviewCountView ratingCountView;
    LinearLayout ratingLayout;

    LinearLayout regulationBlock;
    LinearLayout regulationBlockBottom;
    TextView regulationTitleView;
    LinearLayout variantOptParBlock;
    View variantOptBottom;
    LinearLayout couponBlockWrapper;
    LinearLayout couponCampaignBlock;

    LinearLayout bundleCampaignBlockWrapper;
    LinearLayout bundleCampaignBlock;

    RecommendationsView recommendationsView;
    View optionsBlock;
    View contentFrame;

    View rootView;
    ShopItem shopItem;
    String shopId;
    List<GMWishlistItem> wishlistItems;
    /**
     * Filled by setCurrentSpinnerValue after each grid tap, with one entry per variant label in
     * label order and "-" for a label with no choice. StickyCartListener resolves its cart and
     * wishlist variant from this list.
     */
    ArrayList<String> selectedVariantValues = new ArrayList<>();
    /**
     * Set through setIsAfterOnSaveInstance. YouTubeInitListener skips hiding its fragment while
     * this is true.
     */
    boolean isAfterOnSaveInstance;

    /**
     * The click listeners read the shop URL from here, and BogoUsageClickListener casts it to
     * GMItemSearchDocs first.
     */
    ItemSearchDocs itemSearchDocs;
    /**
     * FragmentManager used for the YoutubePlayer fragment
     */
    FragmentManager fragmentManager;

    String shopCode;

    final int unselectedIndex = -1;


    private View.OnClickListener shopNameClickListener;
    /**
     * StickyCartListener gives this listener the quantity field and the chosen variant before
     * forwarding the click to it.
     */
    ProductDetailsFragment.CartListener cartListener;
    Resources resources;
    LayoutInflater layoutInflater;
    ProductVariantOptionsViewManager variantOptionsManager;

    /**
     * These helpers are not created here. MallConfigClickListener also passes pointsViewHelper on
     * to the points info configurator.
     */
    PointsViewHelper pointsViewHelper;
    CouponCampaignViewHelper couponCampaignViewHelper;
    BundleCampaignViewHelper bundleCampaignViewHelper;
    ShippingInformationViewHelper shippingInfoViewHelper;
    ImagePagerViewHelper imagePagerViewHelper;

    ProductDetailsFragment.AddToWishlistListener addToWishlistListener;
    ProductDetailsFragment.SaveCouponListener saveCouponListener;
    String shopUrl;
    /**
     * Taken in the constructor from the activity of the fragment tagged productDetails. It is used
     * for category tree lookups and by YouTubeInitListener's lifecycle checks.
     */
    Activity activity;
    /**
     * setHeader reads the shop name from here, so it must be set before setHeader runs.
     */
    GMShopFindResult shopFindResult;
    private View.OnClickListener ratingClickListener;
    ScrollView scrollView;
    View breadCrumbBorder;
    /**
     * setVariantOptions recomputes this for each variant label in turn, so after its loop the
     * value describes only the last label's grid.
     */
    private boolean allVariantsDisabled = true;
    /**
     * isVariantInWishlist checks these ids in addition to wishlistItems. Nothing in this class
     * adds to the list.
     */
    List<String> localWishlistVariantIds = new ArrayList<>();

    private Map variantMap = new HashMap<>();

    /**
     * Constructor class to initialize passed view
     * @param view Product details landing view
     */
    public ProductDetailsViewManager(Resources resources,
                                     FragmentManager fragmentManager,
                                     LayoutInflater layoutInflater,
                                     View view,GMMallConfig mallConfig,
                                     View.OnClickListener shopNameClickListener,
                                     ProductDetailsFragment.CartListener cartListener,
                                     ProductDetailsFragment.AddToWishlistListener addToWishlistListener,
                                     View.OnClickListener ratingClickListener,
                                     String shopUrl,
                                     ProductDetailsFragment.SaveCouponListener saveCouponListener) {

        this.resources = resources;
        this.fragmentManager = fragmentManager;
        this.rootView = view;
        this.mallConfig = mallConfig;
        this.layoutInflater = layoutInflater;
        this.shopNameClickListener = shopNameClickListener;
        this.cartListener = cartListener;
        this.addToWishlistListener = addToWishlistListener;
        this.saveCouponListener = saveCouponListener;
        this.ratingClickListener = ratingClickListener;
        // Binding has to come first. Every view field used below, such as the variant layouts and
        // the three WebViews, is null until ButterKnife.bind fills it from rootView.
        ButterKnife.bind(this, this.rootView);

        // A fragment tagged productDetails must already be in fragmentManager. Otherwise
        // findFragmentByTag returns null and this call throws a NullPointerException.
        this.activity = this.fragmentManager.findFragmentByTag("productDetails").getActivity();

        variantOptionsManager = new ProductVariantOptionsViewManager(
                variantOptionsLayout, variantOptionsSingleLayout,
                this.layoutInflater, this.fragmentManager, this.resources);

        this.setupWebView(descWebView);
        this.setupWebView(salesDescWebView);
        this.setupWebView(legalInfoWebView);

        // shopUrl is read later by the campaign "more" click and the installment adapter.
        this.shopUrl = shopUrl;
    }

    /**
     * Gives all three description WebViews the same settings: font size from the font_size_webview
     * integer resource, JavaScript on, UTF-8 as the default encoding, normal layout and no zoom
     * controls. setInitialScale(1) asks for the smallest scale. Together with overview mode and a
     * wide viewport, this lets a page start zoomed out to the screen width.
     */
    private void setupWebView(WebView webView) {
        webView.getSettings().setDefaultFontSize(resources.getInteger(R.integer.font_size_webview));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }

    /**
     * Check product review exists or not
     *
     * @param productRating     product rating
     * @param productReviewCount product review count
     */
    public void setProductRating(String productRating, String productReviewCount) {
        // A null, empty or zero rating hides the whole rating row. Text that is not a number, such
        // as "n/a", makes Float.parseFloat throw NumberFormatException, while "4.5" gives 4.5.
        if (TextUtils.isEmpty(productRating) || (Float.parseFloat(productRating) == 0)) {
            this.ratingLayout.setVisibility(View.GONE);
        } else {
            ratingLayout.setVisibility(View.VISIBLE);
            // Only non-RGM malls make the rating row clickable.
            if (!GMUtils.isRgmMall(mallConfig)) {
                ratingLayout.setOnClickListener(ratingClickListener);
            }
            this.ratingBar.setRating(Float.parseFloat(productRating));

            // The count is parsed as a long only to test it for zero. setCount receives the
            // original string, so "12" is passed as given and "0" hides the count view.
            if (!TextUtils.isEmpty(productReviewCount) && Long.parseLong(productReviewCount) != 0) {
                this.ratingCountView.setVisibility(View.VISIBLE);
                this.ratingCountView.setCount(productReviewCount);
            } else {
                this.ratingCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the regulation list on every call, removing old rows first so that repeated calls
     * do not stack duplicates. Each label that is both visible and enabled gets a row with its
     * default-language message and, when it has an icon, an image loaded through the app's image
     * loader. The divider is hidden on the row of the last label in the list, found by reference
     * comparison.
     */
    void setProductRegulation(ArrayList<GMLabel> labels) {
        regulationBlock.removeAllViews();
        if (labels != null && labels.size() > 0) {
            regulationTitleView.setVisibility(View.VISIBLE);
            regulationBlock.setVisibility(View.VISIBLE);
            for (int i = 0; i < labels.size(); i++) {
                GMLabel label = labels.get(i);
                // The row is inflated with attachToRoot false, so it joins the block only if the
                // label passes the visible-and-enabled check; rows for other labels are discarded.
                View regulationLabelItem = layoutInflater.inflate(R.layout.item_product_regulation, regulationBlock, false);
                if (label.visible && label.enabled) {
                    TextView regulationText = ButterKnife.findById(regulationLabelItem, R.id.vb_product_regulation_label);
                    FadeInNetworkImageView regulationIcon = ButterKnife.findById(regulationLabelItem, R.id.vb_product_regulation_icon);
                    View divider = ButterKnife.findById(regulationLabelItem, R.id.vb_product_regulation_divider);

                    regulationText.setText(label.getMessage().defaultValue);
                    if (label.getIcon() != null) {
                        regulationIcon.setImageUrl(Config.getImageUrl(label.getIcon()), App.get().getImageLoader());
                    }
                    if (label == labels.get(labels.size() - 1)) {
                        divider.setVisibility(View.GONE);
                    }
                    regulationBlock.addView(regulationLabelItem);
                }
            }
            regulationBlockBottom.setVisibility(View.VISIBLE);
        } else {
            regulationBlock.setVisibility(View.GONE);
            regulationBlockBottom.setVisibility(View.GONE);
            regulationTitleView.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the shop name, tagline, title, base SKU and brand. An empty value hides its view, and
     * hidden views are not made visible again in this method. Both shopFindResult and shopItem
     * must be set, and the shop must have a name object.
     */
    void setHeader() {
        String tagline = "";
        String name = "";
        String baseSku = "";
        String brandName = "";
        String shopName = "";

        if (!TextUtils.isEmpty(shopFindResult.getShop().getName().defaultValue)) {
            // RGM malls show the shop name's default value; other malls ask the name for the
            // device locale.
            if (GMUtils.isRgmMall(mallConfig)) {
                shopName = shopFindResult.getShop().getName().defaultValue;
            } else {
                shopName = shopFindResult.getShop().getName().getValue(Locale.getDefault());
            }
        }

        if (!TextUtils.isEmpty(shopItem.getTagline())) tagline = shopItem.getTagline();
        if (!TextUtils.isEmpty(shopItem.getName())) name = shopItem.getName();
        if (!TextUtils.isEmpty(shopItem.getBaseSku())) baseSku = shopItem.getBaseSku();
        if (!TextUtils.isEmpty(shopItem.getBrand())) brandName = shopItem.getBrand();

        if (TextUtils.isEmpty(shopName))
            shopNameView.setVisibility(View.GONE);
        else {
            shopNameView.setText(shopName);
            shopNameView.setOnClickListener(shopNameClickListener);
        }

        if (TextUtils.isEmpty(tagline))
            tagLineView.setVisibility(View.GONE);
        else
            tagLineView.setText(tagline);

        if (TextUtils.isEmpty(name))
            productTitleView.setVisibility(View.GONE);
        else
            productTitleView.setText(name);

        // The base SKU is never shown for RGM malls, even when the item has one.
        if (GMUtils.isRgmMall(mallConfig) || TextUtils.isEmpty(baseSku))
            baseSkuView.setVisibility(View.GONE);
        else
            baseSkuView.setText(resources.getString(R.string.product_details_base_sku) + baseSku);

        if (TextUtils.isEmpty(brandName))
            brandView.setVisibility(View.GONE);
        else
            brandView.setText(resources.getString(R.string.product_details_brand_label) + brandName);
    }

    /**
     * Update product details description
     */
    void setProductDescription() {
        String productDesc = "";
        if(shopItem.getDescription()!=null) productDesc =  shopItem.getDescription();

        // With no description the whole description block is hidden and the method returns,
        // leaving salesDescWebView as it was inside the hidden block.
        if (TextUtils.isEmpty(productDesc)) {
            descriptionBlock.setVisibility(View.GONE);
            return;
        } else {
            ViewUtils.loadHtmlForScreen(descWebView, productDesc, ViewUtils.ScreenType.PRODUCT_DETAILS);
        }

        // Only RGM shop items can supply an additional description, loaded into salesDescWebView
        // in the device locale. Every other case falls through and hides that WebView.
        if (shopItem instanceof RGMShopItem) {
            RGMItemExtension itemExtension = ((RGMShopItem) shopItem).getItemExtension();
            MultiLang additionalDescriptionHtml = itemExtension.getAdditionalDescriptionHtml();
            if (additionalDescriptionHtml != null) {
                ViewUtils.loadHtml(salesDescWebView, additionalDescriptionHtml.getValue(Locale.getDefault()));
                return;
            }
        }
        salesDescWebView.setVisibility(View.GONE);
    }

    /**
     * Update product legal information
     */
    void setProductLegalInformation() {
        String productLegalInformation = "";
        // update legal info description
        if (!TextUtils.isEmpty(shopItem.getSubDescription())) {
            productLegalInformation = shopItem.getSubDescription();
            legalInfoLayout.setVisibility(View.VISIBLE);
        } else {
            legalInfoLayout.setVisibility(View.GONE);
        }
        // The WebView is loaded even without a sub-description; it then receives the empty string
        // while its layout is hidden.
        ViewUtils.loadHtml(legalInfoWebView, productLegalInformation);
    }


    /**
     * Set both regular and discounted price from the given item
     */
    void setPriceView(ArrayList<GMBridgeShopItemVariant> variants) {

        // This local shadows the mallConfig field for the rest of the method, so the price depends
        // on MallConfigManager's current config.
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();

        if (GMUtils.isRgmMall(mallConfig)) {

            // The RGM path ignores the variants argument. It formats the item's own price in the
            // mall's currency and in JPY, using the same rounding mode for both.
            GMCurrency currency = mallConfig.findCurrency(
                    GMUtils.getCurrencyCode(mallConfig));
            GMCurrency jpyCurrency = mallConfig.findCurrency(
                    Currency.getInstance(Locale.JAPAN).getCurrencyCode());

            RGMItemExtension itemExtension = ((RGMShopItem)shopItem).getItemExtension();
            // Tax-included items and items without shop tax round HALF_EVEN; otherwise the shop
            // tax's rounding type is used.
            RoundingMode roundingMode = itemExtension.included ||
                    itemExtension.getShopTax() == null ?
                    RoundingMode.HALF_EVEN :
                    itemExtension.getShopTax().getRoundingType();

            Spannable formattedLocalPrice = GMUtils.formatPrice(resources, currency,
                    ((RGMShopItem)shopItem)
                            .getPriceInCurrency(GMUtils.getCurrencyCode(mallConfig)) + "", roundingMode);

            String formattedJpyPrice = GMUtils.formatPrice(resources, jpyCurrency,
                    ((RGMShopItem)shopItem)
                            .getPriceInCurrency("JPY") + "", roundingMode).toString();

            // For the country code ID only the local price is shown. Every other RGM country gets
            // the local price followed by the JPY price in parentheses, joined with
            // TextUtils.concat so the spans of the local price are kept.
            if (GMUtils.getCountryCode(mallConfig).
                    equalsIgnoreCase("ID")) {
                priceView.setText(formattedLocalPrice);
            } else {
                priceView.setText(TextUtils.concat(formattedLocalPrice, " (",
                        formattedJpyPrice, ")"));
            }


        } else {
            // On the non-RGM path a null list leaves both price views untouched. GMUtils derives
            // the prices from the given variants, and a -1 from those helpers becomes a null
            // string through toPriceString.
            if (variants != null) {
                double shopItemPrice = GMUtils.getShopItemPrice(variants);
                double shopItemSpecialPrice = GMUtils.getShopItemSpecialPrice(variants);

                double shopItemPriceLow;
                double shopItemPriceHigh;

                // Items with a list price show the list price range as the struck-through original
                // price; all others show the regular price range.
                if (shopItem.hasListPrice()) {
                    shopItemPriceLow = GMUtils.getListPriceLow(variants);
                    shopItemPriceHigh = GMUtils.getListPriceHigh(variants);
                } else {
                    shopItemPriceLow = GMUtils.getRegularPriceLow(variants);
                    shopItemPriceHigh = GMUtils.getRegularPriceHigh(variants);
                }

                String shopItemPriceStr = toPriceString(shopItemPrice);
                String shopItemSpecialPriceStr = toPriceString(shopItemSpecialPrice);
                String shopItemPriceLowStr = toPriceString(shopItemPriceLow);
                String shopItemPriceHighStr = toPriceString(shopItemPriceHigh);

                // The price and special price strings go to formatPriceRange together. When the
                // price itself is -1, priceView receives null, which a TextView shows as empty.
                Spannable formattedShopItemPrice = shopItemPriceStr != null
                        ? GMUtils.formatPriceRange(resources,
                                MallConfigManager.INSTANCE.getMallConfig().getCurrency(),
                                shopItemPriceStr, shopItemSpecialPriceStr, 1)
                        : null;

                String formattedOriginalPrice = null;
                if (shopItemPriceLowStr != null)
                    formattedOriginalPrice = GMUtils.formatPriceRange(resources,
                            MallConfigManager.INSTANCE.getMallConfig().getCurrency(),
                            shopItemPriceLowStr, shopItemPriceHighStr, 1).toString();

                // The strike-through flag is OR-ed into the existing paint flags, so repeated
                // calls keep it set. A missing low price hides the view, and this method never
                // makes it visible again.
                if (formattedOriginalPrice != null) {
                    originalPriceView.setText(formattedOriginalPrice);
                    originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() |
                            Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    originalPriceView.setVisibility(View.GONE);
                }
                priceView.setText(formattedShopItemPrice);
            }
        }
    }

    /**
     * Converts a price to text, a price of -1 means there is none
     */
    private static String toPriceString(double price) {
        // Only exactly -1.0 counts as no price, so 1200.0 gives "1200.0" and -1.0 gives null.
        return price != -1.0 ? Double.toString(price) : null;
    }

    /**
     * Builds the credit card installment list in four passes. First it collects the installment
     * arrays of CREDIT_CARD payment methods, then flattens the enabled installments that list
     * issuer banks. Next it groups them by term in ascending order, merging the banks of each
     * term, and finally removes duplicate banks by bank id. The block becomes visible only when at
     * least one term survives. With no payment methods, no credit card installments or no
     * qualifying installment, the method returns and leaves the block as it was.
     */
    final void setInstallmentOptions(ShopItem shopItem) {

        GMBridgeShopPaymentMethod[] shopPaymentMethods = shopItem.getShopPaymentMethods();

        if (shopPaymentMethods == null || shopPaymentMethods.length == 0) {
            return;
        }

        ListView creditCardListView = (ListView) creditCardInstallmentsBlock.findViewById(R.id.vb_installment);


        List<GMShopInstallment[]> terms = new ArrayList<GMShopInstallment[]>(0);
        for (GMBridgeShopPaymentMethod shopPaymentMethod : shopPaymentMethods) {

            // The payment type is compared ignoring case, so "credit_card" also counts.
            if (shopPaymentMethod != null
                    && shopPaymentMethod.getInstallments() != null
                    && !TextUtils.isEmpty(shopPaymentMethod.getType())
                    && shopPaymentMethod.getType().equalsIgnoreCase("CREDIT_CARD")) {
                terms.add(shopPaymentMethod.getInstallments());
            }
        }

        List<ShopInstallment> shopInstallments = new ArrayList<ShopInstallment>(0);

        if (terms.size() > 0) {
            for (GMShopInstallment[] shopInstallment : terms) {
                if (shopInstallment != null) {
                    for (GMShopInstallment installment : shopInstallment) {
                        // An installment is kept only when it is enabled and lists at least one
                        // issuer bank.
                        if (installment != null
                                && installment.getIssuerBanks() != null
                                && installment.getIssuerBanks().length > 0
                                && installment.enabled) {
                            ShopInstallment shopInstallmentDetail = new ShopInstallment();
                            shopInstallmentDetail.setTerm(installment.getTerm());
                            shopInstallmentDetail.setInstallment(installment);
                            shopInstallmentDetail.setInterestRate(installment.getInterestRate());

                            shopInstallments.add(shopInstallmentDetail);
                        }
                    }
                }
            }
        } else {
            return;
        }

        if (shopInstallments.size() > 0) {
            // The TreeSet removes repeated terms and orders them ascending, so terms 12, 3, 6, 3
            // become 3, 6, 12. It reads every non-null installment, disabled or bankless ones
            // included, so a term may appear here with no kept installment. The termAvailable
            // check below drops such terms.
            Set<Integer> uniqueItems = new TreeSet<>();

            for (GMShopInstallment[] shopInstallment : terms) {
                if (shopInstallment != null) {
                    for (GMShopInstallment installment : shopInstallment) {
                        if (installment != null) {
                            uniqueItems.add(installment.getTerm());
                        }
                    }
                }
            }

            Iterator<Integer> installmentTerms = uniqueItems.iterator();
            List<Integer> uniqueInstallmentTerms = new ArrayList<Integer>();
            while (installmentTerms.hasNext()) {
                uniqueInstallmentTerms.add(installmentTerms.next());
            }


            // sort objects based on term
            Collections.sort(shopInstallments, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ShopInstallment bank1 = (ShopInstallment) o1;
                    ShopInstallment bank2 = (ShopInstallment) o2;
                    return bank1.getTerm() - bank2.getTerm();
                }
            });


            List<ShopInstallmentBank> shopInstallmentBanks = new ArrayList<>(0);
            if (uniqueInstallmentTerms.size() > 0) {
                for (Integer uniqueTerm : uniqueInstallmentTerms) {
                    ShopInstallmentBank shopInstallmentBank = new ShopInstallmentBank();
                    int term = 0;
                    BigDecimal rate = null, minAmount = null;
                    boolean termAvailable = false;
                    List<GMShopIssuerBanks> banksList = new ArrayList<GMShopIssuerBanks>();
                    // When several kept installments share a term, the rate and minimum amount
                    // come from the last one visited, while the banks of all of them are appended.
                    // Two 6-month installments with banks A, B and B, C give the second one's rate
                    // and minimum and the banks A, B, B, C.
                    for (ShopInstallment individualShopInstallment : shopInstallments) {
                        if (individualShopInstallment.getTerm() == uniqueTerm) {
                            term = individualShopInstallment.getTerm();
                            rate = individualShopInstallment.getInterestRate();
                            termAvailable = true;
                            minAmount = individualShopInstallment.installment.getMinPaymentAmount();
                            GMShopIssuerBanks[] tempIssuerBanks = individualShopInstallment.getInstallment().getIssuerBanks();
                            for (GMShopIssuerBanks issuerBank : tempIssuerBanks) {
                                banksList.add(issuerBank);
                            }
                        }
                    }

                    if (termAvailable) {
                        shopInstallmentBank.setTerm(uniqueTerm);
                        shopInstallmentBank.setIssuerBanks(banksList);
                        shopInstallmentBank.setTerm(term);
                        shopInstallmentBank.setMinPaymentAmount(minAmount);
                        shopInstallmentBank.setInterestRate(rate);
                        shopInstallmentBanks.add(shopInstallmentBank);
                    }
                }
            } else {
                return;
            }

            List<ShopInstallmentBank> shopInstallmentBanksDetails = new ArrayList<>(0);
            if (shopInstallmentBanks.size() > 0) {
                List<GMShopIssuerBanks> uniqueIssuerBankList;
                for (ShopInstallmentBank shopInstallmentBank : shopInstallmentBanks) {
                    List<GMShopIssuerBanks> shopIssuerBanks = shopInstallmentBank.getIssuerBanks();
                    uniqueIssuerBankList = new ArrayList<GMShopIssuerBanks>(0);
                    Set<String> uniqueSet = new HashSet<>();
                    for (GMShopIssuerBanks indBank : shopIssuerBanks) {
                        // HashSet.add returns false for a bank id already seen, so the first bank
                        // with each id wins and the order is kept: A, B, B, C becomes A, B, C.
                        boolean isUnique = uniqueSet.add(indBank.getBankId());
                        if (isUnique) {
                            uniqueIssuerBankList.add(indBank);
                        }
                    }
                    shopInstallmentBank.setIssuerBanks(uniqueIssuerBankList);
                    shopInstallmentBanksDetails.add(shopInstallmentBank);
                }
            }

            if (shopInstallmentBanksDetails.size() > 0) {
                // The cast needs the inflater's context to be an Activity, or it throws
                // ClassCastException.
                CreditCardInstallmentAdapter installmentAdapter =
                        new CreditCardInstallmentAdapter((Activity) layoutInflater.getContext(),
                                shopInstallmentBanksDetails, shopUrl, shopItem);
                creditCardListView.setAdapter(installmentAdapter);
                creditCardInstallmentsBlock.setVisibility(View.VISIBLE);
                // The height is fixed after the adapter is set, so the ListView grows to the full
                // height of its rows instead of scrolling on its own.
                setListViewHeightBasedOnChildren(creditCardListView);
            }
        }
    }

    /**
     * Measures every row the adapter produces, passing the previous row back as the convert view.
     * It then sets the list's height to the sum of the rows plus one divider between each pair of
     * rows.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return;
        // The list's current width is passed in UNSPECIFIED mode, so rows are measured without a
        // width limit; before the first layout that width is 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            listItem = listAdapter.getView(i, listItem, listView);
            // Every row is measured and its own height added: three rows of 40px with 1px
            // dividers give 3*40 + 2*1 = 122px.
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
        listView.requestLayout();
    }

    /**
     * Generate product variant options view
     */
    final void setVariantOptions() {

        // Rebuilds the variant section, clearing old rows first. Each variant label gets an
        // inflated row whose grid shows that label's values, backed by a VariantValueAdapter
        // created for label index i.
        variantOptParBlock.removeAllViews();
        final String[] variantValues = shopItem.getVariantLabels();
        if (variantValues != null && variantValues.length > 0) {
            variantOptParBlock.setVisibility(View.VISIBLE);
            for (int i = 0; i < variantValues.length; i++) {

                final ViewGroup variantLabelItem = (ViewGroup) layoutInflater.inflate(R.layout.item_product_variant_options, variantOptParBlock, false);
                TextView variantLabel = (TextView) variantLabelItem.findViewById(R.id.vb_variant_label);
                variantLabel.setText(variantValues[i]);
                final ExpandableHeightGridView gridView = (ExpandableHeightGridView) variantLabelItem.findViewById(R.id.vb_grid_view_variants);
                gridView.setExpanded(true);
                final VariantValueAdapter adapter = new VariantValueAdapter(layoutInflater, i, shopItem.getVariants(), resources, false);

                int size = adapter.getCount();
                // The flag is reset for each label and set false as soon as one value of this
                // label is enabled.
                allVariantsDisabled = true;

                for (int j = 0; j < size; j++) {
                    if (adapter.isEnabled(j)) {
                        allVariantsDisabled = false;
                        break;

                    }
                }

                gridView.setAdapter(adapter);
                boolean isSoldOut = shopItem.isSoldOut();
                // A label with a single value on an item that is not sold out is auto-selected by
                // posting a click to the handler's looper. The posted click runs after this method
                // has set the item click listener. If the grid has no child view yet,
                // getChildAt(0) is null and the listener ignores the click.
                if (adapter.getCount() == 1 && !isSoldOut) {
                    final Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            gridView.performItemClick(gridView.getChildAt(0), 0, adapter.getItemId(0));
                        }
                    });
                }

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A click without a row view changes nothing.
                        if (view != null) {
                            CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.vb_variant_name);
                            String variantOption = checkedTextView.getText().toString();
                            // Tapping the chosen value again deselects it and stores "-".
                            // findVariantsMatchingValues treats "-" as "any value" for that label.
                            if (TextUtils.equals(adapter.getSelectedItem(), variantOption)) {
                                adapter.setSelectedItem("-");
                                checkedTextView.setChecked(false);
                                checkedTextView.setTextColor(resources.getColor(R.color.variant_default));
                            } else {
                                adapter.setSelectedItem(variantOption);
                                checkedTextView.setChecked(true);
                                checkedTextView.setTextColor(resources.getColor(R.color.rakuZero));
                            }

                            ArrayList<String> selectedVariantList = new ArrayList<String>();
                            List<VariantValueAdapter> adapterList = new ArrayList<VariantValueAdapter>();

                            // Reads the choice of every label's grid in row order, so list
                            // positions match the variant label indexes. For example, [Red, -]
                            // means only the first of two labels is chosen.
                            int childCount = variantOptParBlock.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View child = variantOptParBlock.getChildAt(i);
                                if (child instanceof ViewGroup) {
                                    View childView = child.findViewById(R.id.vb_grid_view_variants);

                                    if (childView instanceof ExpandableHeightGridView) {
                                        ExpandableHeightGridView gridView = (ExpandableHeightGridView) childView;
                                        VariantValueAdapter selectedAdapter = (VariantValueAdapter) gridView.getAdapter();
                                        selectedVariantList.add(selectedAdapter.getSelectedItem());
                                        adapterList.add(selectedAdapter);
                                    }
                                }
                            }

                            // Update the shipping information
                            GMBridgeShopItemVariant variant = findVariantByValues(selectedVariantList);
                            // A full selection that matches a variant updates shipping preparation
                            // times for that variant; otherwise all of the item's variants are
                            // used.
                            if (shippingInfoViewHelper != null) {
                                if (variant == null && shopItem != null) {
                                    shippingInfoViewHelper.updatePreparationTimes(
                                            new ArrayList<GMBridgeShopItemVariant>(Arrays.asList(shopItem.getVariants())),
                                            null);
                                } else {
                                    shippingInfoViewHelper.updatePreparationTimes(null, variant);
                                }
                            }

                            // Every adapter receives the full selection list, not just its own
                            // choice.
                            updateSelectedValues(selectedVariantList, adapterList);
                            // Make sure Pricing is per selected variant instead of whole item.
                            ArrayList<GMBridgeShopItemVariant> tempVariantList =
                                    new ArrayList<>();
                            GMBridgeShopItemVariant selectedVariant =
                                    findVariantByValues(selectedVariantList);
                            // A partial selection prices the range over every variant matching the
                            // chosen values, so [Red, -] takes all red variants. A full match
                            // prices just that variant.
                            if (selectedVariant == null) {
                                tempVariantList.clear();
                                tempVariantList.addAll(
                                        findVariantsMatchingValues(selectedVariantList));
                            } else {
                                tempVariantList.clear();
                                tempVariantList.add(selectedVariant);
                            }

                            setPriceView(tempVariantList);

                            GMBridgeShopItemVariant selectedVariantForStock =
                                    findVariantByValues(selectedVariantList);


                            // A null variant, meaning no full match, hides the stock and purchase
                            // limit views.
                            updateStockAndLimit(selectedVariantForStock);

                            // if GlobalMall Show Points based on whole item Price in JPY
                            if (GMUtils.isRgmMall(mallConfig)) {
                                pointsViewHelper.showItemPoints(((RGMShopItem)shopItem)
                                        .getPriceInCurrency("JPY"), pointsInfoBlock,
                                        pointsDescriptionView);
                            } else {
                                // Non-RGM points use the same variant set as the price: the single
                                // matched variant, or every variant matching the partial
                                // selection.
                                ArrayList<GMBridgeShopItemVariant> tempList =
                                        new ArrayList<>();
                                GMBridgeShopItemVariant variantTemp = findVariantByValues(selectedVariantList);
                                if (variantTemp == null) {
                                    tempList.clear();
                                    tempList.addAll(findVariantsMatchingValues(selectedVariantList));
                                } else {
                                    tempList.clear();
                                    tempList.add(variantTemp);
                                }
                                pointsViewHelper.showVariantPoints(tempList, pointsInfoBlock,
                                        pointsDescriptionView);
                            }
                            // The stored copy is what StickyCartListener later turns into the
                            // variant to add to the cart or wishlist.
                            setCurrentSpinnerValue(selectedVariantList);

                            // A single-variant item always checks its only variant, whatever the
                            // grid shows; otherwise an incomplete selection gives null, which is
                            // never in the wishlist.
                            GMBridgeShopItemVariant bridgeShopItemVariant = (shopItem.getVariants() != null && shopItem.getVariants().length == 1) ?
                                    shopItem.getVariants()[0] : findVariantByValues(selectedVariantList);
                            if (isVariantInWishlist(bridgeShopItemVariant)) {
                                setItemAddedtoWishlist();
                            } else {
                                stickyCartLayout.setWishlistStatus(StickyCartLayout.WishlistDisplayAvailability.NOT_REGISTERED_YET);
                            }
                            // The mall's view configurator refreshes the root view last, after
                            // every section above has been updated.
                            MallConfigFactory.createViewConfigurator(mallConfig).refreshViews(rootView);
                        }
                    }
                });
                variantOptParBlock.addView(variantLabelItem);
            }
            // Disable the wishlist button when no variant can be selected
            if (allVariantsDisabled) {
                stickyCartLayout.setWishlistStatus(StickyCartLayout.WishlistDisplayAvailability.DISABLED);
            } else {
                // If there is at least one left then make sure to enable it.
                stickyCartLayout.setWishlistStatus(StickyCartLayout.WishlistDisplayAvailability.NOT_REGISTERED_YET);
            }
            variantOptBottom.setVisibility(View.VISIBLE);

            if (variantValues.length <= 0) {
                variantOptParBlock.setVisibility(View.GONE);
                variantOptBottom.setVisibility(View.GONE);
            }

        } else {
            variantOptParBlock.setVisibility(View.GONE);
            variantOptBottom.setVisibility(View.GONE);
        }
    }

    public ProductVariantOptionsViewManager getProductVariantOptionManager() {
        return variantOptionsManager;
    }

    /**
     * Update the item availability
     *
     * @param isOutOfRangeTime check product is within the right time range
     * @param isSoldOut        check the item is sold out or not
     */
    void setItemAvailability(boolean isOutOfRangeTime, boolean isSoldOut) {
        // An out-of-range or sold-out item hides the quantity field and stock block and shows the
        // sticker. When both hold, out of range decides the status and the sticker text.
        if (isOutOfRangeTime || isSoldOut) {
            quantityEditText.setVisibility(View.GONE);
            stockInfoBlock.setVisibility(View.GONE);
            soldOutStickerView.setVisibility(View.VISIBLE);

            if (isOutOfRangeTime) {
                stickyCartLayout.setProductStatus(StickyCartLayout.ProductStatus.UNAVAILABLE);
                soldOutStickerView.setText(R.string.shop_item_unavailable);
            } else if (isSoldOut) {
                stickyCartLayout.setProductStatus(StickyCartLayout.ProductStatus.SOLD_OUT);
                soldOutStickerView.setText(R.string.sold_out);
            }

        } else {
            stickyCartLayout.setProductStatus(StickyCartLayout.ProductStatus.AVAILABLE);
            quantityEditText.setVisibility(View.VISIBLE);
            stockInfoBlock.setVisibility(View.VISIBLE);
            soldOutStickerView.setVisibility(View.GONE);
        }

        // A sold-out item inside its time range stops here with SOLD_OUT. Live times are only
        // examined for items that are available or out of range.
        if (isSoldOut && !isOutOfRangeTime) {
            stickyCartLayout.setProductStatus(StickyCartLayout.ProductStatus.SOLD_OUT);
            return;
        }

        // A live start or end time is kept only when it lies after now and before liveRangeLimit;
        // past or far-off times count as unset.
        GMBridgeItemDuration availableDuration = shopItem.getDuration();
        Date now = new Date();
        Date liveStartTime = null;
        Date liveEndTime = null;
        if (availableDuration != null) {
            if (availableDuration.getLiveStartTime() != null &&
                    (availableDuration.getLiveStartTime().after(now) &&
                            availableDuration.getLiveStartTime().before(liveRangeLimit))) {
                liveStartTime = availableDuration.getLiveStartTime();
            }

            if (availableDuration.getLiveEndTime() != null &&
                    (availableDuration.getLiveEndTime().after(now) &&
                            availableDuration.getLiveEndTime().before(liveRangeLimit)))
                liveEndTime = availableDuration.getLiveEndTime();

        } else if (GMUtils.isRgmMall(mallConfig)) {
            // RGM items without a duration parse their live times as UTC strings with the shared
            // API date format. Setting the time zone changes that shared object for every other
            // user of it. A parse failure is printed and leaves the failing time and any time
            // parsed after it null.
            try {
                DateFormat dateFormat = jp.co.valvilio.api.globalmall.Config.dateTimeFormat;
                if (!TextUtils.isEmpty(((RGMShopItem) shopItem).getLiveStartTime())) {
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    liveStartTime = dateFormat.parse(
                            ((RGMShopItem) shopItem).getLiveStartTime());
                }

                if (liveStartTime != null &&
                        !(liveStartTime.after(now) &&
                        liveStartTime.before(liveRangeLimit))) {
                    liveStartTime = null;
                }

                if (!TextUtils.isEmpty(((RGMShopItem) shopItem).getLiveEndTime())) {
                    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    liveEndTime = dateFormat.parse(
                            ((RGMShopItem) shopItem).getLiveEndTime());
                }
                if (liveEndTime != null &&
                        !(liveEndTime.after(now) &&
                        liveEndTime.before(liveRangeLimit)))
                    liveEndTime = null;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Any out-of-range flag or remaining future live time sets OUT_OF_RANGE with a reason.
        // Both times give a start-to-end message, a start alone gives an "available after"
        // message, and an out-of-range flag alone gives the default text. A future end time alone,
        // with no flag, leaves the message null.
        if (isOutOfRangeTime || liveEndTime != null || liveStartTime != null) {
            stickyCartLayout.setProductStatus(StickyCartLayout.ProductStatus.OUT_OF_RANGE);
            String message = null;
            if (liveEndTime != null && liveStartTime != null) {
                String liveEndTimeText = GMUtils.formatDateTime(liveEndTime);
                String liveStartTimeText = GMUtils.formatDateTime(liveStartTime);
                message = String.format(resources.getString(R.string.shop_out_of_time_range),
                        liveStartTimeText, liveEndTimeText);
            } else if (liveStartTime != null) {
                String liveStartTimeText = GMUtils.formatDateTime(liveStartTime);
                message = String.format(resources.getString(R.string.shop_item_available_after),
                        liveStartTimeText);

            } else if (isOutOfRangeTime) {
                message = resources.getString(R.string.shop_out_of_time_range_default);
            }
            stickyCartLayout.setMessageTheReason(message);
        }

        // An available item with a future end time ends as AVAILABLE_WITH_RANGE, replacing any
        // OUT_OF_RANGE status set just above, and shows an "available until" message with the
        // formatted end time.
        if (!isSoldOut && !isOutOfRangeTime) {
            if (liveEndTime != null) {
                String liveEndTimeText = GMUtils.formatDateTime(liveEndTime);
                String messageAvailabilityText = resources.getString(R.string.shop_item_available_until);
                stickyCartLayout.setProductStatus(StickyCartLayout.ProductStatus.AVAILABLE_WITH_RANGE);
                stickyCartLayout.setmMessageAvailability(String.format(messageAvailabilityText, liveEndTimeText));
            }
        }
    }

    /**
     * Hides the optional block
     */
    final void hideOptionalBlock() {
        View view = ButterKnife.findById(rootView, R.id.vb_optional_block);

        view.setVisibility(View.GONE);
    }

    /**
     * load campaign items to show in product details description
     */
    final void setCampaignBlocks() {

        // Shows the time sale block for the first SHOP_ITEM campaign whose discount is PERCENT_OFF
        // or FIXED_PRICE, then returns. A SHOP_ITEM campaign with another discount type, or a
        // campaign of another type, hides the block while the loop keeps looking. Campaigns
        // without a type are skipped.
        if (shopItem.getCampaigns() != null) {
            for (int i = 0; i < shopItem.getCampaigns().length; i++) {
                final GMBridgeCampaign campaign = shopItem.getCampaigns()[i];
                if (campaign.getCampaignType() != null) {
                    if (campaign.getCampaignType() == GMBridgeCampaign.Type.SHOP_ITEM) {
                        String dateTime = GMUtils.formatDateTime(shopItem.getCampaigns()[i].getLiveEndTime());
                        String date = "";
                        String time = "";
                        // The formatted end time is split at spaces into its first and second
                        // parts, so formatDateTime's output must contain a space.
                        if (!TextUtils.isEmpty(dateTime)) {
                            date = dateTime.split(" ")[0];
                            time = dateTime.split(" ")[1];
                        }

                        // The "more" view opens ShopCampaignActivity with the campaign id, shop
                        // URL and shop id, and is hidden when the campaign has no campaign page.
                        if (!GMUtils.hasCampaignPage(campaign)) {
                            timeSaleBlock.findViewById(R.id.vb_campaign_items_more).setVisibility(View.GONE);
                        } else {
                            timeSaleBlock.findViewById(R.id.vb_campaign_items_more).setVisibility(View.VISIBLE);
                            timeSaleBlock.findViewById(R.id.vb_campaign_items_more)
                                    .setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Intent i = new Intent(v.getContext(),
                                                    ShopCampaignActivity.class);
                                            i.putExtra("campaign_id", campaign.getCampaignId());
                                            i.putExtra("shop_url", shopUrl);
                                            i.putExtra("shop_id", shopId);
                                            v.getContext().startActivity(i);
                                        }
                                    });
                        }

                        if (campaign.getDiscount().getDiscountType() ==
                                GMBridgeDiscount.Type.PERCENT_OFF) {
                            timeSaleBlock.setVisibility(View.VISIBLE);
                            timeSale1View.setText(String.format(resources.getString(R.string.tag_discount_percent),
                                    campaign.getDiscount().getValue()));
                            timeSale2View.setText(String.format(resources.getString(R.string.promo_expiration),
                                    date, time));
                            return;
                        } else if (campaign.getDiscount().getDiscountType() ==
                                GMBridgeDiscount.Type.FIXED_PRICE) {
                            timeSaleBlock.setVisibility(View.VISIBLE);
                            // For device language ko_KR the expiry text goes on the first line and
                            // timeSale2View keeps whatever text it already had.
                            if ("ko_KR".equalsIgnoreCase(GMUtils.getDeviceLanguage())) {
                                timeSale1View.setText(String.format(resources.getString(R.string.unit_promo_expiration),
                                        date, time));
                            } else {
                                timeSale1View.setText(resources.getString(R.string.tag_discount));
                                timeSale2View.setText(String.format(resources.getString(R.string.unit_promo_expiration),
                                        date, time));
                            }
                            return;
                        }else{
                            timeSaleBlock.setVisibility(View.GONE);
                        }
                    }else{
                        timeSaleBlock.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Stores the currently selected variant values
     */
    void setCurrentSpinnerValue(ArrayList<String> variantValues) {
        // The values are copied rather than referenced, so later changes to the caller's list do
        // not reach the stored selection.
        selectedVariantValues.clear();
        selectedVariantValues.addAll(variantValues);
    }

    /**
     * Sends the selected values to each variant adapter
     */
    public static void updateSelectedValues(
            final ArrayList<String> selectedVal, final List<VariantValueAdapter> adapterList) {
        for (VariantValueAdapter adapter : adapterList) {
            adapter.setSelectedValues(selectedVal);
        }
    }

    /**
     * Method to update the stock and purchase limit of the shopItem, based on the selected variant
     */
    final void updateStockAndLimit(GMBridgeShopItemVariant selectedVariant) {
        if (selectedVariant == null) {
            stockView.setVisibility(View.GONE);
            purchaseLimitView.setVisibility(View.GONE);
        } else {
            // For limited stock, 0 marks the item sold out through setItemAvailability and passes
            // whether it is outside its time range now. A positive stock shows a plural-aware
            // count unless the item hides its stock, so 3 picks the plural form for 3 and fills in
            // 3. Negative values hide the count.
            if (!selectedVariant.getQuantity().getUnlimited()) {
                int stock = selectedVariant.getQuantity().getValue();
                if (stock == 0) { // Hide the item
                    boolean isInTimeRange = shopItem.isAvailableAt(new Date());
                    setItemAvailability(!isInTimeRange, true);
                } else if (stock > 0 && !shopItem.isStockHidden()) {
                    stockView.setVisibility(View.VISIBLE);
                    String mStockText = resources.getQuantityString(
                            R.plurals.shop_item_stock_units, stock, stock);
                    stockView.setText(mStockText);
                } else {
                    stockView.setVisibility(View.GONE);
                }
            } else {
                stockView.setVisibility(View.GONE);
            }
            int purchaseLimit = selectedVariant.getPurchaseLimit();

            // A purchase limit of 0 or less hides the limit text.
            if (purchaseLimit > 0) {
                String purchaseLimitText = resources.getString(R.string.purchase_limit, purchaseLimit);
                purchaseLimitView.setVisibility(View.VISIBLE);
                purchaseLimitView.setText(purchaseLimitText);
            } else {
                purchaseLimitView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Find the selected product variant based on the selected option
     */
    final GMBridgeShopItemVariant findVariantByValues(ArrayList<String> optionNames) {
        if (shopItem != null && shopItem.getVariantLabels() != null
                && optionNames.size() == shopItem.getVariantLabels().length) {
            for (GMBridgeShopItemVariant v : shopItem.getVariants()) {
                if (shopItem.getVariantLabels().length > 0) {
                    // List.equals compares element by element in order, so the selection must
                    // follow the variant label order.
                    if (Arrays.asList(v.getVariantValues()).equals(optionNames)) {
                        return v;
                    }
                } else {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * Treats "-" as a wildcard. A variant matches when every other entry equals its value at the
     * same index, so [Red, -] matches Red/S and Red/M but not Blue/S. A selection of all "-"
     * matches every variant, and one whose length differs from the label count gives an empty
     * list.
     */
    final ArrayList<GMBridgeShopItemVariant> findVariantsMatchingValues(ArrayList<String> optionNames) {
        ArrayList<GMBridgeShopItemVariant> variantList = new ArrayList<>();
        if (shopItem != null &&
                optionNames.size() == shopItem.getVariantLabels().length) {
            for (GMBridgeShopItemVariant v : shopItem.getVariants()) {
                boolean isEqual = true;
                // The selection is indexed by the variant's own value positions, so no variant may
                // carry more values than there are labels.
                for (int i = 0; i < v.getVariantValues().length; i++) {
                    if (!TextUtils.equals("-",
                            optionNames.get(i)) &&
                            !TextUtils.equals(v.getVariantValues()[i],
                                    optionNames.get(i))) {
                        isEqual = false;
                        break;
                    }
                }
                if (isEqual) {
                    variantList.add(v);
                }
            }
        }
        return variantList;
    }

    /**
     * Matches by item variant id, first against the server wishlist items and then against locally
     * added ids. A null variant is never reported as wishlisted.
     */
    final boolean isVariantInWishlist(GMBridgeShopItemVariant shopItemVariant) {
        if (wishlistItems != null && shopItemVariant != null) {
            for (GMWishlistItem item : wishlistItems) {
                if (TextUtils.equals(item.getVariantId(), shopItemVariant.getItemVariantId())) {
                    return true;
                }
            }
        }

        for (String wishlistVariantId : localWishlistVariantIds) {
            if (shopItemVariant != null
                    && TextUtils.equals(wishlistVariantId, shopItemVariant.getItemVariantId())) {
                return true;
            }
        }

        return false;
    }


    public void setItemAddedtoWishlist() {
        stickyCartLayout.setWishlistStatus(StickyCartLayout.WishlistDisplayAvailability.REGISTERED);
    }

    /**
     * Returns the full category path of the item's preferred category, or null when there is no
     * item, no category, no loaded tree or no visible category. For each item category it keeps
     * the last non-hidden entry of that category's path. Those entries are sorted with the tree's
     * compareCategories, and the path of the first one is fetched again and returned.
     */
    public List<GMShopCategory> getShopCategories() {
        if (shopItem == null)
            return null;
        GMBridgeShopCategory[] shopCategories = shopItem.getShopCategories();
        if (shopCategories == null ||
                shopCategories.length <= 0 ||
                !ShopCategoryTree.INSTANCE.hasCategories()) {
            return null;
        }

        List<GMShopCategory> result = new ArrayList<>();
        for (GMBridgeShopCategory shopCategory : shopCategories) {
            List<GMShopCategory> chain =
                    ShopCategoryTree.INSTANCE.getCategoryPath(activity,
                            shopCategory.getShopCategoryId());
            // Walking backwards means the last visible entry wins, so a path A, B, C where C is
            // hidden contributes B.
            for (int i = chain.size() - 1; i >= 0; i--) {
                if (!chain.get(i).hidden) {
                    result.add(chain.get(i));
                    break;
                }
            }
        }

        if (result.isEmpty())
            return null;
        Collections.sort(result, shopCategoryComparator);
        GMShopCategory category = result.get(0);
        result = ShopCategoryTree.INSTANCE.getCategoryPath(activity, category.getShopCategoryId());
        return result;
    }

    /**
     * Orders categories by ShopCategoryTree.compareCategories with the activity as context. The
     * raw Comparator casts both arguments to GMShopCategory.
     */
    final Comparator<GMShopCategory> shopCategoryComparator = new Comparator() {
        @Override
        public int compare(Object c1, Object c2) {
            GMShopCategory category1 = (GMShopCategory) c1;
            GMShopCategory category2 = (GMShopCategory) c2;
            return ShopCategoryTree.INSTANCE.
                    compareCategories(activity, category1.getShopCategoryId(),
                            category2.getShopCategoryId());
        }
    };

    /**
     * getTop is measured from the view's parent, so the scroll lands on the view only when it is a
     * direct child of the scrolled content. An id missing from rootView makes the lookup return
     * null and this method throw.
     */
    public final void scrollToView(int id) {
        View id_parent = ButterKnife.findById(rootView, id);
        int scrollToAmount = id_parent.getTop();
        scrollView.smoothScrollTo(0, scrollToAmount);
    }

    public void setIsAfterOnSaveInstance(boolean isAfterOnSaveInstance) {
        this.isAfterOnSaveInstance = isAfterOnSaveInstance;
    }
}
