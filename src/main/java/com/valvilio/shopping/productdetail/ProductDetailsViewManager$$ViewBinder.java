/*
 * Fills and clears the view fields of a ProductDetailsViewManager. bind assigns each field from
 * the source by layout id, and unbind sets the same fields back to null in the same order. The
 * manager's constructor calls ButterKnife.bind on its root view and then at once uses
 * variantOptionsLayout, variantOptionsSingleLayout and the three WebViews, so these fields have to
 * be filled by then. A view field added to the manager needs an entry in both methods, or it stays
 * null or keeps its view after unbinding.
 */
package com.valvilio.shopping.productdetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.ui.widget.ProductQuantityEditText;
import com.valvilio.shopping.common.ui.widget.ReviewCountView;
import com.valvilio.shopping.common.ui.widget.StickyCartLayout;
import com.valvilio.shopping.productdetail.recommendations.RecommendationsView;

public class ProductDetailsViewManager$$ViewBinder<T extends ProductDetailsViewManager> implements ButterKnife.ViewBinder<T> {
    /**
     * Nulls every field that bind assigns, so the manager keeps no references to the layout's
     * views afterwards. Any manager method or listener that runs after this reads null fields.
     */
    public void unbind(T target) {
        target.scrollView = null;
        target.shopNameView = null;
        target.breadCrumbBorder = null;
        target.tagLineView = null;
        target.productTitleView = null;
        target.baseSkuView = null;
        target.brandView = null;
        target.descriptionBlock = null;
        target.descWebView = null;
        target.salesDescWebView = null;
        target.legalInfoWebView = null;
        target.originalPriceView = null;
        target.priceView = null;
        target.timeSale1View = null;
        target.timeSale2View = null;
        target.soldOutStickerView = null;
        target.stockInfoBlock = null;
        target.timeSaleBlock = null;
        target.timeSaleImage = null;
        target.shippingInfoBlockWrapper = null;
        target.shippingInfoBlock = null;
        target.pointsInfoBlock = null;
        target.pointsInfoMore = null;
        target.bogoDescriptionView = null;
        target.bogoInfoBlock = null;
        target.bogoInfoMore = null;
        target.variantOptParBlock = null;
        target.variantOptionsLayout = null;
        target.variantOptionsSingleLayout = null;
        target.creditCardInstallmentsBlock = null;
        target.variantOptBottom = null;
        target.quantityEditText = null;
        target.pointsDescriptionView = null;
        target.stockView = null;
        target.purchaseLimitView = null;
        target.stickyCartLayout = null;
        target.payOptionsView = null;
        target.shipOptionsView = null;
        target.returnPolicyView = null;
        target.optionsBlock = null;
        target.contentFrame = null;
        target.regulationBlock = null;
        target.regulationBlockBottom = null;
        target.regulationTitleView = null;
        target.couponBlockWrapper = null;
        target.couponCampaignBlock = null;
        target.bundleCampaignBlockWrapper = null;
        target.bundleCampaignBlock = null;
        target.ratingBar = null;
        target.ratingCountView = null;
        target.ratingLayout = null;
        target.taxInfoView = null;
        target.legalInfoLayout = null;
        target.productDescriptionButton = null;
        target.recommendationsView = null;
    }

