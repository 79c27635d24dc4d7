/*
 * Shows a list of history records, one expandable card per record, in a RecyclerView.
 * onBindViewHolder fills each card's header from its action type (EXCHANGE, PRESENT or other),
 * then calls updateExpansion to set the expanded or collapsed state. It also builds a nested
 * vertical list of the record's items. A tap on the card flips the expanded flag kept on the
 * record and reruns updateExpansion. A tap on the status line of an unreceived present passes its
 * present code to the click handler.
 */
package tw.com.valvilio.rakuemon.history;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.model.ActionHistorysBean;
import tw.com.valvilio.rakuemon.service.model.PickupItemsHistoryRecordUsage;
import tw.com.valvilio.rakuemon.utility.AssetUtils;

public class HistoryRecyclerGroupViewAdapter extends RecyclerView.Adapter<HistoryRecyclerGroupViewAdapter.ViewHolder> {

    /**
     * May be null, which gives an empty list. Each record's expanded flag lives on the record
     * itself, so a card's state survives view recycling.
     */
    public final List<ActionHistorysBean> items;
    public final Context context;
    /**
     * Read once in the constructor; it is formatted with the record's count as its only argument.
     */
    public final String countFormat;
    /**
     * dateLabelFormat and statusColor are shared across rows. Each bind sets them for EXCHANGE and
     * PRESENT, and any other action type gets a plain date label and the default color.
     */
    public String dateLabelFormat;
    public int statusColor;

    /**
     * Called only from onPresentCodeClick, and only with a non-empty present code.
     */
    public final OnItemClickHandler clickHandler;

    /**
     * Together with the suffix, wraps a price string into HTML that shows it enlarged in a colored
     * font after a dollar sign.
     */
    public final String differencePricePrefix = "共需補差額\t<big><font color=\"#d02301\">$";
    public final String differencePriceSuffix = "</font></big>\t";

