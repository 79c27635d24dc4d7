/*
 * Turns the root view of an inflated layout into its generated binding object for the data binding
 * library. A layout resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to a small internal id,
 * getDataBinder checks that the root view carries a tag, and the id's section of fifty picks
 * either internalGetViewDataBinding0 (ids 1 to 50) or the nested switch inside getDataBinder (ids
 * 51 to 100). Each case builds its binding only when the tag equals the layout's expected string.
 * LayoutTagIds maps those tag strings back to resource ids for getLayoutId, and InnerBrLookup maps
 * BR variable ids to names; every table fills once in a static initializer.
 */
package com.valvilio.shopping;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;



import com.valvilio.shopping.databinding.ActivityChatRoomBindingImpl;
import app.databinding.ImageZoomBinding;
import com.valvilio.shopping.databinding.ProductInfoBottomSheetBindingImpl;
import app.databinding.ImageButtonsBindingImpl;
import com.valvilio.shopping.databinding.AProductRegulationBindingImpl;
import com.valvilio.shopping.databinding.ActionbarChatRoomBindingImpl;
import com.valvilio.shopping.databinding.ActivityCategoryListBindingImpl;
import com.valvilio.shopping.databinding.ActivityChatListBindingImpl;
import com.valvilio.shopping.databinding.ActivityNotSupportChatBindingImpl;
import com.valvilio.shopping.databinding.ActivitySplashBindingImpl;
import com.valvilio.shopping.databinding.ActivityTutorialBindingImpl;
import com.valvilio.shopping.databinding.AddOnSubItemHorizontalBindingImpl;
import com.valvilio.shopping.databinding.AddOnSubItemVerticalBindingImpl;
import com.valvilio.shopping.databinding.BasicBottomSheetDialogBindingImpl;
import com.valvilio.shopping.databinding.ChatDialogCarouselDetailBindingImpl;
import com.valvilio.shopping.databinding.ChatDialogNotSupportBindingImpl;
import com.valvilio.shopping.databinding.ChatDialogOppositeBindingImpl;
import com.valvilio.shopping.databinding.ChatDialogOrderDetailBindingImpl;
import com.valvilio.shopping.databinding.ChatDialogOrderPreviewBindingImpl;
import com.valvilio.shopping.databinding.ChatDialogPartialImageBindingImpl;
import com.valvilio.shopping.databinding.ChatDialogProductDetailBindingImpl;
import com.valvilio.shopping.databinding.ChatDialogProductDetailPreviewBindingImpl;
import com.valvilio.shopping.databinding.ChatDialogSelfBindingImpl;
import com.valvilio.shopping.databinding.ChatListItemBindingImpl;
import com.valvilio.shopping.databinding.ContentInfoFragmentBindingImpl;
import com.valvilio.shopping.databinding.CouponCampaignLayoutBindingImpl;
import com.valvilio.shopping.databinding.FragmentChatListBindingImpl;
import com.valvilio.shopping.databinding.FragmentDevelopmentSettingsBindingImpl;
import com.valvilio.shopping.databinding.FragmentNormalSettingsBindingImpl;
import com.valvilio.shopping.databinding.FragmentProductDetailsBindingImpl;
import com.valvilio.shopping.databinding.FragmentSettingsBindingImpl;
import com.valvilio.shopping.databinding.FragmentShopCampaignListBindingImpl;
import com.valvilio.shopping.databinding.IncludeAgeRestrictionMaskBindingImpl;
import com.valvilio.shopping.databinding.IncludeCountdownViewBindingImpl;
import com.valvilio.shopping.databinding.IncludeHeaderShopCampaignBindingImpl;
import com.valvilio.shopping.databinding.IncludeProductListingStickyBarBindingImpl;
import com.valvilio.shopping.databinding.ItemChatCarouselProdcutBindingImpl;
import com.valvilio.shopping.databinding.ItemChatTabBindingImpl;
import com.valvilio.shopping.databinding.ItemRecentSearchBindingImpl;
import com.valvilio.shopping.databinding.ItemVariantBindingImpl;
import com.valvilio.shopping.databinding.LayoutChatRoomPopupMenuBindingImpl;
import com.valvilio.shopping.databinding.LayoutProductListingBindingImpl;
import com.valvilio.shopping.databinding.LayoutSearchFilterCheckedTextViewBindingImpl;
import com.valvilio.shopping.databinding.ListItemReviewBindingImpl;
import com.valvilio.shopping.databinding.ListItemRowBindingImpl;
import com.valvilio.shopping.databinding.ListItemSearchAutoCompleteInMallOrShopBindingImpl;
import com.valvilio.shopping.databinding.ListItemSearchSuggestBindingImpl;
import com.valvilio.shopping.databinding.ListItemShopTopCampaignBindingImpl;
import com.valvilio.shopping.databinding.ListWithHeaderInfoFragmentBindingImpl;
import com.valvilio.shopping.databinding.ProductDetailContentBindingImpl;
import com.valvilio.shopping.databinding.ProductDetailShippingBindingImpl;
import com.valvilio.shopping.databinding.ShopTabInProductDetailBindingImpl;
import com.valvilio.shopping.databinding.SnackviewProductDetailBindingImpl;
import com.valvilio.shopping.databinding.TileContentShopScreenBindingImpl;
import com.valvilio.shopping.databinding.VariantSelectedItemBundleBindingImpl;
import com.valvilio.shopping.databinding.ViewCampaignLayoutBindingImpl;
import com.valvilio.shopping.databinding.ViewDiscountCampaignsBindingImpl;
import com.valvilio.shopping.databinding.ViewExpandableItemBindingImpl;
import com.valvilio.shopping.databinding.ViewLowestPriceBindingImpl;
import com.valvilio.shopping.databinding.ViewProductDescriptionBindingImpl;
import com.valvilio.shopping.databinding.ViewProductIdentityTagBindingImpl;
import com.valvilio.shopping.databinding.ViewProductPriceBindingImpl;
import com.valvilio.shopping.databinding.ViewStubShopCampaignQuantityViewBindingImpl;
import com.valvilio.shopping.databinding.ProgressPullupLayoutBindingImpl;
import com.valvilio.shopping.databinding.ProductInstallmentRowBindingImpl;
import com.valvilio.shopping.databinding.ProductListingStatusLabelBindingImpl;
import com.valvilio.shopping.databinding.DialogFragmentImagePreviewBindingImpl;
import com.valvilio.shopping.databinding.DialogFullScreenProductDescriptionBindingImpl;
import com.valvilio.shopping.databinding.DialogInternationalShippingListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own; every method reads only the static tables, so one
 * instance can answer any number of calls. Each getDataBinder call returns a binding, returns null
 * for a layout this mapper does not list, or throws when the root's tag is missing or wrong.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run 1 to 99; ids of layouts taken out are left unused. 0 is deliberately unused because the lookup table
   * reports a missing key as 0. A new layout must take the next number, and it also needs a lookup
   * entry, a tagToId entry and a switch case.
   */
  private static final int LAYOUT_APRODUCTREGULATION = 1;

  /**
   * The switches use these constants as case labels, so two layouts given the same number would
   * land in the same section's switch and fail to compile as duplicate labels, which keeps the
   * numbering unique.
   */
  private static final int LAYOUT_ACTIONBARCHATROOM = 2;

  private static final int LAYOUT_ACTIVITYCATEGORYLIST = 3;

  private static final int LAYOUT_ACTIVITYCHATLIST = 4;

  /**
   * Id 5 falls in section (5 - 1) / 50 = 0, so its binding is built by internalGetViewDataBinding0
   * rather than inline in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCHATROOM = 5;

  /**
   * Id 6 is bound through ImageZoomBinding from the app.databinding package, not through a class
   * named after activity_image_preview, so a rename on either side has to be matched in its switch
   * case.
   */
  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYNOTSUPPORTCHAT = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 9;

  /**
   * Id 11 follows 9 with 10 left out; nothing in the lookup table maps to 10, so a lookup can
   * never produce it and no switch case needs it.
   */
  private static final int LAYOUT_ADDONSUBITEMHORIZONTAL = 11;

  private static final int LAYOUT_ADDONSUBITEMVERTICAL = 12;

  private static final int LAYOUT_BASICBOTTOMSHEETDIALOG = 13;

  /**
   * Ids 14 to 22 are the chat_dialog layouts, consecutive here, in the lookup block and in the
   * switch.
   */
  private static final int LAYOUT_CHATDIALOGCAROUSELDETAIL = 14;

  private static final int LAYOUT_CHATDIALOGNOTSUPPORT = 15;

  private static final int LAYOUT_CHATDIALOGOPPOSITE = 16;

  private static final int LAYOUT_CHATDIALOGORDERDETAIL = 17;

  private static final int LAYOUT_CHATDIALOGORDERPREVIEW = 18;

  private static final int LAYOUT_CHATDIALOGPARTIALIMAGE = 19;

  private static final int LAYOUT_CHATDIALOGPRODUCTDETAIL = 20;

  private static final int LAYOUT_CHATDIALOGPRODUCTDETAILPREVIEW = 21;

  private static final int LAYOUT_CHATDIALOGSELF = 22;

  /**
   * Id 23, like every constant up to 50, appears as a case label only in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_CHATLISTITEM = 23;

  private static final int LAYOUT_CONTENTINFOFRAGMENT = 24;

  private static final int LAYOUT_COUPONCAMPAIGNLAYOUT = 25;

  /**
   * Id 27 follows 25; 26 has neither a lookup entry nor a case.
   */
  private static final int LAYOUT_DIALOGFRAGMENTIMAGEPREVIEW = 27;

  private static final int LAYOUT_DIALOGFULLSCREENPRODUCTDESCRIPTION = 28;

  private static final int LAYOUT_DIALOGINTERNATIONALSHIPPINGLISTITEM = 29;

  /**
   * Id 31 is the one section-0 layout whose binding constructor also receives the root cast to
   * FrameLayout and three child views found by id.
   */
  private static final int LAYOUT_FRAGMENTBASEWEBVIEWFRAGMENT = 31;

  private static final int LAYOUT_FRAGMENTCHATLIST = 32;

  private static final int LAYOUT_FRAGMENTDEVELOPMENTSETTINGS = 33;

  /**
   * Ids 34 to 37 are skipped before this one; a gap costs nothing because the switches match
   * labels, not positions.
   */
  private static final int LAYOUT_FRAGMENTNORMALSETTINGS = 38;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILS = 40;

  /**
   * Id 43 builds a swipe-refresh binding whose children are located by their binding tags rather
   * than by view id.
   */
  private static final int LAYOUT_FRAGMENTREVIEWLIST = 43;

  private static final int LAYOUT_FRAGMENTSETTINGS = 45;

  private static final int LAYOUT_FRAGMENTSHOPCAMPAIGNLIST = 46;

  private static final int LAYOUT_INCLUDEAGERESTRICTIONMASK = 49;

  /**
   * Id 50 is the last id in section 0, since (50 - 1) / 50 = 0; renumbering it to 51 would send it
   * to the inline switch in getDataBinder, where it has no case.
   */
  private static final int LAYOUT_INCLUDECOUNTDOWNVIEW = 50;

  /**
   * Id 51 is the first id of section 1, since (51 - 1) / 50 = 1, so its case lives in the nested
   * switch inside getDataBinder instead of internalGetViewDataBinding0.
   */
  private static final int LAYOUT_INCLUDEHEADERSHOPCAMPAIGN = 51;

  private static final int LAYOUT_INCLUDEPRODUCTLISTINGSTICKYBAR = 52;

  /**
   * Id 53 keeps the spelling prodcut, which its layout name, tag string and binding class share.
   */
  private static final int LAYOUT_ITEMCHATCAROUSELPRODCUT = 53;

  private static final int LAYOUT_ITEMCHATTAB = 54;

  private static final int LAYOUT_ITEMRECENTSEARCH = 55;

  private static final int LAYOUT_ITEMVARIANT = 56;

  private static final int LAYOUT_LAYOUTCHATROOMPOPUPMENU = 57;

  private static final int LAYOUT_LAYOUTPRODUCTLISTING = 58;

  private static final int LAYOUT_LAYOUTSEARCHFILTERCHECKEDTEXTVIEW = 59;

  private static final int LAYOUT_LISTITEMREVIEW = 60;

  private static final int LAYOUT_LISTITEMROW = 61;

  private static final int LAYOUT_LISTITEMSEARCHAUTOCOMPLETEINMALLORSHOP = 62;

  private static final int LAYOUT_LISTITEMSEARCHSUGGEST = 63;

  private static final int LAYOUT_LISTITEMSHOPTOPCAMPAIGN = 64;

  private static final int LAYOUT_LISTWITHHEADERINFOFRAGMENT = 65;

  /**
   * Ids 66 to 71 are consecutive product and progress layouts, all in section 1.
   */
  private static final int LAYOUT_PRODUCTDETAILCONTENT = 66;

  private static final int LAYOUT_PRODUCTDETAILSHIPPING = 67;

  private static final int LAYOUT_PRODUCTINFOBOTTOMSHEET = 68;

  private static final int LAYOUT_PRODUCTINSTALLMENTROW = 69;

  private static final int LAYOUT_PRODUCTLISTINGSTATUSLABEL = 70;

  private static final int LAYOUT_PROGRESSPULLUPLAYOUT = 71;

  /**
   * Id 72 is bound through ImageButtonsBindingImpl even though its layout is
   * quantity_adjust_layout.
   */
  private static final int LAYOUT_QUANTITYADJUSTLAYOUT = 72;

  private static final int LAYOUT_RATINGSUMMARY = 73;

  private static final int LAYOUT_SHOPTABINPRODUCTDETAIL = 74;

  private static final int LAYOUT_SNACKVIEWPRODUCTDETAIL = 75;

  private static final int LAYOUT_TILECONTENTSHOPSCREEN = 76;

  /**
   * Id 78 follows 76; 77 has neither a lookup entry nor a case.
   */
  private static final int LAYOUT_VARIANTSELECTEDITEMBUNDLE = 78;

  private static final int LAYOUT_VIEWCAMPAIGNLAYOUT = 79;

  private static final int LAYOUT_VIEWDISCOUNTCAMPAIGNS = 80;

  private static final int LAYOUT_VIEWEXPANDABLEITEM = 81;

  private static final int LAYOUT_VIEWLOWESTPRICE = 82;

  private static final int LAYOUT_VIEWPRODUCTDESCRIPTION = 83;

  private static final int LAYOUT_VIEWPRODUCTIDENTITYTAG = 84;

  private static final int LAYOUT_VIEWPRODUCTPRICE = 85;

  private static final int LAYOUT_VIEWSTUBSHOPCAMPAIGNQUANTITYVIEW = 86;

  /**
   * Ids 87 to 100 all fall in section 1; most of their bindings come from the app.databinding
   * package and are written with package-qualified names in their cases.
   */
  private static final int LAYOUT_SEARCHFILTER = 87;

  private static final int LAYOUT_FRAGMENTOSSLICENSES = 88;

  private static final int LAYOUT_FRAMEPROGRESSLAYOUT = 89;

  /**
   * Id 90 belongs to product_card, which is bound with ProductPriceBinding.
   */
  private static final int LAYOUT_PRODUCTCARD = 90;

  private static final int LAYOUT_CAMPAIGNITEM = 91;

  private static final int LAYOUT_ACTIVITYCHATROOMCOLLAPSING = 92;

  private static final int LAYOUT_THUMBNAIL = 93;

  private static final int LAYOUT_PRODUCTDETAILSHOPTABS = 94;

  private static final int LAYOUT_BOTTOMSETTINGSACTIONS = 95;

  private static final int LAYOUT_SETTINGSROW = 96;

  private static final int LAYOUT_FRAGMENTPICKUP = 97;

  /**
   * Ids 97 and 98 are the only layouts from 87 on whose binding classes live in
   * com.valvilio.shopping.databinding.
   */
  private static final int LAYOUT_FRAGMENTMONKEYSMEMBERCARD = 98;

  private static final int LAYOUT_FRAGMENTMEMBERRANK = 99;

  /**
   * Id 100 still gives (100 - 1) / 50 = 1 and so lands in section 1; a layout numbered 101 would
   * compute section 2, for which getDataBinder's outer switch has no case, and would come back as
   * null.
   */
  private static final int LAYOUT_FRAGMENTRANKINFO = 100;

  /**
   * The capacity of 90 matches the number of LAYOUT_ constants, so filling the table in the static
   * block does not trigger a resize.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(90);

  static {
    // Keys are R.layout resource ids and values are the internal ids above. SparseIntArray keeps
    // its keys sorted and finds them by binary search, so the order of these puts does not matter,
    // and the 86 puts stay within the initial capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_product_regulation, LAYOUT_APRODUCTREGULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_chat_room, LAYOUT_ACTIONBARCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_list, LAYOUT_ACTIVITYCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_list, LAYOUT_ACTIVITYCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room, LAYOUT_ACTIVITYCHATROOM);
    // activity_image_preview maps to 6. A layout added to this block but given no case would reach
    // its section's switch and fall through to return null without any exception.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_not_support_chat, LAYOUT_ACTIVITYNOTSUPPORTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_on_sub_item_horizontal, LAYOUT_ADDONSUBITEMHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_on_sub_item_vertical, LAYOUT_ADDONSUBITEMVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_bottom_sheet_dialog, LAYOUT_BASICBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_dialog_carousel_detail, LAYOUT_CHATDIALOGCAROUSELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_dialog_not_support, LAYOUT_CHATDIALOGNOTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_dialog_opposite, LAYOUT_CHATDIALOGOPPOSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_dialog_order_detail, LAYOUT_CHATDIALOGORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_dialog_order_preview, LAYOUT_CHATDIALOGORDERPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_dialog_partial_image, LAYOUT_CHATDIALOGPARTIALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_dialog_product_detail, LAYOUT_CHATDIALOGPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_dialog_product_detail_preview, LAYOUT_CHATDIALOGPRODUCTDETAILPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_dialog_self, LAYOUT_CHATDIALOGSELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_item, LAYOUT_CHATLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_info_fragment, LAYOUT_CONTENTINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_campaign_layout, LAYOUT_COUPONCAMPAIGNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_image_preview, LAYOUT_DIALOGFRAGMENTIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_full_screen_product_description, LAYOUT_DIALOGFULLSCREENPRODUCTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_international_shipping_list_item, LAYOUT_DIALOGINTERNATIONALSHIPPINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_webview_fragment, LAYOUT_FRAGMENTBASEWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_list, LAYOUT_FRAGMENTCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_development_settings, LAYOUT_FRAGMENTDEVELOPMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_normal_settings, LAYOUT_FRAGMENTNORMALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details, LAYOUT_FRAGMENTPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_list, LAYOUT_FRAGMENTREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_campaign_list, LAYOUT_FRAGMENTSHOPCAMPAIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_age_restriction_mask, LAYOUT_INCLUDEAGERESTRICTIONMASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_countdown_view, LAYOUT_INCLUDECOUNTDOWNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_header_shop_campaign, LAYOUT_INCLUDEHEADERSHOPCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_product_listing_sticky_bar, LAYOUT_INCLUDEPRODUCTLISTINGSTICKYBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_carousel_prodcut, LAYOUT_ITEMCHATCAROUSELPRODCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_tab, LAYOUT_ITEMCHATTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_search, LAYOUT_ITEMRECENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_variant, LAYOUT_ITEMVARIANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_chat_room_popup_menu, LAYOUT_LAYOUTCHATROOMPOPUPMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_product_listing, LAYOUT_LAYOUTPRODUCTLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_filter_checked_text_view, LAYOUT_LAYOUTSEARCHFILTERCHECKEDTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_review, LAYOUT_LISTITEMREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_row, LAYOUT_LISTITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_search_auto_complete_in_mall_or_shop, LAYOUT_LISTITEMSEARCHAUTOCOMPLETEINMALLORSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_search_suggest, LAYOUT_LISTITEMSEARCHSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_shop_top_campaign, LAYOUT_LISTITEMSHOPTOPCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_with_header_info_fragment, LAYOUT_LISTWITHHEADERINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_content, LAYOUT_PRODUCTDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_shipping, LAYOUT_PRODUCTDETAILSHIPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_info_bottom_sheet, LAYOUT_PRODUCTINFOBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_installment_row, LAYOUT_PRODUCTINSTALLMENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_listing_status_label, LAYOUT_PRODUCTLISTINGSTATUSLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_pullup_layout, LAYOUT_PROGRESSPULLUPLAYOUT);
    // quantity_adjust_layout maps to 72, and LayoutTagIds gives back
    // R.layout.quantity_adjust_layout for its tag, so a tag can go to a resource id and then to an
    // internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quantity_adjust_layout, LAYOUT_QUANTITYADJUSTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rating_summary, LAYOUT_RATINGSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_tab_in_product_detail, LAYOUT_SHOPTABINPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackview_product_detail, LAYOUT_SNACKVIEWPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_content_shop_screen, LAYOUT_TILECONTENTSHOPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variant_selected_item_bundle, LAYOUT_VARIANTSELECTEDITEMBUNDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_campaign_layout, LAYOUT_VIEWCAMPAIGNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_discount_campaigns, LAYOUT_VIEWDISCOUNTCAMPAIGNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_expandable_item, LAYOUT_VIEWEXPANDABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lowest_price, LAYOUT_VIEWLOWESTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_description, LAYOUT_VIEWPRODUCTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_identity_tag, LAYOUT_VIEWPRODUCTIDENTITYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_price, LAYOUT_VIEWPRODUCTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_stub_shop_campaign_quantity_view, LAYOUT_VIEWSTUBSHOPCAMPAIGNQUANTITYVIEW);
    // Entries from search_filter on map to ids 87 to 100 in rising order, though the sorted array
    // does not rely on that order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_filter, LAYOUT_SEARCHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_oss_licenses, LAYOUT_FRAGMENTOSSLICENSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_progress_layout, LAYOUT_FRAMEPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_card, LAYOUT_PRODUCTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.campaign_item, LAYOUT_CAMPAIGNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room_collapsing, LAYOUT_ACTIVITYCHATROOMCOLLAPSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thumbnail, LAYOUT_THUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_shop_tabs, LAYOUT_PRODUCTDETAILSHOPTABS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_settings_actions, LAYOUT_BOTTOMSETTINGSACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_row, LAYOUT_SETTINGSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pickup, LAYOUT_FRAGMENTPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monkeys_member_card, LAYOUT_FRAGMENTMONKEYSMEMBERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_rank, LAYOUT_FRAGMENTMEMBERRANK);
    // Last entry. Leaving a layout out of this block makes getDataBinder return null for it,
    // because get then yields 0 and the positive-id check fails.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rank_info, LAYOUT_FRAGMENTRANKINFO);
  }

  /**
   * Builds the binding for an internal id from 1 to 50, the section-0 range; the caller passes the
   * internal id from INTERNAL_LAYOUT_ID_LOOKUP, not a resource id. Each case compares the tag with
   * one exact string through String.equals, so a null tag or a tag that is not a String fails the
   * comparison and throws IllegalArgumentException naming the layout and echoing the tag. An id
   * with no case here, such as 10 or 51, returns null.
   */
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // component goes unchanged to whichever constructor the case picks; view goes along too, and a
    // few cases first pull child views out of it.
    switch(internalId) {
      case  LAYOUT_APRODUCTREGULATION: {
        // For a_product_regulation the root must carry the tag layout/a_product_regulation_0. The
        // same string is its key in LayoutTagIds.tagToId, so the two must be edited together.
        if ("layout/a_product_regulation_0".equals(tag)) {
          return new AProductRegulationBindingImpl(component, view);
        }
        // Reached for any other tag value; string concatenation puts the tag's string form, or the
        // word null, into the message.
        throw new IllegalArgumentException("The tag for a_product_regulation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBARCHATROOM: {
        if ("layout/actionbar_chat_room_0".equals(tag)) {
          return new ActionbarChatRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for actionbar_chat_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCATEGORYLIST: {
        if ("layout/activity_category_list_0".equals(tag)) {
          return new ActivityCategoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_category_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATLIST: {
        if ("layout/activity_chat_list_0".equals(tag)) {
          return new ActivityChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATROOM: {
        if ("layout/activity_chat_room_0".equals(tag)) {
          return new ActivityChatRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
        if ("layout/activity_image_preview_0".equals(tag)) {
          // activity_image_preview is bound with ImageZoomBinding, so the case label, not the
          // class name, ties this binding to its layout.
          return new ImageZoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTSUPPORTCHAT: {
        if ("layout/activity_not_support_chat_0".equals(tag)) {
          return new ActivityNotSupportChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_not_support_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTUTORIAL: {
        if ("layout/activity_tutorial_0".equals(tag)) {
          return new ActivityTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDONSUBITEMHORIZONTAL: {
        if ("layout/add_on_sub_item_horizontal_0".equals(tag)) {
          return new AddOnSubItemHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_on_sub_item_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDONSUBITEMVERTICAL: {
        if ("layout/add_on_sub_item_vertical_0".equals(tag)) {
          return new AddOnSubItemVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_on_sub_item_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_BASICBOTTOMSHEETDIALOG: {
        if ("layout/basic_bottom_sheet_dialog_0".equals(tag)) {
          return new BasicBottomSheetDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for basic_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // Each chat dialog case from 14 to 22 follows the same pattern: one tag string and one
      // constructor taking only component and view.
      case  LAYOUT_CHATDIALOGCAROUSELDETAIL: {
        if ("layout/chat_dialog_carousel_detail_0".equals(tag)) {
          return new ChatDialogCarouselDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_carousel_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGNOTSUPPORT: {
        if ("layout/chat_dialog_not_support_0".equals(tag)) {
          return new ChatDialogNotSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_not_support is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGOPPOSITE: {
        if ("layout/chat_dialog_opposite_0".equals(tag)) {
          return new ChatDialogOppositeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_opposite is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGORDERDETAIL: {
        if ("layout/chat_dialog_order_detail_0".equals(tag)) {
          return new ChatDialogOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGORDERPREVIEW: {
        if ("layout/chat_dialog_order_preview_0".equals(tag)) {
          return new ChatDialogOrderPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_order_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGPARTIALIMAGE: {
        if ("layout/chat_dialog_partial_image_0".equals(tag)) {
          return new ChatDialogPartialImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_partial_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGPRODUCTDETAIL: {
        if ("layout/chat_dialog_product_detail_0".equals(tag)) {
          return new ChatDialogProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGPRODUCTDETAILPREVIEW: {
        if ("layout/chat_dialog_product_detail_preview_0".equals(tag)) {
          return new ChatDialogProductDetailPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_product_detail_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGSELF: {
        if ("layout/chat_dialog_self_0".equals(tag)) {
          return new ChatDialogSelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_self is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATLISTITEM: {
        if ("layout/chat_list_item_0".equals(tag)) {
          return new ChatListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTINFOFRAGMENT: {
        if ("layout/content_info_fragment_0".equals(tag)) {
          return new ContentInfoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONCAMPAIGNLAYOUT: {
        if ("layout/coupon_campaign_layout_0".equals(tag)) {
          return new CouponCampaignLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for coupon_campaign_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTIMAGEPREVIEW: {
        if ("layout/dialog_fragment_image_preview_0".equals(tag)) {
          // The three dialog layouts, ids 27 to 29, use imported binding classes built from
          // component and view alone.
          return new DialogFragmentImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFULLSCREENPRODUCTDESCRIPTION: {
        if ("layout/dialog_full_screen_product_description_0".equals(tag)) {
          return new DialogFullScreenProductDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_full_screen_product_description is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINTERNATIONALSHIPPINGLISTITEM: {
        if ("layout/dialog_international_shipping_list_item_0".equals(tag)) {
          return new DialogInternationalShippingListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_international_shipping_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEWEBVIEWFRAGMENT: {
        if ("layout/fragment_base_webview_fragment_0".equals(tag)) {
          // This case casts the root itself to FrameLayout, which throws ClassCastException if the
          // root is some other view type, and looks up composeView, webView and progressBar by id.
          // findViewById returns null for an id not in the tree, and that null goes straight into
          // the constructor.
          return new app.databinding.WebViewLayoutBinding(component, view, (android.widget.FrameLayout) view,
              view.findViewById(R.id.composeView), view.findViewById(R.id.webView), view.findViewById(R.id.progressBar));
        }
        throw new IllegalArgumentException("The tag for fragment_base_webview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATLIST: {
        if ("layout/fragment_chat_list_0".equals(tag)) {
          return new FragmentChatListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVELOPMENTSETTINGS: {
        if ("layout/fragment_development_settings_0".equals(tag)) {
          return new FragmentDevelopmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_development_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNORMALSETTINGS: {
        if ("layout/fragment_normal_settings_0".equals(tag)) {
          return new FragmentNormalSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILS: {
        if ("layout/fragment_product_details_0".equals(tag)) {
          return new FragmentProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEWLIST: {
        if ("layout/fragment_review_list_0".equals(tag)) {
          // Children are found by the tags binding_2 and binding_1 rather than by id and cast to
          // TextView and RecyclerView, and the root is cast to the swipe-refresh layout class. A
          // tagged view of another type throws ClassCastException, and an absent tag yields null.
          return new app.databinding.SwipeRefreshBinding(component, view, (TextView) view.findViewWithTag("binding_2"),
              (androidx.recyclerview.widget.RecyclerView) view.findViewWithTag("binding_1"),
              (com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout) view);
        }
        throw new IllegalArgumentException("The tag for fragment_review_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPCAMPAIGNLIST: {
        if ("layout/fragment_shop_campaign_list_0".equals(tag)) {
          return new FragmentShopCampaignListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_campaign_list is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEAGERESTRICTIONMASK: {
        if ("layout/include_age_restriction_mask_0".equals(tag)) {
          // include_age_restriction_mask has id 49 and include_countdown_view has 50; both sit in
          // section 0, while the next include layouts, 51 and 52, are handled inline in
          // getDataBinder.
          return new IncludeAgeRestrictionMaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_age_restriction_mask is invalid. Received: " + tag);
      }
      // Id 50 is the highest id this method handles; ids from 51 up go to the inline switch in
      // getDataBinder.
      case  LAYOUT_INCLUDECOUNTDOWNVIEW: {
        if ("layout/include_countdown_view_0".equals(tag)) {
          return new IncludeCountdownViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_countdown_view is invalid. Received: " + tag);
      }
    }
    // Only reached when internalId matches no case, because every matched case either returns or
    // throws.
    return null;
  }

  /**
   * Main entry point: takes a layout resource id and that layout's inflated root view. An unknown
   * resource id returns null without reading the tag; a known one needs a non-null tag, and the
   * internal id's section of fifty then picks where the binding is built. Example:
   * fragment_review_list maps to 43 and (43 - 1) / 50 = 0, so internalGetViewDataBinding0 builds
   * it; item_variant maps to 56 and (56 - 1) / 50 = 1, so the nested switch below builds it.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // The resource id becomes the internal id used by every switch below; resource ids themselves
    // never appear as case labels.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout does not belong to this mapper, and the method falls straight to
    // return null without reading the view's tag, so an untagged root of another layout does not
    // throw here.
    if(localizedLayoutId > 0) {
      // The root view's tag is read once and reused by the tag comparison in the chosen case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is rejected before any case runs, with
        // RuntimeException rather than the IllegalArgumentException used for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50
      int section = ((localizedLayoutId - 1) / 50);
      // Section 0 delegates and section 1 switches inline; no other section has a case, so a
      // section of 2 or more falls out of this switch to the final return null.
      switch(section) {
        case 0: {
          // Passes the internal id, not layoutId, because that method's cases are labelled with
          // internal ids.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Holds every layout numbered 51 to 100 and uses the same check-tag-then-construct
          // pattern as internalGetViewDataBinding0.
          switch(localizedLayoutId) {
            case  LAYOUT_INCLUDEHEADERSHOPCAMPAIGN: {
              // Each tag value is the layout name plus the _0 suffix under layout/, and
              // String.equals compares it exactly, letter case included.
              if ("layout/include_header_shop_campaign_0".equals(tag)) {
                return new IncludeHeaderShopCampaignBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for include_header_shop_campaign is invalid. Received: " + tag);
            }
            case  LAYOUT_INCLUDEPRODUCTLISTINGSTICKYBAR: {
              if ("layout/include_product_listing_sticky_bar_0".equals(tag)) {
                return new IncludeProductListingStickyBarBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for include_product_listing_sticky_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHATCAROUSELPRODCUT: {
              // The spelling prodcut appears identically in the layout name, the tag string and
              // the binding class, so all three must change together if any one does.
              if ("layout/item_chat_carousel_prodcut_0".equals(tag)) {
                return new ItemChatCarouselProdcutBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_chat_carousel_prodcut is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHATTAB: {
              if ("layout/item_chat_tab_0".equals(tag)) {
                return new ItemChatTabBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_chat_tab is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMRECENTSEARCH: {
              if ("layout/item_recent_search_0".equals(tag)) {
                return new ItemRecentSearchBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVARIANT: {
              if ("layout/item_variant_0".equals(tag)) {
                return new ItemVariantBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for item_variant is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCHATROOMPOPUPMENU: {
              if ("layout/layout_chat_room_popup_menu_0".equals(tag)) {
                return new LayoutChatRoomPopupMenuBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_chat_room_popup_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPRODUCTLISTING: {
              if ("layout/layout_product_listing_0".equals(tag)) {
                return new LayoutProductListingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_product_listing is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSEARCHFILTERCHECKEDTEXTVIEW: {
              if ("layout/layout_search_filter_checked_text_view_0".equals(tag)) {
                return new LayoutSearchFilterCheckedTextViewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for layout_search_filter_checked_text_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMREVIEW: {
              if ("layout/list_item_review_0".equals(tag)) {
                return new ListItemReviewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for list_item_review is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMROW: {
              if ("layout/list_item_row_0".equals(tag)) {
                return new ListItemRowBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for list_item_row is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMSEARCHAUTOCOMPLETEINMALLORSHOP: {
              if ("layout/list_item_search_auto_complete_in_mall_or_shop_0".equals(tag)) {
                return new ListItemSearchAutoCompleteInMallOrShopBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for list_item_search_auto_complete_in_mall_or_shop is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMSEARCHSUGGEST: {
              if ("layout/list_item_search_suggest_0".equals(tag)) {
                return new ListItemSearchSuggestBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for list_item_search_suggest is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMSHOPTOPCAMPAIGN: {
              if ("layout/list_item_shop_top_campaign_0".equals(tag)) {
                return new ListItemShopTopCampaignBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for list_item_shop_top_campaign is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTWITHHEADERINFOFRAGMENT: {
              if ("layout/list_with_header_info_fragment_0".equals(tag)) {
                return new ListWithHeaderInfoFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for list_with_header_info_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTDETAILCONTENT: {
              if ("layout/product_detail_content_0".equals(tag)) {
                return new ProductDetailContentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for product_detail_content is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTDETAILSHIPPING: {
              if ("layout/product_detail_shipping_0".equals(tag)) {
                return new ProductDetailShippingBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for product_detail_shipping is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTINFOBOTTOMSHEET: {
              if ("layout/product_info_bottom_sheet_0".equals(tag)) {
                return new ProductInfoBottomSheetBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for product_info_bottom_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTINSTALLMENTROW: {
              if ("layout/product_installment_row_0".equals(tag)) {
                return new ProductInstallmentRowBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for product_installment_row is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTLISTINGSTATUSLABEL: {
              if ("layout/product_listing_status_label_0".equals(tag)) {
                return new ProductListingStatusLabelBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for product_listing_status_label is invalid. Received: " + tag);
            }
            case  LAYOUT_PROGRESSPULLUPLAYOUT: {
              if ("layout/progress_pullup_layout_0".equals(tag)) {
                // progress_pullup_layout, id 71, comes just before quantity_adjust_layout at 72;
                // the cases follow id order, though a Java switch does not need that.
                return new ProgressPullupLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for progress_pullup_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_QUANTITYADJUSTLAYOUT: {
                if ("layout/quantity_adjust_layout_0".equals(tag)) {
                  // quantity_adjust_layout is bound with ImageButtonsBindingImpl imported from
                  // app.databinding, and only this case label links the two.
                  return new ImageButtonsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for quantity_adjust_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_RATINGSUMMARY: {
              if ("layout/rating_summary_0".equals(tag)) {
                // rating_summary builds a ProductRatingBinding, named with its package inline
                // instead of imported.
                return new app.databinding.ProductRatingBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for rating_summary is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPTABINPRODUCTDETAIL: {
              if ("layout/shop_tab_in_product_detail_0".equals(tag)) {
                return new ShopTabInProductDetailBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for shop_tab_in_product_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_SNACKVIEWPRODUCTDETAIL: {
              if ("layout/snackview_product_detail_0".equals(tag)) {
                return new SnackviewProductDetailBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for snackview_product_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_TILECONTENTSHOPSCREEN: {
              if ("layout/tile_content_shop_screen_0".equals(tag)) {
                return new TileContentShopScreenBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for tile_content_shop_screen is invalid. Received: " + tag);
            }
            case  LAYOUT_VARIANTSELECTEDITEMBUNDLE: {
              if ("layout/variant_selected_item_bundle_0".equals(tag)) {
                return new VariantSelectedItemBundleBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for variant_selected_item_bundle is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWCAMPAIGNLAYOUT: {
              if ("layout/view_campaign_layout_0".equals(tag)) {
                return new ViewCampaignLayoutBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_campaign_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWDISCOUNTCAMPAIGNS: {
              if ("layout/view_discount_campaigns_0".equals(tag)) {
                return new ViewDiscountCampaignsBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_discount_campaigns is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWEXPANDABLEITEM: {
              if ("layout/view_expandable_item_0".equals(tag)) {
                return new ViewExpandableItemBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_expandable_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWLOWESTPRICE: {
              if ("layout/view_lowest_price_0".equals(tag)) {
                return new ViewLowestPriceBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_lowest_price is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWPRODUCTDESCRIPTION: {
              if ("layout/view_product_description_0".equals(tag)) {
                return new ViewProductDescriptionBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_product_description is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWPRODUCTIDENTITYTAG: {
              if ("layout/view_product_identity_tag_0".equals(tag)) {
                return new ViewProductIdentityTagBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_product_identity_tag is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWPRODUCTPRICE: {
              if ("layout/view_product_price_0".equals(tag)) {
                return new ViewProductPriceBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_product_price is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWSTUBSHOPCAMPAIGNQUANTITYVIEW: {
              if ("layout/view_stub_shop_campaign_quantity_view_0".equals(tag)) {
                // view_stub_shop_campaign_quantity_view at 86 is the last case whose binding class
                // is imported at the top of the file; the cases after it name their classes with
                // packages.
                return new ViewStubShopCampaignQuantityViewBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for view_stub_shop_campaign_quantity_view is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHFILTER: {
              if ("layout/search_filter_0".equals(tag)) {
                // search_filter builds SearchFilterFormBinding; from here to the end of the switch
                // each binding class is written with its package name.
                return new app.databinding.SearchFilterFormBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for search_filter is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTOSSLICENSES: {
              if ("layout/fragment_oss_licenses_0".equals(tag)) {
                // fragment_oss_licenses and frame_progress_layout build their bindings from
                // component and view alone.
                return new app.databinding.FragmentOssLicensesBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_oss_licenses is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAMEPROGRESSLAYOUT: {
              if ("layout/frame_progress_layout_0".equals(tag)) {
                return new app.databinding.FrameProgressBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for frame_progress_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTCARD: {
              if ("layout/product_card_0".equals(tag)) {
                // product_card is bound with ProductPriceBinding, so a caller that casts the
                // result for product_card must cast to that class.
                return new app.databinding.ProductPriceBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_card is invalid. Received: " + tag);
            }
            case  LAYOUT_CAMPAIGNITEM: {
              if ("layout/campaign_item_0".equals(tag)) {
                // The title child is found by R.id.title and cast to TextView before construction;
                // if the tree has no such id, the constructor receives null.
                return new app.databinding.TitleOnlyBinding(component, view, (TextView) view.findViewById(R.id.title));
              }
              throw new IllegalArgumentException("The tag for campaign_item is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCHATROOMCOLLAPSING: {
              if ("layout/activity_chat_room_collapsing_0".equals(tag)) {
                // activity_chat_room_collapsing is bound with ItemTextImageBinding, a separate
                // layout with id 92 apart from activity_chat_room at 5.
                return new app.databinding.ItemTextImageBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for activity_chat_room_collapsing is invalid. Received: " + tag);
            }
            case  LAYOUT_THUMBNAIL: {
              if ("layout/thumbnail_0".equals(tag)) {
                // Three children are found by id and cast, image to ImageView and titleText and
                // subtitleText to TextView. The argument order must match the constructor's
                // parameters, since two of them share the TextView type and a swap would still
                // compile.
                return new app.databinding.ThumbnailCardBinding(component, view, (android.widget.ImageView) view.findViewById(R.id.image),
                    (TextView) view.findViewById(R.id.titleText), (TextView) view.findViewById(R.id.subtitleText));
              }
              throw new IllegalArgumentException("The tag for thumbnail is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTDETAILSHOPTABS: {
              if ("layout/product_detail_shop_tabs_0".equals(tag)) {
                return new app.databinding.ProductDetailShopTabsBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for product_detail_shop_tabs is invalid. Received: " + tag);
            }
            case  LAYOUT_BOTTOMSETTINGSACTIONS: {
              if ("layout/bottom_settings_actions_0".equals(tag)) {
                // bottom_settings_actions builds MemberRankBinding and settings_row builds
                // MemberMenuBinding, neither named after its layout.
                return new app.databinding.MemberRankBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for bottom_settings_actions is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSROW: {
              if ("layout/settings_row_0".equals(tag)) {
                return new app.databinding.MemberMenuBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for settings_row is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPICKUP: {
              if ("layout/fragment_pickup_0".equals(tag)) {
                // fragment_pickup and fragment_monkeys_member_card use classes from this app's own
                // databinding package, qualified inline although the imports above come from that
                // package too.
                return new com.valvilio.shopping.databinding.FragmentPickupBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_pickup is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMONKEYSMEMBERCARD: {
              if ("layout/fragment_monkeys_member_card_0".equals(tag)) {
                return new com.valvilio.shopping.databinding.FragmentMonkeysMemberCardBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_monkeys_member_card is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMEMBERRANK: {
              if ("layout/fragment_member_rank_0".equals(tag)) {
                // fragment_member_rank builds MemberRankFragmentBindingImpl, and
                // fragment_rank_info below builds ConstraintRowBindingImpl.
                return new app.databinding.MemberRankFragmentBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_member_rank is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTRANKINFO: {
              if ("layout/fragment_rank_info_0".equals(tag)) {
                // fragment_rank_info, id 100, is the highest id with a case.
                return new app.databinding.ConstraintRowBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for fragment_rank_info is invalid. Received: " + tag);
            }
          }
          // Reached only if the internal id lies in 51 to 100 but has no case, which ends the
          // outer switch and leads to return null.
          break;
        }
      }
    }
    // Null comes back for an unknown layout id, a section without a case, or a section-1 id with
    // no matching case.
    return null;
  }

  /**
   * Overload for layouts bound from several root views. It returns null at once for an empty
   * array, and for a known layout reads only the tag of views[0], throwing RuntimeException when
   * that tag is null; every other path ends at return null, so this overload never builds a
   * binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Empty input returns null before views[0] is touched, which would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same resource-id-to-internal-id translation as the single-view overload; an unknown layout
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on views[1] onward are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a BR variable id into its name through InnerBrLookup.sKeys. SparseArray.get returns null
   * for an id never put, so 43 gives viewModel, 0 gives _all, and 46 or any negative id gives
   * null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Maps a root view tag string back to its layout resource id, returning 0 both for a null tag
   * and for a tag not in LayoutTagIds.tagToId, so callers cannot tell those two cases apart.
   */
  @Override
  public final int getLayoutId(String tag) {
    // The explicit null check returns before the map is consulted; HashMap would accept a null
    // key, but none is stored.
    if (tag == null) {
      return 0;
    }
    // Example: layout/item_variant_0 yields R.layout.item_variant, while layout/item_variant_1
    // yields null here and 0 on the next step.
    Integer tmpVal = LayoutTagIds.tagToId.get(tag);
    // Unboxing comes only after the null check, since calling intValue on the null from a missing
    // entry would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  /**
   * Lists the other mappers the data binding library should also consult: a single instance of the
   * library's base adapters mapper. Each call makes a new list and a new instance.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table from root view tag strings to layout resource ids, used by getLayoutId. Its keys
   * are the same literals each switch case compares the tag against, so the two must be spelled
   * identically.
   */
  public static final class LayoutTagIds {
    /**
     * Capacity 90, one entry for each layout registered above.
     */
    public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(90);
    static {
      // HashMap(90) rounds its table up to 128 buckets with a resize threshold of 128 × 0.75 = 96,
      // so the 86 puts below never trigger a rehash.
      tagToId.put("layout/a_product_regulation_0", R.layout.a_product_regulation);
      tagToId.put("layout/actionbar_chat_room_0", R.layout.actionbar_chat_room);
      tagToId.put("layout/activity_category_list_0", R.layout.activity_category_list);
      tagToId.put("layout/activity_chat_list_0", R.layout.activity_chat_list);
      tagToId.put("layout/activity_chat_room_0", R.layout.activity_chat_room);
      tagToId.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
      tagToId.put("layout/activity_not_support_chat_0", R.layout.activity_not_support_chat);
      tagToId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToId.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      tagToId.put("layout/add_on_sub_item_horizontal_0", R.layout.add_on_sub_item_horizontal);
      tagToId.put("layout/add_on_sub_item_vertical_0", R.layout.add_on_sub_item_vertical);
      tagToId.put("layout/basic_bottom_sheet_dialog_0", R.layout.basic_bottom_sheet_dialog);
      tagToId.put("layout/chat_dialog_carousel_detail_0", R.layout.chat_dialog_carousel_detail);
      tagToId.put("layout/chat_dialog_not_support_0", R.layout.chat_dialog_not_support);
      tagToId.put("layout/chat_dialog_opposite_0", R.layout.chat_dialog_opposite);
      tagToId.put("layout/chat_dialog_order_detail_0", R.layout.chat_dialog_order_detail);
      tagToId.put("layout/chat_dialog_order_preview_0", R.layout.chat_dialog_order_preview);
      tagToId.put("layout/chat_dialog_partial_image_0", R.layout.chat_dialog_partial_image);
      tagToId.put("layout/chat_dialog_product_detail_0", R.layout.chat_dialog_product_detail);
      tagToId.put("layout/chat_dialog_product_detail_preview_0", R.layout.chat_dialog_product_detail_preview);
      tagToId.put("layout/chat_dialog_self_0", R.layout.chat_dialog_self);
      tagToId.put("layout/chat_list_item_0", R.layout.chat_list_item);
      tagToId.put("layout/content_info_fragment_0", R.layout.content_info_fragment);
      tagToId.put("layout/coupon_campaign_layout_0", R.layout.coupon_campaign_layout);
      tagToId.put("layout/dialog_fragment_image_preview_0", R.layout.dialog_fragment_image_preview);
      tagToId.put("layout/dialog_full_screen_product_description_0", R.layout.dialog_full_screen_product_description);
      tagToId.put("layout/dialog_international_shipping_list_item_0", R.layout.dialog_international_shipping_list_item);
      tagToId.put("layout/fragment_base_webview_fragment_0", R.layout.fragment_base_webview_fragment);
      tagToId.put("layout/fragment_chat_list_0", R.layout.fragment_chat_list);
      tagToId.put("layout/fragment_development_settings_0", R.layout.fragment_development_settings);
      tagToId.put("layout/fragment_normal_settings_0", R.layout.fragment_normal_settings);
      tagToId.put("layout/fragment_product_details_0", R.layout.fragment_product_details);
      tagToId.put("layout/fragment_review_list_0", R.layout.fragment_review_list);
      tagToId.put("layout/fragment_settings_0", R.layout.fragment_settings);
      tagToId.put("layout/fragment_shop_campaign_list_0", R.layout.fragment_shop_campaign_list);
      tagToId.put("layout/include_age_restriction_mask_0", R.layout.include_age_restriction_mask);
      tagToId.put("layout/include_countdown_view_0", R.layout.include_countdown_view);
      tagToId.put("layout/include_header_shop_campaign_0", R.layout.include_header_shop_campaign);
      tagToId.put("layout/include_product_listing_sticky_bar_0", R.layout.include_product_listing_sticky_bar);
      tagToId.put("layout/item_chat_carousel_prodcut_0", R.layout.item_chat_carousel_prodcut);
      tagToId.put("layout/item_chat_tab_0", R.layout.item_chat_tab);
      tagToId.put("layout/item_recent_search_0", R.layout.item_recent_search);
      tagToId.put("layout/item_variant_0", R.layout.item_variant);
      tagToId.put("layout/layout_chat_room_popup_menu_0", R.layout.layout_chat_room_popup_menu);
      tagToId.put("layout/layout_product_listing_0", R.layout.layout_product_listing);
      tagToId.put("layout/layout_search_filter_checked_text_view_0", R.layout.layout_search_filter_checked_text_view);
      tagToId.put("layout/list_item_review_0", R.layout.list_item_review);
      tagToId.put("layout/list_item_row_0", R.layout.list_item_row);
      tagToId.put("layout/list_item_search_auto_complete_in_mall_or_shop_0", R.layout.list_item_search_auto_complete_in_mall_or_shop);
      tagToId.put("layout/list_item_search_suggest_0", R.layout.list_item_search_suggest);
      tagToId.put("layout/list_item_shop_top_campaign_0", R.layout.list_item_shop_top_campaign);
      tagToId.put("layout/list_with_header_info_fragment_0", R.layout.list_with_header_info_fragment);
      tagToId.put("layout/product_detail_content_0", R.layout.product_detail_content);
      tagToId.put("layout/product_detail_shipping_0", R.layout.product_detail_shipping);
      tagToId.put("layout/product_info_bottom_sheet_0", R.layout.product_info_bottom_sheet);
      tagToId.put("layout/product_installment_row_0", R.layout.product_installment_row);
      tagToId.put("layout/product_listing_status_label_0", R.layout.product_listing_status_label);
      tagToId.put("layout/progress_pullup_layout_0", R.layout.progress_pullup_layout);
      // quantity_adjust_layout's tag maps to its own resource id here, even though its binding
      // class is ImageButtonsBindingImpl; this table holds no binding classes.
      tagToId.put("layout/quantity_adjust_layout_0", R.layout.quantity_adjust_layout);
      tagToId.put("layout/rating_summary_0", R.layout.rating_summary);
      tagToId.put("layout/shop_tab_in_product_detail_0", R.layout.shop_tab_in_product_detail);
      tagToId.put("layout/snackview_product_detail_0", R.layout.snackview_product_detail);
      tagToId.put("layout/tile_content_shop_screen_0", R.layout.tile_content_shop_screen);
      tagToId.put("layout/variant_selected_item_bundle_0", R.layout.variant_selected_item_bundle);
      tagToId.put("layout/view_campaign_layout_0", R.layout.view_campaign_layout);
      tagToId.put("layout/view_discount_campaigns_0", R.layout.view_discount_campaigns);
      tagToId.put("layout/view_expandable_item_0", R.layout.view_expandable_item);
      tagToId.put("layout/view_lowest_price_0", R.layout.view_lowest_price);
      tagToId.put("layout/view_product_description_0", R.layout.view_product_description);
      tagToId.put("layout/view_product_identity_tag_0", R.layout.view_product_identity_tag);
      tagToId.put("layout/view_product_price_0", R.layout.view_product_price);
      tagToId.put("layout/view_stub_shop_campaign_quantity_view_0", R.layout.view_stub_shop_campaign_quantity_view);
      // Entries from search_filter onward follow the order of their internal ids 87 to 100, though
      // a HashMap ignores insertion order.
      tagToId.put("layout/search_filter_0", R.layout.search_filter);
      tagToId.put("layout/fragment_oss_licenses_0", R.layout.fragment_oss_licenses);
      tagToId.put("layout/frame_progress_layout_0", R.layout.frame_progress_layout);
      tagToId.put("layout/product_card_0", R.layout.product_card);
      tagToId.put("layout/campaign_item_0", R.layout.campaign_item);
      tagToId.put("layout/activity_chat_room_collapsing_0", R.layout.activity_chat_room_collapsing);
      tagToId.put("layout/thumbnail_0", R.layout.thumbnail);
      tagToId.put("layout/product_detail_shop_tabs_0", R.layout.product_detail_shop_tabs);
      tagToId.put("layout/bottom_settings_actions_0", R.layout.bottom_settings_actions);
      tagToId.put("layout/settings_row_0", R.layout.settings_row);
      tagToId.put("layout/fragment_pickup_0", R.layout.fragment_pickup);
      tagToId.put("layout/fragment_monkeys_member_card_0", R.layout.fragment_monkeys_member_card);
      tagToId.put("layout/fragment_member_rank_0", R.layout.fragment_member_rank);
      // Last entry. A layout left out of this table still binds through getDataBinder but gets 0
      // from getLayoutId.
      tagToId.put("layout/fragment_rank_info_0", R.layout.fragment_rank_info);
    }
  }

  /**
   * Maps each variable id of BR back to its name.
   */
  public static final class InnerBrLookup {
    /**
     * Sized 46 for keys 0 to 45 inclusive, one for each put below, so no resize happens while the
     * block runs.
     */
    public static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(46);

    static {
      // Key 0 maps to _all, so convertBrIdToString(0) yields that name rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "addOnItem");
      sKeys.put(2, "addOnViewModel");
      sKeys.put(3, "ageVerification");
      sKeys.put(4, "badge");
      sKeys.put(5, "callback");
      sKeys.put(6, "campaign");
      sKeys.put(7, "campaignDateType");
      sKeys.put(8, "categoryFooterViewModel");
      sKeys.put(9, "categoryHeaderViewModel");
      sKeys.put(10, "categoryListViewModel");
      sKeys.put(11, "categoryParentViewModel");
      sKeys.put(12, "clickEventListener");
      sKeys.put(13, "displayPrice");
      sKeys.put(14, "firstOfGroup");
      sKeys.put(15, "hasData");
      sKeys.put(16, "imageUrl");
      sKeys.put(17, "isAgeRestrictedItem");
      sKeys.put(18, "isAgeRestriction");
      sKeys.put(19, "isAgeVerified");
      sKeys.put(20, "isBlocked");
      sKeys.put(21, "isChecked");
      sKeys.put(22, "isEmptyRoom");
      sKeys.put(23, "isSelfMessage");
      sKeys.put(24, "itemViewModel");
      sKeys.put(25, "mainViewModel");
      sKeys.put(26, "message");
      sKeys.put(27, "messageStyle");
      sKeys.put(28, "messageType");
      sKeys.put(29, "period");
      sKeys.put(30, "prevMessage");
      sKeys.put(31, "product");
      sKeys.put(32, "productItemViewModel");
      sKeys.put(33, "rankingViewModel");
      sKeys.put(34, "recentSearchViewModel");
      sKeys.put(35, "searchViewModel");
      sKeys.put(36, "selfMessage");
      sKeys.put(37, "shopAvatarUrl");
      sKeys.put(38, "shopItem");
      sKeys.put(39, "showCloseBtn");
      sKeys.put(40, "showRedDot");
      sKeys.put(41, "status");
      sKeys.put(42, "variantViewData");
      // viewModel at 43 and viewmodel at 44 differ only in letter case; they are separate ids, and
      // code that looks up either name must use the matching spelling.
      sKeys.put(43, "viewModel");
      sKeys.put(44, "viewmodel");
      // The highest key is 45, so any id above it returns null from convertBrIdToString.
      sKeys.put(45, "wishListItemViewModel");
    }
  }
}
