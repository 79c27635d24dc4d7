/*
 * Binds a list of history usage records into rows. Each record is an exchanged order item, a gift
 * or a present item, and its row shows name and quantity plus, depending on the kind, a gift or
 * present label and a price difference. The caller supplies the list and the action time, which
 * serves as the order date when the price difference is computed. Format strings are read once in
 * the constructor.
 */
package tw.com.valvilio.rakuemon.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.model.ExchangedOrderItemListBean;
import tw.com.valvilio.rakuemon.model.GiftsBean;
import tw.com.valvilio.rakuemon.model.PresentItemListBean;
import tw.com.valvilio.rakuemon.service.model.PickupItemsHistoryRecordUsage;
import tw.com.valvilio.rakuemon.utility.AssetUtils;

public class HistoryRecyclerChildViewAdapter
        extends RecyclerView.Adapter<HistoryRecyclerChildViewAdapter.ViewHolder> {
    public final List<PickupItemsHistoryRecordUsage> items;
    /**
     * Action time of the parent entry, used as the order date in compareDate and
     * calculateDifferencePrice.
     */
    public final String priceKey;
    public final String differencePriceFormat;
    public final String quantityFormat;
    public final String presentFormat;


    public HistoryRecyclerChildViewAdapter(Context context,
                                           List<PickupItemsHistoryRecordUsage> itemsBeans,
                                           String actionTime) {
        this.items = itemsBeans;
        priceKey = actionTime;
        differencePriceFormat = context.getResources().getString(R.string.pocket_TotalDifferencePrice02);
        quantityFormat = context.getResources().getString(R.string.string_X);
        presentFormat = context.getResources().getString(R.string.strPresentText);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Default: hide the price difference and the gift/present row
        holder.txtDifferencePrice.setVisibility(View.GONE);
        holder.lLayoutBottom.setVisibility(View.GONE);

        // Rows are recycled, so both optional parts are hidden first and shown again only by the
        // branches below.
        PickupItemsHistoryRecordUsage item = items.get(position);
        if (item instanceof ExchangedOrderItemListBean) {
            ExchangedOrderItemListBean exchangedBean = (ExchangedOrderItemListBean) item;
            holder.txtShopName.setText(exchangedBean.getName());
            holder.txtItemQuantity.setText(String.format(quantityFormat, exchangedBean.getQuantity()));
            // A non-empty giver name shows the present label and the giver in the bottom row.
            if (!TextUtils.isEmpty(exchangedBean.getGiverName())) { //如果是禮物超取
                holder.lLayoutBottom.setVisibility(View.VISIBLE);
                holder.txtItemType.setText(R.string.strPresent);
                holder.txtPocketCampaignName.setText(String.format(presentFormat, exchangedBean.getGiverName()));
            }

            // The difference shows only when there is a promotional end date, compareDate returns
            // 1 for the action time against that date, and the difference is positive. It is
            // computed twice, once for the test and once for formatting.
            if (exchangedBean.getPromotionalEndDate() != null
                    && AssetUtils.compareDate(priceKey, exchangedBean.getPromotionalEndDate()) == 1
                    && AssetUtils.calculateDifferencePrice(exchangedBean.getOriginUnitPrice(), exchangedBean.getUnitPrice(), priceKey, exchangedBean.getPromotionalEndDate(), exchangedBean.getQuantity()) > 0) {
                holder.txtDifferencePrice.setText(String.format(differencePriceFormat, AssetUtils.calculateDifferencePrice(exchangedBean.getOriginUnitPrice(), exchangedBean.getUnitPrice(), priceKey, exchangedBean.getPromotionalEndDate(), exchangedBean.getQuantity())));
                holder.txtDifferencePrice.setVisibility(View.VISIBLE);
            }
        } else if (item instanceof GiftsBean) {
            GiftsBean giftsBean = (GiftsBean) item;
            holder.txtShopName.setText(giftsBean.getName());
            // Each gift counts as one, which matches HistoryFragment counting gifts by list size.
            holder.txtItemQuantity.setText(String.format(quantityFormat, 1));
            holder.lLayoutBottom.setVisibility(View.VISIBLE);
            holder.txtPocketCampaignName.setText(giftsBean.getCampaignName());
            holder.txtItemType.setText(R.string.strGift);
        } else if (item instanceof PresentItemListBean) {
            PresentItemListBean presentBean = (PresentItemListBean) item;
            // Present items show only name and quantity; the bottom row stays hidden.
            holder.txtShopName.setText(presentBean.getName());
            holder.txtItemQuantity.setText(String.format(quantityFormat, presentBean.getQuantity()));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_history_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView when the holder is constructed.
     */
    public static class ViewHolder
            extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_shopName)
        TextView txtShopName;
        @BindView(R.id.txt_itemQuantity)
        TextView txtItemQuantity;
        @BindView(R.id.txt_pocket_campaignName)
        TextView txtPocketCampaignName;
        @BindView(R.id.txt_itemType)
        TextView txtItemType;
        @BindView(R.id.lLayout_bottom)
        LinearLayout lLayoutBottom;
        @BindView(R.id.txt_differencePrice)
        TextView txtDifferencePrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