    /**
     * Each assignment hands finder.a the source, a layout id and a quoted description. The quoted
     * names use an m-prefixed style that does not match the Java field names, so searching for a
     * field by its quoted name will not find it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fields typed as a concrete widget pass finder.a's result through ButterKnife.Finder.a
        // before the cast. The fields declared as plain View take finder.a's result directly:
        // breadCrumbBorder, descriptionBlock, variantOptBottom, payOptionsView, shipOptionsView,
        // returnPolicyView, optionsBlock and contentFrame.
        target.scrollView = (ScrollView) ButterKnife.Finder.a((View) finder.a(source, R.id.sv_details, "field 'mScrollView'"));
        target.shopNameView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_shop_name, "field 'mVShopName'"));
        target.breadCrumbBorder = (View) finder.a(source, R.id.v_border_below_bread_crumb, "field 'mBorderBelowBreadCrumb'");
        target.tagLineView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_product_title_tag, "field 'mVTagLine'"));
        target.productTitleView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_product_title, "field 'mVProductTitle'"));
        target.baseSkuView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_base_sku, "field 'mVBaseSKU'"));
        target.brandView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_field_brand, "field 'mVBrand'"));
        // setProductDescription hides this block when the item has no description; only its
        // visibility is used, so it stays a plain View.
        target.descriptionBlock = (View) finder.a(source, R.id.vb_description, "field 'mProductDescriptionBlock'");
        target.descWebView = (WebView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_desc, "field 'mWebViewDesc'"));
        target.salesDescWebView = (WebView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_sales_desc, "field 'mWebViewSalesDesc'"));
        target.legalInfoWebView = (WebView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_product_legal_info, "field 'mWebViewLegalInfo'"));
        target.originalPriceView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_original_price, "field 'mOriginalPrice'"));
        target.priceView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_price, "field 'mPrice'"));
        target.timeSale1View = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_time_sale1, "field 'mTimeSale1'"));
        target.timeSale2View = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_time_sale2, "field 'mTimeSale2'"));
        // soldOutStickerView, stockInfoBlock and quantityEditText are the three views that
        // setItemAvailability switches between sold-out and available states.
        target.soldOutStickerView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_sold_out_sticker, "field 'mSoldOutSticker'"));
        target.stockInfoBlock = (RelativeLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_stock_info, "field 'mStockInfoBlock'"));
        // Several ids do not echo their field names. vb_campaign_items fills timeSaleBlock and
        // vb_minor_description fills shippingInfoBlockWrapper. vb_product_regulation_items fills
        // regulationBlock and vb_product_regulation_block fills regulationBlockBottom.
        // vb_product_template fills legalInfoLayout and vb_legal_info_layout_img fills
        // productDescriptionButton.
        target.timeSaleBlock = (RelativeLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_campaign_items, "field 'mTimeSaleBlock'"));
        target.timeSaleImage = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_campaign_items_image, "field 'mTimeSaleImage'"));
        target.shippingInfoBlockWrapper = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_minor_description, "field 'mShippingInfoBlockWrapper'"));
        target.shippingInfoBlock = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_shipping_info, "field 'mShippingInfoBlock'"));
        target.pointsInfoBlock = (RelativeLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_points_info, "field 'mPointsInfoBlock'"));
        target.pointsInfoMore = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_points_info_more, "field 'mPointsInfoMore'"));
        target.bogoDescriptionView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_bogo_description, "field 'mBogoDescription'"));
        target.bogoInfoBlock = (RelativeLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_bogo_info, "field 'mBogoInfoBlock'"));
        target.bogoInfoMore = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_bogo_info_more, "field 'mBogoInfoMore'"));
        // setVariantOptions rebuilds this block, and VariantErrorScrollCallback scrolls to the
        // same vb_variant_option id.
        target.variantOptParBlock = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_variant_option, "field 'mVariantOptParBlock'"));
        // These two layouts are handed to ProductVariantOptionsViewManager in the manager's
        // constructor, right after binding.
        target.variantOptionsLayout = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_variant_options, "field 'mVariantOptions'"));
        target.variantOptionsSingleLayout = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_variant_options_single, "field 'mVariantOptionsSingle'"));
        // setInstallmentOptions looks up the vb_installment ListView inside this block and makes
        // the block visible only when installment rows exist.
        target.creditCardInstallmentsBlock = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_installment_block, "field 'mCreditCardInstallments'"));
        target.variantOptBottom = (View) finder.a(source, R.id.vb_variant_options_bottom_seperator, "field 'mVariantOptBottom'");
        target.quantityEditText = (ProductQuantityEditText) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_edit_quantity, "field 'mEditQuantity'"));
        target.pointsDescriptionView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_points_description, "field 'mPointsDescription'"));
        target.stockView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_product_template_stock, "field 'mStock'"));
        target.purchaseLimitView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_purchase_limit, "field 'mPurchaseLimit'"));
        // The sticky cart layout receives the product status, availability messages and wishlist
        // status from several manager methods, so it must be present in every layout this binder
        // serves.
        target.stickyCartLayout = (StickyCartLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_sticky_bottom_action, "field 'mStickyCartLayout'"));
        target.payOptionsView = (View) finder.a(source, R.id.vb_payment_options, "field 'mPayOptions'");
        target.shipOptionsView = (View) finder.a(source, R.id.vb_shipping_options, "field 'mShipOptions'");
        target.returnPolicyView = (View) finder.a(source, R.id.vb_return_policy, "field 'mReturnPolicy'");
        target.optionsBlock = (View) finder.a(source, R.id.vb_options_block, "field 'mOptionsBlock'");
        target.contentFrame = (View) finder.a(source, R.id.vb_content_frame, "field 'mContentFrame'");
        target.regulationBlock = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_product_regulation_items, "field 'mRegulationBlock'"));
        target.regulationBlockBottom = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_product_regulation_block, "field 'mRegulationBlockBottom'"));
        target.regulationTitleView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_product_regulation_title, "field 'mProductRegulationTitle'"));
        target.couponBlockWrapper = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_coupon_block, "field 'mCouponBlockWrapper'"));
        target.couponCampaignBlock = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_coupon_items, "field 'mCouponCampaignBlock'"));
        target.bundleCampaignBlockWrapper = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_bundle_block, "field 'mBundleCampaignBlockWrapper'"));
        target.bundleCampaignBlock = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_bundle_items, "field 'mBundleCampaignBlock'"));
        target.ratingBar = (RatingBar) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_unit_rating, "field 'mRatingBar'"));
        // ratingBar, ratingCountView and ratingLayout together form the rating row that
        // setProductRating shows or hides.
        target.ratingCountView = (ReviewCountView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_ratings_count, "field 'mRatingCount'"));
        target.ratingLayout = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_rating_info, "field 'mRatingLayout'"));
        target.taxInfoView = (TextView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_taxInfo, "field 'taxInfo'"));
        target.legalInfoLayout = (LinearLayout) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_product_template, "field 'mLegalInfoLayout'"));
        target.productDescriptionButton = (ImageView) ButterKnife.Finder.a((View) finder.a(source, R.id.vb_legal_info_layout_img, "field 'mProductDescriptionButton'"));
        // Unlike the other ids, this one carries a cv_ prefix.
        target.recommendationsView = (RecommendationsView) ButterKnife.Finder.a((View) finder.a(source, R.id.cv_recommendations, "field 'mRecommendationsView'"));
    }
}
