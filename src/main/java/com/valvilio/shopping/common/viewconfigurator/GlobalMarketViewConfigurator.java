/*
 * Adapts the product detail, listing and registration screens for the mall described by a
 * GMMallConfig. Many default views are hidden, and many hooks are left empty on purpose. RGM items
 * get their variant option rows built in code, listing rows get points computed from the mall's
 * reward rate, and active campaigns are shown in a list sized to fit all its rows. Most methods
 * read the config passed to the constructor, but the submit and add labels read the
 * MallConfigManager singleton and fall back to string resources.
 */
package com.valvilio.shopping.common.viewconfigurator;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valvilio.shopping.R;
import com.valvilio.shopping.common.GMUtils;
import com.valvilio.shopping.common.mall.MallConfigManager;
import com.valvilio.shopping.common.productlisting.ProductListingHolder;
import com.valvilio.shopping.common.ui.widget.ExpandableHeightGridView;
import com.valvilio.shopping.common.ui.widget.StickyCartLayout;
import com.valvilio.shopping.productdetail.OptionResultFragment;
import com.valvilio.shopping.productdetail.ProductVariantOptionsViewManager;
import com.valvilio.shopping.productdetail.VariantOptionAdapter;
import com.valvilio.shopping.productdetail.recommendations.RecommendationsView;
import com.valvilio.shopping.productdetail.viewhelper.PointsViewHelper;
import com.valvilio.shopping.webview.WebViewActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.model.GMCurrency;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;
import jp.co.valvilio.api.globalmall.model.GMShopItem;
import jp.co.valvilio.api.globalmall.model.ItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.ShopItem;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemOption;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemOptions;
import jp.co.valvilio.api.globalmall.model.rgm.RGMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.rgm.RGMShopItem;

/**
 * Global mall specific view configurator. In most cases we simply hide the view if global mall
 * wants to hide it. If it doesn't we leave it as it is.
 */
public class GlobalMarketViewConfigurator extends MarketplaceViewConfigurator {

    /**
     * Hands the config to the superclass; later methods read it through the inherited mallConfig
     * field or getMallConfig().
     */
    public GlobalMarketViewConfigurator(@NonNull GMMallConfig mallConfig) {
        super(mallConfig);
    }