    public HistoryRecyclerGroupViewAdapter(Context context, List<ActionHistorysBean> items, OnItemClickHandler clickHandler) {
        this.context = context;
        this.items = items;
        this.clickHandler = clickHandler;
        countFormat = context.getResources().getString(R.string.history_exChangedOrderItemList);
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor, so each ID must be
     * present in the list_history_group layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_OrderDate)
        TextView txtOrderDate;
        @BindView(R.id.txt_shopName)
        TextView txtShopName;
        @BindView(R.id.txt_shopBranchName)
        TextView txtShopBranchName;
        @BindView(R.id.txt_giverName)
        TextView txtGiverName;
        @BindView(R.id.txt_TitleTotalCount)
        TextView txtTitleTotalCount;
        @BindView(R.id.txt_exchangedDifferentPriceOrPresentStauts)
        TextView txtExchangedDifferentPriceOrPresentStauts;
        @BindView(R.id.image_indicator)
        ImageView imageIndicator;
        @BindView(R.id.rLayout_Top)
        RelativeLayout rLayoutTop;
        @BindView(R.id.rlr_historyChild)
        RecyclerView rlrHistoryChild;
        @BindView(R.id.txt_TotalCount)
        TextView txtTotalCount;
        @BindView(R.id.txt_TotalDifferencePrice)
        TextView txtTotalDifferencePrice;
        @BindView(R.id.lLayout_Bottom)
        LinearLayout lLayoutBottom;
        @BindView(R.id.cViewHistory)
        LinearLayout cViewHistory;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_history_group, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Sets the parts of a card that depend on its expanded flag. It runs on every bind and on
     * every toggle. It must set visibility explicitly in both states, because a reused holder
     * keeps whatever the last call left.
     */
    public void updateExpansion(@NonNull ViewHolder holder, ActionHistorysBean itemObject, String differencePrice) {
        if (itemObject.isExpanded()) {
            holder.imageIndicator.setImageResource(R.drawable.ic_expand_less_black_24dp);
            holder.lLayoutBottom.setVisibility(View.VISIBLE);
            // An expanded card hides the header status line; the PRESENT branch turns it back on.
            holder.txtExchangedDifferentPriceOrPresentStauts.setVisibility(View.GONE);

            switch (itemObject.getActionType()) {
                case "EXCHANGE":
                    holder.txtTotalDifferencePrice.setVisibility(View.GONE);
                    // The price is shown only when it is non-empty and not the exact string "0".
                    // For example, "150" shows the wrapped "$150" text, while "0" or "" leaves the
                    // line hidden.
                    if (!TextUtils.isEmpty(differencePrice) && !differencePrice.equals("0")) {
                        holder.txtTotalDifferencePrice.setVisibility(View.VISIBLE);
                        holder.txtTotalDifferencePrice.setText(Html.fromHtml(differencePricePrefix + differencePrice + differencePriceSuffix, Html.FROM_HTML_MODE_LEGACY));
                    }
                    break;
                case "PRESENT":
                    holder.txtTotalDifferencePrice.setVisibility(View.GONE);
                    holder.txtExchangedDifferentPriceOrPresentStauts.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // A collapsed card hides the bottom section and shows the downward arrow.
            holder.imageIndicator.setImageResource(R.drawable.ic_expand_more_black_24dp);
            holder.lLayoutBottom.setVisibility(View.GONE);

            switch (itemObject.getActionType()) {
                case "EXCHANGE":
                    holder.txtExchangedDifferentPriceOrPresentStauts.setVisibility(View.GONE);
                    holder.txtGiverName.setVisibility(View.GONE);

                    // Uses the same non-empty, non-"0" rule as above. When collapsed, the price
                    // appears in the header status line instead of the bottom section.
                    if (!TextUtils.isEmpty(differencePrice) && !differencePrice.equals("0")) {
                        holder.txtExchangedDifferentPriceOrPresentStauts.setVisibility(View.VISIBLE);
                        holder.txtExchangedDifferentPriceOrPresentStauts.setText(Html.fromHtml(differencePricePrefix + itemObject.getDifferencePrice() + differencePriceSuffix, Html.FROM_HTML_MODE_LEGACY));
                    }
                    break;
                case "PRESENT":
                    // Presents keep their status line visible in both states.
                    holder.txtExchangedDifferentPriceOrPresentStauts.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ActionHistorysBean itemObject = items.get(position);
        //Reset status
        holder.txtExchangedDifferentPriceOrPresentStauts.setVisibility(View.GONE);
        holder.txtGiverName.setVisibility(View.GONE);

        //Set data for TOP
        switch (itemObject.getActionType()) {
            case "EXCHANGE":
                dateLabelFormat = context.getResources().getString(R.string.history_exChangeDate);
                statusColor = context.getResources().getColor(R.color.colorBlack_Style01);
                // Clears any click listener left on this holder by a recycled PRESENT row.
                holder.txtExchangedDifferentPriceOrPresentStauts.setOnClickListener(null);
                break;
            case "PRESENT":
                holder.txtExchangedDifferentPriceOrPresentStauts.setVisibility(View.VISIBLE);
                dateLabelFormat = context.getResources().getString(R.string.history_exSendPresentDate);
                String giverText;
                String statusText;
                // An empty receiver means the present is still pending. Only in that case is the
                // status line clickable, leading to onPresentCodeClick.
                if (TextUtils.isEmpty(itemObject.getReceiver())) {
                    giverText = context.getResources().getString(R.string.strSendPresenting);
                    statusText = context.getResources().getString(R.string.strGiveUpPresent);
                    statusColor = context.getResources().getColor(R.color.colorMainAction);
                    holder.txtExchangedDifferentPriceOrPresentStauts.setOnClickListener(view -> onPresentCodeClick(itemObject, view));
                } else {
                    giverText = String.format(context.getResources().getString(R.string.strSendWho), itemObject.getReceiver());
                    statusText = context.getResources().getString(R.string.strReceivedPresent);
                    statusColor = context.getResources().getColor(R.color.colorBlack_Style01);
                    holder.txtExchangedDifferentPriceOrPresentStauts.setOnClickListener(null);
                }

                holder.txtGiverName.setVisibility(View.VISIBLE);
                holder.txtGiverName.setText(giverText);
                holder.txtExchangedDifferentPriceOrPresentStauts.setText(statusText);
                break;
            default:
                // A bare "%s" makes the date line below show only the formatted date.
                dateLabelFormat = "%s";
                statusColor = context.getResources().getColor(R.color.colorBlack_Style01);
                break;
        }
        holder.txtExchangedDifferentPriceOrPresentStauts.setTextColor(statusColor);
        // Rewrites the action time from an ISO-style UTC pattern into "yyyy/MM/dd HH:mm", then
        // inserts it into the label chosen above.
        holder.txtOrderDate.setText(String.format(dateLabelFormat, AssetUtils.convertDateFormat(itemObject.getActionTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd HH:mm")));
        holder.txtShopName.setText(itemObject.getShopName());
        if (!TextUtils.isEmpty(itemObject.getShopBranchName())) {
            holder.txtShopBranchName.setText(itemObject.getShopBranchName());
            holder.txtShopBranchName.setVisibility(View.VISIBLE);
        } else {
            holder.txtShopBranchName.setVisibility(View.GONE);
        }
        // The same count text goes in both the header and the bottom section, so both stay in
        // step.
        holder.txtTitleTotalCount.setText(String.format(countFormat, itemObject.getCount()));
        holder.txtTotalCount.setText(String.format(countFormat, itemObject.getCount()));

        final String differencePrice = itemObject.getDifferencePrice();
        // Runs after the header setup so the expanded state has the final say over the status line
        // and price visibility.
        updateExpansion(holder, itemObject, differencePrice);

        //Expand Action
        holder.cViewHistory.setOnClickListener(view -> onToggleClick(itemObject, holder, differencePrice, view));

        //Set data for BOTTOM
        List<PickupItemsHistoryRecordUsage> historyItemList = new ArrayList<>();

        if (itemObject.getExchangedOrderItemList() != null && itemObject.getExchangedOrderItemList().size() != 0) {
            historyItemList.addAll(itemObject.getExchangedOrderItemList());
        }
        if (itemObject.getGifts() != null && itemObject.getGifts().size() != 0) {
            historyItemList.addAll(itemObject.getGifts());
        }
        if (itemObject.getPresentItemList() != null && itemObject.getPresentItemList().size() != 0) {
            historyItemList.addAll(itemObject.getPresentItemList());
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.rlrHistoryChild.setLayoutManager(linearLayoutManager);

        // A new child adapter is built on each bind, so the nested list always shows this record's
        // items along with its action time.
        HistoryRecyclerChildViewAdapter itemAdapter = new HistoryRecyclerChildViewAdapter(context, historyItemList, itemObject.getActionTime());
        holder.rlrHistoryChild.setAdapter(itemAdapter);
    }

    public final void onPresentCodeClick(ActionHistorysBean itemObject, View view) {
        // A record without a present code does nothing when tapped.
        if (!TextUtils.isEmpty(itemObject.getPresentCode())) {
            clickHandler.onPresentCode(itemObject.getPresentCode());
        }
    }

    public final void onToggleClick(ActionHistorysBean itemObject, ViewHolder holder, String differencePrice, View view) {
        //Change status
        itemObject.setExpanded(!itemObject.isExpanded());
        updateExpansion(holder, itemObject, differencePrice);
    }
}
