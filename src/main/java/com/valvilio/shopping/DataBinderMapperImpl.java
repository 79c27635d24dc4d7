package com.valvilio.shopping;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.ortiz.touchview.TouchImageView;
import com.valvilio.shopping.common.ui.widget.ProductImageView;
import com.valvilio.shopping.common.ui.widget.QuantityAdjustView;
import com.valvilio.shopping.common.ui.widget.swiperefresh.ConditionSwipeRefreshLayout;
import com.valvilio.shopping.common.ui.widget.swiperefresh.RakutenSwipeRefreshLayout;
import com.valvilio.shopping.home.WebViewProgressBar;
import com.valvilio.shopping.search.filter.SearchFilterCheckedTextView;
import com.valvilio.shopping.webview.UrlTransformerWebView;
import com.valvilio.shopping.widget.CustomPercentBar;

import databinding.ActivityChatRoomBinding;
import app.databinding.AddOnItemBinding;
import app.databinding.AddOnItemBindingImpl;
import databinding.CampaignLayoutBinding;
import databinding.ChatImageMessageBinding;
import app.databinding.ChatImageMessageBindingImpl;
import app.databinding.ChatItemBinding;
import databinding.ChatListBinding;
import databinding.ChatListItemBinding;
import databinding.ChatNotSupportBinding;
import databinding.ChatNotSupportBindingImpl;
import app.databinding.ChatOrderBinding;
import app.databinding.ChatProductBinding;
import app.databinding.ChatProductItemBinding;
import app.databinding.ChatProductMessageBindingImpl;
import app.databinding.ChatRoomBinding;
import app.databinding.ChatRoomBinding2;
import databinding.ChatRoomHeaderBindingPreview;
import app.databinding.ChatRoomItemBinding;
import databinding.ChatRoomPopupMenuBinding;
import app.databinding.ChatStatusBinding;
import app.databinding.CheckedItemBindingImpl;
import app.databinding.CheckoutBinding;
import app.databinding.ComposeBinding2;
import databinding.DiscountCampaignsBinding;
import databinding.DividerBinding;
import databinding.ExpandableItemBinding;
import databinding.FilterCheckedBinding;
import app.databinding.FrameProgressBinding;
import databinding.HeaderShopCampaignBinding;
import databinding.IdentityTagBinding;
import app.databinding.ImageButtonsBinding;
import app.databinding.ImageZoomBinding;
import databinding.InstallmentRowBinding;
import app.databinding.ItemImageBinding;
import app.databinding.ItemTextImageBinding;
import databinding.ListWithHeaderBinding;
import databinding.LowestPriceBinding;
import databinding.LowestPriceLayoutBinding;
import app.databinding.MemberMenuBinding;
import app.databinding.MemberRankBinding;
import app.databinding.MemberRankBinding2;
import app.databinding.PanelBinding;
import app.databinding.ProductCardBinding;
import app.databinding.ProductDescriptionBinding;
import app.databinding.ProductDetailBinding;
import app.databinding.ProductDetailBinding3;
import databinding.ProductDetailBinding5;
import app.databinding.ProductDetailBindingImpl;
import databinding.ProductDetailContentBinding;
import databinding.ProductInfoBottomSheetBinding;
import app.databinding.ProductItemBinding;
import app.databinding.ProductListingBinding;
import databinding.ProductListingLayoutBinding;
import app.databinding.ProductPriceBinding;
import databinding.ProductShippingBinding;
import app.databinding.ProgressImageBinding;
import databinding.ProgressPullupBinding;
import databinding.QuantityAdjustBinding;
import databinding.QuantityStubBinding;
import databinding.RankBinding;
import databinding.RecycleLayoutBinding;
import databinding.RestrictionVerificationBinding;
import app.databinding.ReviewBinding;
import databinding.ReviewListBinding;
import databinding.RowBinding;
import databinding.SearchAutoCompleteBinding;
import databinding.SearchFilterDialogBinding;
import databinding.SearchQueryBinding;
import databinding.SearchSuggestBinding;
import databinding.SectionDividerBinding;
import databinding.SelectedItemBundleBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsBinding2;
import app.databinding.SettingsBinding3;
import app.databinding.SettingsFragmentBinding;
import app.databinding.SettingsFragmentBindingImpl;
import databinding.ShopDetailsBinding;
import databinding.ShopTabBinding;
import databinding.ShopTopBinding;
import databinding.ShopTopCampaignBinding;
import app.databinding.SimpleBinding;
import databinding.SnackviewBinding;
import databinding.StatusLabelBinding;
import app.databinding.SwipeRefreshLayoutBinding;
import app.databinding.ThumbnailBinding;
import databinding.TileContentBinding;
import app.databinding.TitleBinding;
import databinding.VariantBinding;
import databinding.VariantPickerBinding;
import app.databinding.ViewPagerBinding;
import app.databinding.ViewPagerBinding2;
import app.databinding.WebViewHostBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run 1 to 86 without gaps. 0 is deliberately unused because the lookup table
   * reports a missing key as 0. A new layout must take the next number, and it also needs a lookup
   * entry, a tagToId entry and a switch case.
   */
  private static final int LAYOUT_APRODUCTREGULATION = 1;

  private static final int LAYOUT_ACTIONBARCHATROOM = 2;

  private static final int LAYOUT_ACTIVITYCATEGORYLIST = 3;

  private static final int LAYOUT_ACTIVITYCHATLIST = 4;

  private static final int LAYOUT_ACTIVITYCHATROOM = 5;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYNOTSUPPORTCHAT = 7;

  private static final int LAYOUT_ACTIVITYSPLASH = 8;

  private static final int LAYOUT_ACTIVITYTUTORIAL = 9;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 10;

  private static final int LAYOUT_ADDONSUBITEMHORIZONTAL = 11;

  private static final int LAYOUT_ADDONSUBITEMVERTICAL = 12;

  private static final int LAYOUT_BASICBOTTOMSHEETDIALOG = 13;

  private static final int LAYOUT_CHATDIALOGCAROUSELDETAIL = 14;

  private static final int LAYOUT_CHATDIALOGNOTSUPPORT = 15;

  private static final int LAYOUT_CHATDIALOGOPPOSITE = 16;

  private static final int LAYOUT_CHATDIALOGORDERDETAIL = 17;

  private static final int LAYOUT_CHATDIALOGORDERPREVIEW = 18;

  private static final int LAYOUT_CHATDIALOGPARTIALIMAGE = 19;

  private static final int LAYOUT_CHATDIALOGPRODUCTDETAIL = 20;

  private static final int LAYOUT_CHATDIALOGPRODUCTDETAILPREVIEW = 21;

  private static final int LAYOUT_CHATDIALOGSELF = 22;

  private static final int LAYOUT_CHATLISTITEM = 23;

  private static final int LAYOUT_CONTENTINFOFRAGMENT = 24;

  private static final int LAYOUT_COUPONCAMPAIGNLAYOUT = 25;

  private static final int LAYOUT_DIALOGCOOKIEINFO = 26;

  private static final int LAYOUT_DIALOGFRAGMENTIMAGEPREVIEW = 27;

  private static final int LAYOUT_DIALOGFULLSCREENPRODUCTDESCRIPTION = 28;

  private static final int LAYOUT_DIALOGINTERNATIONALSHIPPINGLISTITEM = 29;

  private static final int LAYOUT_FRAGMENTADDONSUBLISTING = 30;

  private static final int LAYOUT_FRAGMENTBASEWEBVIEWFRAGMENT = 31;

  private static final int LAYOUT_FRAGMENTCHATLIST = 32;

  private static final int LAYOUT_FRAGMENTDEVELOPMENTSETTINGS = 33;

  private static final int LAYOUT_FRAGMENTHOLDER = 34;

  private static final int LAYOUT_FRAGMENTMEMBERRANK = 35;

  private static final int LAYOUT_FRAGMENTMEMBERRANKINTRO = 36;

  private static final int LAYOUT_FRAGMENTMOREINFOSETTINGS = 37;

  private static final int LAYOUT_FRAGMENTNORMALSETTINGS = 38;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONLIST = 39;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILS = 40;

  private static final int LAYOUT_FRAGMENTRECYCLELAYOUT = 41;

  private static final int LAYOUT_FRAGMENTRESTRICTIONVERIFICATIONDLG = 42;

  private static final int LAYOUT_FRAGMENTREVIEWLIST = 43;

  private static final int LAYOUT_FRAGMENTSEARCHFILTERDIALOG = 44;

  private static final int LAYOUT_FRAGMENTSETTINGS = 45;

  private static final int LAYOUT_FRAGMENTSHOPCAMPAIGNLIST = 46;

  private static final int LAYOUT_FRAGMENTSHOPTOP = 47;

  private static final int LAYOUT_FRAGMENTUSER = 48;

  private static final int LAYOUT_INCLUDEAGERESTRICTIONMASK = 49;

  private static final int LAYOUT_INCLUDECOUNTDOWNVIEW = 50;

  private static final int LAYOUT_INCLUDEHEADERSHOPCAMPAIGN = 51;

  private static final int LAYOUT_INCLUDEPRODUCTLISTINGSTICKYBAR = 52;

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

  private static final int LAYOUT_PRODUCTDETAILCONTENT = 66;

  private static final int LAYOUT_PRODUCTDETAILSHIPPING = 67;

  private static final int LAYOUT_PRODUCTINFOBOTTOMSHEET = 68;

  private static final int LAYOUT_PRODUCTINSTALLMENTROW = 69;

  private static final int LAYOUT_PRODUCTLISTINGSTATUSLABEL = 70;

  private static final int LAYOUT_PROGRESSPULLUPLAYOUT = 71;

  private static final int LAYOUT_QUANTITYADJUSTLAYOUT = 72;

  private static final int LAYOUT_RANKFRAGMENT = 73;

  private static final int LAYOUT_SHOPTABINPRODUCTDETAIL = 74;

  private static final int LAYOUT_SNACKVIEWPRODUCTDETAIL = 75;

  private static final int LAYOUT_TILECONTENTSHOPSCREEN = 76;

  private static final int LAYOUT_VARIANTPICKERBOTTOMSHEETFRAGMENT = 77;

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
   * The capacity of 86 matches the number of LAYOUT_ constants, so filling the table in the static
   * block does not trigger a resize.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(86);

  static {
    // Maps each resource layout id to its dense internal id. getDataBinder depends on these values
    // to choose the section and the switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_product_regulation, LAYOUT_APRODUCTREGULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_chat_room, LAYOUT_ACTIONBARCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category_list, LAYOUT_ACTIVITYCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_list, LAYOUT_ACTIVITYCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_room, LAYOUT_ACTIVITYCHATROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_not_support_chat, LAYOUT_ACTIVITYNOTSUPPORTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tutorial, LAYOUT_ACTIVITYTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cookie_info, LAYOUT_DIALOGCOOKIEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_image_preview, LAYOUT_DIALOGFRAGMENTIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_full_screen_product_description, LAYOUT_DIALOGFULLSCREENPRODUCTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_international_shipping_list_item, LAYOUT_DIALOGINTERNATIONALSHIPPINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_on_sub_listing, LAYOUT_FRAGMENTADDONSUBLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_webview_fragment, LAYOUT_FRAGMENTBASEWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_list, LAYOUT_FRAGMENTCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_development_settings, LAYOUT_FRAGMENTDEVELOPMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_holder, LAYOUT_FRAGMENTHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_rank, LAYOUT_FRAGMENTMEMBERRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_rank_intro, LAYOUT_FRAGMENTMEMBERRANKINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_info_settings, LAYOUT_FRAGMENTMOREINFOSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_normal_settings, LAYOUT_FRAGMENTNORMALSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_list, LAYOUT_FRAGMENTNOTIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details, LAYOUT_FRAGMENTPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycle_layout, LAYOUT_FRAGMENTRECYCLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_restriction_verification_dlg, LAYOUT_FRAGMENTRESTRICTIONVERIFICATIONDLG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_review_list, LAYOUT_FRAGMENTREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_filter_dialog, LAYOUT_FRAGMENTSEARCHFILTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_campaign_list, LAYOUT_FRAGMENTSHOPCAMPAIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_top, LAYOUT_FRAGMENTSHOPTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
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
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quantity_adjust_layout, LAYOUT_QUANTITYADJUSTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rank_fragment, LAYOUT_RANKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_tab_in_product_detail, LAYOUT_SHOPTABINPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackview_product_detail, LAYOUT_SNACKVIEWPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tile_content_shop_screen, LAYOUT_TILECONTENTSHOPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variant_picker_bottom_sheet_fragment, LAYOUT_VARIANTPICKERBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.variant_selected_item_bundle, LAYOUT_VARIANTSELECTEDITEMBUNDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_campaign_layout, LAYOUT_VIEWCAMPAIGNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_discount_campaigns, LAYOUT_VIEWDISCOUNTCAMPAIGNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_expandable_item, LAYOUT_VIEWEXPANDABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lowest_price, LAYOUT_VIEWLOWESTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_description, LAYOUT_VIEWPRODUCTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_identity_tag, LAYOUT_VIEWPRODUCTIDENTITYTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_price, LAYOUT_VIEWPRODUCTPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_stub_shop_campaign_quantity_view, LAYOUT_VIEWSTUBSHOPCAMPAIGNQUANTITYVIEW);
  }

  /**
   * Handles internal ids 1 to 50 only. Each case checks the view tag against the one variant "_0"
   * string it expects and throws IllegalArgumentException for any other tag. The method returns
   * null only when internalId is outside the cases below.
   */
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_APRODUCTREGULATION: {
        // The literal is on the left, so a null tag compares unequal and reaches the throw instead
        // of raising a NullPointerException.
        if ("layout/a_product_regulation_0".equals(tag)) {
          return new ProductDetailBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for a_product_regulation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIONBARCHATROOM: {
        if ("layout/actionbar_chat_room_0".equals(tag)) {
          return new ChatStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for actionbar_chat_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCATEGORYLIST: {
        if ("layout/activity_category_list_0".equals(tag)) {
          ComposeBinding2 binding = new ComposeBinding2(component, view,
              (ComposeView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
          // All bits set, so every binding expression counts as dirty and the first
          // executeBindings binds everything.
          binding.mDirtyFlags = -1L;
          // Clears the layout tag read during mapping, so the view is not mistaken for a binding
          // root later.
          binding.composeView.setTag(null);
          // Ties the root view to this binding so it can be looked up from the view afterwards.
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_category_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATLIST: {
        if ("layout/activity_chat_list_0".equals(tag)) {
          return new ViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHATROOM: {
        if ("layout/activity_chat_room_0".equals(tag)) {
          return new ActivityChatRoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
        if ("layout/activity_image_preview_0".equals(tag)) {
          return new ImageZoomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTSUPPORTCHAT: {
        if ("layout/activity_not_support_chat_0".equals(tag)) {
          return new ItemTextImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_not_support_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ProgressImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTUTORIAL: {
        if ("layout/activity_tutorial_0".equals(tag)) {
          return new ViewPagerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          // Element 0 is the root refresh layout and element 1 comes from the view-with-id table.
          // The casts must match the view types declared in the layout.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
              SwipeRefreshLayoutBinding.sViewsWithIds);
          SwipeRefreshLayoutBinding binding = new SwipeRefreshLayoutBinding(component, view,
              (FrameLayout) bindings[1], (ConditionSwipeRefreshLayout) bindings[0]);
          binding.mDirtyFlags = -1L;
          binding.swipeRefreshLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDONSUBITEMHORIZONTAL: {
        if ("layout/add_on_sub_item_horizontal_0".equals(tag)) {
          return new CheckedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_on_sub_item_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ADDONSUBITEMVERTICAL: {
        if ("layout/add_on_sub_item_vertical_0".equals(tag)) {
          return new AddOnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for add_on_sub_item_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_BASICBOTTOMSHEETDIALOG: {
        if ("layout/basic_bottom_sheet_dialog_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, SimpleBinding.sViewsWithIds);
          SimpleBinding binding = new SimpleBinding(component, view, (ImageView) bindings[2],
              (LinearLayout) bindings[5], (View) bindings[3], (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for basic_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGCAROUSELDETAIL: {
        if ("layout/chat_dialog_carousel_detail_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
          ChatRoomBinding2 binding = new ChatRoomBinding2(component, view, (RecyclerView) bindings[2],
              (Space) bindings[1]);
          binding.mDirtyFlags = -1L;
          binding.carouselList.setTag(null);
          binding.carouselSpace.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for chat_dialog_carousel_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGNOTSUPPORT: {
        if ("layout/chat_dialog_not_support_0".equals(tag)) {
          return new ChatNotSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_not_support is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGOPPOSITE: {
        if ("layout/chat_dialog_opposite_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, ChatRoomBinding.sIncludes, null);
          // Element 5 and element 6 are included layouts, typed as their own bindings, because
          // sIncludes was passed to mapBindings.
          ChatRoomBinding binding = new ChatRoomBinding(component, view, (FrameLayout) bindings[2],
              (Space) bindings[1], (ChatImageMessageBinding) bindings[5], (ChatNotSupportBinding) bindings[6],
              (TextView) bindings[3], (TextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          binding.messageContainer.setTag(null);
          binding.topSpace.setTag(null);
          ViewDataBinding imageMessage = binding.imageMessage;
          // The included binding can be absent from the mapped tree. The null check skips linking
          // it in that case.
          if (imageMessage != null) {
            // Records this binding as the container of the include, so the child is tied to its
            // parent.
            imageMessage.mContainingBinding = binding;
          }
          ((ConstraintLayout) bindings[0]).setTag(null);
          ViewDataBinding notSupportMessage = binding.notSupportMessage;
          if (notSupportMessage != null) {
            notSupportMessage.mContainingBinding = binding;
          }
          binding.messageText.setTag(null);
          binding.timeText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for chat_dialog_opposite is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGORDERDETAIL: {
        if ("layout/chat_dialog_order_detail_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
          ChatOrderBinding binding = new ChatOrderBinding(component, view, (Space) bindings[1],
              (AppCompatTextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.topSpace.setTag(null);
          ((LinearLayoutCompat) bindings[0]).setTag(null);
          binding.orderText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for chat_dialog_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGORDERPREVIEW: {
        if ("layout/chat_dialog_order_preview_0".equals(tag)) {
          return new ChatRoomHeaderBindingPreview(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_order_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGPARTIALIMAGE: {
        if ("layout/chat_dialog_partial_image_0".equals(tag)) {
          return new ChatImageMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_partial_image is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGPRODUCTDETAIL: {
        if ("layout/chat_dialog_product_detail_0".equals(tag)) {
          return new ChatProductMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGPRODUCTDETAILPREVIEW: {
        if ("layout/chat_dialog_product_detail_preview_0".equals(tag)) {
          return new ChatProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_dialog_product_detail_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATDIALOGSELF: {
        if ("layout/chat_dialog_self_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, ChatRoomItemBinding.sIncludes, null);
          // The argument order follows the constructor, not the array index. Element 6 and element
          // 7 are includes, and elements 3, 4 and 5 are text views in a different order.
          ChatRoomItemBinding binding = new ChatRoomItemBinding(component, view, (FrameLayout) bindings[2],
              (Space) bindings[1], (ChatImageMessageBinding) bindings[6], (ChatNotSupportBinding) bindings[7],
              (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
          binding.mDirtyFlags = -1L;
          binding.messageContainer.setTag(null);
          binding.topSpace.setTag(null);
          ViewDataBinding imageMessage = binding.imageMessage;
          if (imageMessage != null) {
            imageMessage.mContainingBinding = binding;
          }
          ((ConstraintLayout) bindings[0]).setTag(null);
          ViewDataBinding notSupportMessage = binding.notSupportMessage;
          if (notSupportMessage != null) {
            notSupportMessage.mContainingBinding = binding;
          }
          binding.readStatusText.setTag(null);
          binding.messageText.setTag(null);
          binding.timeText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for chat_dialog_self is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATLISTITEM: {
        if ("layout/chat_list_item_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 13, null,
              ChatListItemBinding.sViewsWithIds);
          ChatListItemBinding binding = new ChatListItemBinding(component, view, (CardView) bindings[9],
              (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (Space) bindings[8],
              (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[5],
              (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[6]);
          binding.mDirtyFlags = -1L;
          binding.avatarImage.setTag(null);
          binding.shopNameText.setTag(null);
          binding.badgeSpace.setTag(null);
          binding.statusIcon.setTag(null);
          binding.itemLayout.setTag(null);
          binding.messageText.setTag(null);
          binding.dateText.setTag(null);
          binding.titleText.setTag(null);
          binding.unreadText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for chat_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTINFOFRAGMENT: {
        if ("layout/content_info_fragment_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
              ProductDetailBinding.sViewsWithIds);
          // Passes 0 as the third argument, and the bound views are not handed to the constructor
          // here. Only the root container's tag is cleared.
          ProductDetailBinding binding = new ProductDetailBinding(component, view, 0);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for content_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_COUPONCAMPAIGNLAYOUT: {
        if ("layout/coupon_campaign_layout_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 12, null, CheckoutBinding.sViewsWithIds);
          CheckoutBinding binding = new CheckoutBinding(component, view, (Button) bindings[9],
              (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[11],
              (TextView) bindings[8], (LinearLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[3],
              (TextView) bindings[7], (FrameLayout) bindings[1]);
          binding.mDirtyFlags = -1L;
          binding.campaignLayout.setTag(null);
          binding.couponContainer.setTag(null);
          // The divider include may be missing from this tree. It is bound only when present, and
          // the result is not kept.
          if (bindings[2] != null) {
            DividerBinding.bind((View) bindings[2]);
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for coupon_campaign_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOOKIEINFO: {
        if ("layout/dialog_cookie_info_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, PanelBinding.sViewsWithIds);
          PanelBinding binding = new PanelBinding(component, view, (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_cookie_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTIMAGEPREVIEW: {
        if ("layout/dialog_fragment_image_preview_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, ItemImageBinding.sViewsWithIds);
          ItemImageBinding binding = new ItemImageBinding(component, view, (ImageView) bindings[2],
              (TouchImageView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.previewImage.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFULLSCREENPRODUCTDESCRIPTION: {
        if ("layout/dialog_full_screen_product_description_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, ThumbnailBinding.sViewsWithIds);
          ThumbnailBinding binding = new ThumbnailBinding(component, view, (ImageView) bindings[2],
              (WebView) bindings[3], (TextView) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_full_screen_product_description is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINTERNATIONALSHIPPINGLISTITEM: {
        if ("layout/dialog_international_shipping_list_item_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, TitleBinding.sViewsWithIds);
          TitleBinding binding = new TitleBinding(component, view, (LinearLayout) bindings[0],
              (TextView) bindings[1], (TextView) bindings[2]);
          binding.mDirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_international_shipping_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDONSUBLISTING: {
        if ("layout/fragment_add_on_sub_listing_0".equals(tag)) {
          return new AddOnItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_on_sub_listing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEWEBVIEWFRAGMENT: {
        if ("layout/fragment_base_webview_fragment_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
              WebViewHostBinding.sViewsWithIds);
          WebViewHostBinding binding = new WebViewHostBinding(component, view, (FrameLayout) bindings[0],
              (ComposeView) bindings[2], (UrlTransformerWebView) bindings[1], (WebViewProgressBar) bindings[3]);
          binding.mDirtyFlags = -1L;
          binding.webViewContainer.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_base_webview_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATLIST: {
        if ("layout/fragment_chat_list_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, ChatListBinding.sViewsWithIds);
          ChatListBinding binding = new ChatListBinding(component, view, (RecyclerView) bindings[4],
              (Group) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
          binding.mDirtyFlags = -1L;
          binding.emptyGroup.setTag(null);
          binding.emptyTitle.setTag(null);
          binding.emptyMessage.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVELOPMENTSETTINGS: {
        if ("layout/fragment_development_settings_0".equals(tag)) {
          return new SettingsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_development_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOLDER: {
        if ("layout/fragment_holder_0".equals(tag)) {
          return new FrameProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERRANK: {
        if ("layout/fragment_member_rank_0".equals(tag)) {
          // Forty slots are mapped, but only the indices listed below are passed in. The remaining
          // slots hold views that the constructor does not take.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 40, null,
              MemberRankBinding.sViewsWithIds);
          MemberRankBinding binding = new MemberRankBinding(component, view, (ImageView) bindings[4],
              (TextView) bindings[9], (TextView) bindings[8], (View) bindings[3], (View) bindings[33],
              (TextView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[22], (ImageView) bindings[24],
              (TextView) bindings[30], (TextView) bindings[29], (View) bindings[27], (TextView) bindings[7],
              (ImageView) bindings[6], (TextView) bindings[13], (CustomPercentBar) bindings[12],
              (TextView) bindings[14], (TextView) bindings[19], (TextView) bindings[18],
              (CustomPercentBar) bindings[17], (View) bindings[31], (TextView) bindings[16], (Group) bindings[15],
              (TextView) bindings[21], (Group) bindings[20], (TextView) bindings[25], (TextView) bindings[23],
              (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[5]);
          binding.mDirtyFlags = -1L;
          binding.rankImage.setTag(null);
          binding.pointsLabel.setTag(null);
          binding.pointsValue.setTag(null);
          binding.rankBackground.setTag(null);
          binding.rankTitle.setTag(null);
          binding.headerImage.setTag(null);
          binding.nextRankImage.setTag(null);
          binding.benefitImage.setTag(null);
          ((ScrollView) bindings[0]).setTag(null);
          binding.rankName.setTag(null);
          binding.rankIcon.setTag(null);
          binding.purchaseProgressText.setTag(null);
          binding.purchaseProgressBar.setTag(null);
          binding.purchaseRemainingText.setTag(null);
          binding.pointProgressText.setTag(null);
          binding.pointProgressLabel.setTag(null);
          binding.pointProgressBar.setTag(null);
          binding.purchaseHintText.setTag(null);
          binding.purchaseGroup.setTag(null);
          binding.pointHintText.setTag(null);
          binding.pointGroup.setTag(null);
          binding.benefitText.setTag(null);
          binding.nextRankText.setTag(null);
          binding.purchaseCountText.setTag(null);
          binding.purchaseCountLabel.setTag(null);
          binding.memberNameText.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_member_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERRANKINTRO: {
        if ("layout/fragment_member_rank_intro_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 40, null,
              MemberRankBinding2.sViewsWithIds);
          MemberRankBinding2 binding = new MemberRankBinding2(component, view, (ImageView) bindings[27],
              (View) bindings[2], (View) bindings[14], (ConstraintLayout) bindings[1], (TextView) bindings[5],
              (TextView) bindings[35], (View) bindings[19], (ImageView) bindings[21], (ImageView) bindings[22],
              (ImageView) bindings[37], (TextView) bindings[38], (ImageView) bindings[29],
              (ImageView) bindings[33], (ImageView) bindings[31], (TextView) bindings[32],
              (TableRow) bindings[8], (TableRow) bindings[7], (TableRow) bindings[10], (TableRow) bindings[11],
              (TableRow) bindings[9], (ImageView) bindings[28], (View) bindings[4]);
          binding.mDirtyFlags = -1L;
          ((ScrollView) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_member_rank_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOREINFOSETTINGS: {
        if ("layout/fragment_more_info_settings_0".equals(tag)) {
          return new SettingsBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_info_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNORMALSETTINGS: {
        if ("layout/fragment_normal_settings_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_normal_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONLIST: {
        if ("layout/fragment_notification_list_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, SettingsBinding2.sViewsWithIds);
          SettingsBinding2 binding = new SettingsBinding2(component, view, (ViewPager2) bindings[2],
              (TabLayout) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_notification_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILS: {
        if ("layout/fragment_product_details_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, ProductDetailBinding3.sIncludes, null);
          ProductDetailBinding3 binding = new ProductDetailBinding3(component, view,
              (ProductDetailContentBinding) bindings[1]);
          binding.mDirtyFlags = -1L;
          ((RelativeLayout) bindings[0]).setTag(null);
          ViewDataBinding content = binding.content;
          if (content != null) {
            content.mContainingBinding = binding;
          }
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECYCLELAYOUT: {
        if ("layout/fragment_recycle_layout_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
          RecycleLayoutBinding binding = new RecycleLayoutBinding(component, view, (TextView) bindings[2],
              (RecyclerView) bindings[1], (RakutenSwipeRefreshLayout) bindings[0]);
          binding.mDirtyFlags = -1L;
          binding.emptyText.setTag(null);
          binding.recyclerView.setTag(null);
          binding.swipeRefreshLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_recycle_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESTRICTIONVERIFICATIONDLG: {
        if ("layout/fragment_restriction_verification_dlg_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null,
              RestrictionVerificationBinding.sViewsWithIds);
          RestrictionVerificationBinding binding = new RestrictionVerificationBinding(component, view,
              (View) bindings[5], (ImageView) bindings[4], (Button) bindings[9], (Button) bindings[8]);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_restriction_verification_dlg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREVIEWLIST: {
        if ("layout/fragment_review_list_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
          ReviewListBinding binding = new ReviewListBinding(component, view, (TextView) bindings[2],
              (RecyclerView) bindings[1], (RakutenSwipeRefreshLayout) bindings[0]);
          binding.mDirtyFlags = -1L;
          binding.emptyText.setTag(null);
          binding.recyclerView.setTag(null);
          binding.swipeRefreshLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_review_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHFILTERDIALOG: {
        if ("layout/fragment_search_filter_dialog_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 41, null,
              SearchFilterDialogBinding.sViewsWithIds);
          // These divider includes are bound only if present. Their bindings are discarded except
          // for element 15, which the constructor stores.
          if (bindings[17] != null) {
            SectionDividerBinding.bind((View) bindings[17]);
          }
          if (bindings[16] != null) {
            SectionDividerBinding.bind((View) bindings[16]);
          }
          if (bindings[21] != null) {
            DividerBinding.bind((View) bindings[21]);
          }
          // Stays null when element 15 is missing. The constructor receives that null as its
          // section divider.
          SectionDividerBinding sectionDivider = bindings[15] != null
              ? SectionDividerBinding.bind((View) bindings[15]) : null;
          if (bindings[13] != null) {
            DividerBinding.bind((View) bindings[13]);
          }
          SearchFilterDialogBinding binding = new SearchFilterDialogBinding(component, view,
              (TextView) bindings[37], (ConstraintLayout) bindings[31], (Button) bindings[40],
              (Button) bindings[39], (ImageView) bindings[23], (ConstraintLayout) bindings[33],
              (LinearLayout) bindings[1], (TextView) bindings[27], sectionDivider, (TextView) bindings[26],
              (TextView) bindings[25], (SearchFilterCheckedTextView) bindings[8], (Switch) bindings[12],
              (SearchFilterCheckedTextView) bindings[7], (SearchFilterCheckedTextView) bindings[3],
              (SearchFilterCheckedTextView) bindings[2], (SearchFilterCheckedTextView) bindings[10],
              (SearchFilterCheckedTextView) bindings[6], (SearchFilterCheckedTextView) bindings[4],
              (SearchFilterCheckedTextView) bindings[9], (SearchFilterCheckedTextView) bindings[5],
              (ConstraintLayout) bindings[36], (ComposeView) bindings[34], (ComposeView) bindings[29],
              (ComposeView) bindings[28], (LinearLayout) bindings[11]);
          binding.mDirtyFlags = -1L;
          binding.filterContainer.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          // A second group of optional dividers is bound after the root tag is cleared. Each is
          // skipped when absent.
          if (bindings[14] != null) {
            SectionDividerBinding.bind((View) bindings[14]);
          }
          if (bindings[18] != null) {
            SectionDividerBinding.bind((View) bindings[18]);
          }
          if (bindings[19] != null) {
            DividerBinding.bind((View) bindings[19]);
          }
          if (bindings[20] != null) {
            SectionDividerBinding.bind((View) bindings[20]);
          }
          binding.discountOption.setTag(null);
          binding.filterSwitch.setTag(null);
          binding.couponOption.setTag(null);
          binding.inStockOption.setTag(null);
          binding.freeShippingOption.setTag(null);
          binding.imageOption.setTag(null);
          binding.pointsOption.setTag(null);
          binding.newConditionOption.setTag(null);
          binding.reviewOption.setTag(null);
          binding.usedConditionOption.setTag(null);
          binding.switchRow.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_search_filter_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new SettingsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPCAMPAIGNLIST: {
        if ("layout/fragment_shop_campaign_list_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
              ShopDetailsBinding.sViewsWithIds);
          ShopDetailsBinding binding = new ShopDetailsBinding(component, view, (ListView) bindings[2],
              (RakutenSwipeRefreshLayout) bindings[0]);
          binding.mDirtyFlags = -1L;
          if (bindings[1] != null) {
            DividerBinding.bind((View) bindings[1]);
          }
          binding.swipeRefreshLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_shop_campaign_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPTOP: {
        if ("layout/fragment_shop_top_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null, ShopTopBinding.sViewsWithIds);
          ShopTopBinding binding = new ShopTopBinding(component, view, (DrawerLayout) bindings[0]);
          binding.mDirtyFlags = -1L;
          binding.drawerLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_shop_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new MemberMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEAGERESTRICTIONMASK: {
        if ("layout/include_age_restriction_mask_0".equals(tag)) {
          return new ImageButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_age_restriction_mask is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECOUNTDOWNVIEW: {
        if ("layout/include_countdown_view_0".equals(tag)) {
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null,
              ProductCardBinding.sViewsWithIds);
          ProductCardBinding binding = new ProductCardBinding(component, view, 0);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for include_countdown_view is invalid. Received: " + tag);
      }
    }
    // This is reached only for an internalId with no case above.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, and no constant is 0. So only a
    // layout registered in INTERNAL_LAYOUT_ID_LOOKUP gets past this check. Any other layout id
    // falls through and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag string decides whether the view came from the expected layout variant. A view
      // without one cannot be matched, so this fails loudly instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50
      int section = ((localizedLayoutId - 1) / 50);
      // The section selects which switch holds the layout. Section 0 delegates to the helper, and
      // section 1 is handled inline.
      switch(section) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          switch(localizedLayoutId) {
            case  LAYOUT_INCLUDEHEADERSHOPCAMPAIGN: {
              if ("layout/include_header_shop_campaign_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, null);
                HeaderShopCampaignBinding binding = new HeaderShopCampaignBinding(component, view,
                    (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1],
                    (LinearLayout) bindings[0]);
                binding.mDirtyFlags = -1L;
                binding.campaignDateText.setTag(null);
                binding.campaignDescriptionText.setTag(null);
                binding.campaignTitleText.setTag(null);
                binding.headerLayout.setTag(null);
                // root view tag pointing back to its binding
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for include_header_shop_campaign is invalid. Received: " + tag);
            }
            case  LAYOUT_INCLUDEPRODUCTLISTINGSTICKYBAR: {
              if ("layout/include_product_listing_sticky_bar_0".equals(tag)) {
                return new ProductItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for include_product_listing_sticky_bar is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHATCAROUSELPRODCUT: {
              if ("layout/item_chat_carousel_prodcut_0".equals(tag)) {
                return new ChatProductItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_chat_carousel_prodcut is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCHATTAB: {
              if ("layout/item_chat_tab_0".equals(tag)) {
                return new ChatItemBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for item_chat_tab is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMRECENTSEARCH: {
              if ("layout/item_recent_search_0".equals(tag)) {
                SearchQueryBinding binding = new SearchQueryBinding(component, view,
                    (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
                binding.mDirtyFlags = -1L;
                binding.queryText.setTag(null);
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMVARIANT: {
              if ("layout/item_variant_0".equals(tag)) {
                VariantBinding binding = new VariantBinding(component, view,
                    (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
                binding.mDirtyFlags = -1L;
                binding.variantText.setTag(null);
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for item_variant is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTCHATROOMPOPUPMENU: {
              if ("layout/layout_chat_room_popup_menu_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
                    ChatRoomPopupMenuBinding.sViewsWithIds);
                ChatRoomPopupMenuBinding binding = new ChatRoomPopupMenuBinding(component, view,
                    (LinearLayout) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[3],
                    (LinearLayout) bindings[5], (LinearLayout) bindings[2], (LinearLayout) bindings[0]);
                binding.mDirtyFlags = -1L;
                binding.reportItem.setTag(null);
                binding.muteItem.setTag(null);
                binding.menuLayout.setTag(null);
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_chat_room_popup_menu is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTPRODUCTLISTING: {
              if ("layout/layout_product_listing_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 18, null,
                    ProductListingBinding.sViewsWithIds);
                ProductListingBinding binding = new ProductListingBinding(component, view, (CardView) bindings[0],
                    new ViewStubProxy((ViewStub) bindings[17]));
                binding.mDirtyFlags = -1L;
                binding.productCard.setTag(null);
                // Links the stub proxy to this binding as its container.
                binding.viewStub.mContainingBinding = binding;
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_product_listing is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTSEARCHFILTERCHECKEDTEXTVIEW: {
              if ("layout/layout_search_filter_checked_text_view_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
                FilterCheckedBinding binding = new FilterCheckedBinding(component, view, (ImageView) bindings[2],
                    (CheckedTextView) bindings[1]);
                binding.mDirtyFlags = -1L;
                binding.checkIcon.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.checkedText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for layout_search_filter_checked_text_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMREVIEW: {
              if ("layout/list_item_review_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, null);
                ReviewBinding binding = new ReviewBinding(component, view, (TextView) bindings[5],
                    (RatingBar) bindings[3], (RatingBar) bindings[2], (TextView) bindings[1],
                    (TextView) bindings[4]);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                if (bindings[6] != null) {
                  DividerBinding.bind((View) bindings[6]);
                }
                binding.reviewText.setTag(null);
                binding.itemRating.setTag(null);
                binding.shopRating.setTag(null);
                binding.reviewerText.setTag(null);
                binding.dateText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for list_item_review is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMROW: {
              if ("layout/list_item_row_0".equals(tag)) {
                RowBinding binding = new RowBinding(component, view,
                    (TextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
                binding.mDirtyFlags = -1L;
                binding.rowText.setTag(null);
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for list_item_row is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMSEARCHAUTOCOMPLETEINMALLORSHOP: {
              if ("layout/list_item_search_auto_complete_in_mall_or_shop_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                    SearchAutoCompleteBinding.sViewsWithIds);
                // Passes 0 and keeps no view references. Only the optional divider and the root
                // tag are handled.
                SearchAutoCompleteBinding binding = new SearchAutoCompleteBinding(component, view, 0);
                binding.mDirtyFlags = -1L;
                if (bindings[1] != null) {
                  DividerBinding.bind((View) bindings[1]);
                }
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for list_item_search_auto_complete_in_mall_or_shop is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMSEARCHSUGGEST: {
              if ("layout/list_item_search_suggest_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                    SearchSuggestBinding.sViewsWithIds);
                SearchSuggestBinding binding = new SearchSuggestBinding(component, view, 0);
                binding.mDirtyFlags = -1L;
                if (bindings[1] != null) {
                  DividerBinding.bind((View) bindings[1]);
                }
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for list_item_search_suggest is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTITEMSHOPTOPCAMPAIGN: {
              if ("layout/list_item_shop_top_campaign_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                    ShopTopCampaignBinding.sViewsWithIds);
                ShopTopCampaignBinding binding = new ShopTopCampaignBinding(component, view,
                    (TextView) bindings[2]);
                binding.mDirtyFlags = -1L;
                ((RelativeLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for list_item_shop_top_campaign is invalid. Received: " + tag);
            }
            case  LAYOUT_LISTWITHHEADERINFOFRAGMENT: {
              if ("layout/list_with_header_info_fragment_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                    ListWithHeaderBinding.sViewsWithIds);
                ListWithHeaderBinding binding = new ListWithHeaderBinding(component, view, 0);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for list_with_header_info_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTDETAILCONTENT: {
              if ("layout/product_detail_content_0".equals(tag)) {
                return new ProductDetailBindingImpl(component, view);
              }
              throw new IllegalArgumentException("The tag for product_detail_content is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTDETAILSHIPPING: {
              if ("layout/product_detail_shipping_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
                    ProductShippingBinding.sViewsWithIds);
                ProductShippingBinding binding = new ProductShippingBinding(component, view,
                    (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4],
                    (LinearLayout) bindings[0], (TextView) bindings[5]);
                binding.mDirtyFlags = -1L;
                binding.shippingLayout.setTag(null);
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for product_detail_shipping is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTINFOBOTTOMSHEET: {
              if ("layout/product_info_bottom_sheet_0".equals(tag)) {
                return new ProductInfoBottomSheetBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for product_info_bottom_sheet is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTINSTALLMENTROW: {
              if ("layout/product_installment_row_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 10, null,
                    InstallmentRowBinding.sViewsWithIds);
                InstallmentRowBinding binding = new InstallmentRowBinding(component, view, (TextView) bindings[8],
                    (LinearLayout) bindings[7], (ImageView) bindings[9], (TextView) bindings[6],
                    (LinearLayout) bindings[5], (TextView) bindings[4], (LinearLayout) bindings[3],
                    (TextView) bindings[2], (LinearLayout) bindings[1]);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for product_installment_row is invalid. Received: " + tag);
            }
            case  LAYOUT_PRODUCTLISTINGSTATUSLABEL: {
              if ("layout/product_listing_status_label_0".equals(tag)) {
                StatusLabelBinding binding = new StatusLabelBinding(component, view,
                    (FlexboxLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
                binding.mDirtyFlags = -1L;
                binding.labelContainer.setTag(null);
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for product_listing_status_label is invalid. Received: " + tag);
            }
            case  LAYOUT_PROGRESSPULLUPLAYOUT: {
              if ("layout/progress_pullup_layout_0".equals(tag)) {
                ProgressPullupBinding binding = new ProgressPullupBinding(component, view,
                    (LinearLayout) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
                binding.mDirtyFlags = -1L;
                binding.progressLayout.setTag(null);
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for progress_pullup_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_QUANTITYADJUSTLAYOUT: {
              if ("layout/quantity_adjust_layout_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                    QuantityAdjustBinding.sViewsWithIds);
                QuantityAdjustBinding binding = new QuantityAdjustBinding(component, view,
                    (ImageButton) bindings[1], (ImageButton) bindings[3], (TextView) bindings[2]);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for quantity_adjust_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_RANKFRAGMENT: {
              if ("layout/rank_fragment_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, RankBinding.sViewsWithIds);
                RankBinding binding = new RankBinding(component, view, (ImageView) bindings[3],
                    (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[2]);
                binding.mDirtyFlags = -1L;
                binding.rankImage.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.rankText.setTag(null);
                binding.headerImage.setTag(null);
                binding.titleText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for rank_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SHOPTABINPRODUCTDETAIL: {
              if ("layout/shop_tab_in_product_detail_0".equals(tag)) {
                return new ShopTabBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for shop_tab_in_product_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_SNACKVIEWPRODUCTDETAIL: {
              if ("layout/snackview_product_detail_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null,
                    SnackviewBinding.sViewsWithIds);
                SnackviewBinding binding = new SnackviewBinding(component, view, (ImageView) bindings[4],
                    (TextView) bindings[3], (TextView) bindings[1]);
                binding.mDirtyFlags = -1L;
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for snackview_product_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_TILECONTENTSHOPSCREEN: {
              if ("layout/tile_content_shop_screen_0".equals(tag)) {
                // Both sIncludes and sViewsWithIds are passed. Element 2 and element 3 are two
                // product-listing include bindings.
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, TileContentBinding.sIncludes,
                    TileContentBinding.sViewsWithIds);
                TileContentBinding binding = new TileContentBinding(component, view,
                    (ProductListingLayoutBinding) bindings[2], (ProductListingLayoutBinding) bindings[3]);
                binding.mDirtyFlags = -1L;
                ViewDataBinding firstProduct = binding.firstProduct;
                if (firstProduct != null) {
                  firstProduct.mContainingBinding = binding;
                }
                ((LinearLayout) bindings[0]).setTag(null);
                ((LinearLayout) bindings[1]).setTag(null);
                ViewDataBinding secondProduct = binding.secondProduct;
                if (secondProduct != null) {
                  secondProduct.mContainingBinding = binding;
                }
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for tile_content_shop_screen is invalid. Received: " + tag);
            }
            case  LAYOUT_VARIANTPICKERBOTTOMSHEETFRAGMENT: {
              if ("layout/variant_picker_bottom_sheet_fragment_0".equals(tag)) {
                // Element 6 is the lowest-price include. Its container link is set only when the
                // include is present.
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 23, VariantPickerBinding.sIncludes,
                    VariantPickerBinding.sViewsWithIds);
                VariantPickerBinding binding = new VariantPickerBinding(component, view, (View) bindings[20],
                    (TextView) bindings[22], (ImageView) bindings[8], (TextView) bindings[5],
                    (ProductImageView) bindings[11], (LowestPriceLayoutBinding) bindings[6],
                    (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1],
                    (CardView) bindings[10], (TextView) bindings[17], (QuantityAdjustView) bindings[16],
                    (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[7], (View) bindings[9],
                    (ComposeView) bindings[14]);
                binding.mDirtyFlags = -1L;
                binding.priceText.setTag(null);
                ViewDataBinding lowestPrice = binding.lowestPrice;
                if (lowestPrice != null) {
                  lowestPrice.mContainingBinding = binding;
                }
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.originalPriceText.setTag(null);
                binding.discountText.setTag(null);
                binding.productNameText.setTag(null);
                binding.shopNameText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for variant_picker_bottom_sheet_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_VARIANTSELECTEDITEMBUNDLE: {
              if ("layout/variant_selected_item_bundle_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null,
                    SelectedItemBundleBinding.sViewsWithIds);
                SelectedItemBundleBinding binding = new SelectedItemBundleBinding(component, view, 0);
                binding.mDirtyFlags = -1L;
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for variant_selected_item_bundle is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWCAMPAIGNLAYOUT: {
              if ("layout/view_campaign_layout_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 9, null,
                    CampaignLayoutBinding.sViewsWithIds);
                CampaignLayoutBinding binding = new CampaignLayoutBinding(component, view, (TextView) bindings[4],
                    (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7],
                    (FlexboxLayout) bindings[3], (TextView) bindings[2]);
                binding.mDirtyFlags = -1L;
                binding.periodText.setTag(null);
                binding.titleText.setTag(null);
                binding.conditionText.setTag(null);
                ((ConstraintLayout) bindings[0]).setTag(null);
                binding.discountText.setTag(null);
                binding.noteText.setTag(null);
                binding.tagLayout.setTag(null);
                binding.descriptionText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_campaign_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWDISCOUNTCAMPAIGNS: {
              if ("layout/view_discount_campaigns_0".equals(tag)) {
                DiscountCampaignsBinding binding = new DiscountCampaignsBinding(component, view,
                    (LinearLayoutCompat) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
                binding.mDirtyFlags = -1L;
                binding.campaignList.setTag(null);
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_discount_campaigns is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWEXPANDABLEITEM: {
              if ("layout/view_expandable_item_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null,
                    ExpandableItemBinding.sViewsWithIds);
                ExpandableItemBinding binding = new ExpandableItemBinding(component, view,
                    (LinearLayout) bindings[6], (TextView) bindings[3], (ImageView) bindings[5],
                    (ImageView) bindings[2], (FlexboxLayout) bindings[4]);
                binding.mDirtyFlags = -1L;
                if (bindings[1] != null) {
                  DividerBinding.bind((View) bindings[1]);
                }
                ((LinearLayout) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_expandable_item is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWLOWESTPRICE: {
              if ("layout/view_lowest_price_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
                    LowestPriceBinding.sViewsWithIds);
                LowestPriceBinding binding = new LowestPriceBinding(component, view, (TextView) bindings[1],
                    (ImageView) bindings[3], (ConstraintLayout) bindings[0]);
                binding.mDirtyFlags = -1L;
                binding.lowestPriceText.setTag(null);
                binding.lowestPriceLayout.setTag(null);
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_lowest_price is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWPRODUCTDESCRIPTION: {
              if ("layout/view_product_description_0".equals(tag)) {
                return new ProductDescriptionBinding(component, view);
              }
              throw new IllegalArgumentException("The tag for view_product_description is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWPRODUCTIDENTITYTAG: {
              if ("layout/view_product_identity_tag_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 5, null,
                    IdentityTagBinding.sViewsWithIds);
                IdentityTagBinding binding = new IdentityTagBinding(component, view, 0);
                binding.mDirtyFlags = -1L;
                ((LinearLayoutCompat) bindings[0]).setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_product_identity_tag is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWPRODUCTPRICE: {
              if ("layout/view_product_price_0".equals(tag)) {
                Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, ProductPriceBinding.sIncludes,
                    ProductPriceBinding.sViewsWithIds);
                ProductPriceBinding binding = new ProductPriceBinding(component, view, (TextView) bindings[4],
                    (LowestPriceLayoutBinding) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);
                binding.mDirtyFlags = -1L;
                binding.priceText.setTag(null);
                ViewDataBinding lowestPrice = binding.lowestPrice;
                if (lowestPrice != null) {
                  lowestPrice.mContainingBinding = binding;
                }
                ((LinearLayout) bindings[0]).setTag(null);
                // The divider at element 5 is optional and is bound only when it exists.
                if (bindings[5] != null) {
                  DividerBinding.bind((View) bindings[5]);
                }
                ((ConstraintLayout) bindings[1]).setTag(null);
                binding.originalPriceText.setTag(null);
                binding.discountText.setTag(null);
                binding.setRootTag(view);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_product_price is invalid. Received: " + tag);
            }
            case  LAYOUT_VIEWSTUBSHOPCAMPAIGNQUANTITYVIEW: {
              if ("layout/view_stub_shop_campaign_quantity_view_0".equals(tag)) {
                QuantityStubBinding binding = new QuantityStubBinding(component, view,
                    (QuantityAdjustView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
                binding.mDirtyFlags = -1L;
                binding.quantityView.setTag(null);
                view.setTag(2131296583, binding);
                binding.invalidateAll();
                return binding;
              }
              throw new IllegalArgumentException("The tag for view_stub_shop_campaign_quantity_view is invalid. Received: " + tag);
            }
          }
          // An id in section 1 with no matching case ends here and the method returns null.
          break;
        }
      }
    }
    // Layout ids missing from the lookup table end up here and get null.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before the lookup, so views[0] below is never out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even when that view has a tag, this method still
      // returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value that means "no layout" elsewhere.
    if (tag == null) {
      return 0;
    }
    // A missing key makes get return null, which is turned into 0 instead of being unboxed.
    Integer tmpVal = LayoutTagIds.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1, because exactly one dependency mapper is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper so that layouts it knows about also resolve through this
    // mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps each variant tag string back to its resource layout id. It is the inverse of the tag
   * strings checked in the switch cases, so the two must be kept in step.
   */
  public static final class LayoutTagIds {
    /**
     * Capacity 86, one entry for each layout registered above.
     */
    public static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(86);
    static {
      tagToId.put("layout/a_product_regulation_0", R.layout.a_product_regulation);
      tagToId.put("layout/actionbar_chat_room_0", R.layout.actionbar_chat_room);
      tagToId.put("layout/activity_category_list_0", R.layout.activity_category_list);
      tagToId.put("layout/activity_chat_list_0", R.layout.activity_chat_list);
      tagToId.put("layout/activity_chat_room_0", R.layout.activity_chat_room);
      tagToId.put("layout/activity_image_preview_0", R.layout.activity_image_preview);
      tagToId.put("layout/activity_not_support_chat_0", R.layout.activity_not_support_chat);
      tagToId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToId.put("layout/activity_tutorial_0", R.layout.activity_tutorial);
      tagToId.put("layout/activity_webview_0", R.layout.activity_webview);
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
      tagToId.put("layout/dialog_cookie_info_0", R.layout.dialog_cookie_info);
      tagToId.put("layout/dialog_fragment_image_preview_0", R.layout.dialog_fragment_image_preview);
      tagToId.put("layout/dialog_full_screen_product_description_0", R.layout.dialog_full_screen_product_description);
      tagToId.put("layout/dialog_international_shipping_list_item_0", R.layout.dialog_international_shipping_list_item);
      tagToId.put("layout/fragment_add_on_sub_listing_0", R.layout.fragment_add_on_sub_listing);
      tagToId.put("layout/fragment_base_webview_fragment_0", R.layout.fragment_base_webview_fragment);
      tagToId.put("layout/fragment_chat_list_0", R.layout.fragment_chat_list);
      tagToId.put("layout/fragment_development_settings_0", R.layout.fragment_development_settings);
      tagToId.put("layout/fragment_holder_0", R.layout.fragment_holder);
      tagToId.put("layout/fragment_member_rank_0", R.layout.fragment_member_rank);
      tagToId.put("layout/fragment_member_rank_intro_0", R.layout.fragment_member_rank_intro);
      tagToId.put("layout/fragment_more_info_settings_0", R.layout.fragment_more_info_settings);
      tagToId.put("layout/fragment_normal_settings_0", R.layout.fragment_normal_settings);
      tagToId.put("layout/fragment_notification_list_0", R.layout.fragment_notification_list);
      tagToId.put("layout/fragment_product_details_0", R.layout.fragment_product_details);
      tagToId.put("layout/fragment_recycle_layout_0", R.layout.fragment_recycle_layout);
      tagToId.put("layout/fragment_restriction_verification_dlg_0", R.layout.fragment_restriction_verification_dlg);
      tagToId.put("layout/fragment_review_list_0", R.layout.fragment_review_list);
      tagToId.put("layout/fragment_search_filter_dialog_0", R.layout.fragment_search_filter_dialog);
      tagToId.put("layout/fragment_settings_0", R.layout.fragment_settings);
      tagToId.put("layout/fragment_shop_campaign_list_0", R.layout.fragment_shop_campaign_list);
      tagToId.put("layout/fragment_shop_top_0", R.layout.fragment_shop_top);
      tagToId.put("layout/fragment_user_0", R.layout.fragment_user);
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
      tagToId.put("layout/quantity_adjust_layout_0", R.layout.quantity_adjust_layout);
      tagToId.put("layout/rank_fragment_0", R.layout.rank_fragment);
      tagToId.put("layout/shop_tab_in_product_detail_0", R.layout.shop_tab_in_product_detail);
      tagToId.put("layout/snackview_product_detail_0", R.layout.snackview_product_detail);
      tagToId.put("layout/tile_content_shop_screen_0", R.layout.tile_content_shop_screen);
      tagToId.put("layout/variant_picker_bottom_sheet_fragment_0", R.layout.variant_picker_bottom_sheet_fragment);
      tagToId.put("layout/variant_selected_item_bundle_0", R.layout.variant_selected_item_bundle);
      tagToId.put("layout/view_campaign_layout_0", R.layout.view_campaign_layout);
      tagToId.put("layout/view_discount_campaigns_0", R.layout.view_discount_campaigns);
      tagToId.put("layout/view_expandable_item_0", R.layout.view_expandable_item);
      tagToId.put("layout/view_lowest_price_0", R.layout.view_lowest_price);
      tagToId.put("layout/view_product_description_0", R.layout.view_product_description);
      tagToId.put("layout/view_product_identity_tag_0", R.layout.view_product_identity_tag);
      tagToId.put("layout/view_product_price_0", R.layout.view_product_price);
      tagToId.put("layout/view_stub_shop_campaign_quantity_view_0", R.layout.view_stub_shop_campaign_quantity_view);
    }
  }
}