    /**
     * GONE removes the two common views from the layout entirely, while INVISIBLE keeps the
     * free-shipping label's space so neighbouring views do not shift. Every id must exist under
     * parentView, because the lookup result is used without a null check.
     */
    @Override
    public final void configureLayout(@NonNull View parentView) {
        int[] commonLayouts = {R.id.marketplace_search_item_info_holder, 2131689900};
        for (int layout : commonLayouts) {
            View layoutView = ButterKnife.findById(parentView, layout);
            layoutView.setVisibility(View.GONE);
        }
        int[] jpSpecificLayouts = {R.id.free_shipping_label};
        for (int layout : jpSpecificLayouts) {
            View layoutView = ButterKnife.findById(parentView, layout);
            layoutView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up the "productDetails" fragment to get its activity and to parent the option dialog.
     * Items that are not GMShopItem are cast to RGMShopItem, so any other item type must be an
     * RGMShopItem.
     */
    @Override
    public final void configureVariantOptions(@NonNull final ProductVariantOptionsViewManager manager) {
        final FragmentActivity context =
                manager.fragmentManager.findFragmentByTag("productDetails").getActivity();
        final Fragment parentFragment =
                manager.fragmentManager.findFragmentByTag("productDetails");

        if (manager.item instanceof GMShopItem) {
            return;
        }

        @SuppressWarnings("deprecation")
        ArrayList<RGMItemOptions> options =  ((RGMShopItem) manager.item).getItemExtension().getOptions();

        // Null options leave both containers as they were. Otherwise both containers are cleared
        // first, so calling this again rebuilds the rows instead of adding duplicates.
        if (options != null) {
            ViewGroup rowLayout;
            manager.primaryContainer.setVisibility(View.VISIBLE);
            manager.secondaryContainer.setVisibility(View.VISIBLE);

            manager.secondaryContainer.removeAllViews();
            manager.primaryContainer.removeAllViews();

            // Rows are added in option order. Selected options go to the secondary container as
            // collapsed rows, and all others go to the primary container as expandable groups.
            for (int i = 0; i < options.size(); i++) {
                final RGMItemOptions ioption = options.get(i);
                if (ioption.getOption().selected) {
                    // The primary container is passed only to resolve layout params (attach is
                    // false); the row is actually added to the secondary container below.
                    rowLayout = (ViewGroup) manager.inflater.inflate(R.layout.product_detail_variant_collapsed_secondary_row,
                            manager.primaryContainer, false);

                    RelativeLayout headerLayout = (RelativeLayout) rowLayout.findViewById(R.id.expanded_options_header);
                    final TextView optionHeader = (TextView) headerLayout
                            .findViewById(R.id.expanded_options_header_text);

                    final RelativeLayout optionBody = (RelativeLayout) rowLayout.findViewById(R.id.collapsed_options_body);
                    final TextView optionBodyText = (TextView) optionBody.findViewById(R.id.collapsed_option_value_text);

                    String tmpHeaderText = ioption.getOption().getName().value;
                    optionHeader.setText(tmpHeaderText);

                    // The option must have at least one value. Its first value is registered with
                    // the manager as the current choice and shown in the collapsed row.
                    RGMItemOption tmpOption = ioption.getOptionValues().get(0);
                    manager.putSelectedOption(ioption, tmpOption);

                    optionBodyText.setText(tmpOption.getName().value);
                    // Tags the value text with the option's header name, so the view can be
                    // matched back to its option group.
                    optionBodyText.setTag(tmpHeaderText);

                    manager.secondaryContainer.addView(rowLayout);
                    // Each tap creates a new OptionResultFragment for this option group, parented
                    // to the product details fragment and shown under the tag "optionFragment".
                    optionBody.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OptionResultFragment dialog = OptionResultFragment.newInstance(parentFragment, ioption);
                            dialog.show(context.getSupportFragmentManager(), "optionFragment");
                        }
                    });
                } else {
                    // Non-selected options get a title row followed by a heading divider, both
                    // appended to the primary container in that order.
                    rowLayout = (ViewGroup) manager.inflater.inflate(R.layout.product_details_variant_group_row,
                            manager.primaryContainer, false);
                    TextView title = (TextView) rowLayout.findViewById(R.id.product_details_variant_group_title);

                    String tmpTitle = ioption.getOption().getName().value;
                    title.setText(tmpTitle);

                    View dividerView = manager.inflater.inflate(R.layout.product_detail_heading_separator,
                            manager.primaryContainer, false);

                    manager.primaryContainer.addView(rowLayout);
                    manager.primaryContainer.addView(dividerView);

                    final ArrayList<RGMItemOption> optionValues = ioption.getOptionValues();
                    // The grid is only set up when at least one value is not marked selected. The
                    // adapter always receives the full optionValues list, selected entries
                    // included.
                    for (RGMItemOption iOptionValue : optionValues) {
                        if (!iOptionValue.selected) {
                            final ExpandableHeightGridView typeListView = (ExpandableHeightGridView)
                                    rowLayout.findViewById(R.id.product_detail_variant_option_list);
                            // Expanded mode lets the grid take its full content height instead of
                            // scrolling within a fixed box.
                            typeListView.setExpanded(true);

                            final VariantOptionAdapter adapter = new VariantOptionAdapter(manager.inflater, optionValues, manager.resources);
                            typeListView.setAdapter(adapter);

                            // new Handler() binds to the calling thread's looper, so this method
                            // must run on a thread that has one. By the time the posted task runs,
                            // getColumnWidth() returns the laid-out width.
                            if (adapter.getCount() == 1){
                                // Measure the single cell after the grid has been laid out
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        View v = adapter.getView(0, null, manager.primaryContainer);
                                        // The cell is measured at exactly one column's width with
                                        // unbounded height, so its wrapped text sets the height.
                                        // That one-cell height then becomes the grid's expanded
                                        // height.
                                        int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(typeListView.getColumnWidth(), View.MeasureSpec.EXACTLY);
                                        v.measure(measureSpecWidth, View.MeasureSpec.UNSPECIFIED);
                                        int cellHeight = v.getMeasuredHeight();
                                        typeListView.setExpandedHeight(cellHeight);
                                    }
                                });

                            }

                            // position indexes optionValues directly because the adapter was built
                            // on that same list. Notifying the adapter redraws the cells so the
                            // new selection can be reflected.
                            typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // replace the rgmItem option
                                    RGMItemOption option = optionValues.get(position);
                                    manager.putSelectedOption(ioption, option);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            }
        }

    }

    /**
     * Every listed id must exist under parentView, because each lookup is dereferenced. All of
     * them are set to GONE.
     */
    @Override
    public final void hideDefaultViews(@NonNull View parentView) {
        int[] ids = {
                2131689961,
                R.id.price_label,
                R.id.product_details_variant_description,
                R.id.deliver_info_title,
                R.id.tax_fee,
                R.id.variant_option_expansion_container,
                R.id.deliver_fee,
                2131689965,
                R.id.flag_strip,
                R.id.item_description_view,
                R.id.product_details_view_holder,
                R.id.sticky_cart_holder,
                2131689943,
        };
        for (int id : ids) {
            ButterKnife.findById(parentView, id).setVisibility(View.GONE);
        }

        String shopCountryCode = GMUtils.getCountryCode(getMallConfig());
        // TextUtils.isEmpty guards against a null code before the case-insensitive "ID"
        // comparison.
        if (!TextUtils.isEmpty(shopCountryCode) && shopCountryCode.equalsIgnoreCase("ID")) {
            Resources res = parentView.getContext().getResources();
            String tmpDeliveryPricingInfo = res.getString(R.string.product_details_delivery_pricing_info);
            TextView deliveryPricingInfoTextView = ButterKnife.findById(parentView, R.id.delivery_pricing_message);
            // String.split treats the separator as a regular expression. For example, with "\n" as
            // the separator, "first\nsecond" splits into ["first", "second"] and the message shows
            // "second".
            String separator = System.getProperty("line.separator");

            // If the resource text has no separator, or the message view is absent, the message
            // view keeps whatever text it already had.
            if (!TextUtils.isEmpty(tmpDeliveryPricingInfo)) {
                if (tmpDeliveryPricingInfo.contains(separator)) {
                    final String[] strings = tmpDeliveryPricingInfo.split(separator);
                    if (deliveryPricingInfoTextView != null) {
                        deliveryPricingInfoTextView.setText(strings[1]);
                    }
                }
            }
        }
    }

    /**
     * The cast to RGMItemSearchDocs happens before the cardLayout check, so even card layouts must
     * pass that type. In card layout the whole points section is hidden.
     */
    @Override
    public final void bindItemPointInfo(final Context context, final ProductListingHolder row,
        final ItemSearchDocs item, boolean cardLayout) {
        final BigDecimal rate = new BigDecimal(mallConfig.getPoint().getRate().getReward());
        final RGMItemSearchDocs rgmDoc = (RGMItemSearchDocs)item;

        if (!cardLayout) {
            row.pointsSection.setVisibility(View.VISIBLE);

            BigDecimal price = new BigDecimal(rgmDoc.getPriceMax());
            // Points are the maximum price times the reward rate, truncated toward zero by
            // intValue. For example, a price of 1999 at a rate of 0.01 gives 19.99, which becomes
            // 19 points.
            BigDecimal points = BigDecimal.valueOf(price.multiply(rate).intValue());

            // The amount is formatted as a price in the currency of the shop's country.
            String shopCountry = GMUtils.getShopCountry(mallConfig);
            GMCurrency currency = mallConfig.getCurrency(shopCountry);
            String text;
            if (item.isRankable()) {
                row.pointsMultiplier.setVisibility(View.VISIBLE);
                // The (int) cast drops the fraction, so a point rate of 2.5 is labelled "2" plus
                // the suffix. The points shown below still use the full 2.5.
                row.pointsMultiplier.setText((int) item.getItemPointRate() + context.getString(R.string.points_multiplier_suffix));


                // Continuing the example, 19 points at a rate of 3 gives 57. That value is
                // formatted as the price text, and its intValue picks the plural form.
                BigDecimal increasedPrice = points.multiply(BigDecimal.valueOf(item.getItemPointRate()));
                String pointPrice = GMUtils.formatPrice(increasedPrice.doubleValue(), currency);

                text = String.format(
                    context.getResources().getQuantityString(R.plurals.card_points,
                        points.multiply(BigDecimal.valueOf(item.getItemPointRate())).intValue()), pointPrice);

            } else {
                // Without a rank bonus, the base points are shown as they are and the multiplier
                // badge is hidden.
                String pointPrice = GMUtils.formatPrice(points.doubleValue(), currency);

                row.pointsMultiplier.setVisibility(View.GONE);
                text =  String.format(
                    context.getResources().getQuantityString(R.plurals.card_points,
                        points.intValue()), pointPrice);
            }
            // The plural resource chooses its wording by the point count, and String.format
            // inserts the formatted amount into it.
            row.pointsLabel.setText(text);
        } else {
            row.pointsSection.setVisibility(View.GONE);
        }
    }

    /**
     * Because the parent is null, the root's XML layout params are not applied until the caller
     * attaches the view to a parent.
     */
    @Override
    public final View createView(@NonNull final Context context) {
        return LayoutInflater.from(context).inflate(R.layout.product_details_view_holder, null);
    }

    /*
    * NO-OP ones
     */

    @Override
    public void setRegisterActivityTitle(@NonNull ActionBar actionBar) {
        //No-Op
    }

    @Override
    public void setRegisterActivityTitle(@NonNull TextView viewTitle) {
        //No-op
    }

    @Override
    public void setRegistrationSuccessfulMsg(@NonNull TextView viewTitle) {
        //No-op
    }

    /**
     * Each row is measured at the list's current measured width, so the list must already have
     * been measured. The list's height is then fixed to the sum of all rows plus the dividers
     * between them. For example, 3 rows of 40px with 2px dividers give 120 + 2 × 2 = 124px.
     */
    public void setListViewHeightBasedOnChildren(JapanSpecificCampaignAdapter campaignAdapter, ListView listView) {
        // get listview height
        int totalHeight = 0;
        for (int i = 0; i < campaignAdapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for every measurement.
            View listItem = campaignAdapter.getView(i, null, listView);
            listItem.measure(
                    View.MeasureSpec.makeMeasureSpec(listView.getMeasuredWidth(),
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            totalHeight += listItem.getMeasuredHeight();

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so there are count − 1 of them.
        int totalDividerHeight = listView.getDividerHeight() * (campaignAdapter.getCount() - 1);
        params.height = totalHeight + totalDividerHeight;
        listView.setLayoutParams(params);
        // requestLayout makes the new fixed height take effect on the next layout pass.
        listView.requestLayout();
    }

    /**
     * Hides the breadcrumb container, the view with the raw id and the category. The item,
     * breadcrumb and category name arguments are not read.
     */
    @Override
    public final void setupBreadCrumb(@NonNull final Context context, @NonNull View parentView,
                                      ShopItem item, String breadCrumb, String categoryName) {
        View view = ButterKnife.findById(parentView, R.id.product_details_breadcrumb_Container);
        view.setVisibility(View.GONE);

        view = ButterKnife.findById(parentView, 2131689943);
        view.setVisibility(View.GONE);
        view = ButterKnife.findById(parentView, R.id.product_details_category);
        view.setVisibility(View.GONE);
    }

    @Override
    public final void configureStickyCart(@NonNull StickyCartLayout stickyCartLayout) {
        // Marks the wishlist as unavailable on the sticky cart for this mall.
        stickyCartLayout.setWishlistStatus(StickyCartLayout.WishlistDisplayAvailability.UNAVAILABLE);
    }

    @Override
    public final String getTitleText(@NonNull Context context) {
        // The screen title comes from a fixed string resource, not from the mall config.
        return context.getString(R.string.global_mall_title);
    }

    @Override
    public final void setLabelText(@NonNull TextView labelView) {
        //No-op
    }

    @Override
    public final void toggleViews(@Nullable View productDetailsView, @Nullable View ebayCheckoutView) {
        //No-op
    }

    @Override
    public final void setCampaignText(@NonNull Context context, @Nullable TextView textView, @NonNull String startDate,
                                      @NonNull String endDate) {
        //No-op
    }

    /**
     * The item is cast to RGMShopItem and its campaign list is read, so the item and that list
     * must be non-null.
     */
    @Override
    public final void configureItemView(@NonNull View container, @Nullable ShopItem item) {

        ListView campaignsList = (ListView) ButterKnife.findById(container, R.id.gm_special_campaigns);

        RGMShopItem rgmItem = (RGMShopItem) item;
        // With campaigns present, the list is filled and sized to show every row. Otherwise the
        // whole campaigns holder is hidden, not just the list.
        if (rgmItem.getActiveCampaigns().size() > 0) {
            JapanSpecificCampaignAdapter adapterJapan = new JapanSpecificCampaignAdapter(
                    container.getContext(), rgmItem.getActiveCampaigns());
            campaignsList.setAdapter(adapterJapan);

            setListViewHeightBasedOnChildren(adapterJapan, campaignsList);

        } else {
            View campaignHolder = ButterKnife.findById(container, R.id.gm_rakuten_global_campaigns_holder);
            campaignHolder.setVisibility(View.GONE);
        }
    }


    @Override
    public final void setSubtitleText(@NonNull TextView subtitleView) {
        //No-op
    }

    @Override
    public final void setHintText(@NonNull TextView shippingClickLabel) {
        //No-op
    }

    /**
     * An inner class that shows each campaign as its localized name plus end date and time,
     * followed by its localized description.
     */
    class JapanSpecificCampaignAdapter extends BaseAdapter {
        /**
         * Assigned from the context's layout inflater service in the constructor.
         */
        LayoutInflater inflater = null;
        List<GMBridgeCampaign> campaigns;
        Context context;

        public JapanSpecificCampaignAdapter(Context context, List<GMBridgeCampaign> campaigns) {
            this.context = context;
            this.campaigns = campaigns;
            // Obtains the inflater once per adapter, so getView does not fetch it on every row.
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }
        @Override
        public int getCount() {
            // The list size is read on every call, so the adapter reflects the current contents of
            // the shared list.
            return campaigns.size();
        }

        @Override
        public Object getItem(int i) {
            return campaigns.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // convertView is not reused; every call inflates a new row. The
            // setListViewHeightBasedOnChildren measurement pass relies on being able to request
            // rows this way.
            View vi = inflater.inflate(R.layout.gm_japan_campaign_item, viewGroup, false);

            TextView campaignName = (TextView) ButterKnife.findById(vi, R.id.campaign_name);
            TextView campaignDetail = (TextView) ButterKnife.findById(vi, R.id.campaign_detail);
            GMBridgeCampaign c = campaigns.get(i);

            // Campaign end times are parsed as UTC using the year-month-day
            // hours:minutes:seconds.milliseconds pattern.
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            String slashDate =  GMUtils.getDateTimeFormat();
            // The app's combined date-time pattern is split into a date part and a time part,
            // which are formatted separately. Both formatters use the device's default time zone,
            // so the end time is shown in local time.
            Pair<String, String> dateTimePatterns = GMUtils.splitDateTimeFormat(slashDate);
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimePatterns.first);
            SimpleDateFormat timeFormat = new SimpleDateFormat(dateTimePatterns.second);
            timeFormat.setTimeZone(TimeZone.getDefault());

            try {
                Date liveEnd = inputDateFormat.parse(c.getLiveEndTime());
                String endDate = dateFormat.format(liveEnd);
                String endTime = timeFormat.format(liveEnd);
                String campaignEnd =
                        context.getString(R.string.gm_campaign_timeframe, endDate, endTime);
                campaignName.setText(c.getName().getText(Locale.getDefault()) + " " + campaignEnd);

            } catch (ParseException ex) {
                campaignName.setText(c.getName().getText(Locale.getDefault()));
            }
            // The name and description are both localized for the device's default locale.
            campaignDetail.setText(c.getDescription().getText(Locale.getDefault()));
            return vi;
        }
    }

    /**
     * Reads the MallConfigManager singleton rather than the inherited config. If that config is
     * null, or has no submit label for the default locale, the sticky_cart_submit string is used.
     */
    @Override
    public final String getSubmitLabel(@NonNull Context context) {
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        String submit;
        if (mallConfig == null || TextUtils.isEmpty(mallConfig.getSubmitLabel(Locale.getDefault()))) {
            submit = context.getString(R.string.sticky_cart_submit);
        } else {
            submit = mallConfig.getSubmitLabel(Locale.getDefault());
        }
        return submit;
    }

    /**
     * Works the same way as getSubmitLabel, but uses the mall's add label and falls back to
     * sticky_cart_add.
     */
    @Override
    public final String getCheckoutLabel(@NonNull Context context) {
        GMMallConfig mallConfig = MallConfigManager.INSTANCE.getMallConfig();
        String add;
        if (mallConfig == null || TextUtils.isEmpty(mallConfig.getAddLabel(Locale.getDefault()))) {
            add = context.getString(R.string.sticky_cart_add);
        } else {
            add = mallConfig.getAddLabel(Locale.getDefault());
        }
        return add;
    }

    /**
     * Supplies no amount format for this mall; callers receive null.
     */
    @Override
    public DecimalFormat getCheckoutAmountFormat() {
        return null;
    }

    /**
     * Recommendations are hidden outright and nothing is loaded.
     */
    @Override
    public final void loadRecommendations(@NonNull RecommendationsView view, @NonNull ShopItem item) {
        view.setVisibility(View.GONE);
    }

    /**
     * Only the view's context is used; the helper and item arguments are ignored. The point-club
     * page is opened only when point club is enabled and the context is a FragmentActivity, with
     * the URL passed as the "url" extra.
     */
    @Override
    public final void showPointUsageInfo(@NonNull final View marketplaceView, @SuppressWarnings("unused") @NonNull PointsViewHelper pointsHelper,@SuppressWarnings("unused")  @NonNull ItemSearchDocs itemSearch,@SuppressWarnings("unused")  ShopItem item) {
        final Context context = marketplaceView.getContext();

        if (GMUtils.isPointClubEnabled(getMallConfig()) && context instanceof FragmentActivity) {
            final Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", mallConfig.getPointClubUrl());
            context.startActivity(intent);
        }
    }

    /**
     * Sets the given view to GONE. A null view is ignored.
     */
    @Override
    public final void showView(@Nullable View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

}
