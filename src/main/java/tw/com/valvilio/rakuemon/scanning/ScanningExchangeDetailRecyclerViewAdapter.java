/*
 * Shows the entries of a scanned exchange in a RecyclerView, where each entry is either an
 * ItemAndPresentListBean, which may carry a giver, or a GiftListBean tied to a campaign. Rows are
 * inflated through ListPocketQrItemBinding, and the holder caches six of their views.
 * onBindViewHolder resets the reused views and then fills them according to the entry's runtime
 * type. The two format strings are read once in the constructor and applied to each row with
 * String.format.
 */
package tw.com.valvilio.rakuemon.scanning;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.databinding.ListPocketQrItemBinding;
import tw.com.valvilio.rakuemon.service.model.GiftListBean;
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean;
import tw.com.valvilio.rakuemon.service.model.PickupItems;
import tw.com.valvilio.rakuemon.utility.AssetUtils;

/**
 * {@link RecyclerView.Adapter} that displays the items and gifts of a scanned exchange.
 */
public class ScanningExchangeDetailRecyclerViewAdapter extends RecyclerView.Adapter<ScanningExchangeDetailRecyclerViewAdapter.ItemViewHolder> {

    /**
     * The list is kept as given, without copying; a null list gives no rows because getItemCount
     * returns 0.
     */
    public final List<PickupItems> items;
    public final Context context;
    public final String quantityFormat;
    public final String giverFormat;

    public ScanningExchangeDetailRecyclerViewAdapter(Context context, List<PickupItems> items) {
        this.items = items;
        this.context = context;
        // Resolved once here rather than on every bind, and later passed to String.format with one
        // argument each.
        this.quantityFormat = context.getResources().getString(R.string.string_X);
        this.giverFormat = context.getResources().getString(R.string.strPresentText);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToParent is false because RecyclerView adds the row to the parent itself.
        ListPocketQrItemBinding binding  = ListPocketQrItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ItemViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        /**初始化復用問題**/
        holder.presentLayout.setVisibility(View.GONE);
        // Holders are reused, so the present block and its label are reset first; otherwise a row
        // that showed a gift or giver would keep showing it for a plain item.
        holder.presentLabel.setText("");
        PickupItems item = items.get(position);
        // The runtime type decides the layout of the row, and ItemAndPresentListBean is checked
        // first.
        if (item instanceof ItemAndPresentListBean) {
            holder.nameText.setText(((ItemAndPresentListBean) item).getName());
            holder.quantityText.setText(String.format(quantityFormat, ((ItemAndPresentListBean) item).getExSatisticalQuantity()));
            /**初始化**/
            holder.giverText.setVisibility(View.GONE);
            // Both optional lines start hidden and are shown below only when their conditions
            // hold.
            holder.differenceText.setVisibility(View.GONE);
            // The price difference appears only when a promotional end date exists,
            // getDifferencePriceBoolean accepts it, and the computed total is positive; a total of
            // 0 or less keeps the line hidden.
            if (((ItemAndPresentListBean) item).getPromotionalEndDate()!= null
                    && AssetUtils.getDifferencePriceBoolean((((ItemAndPresentListBean) item).getPromotionalEndDate()))) {
                // The total is computed from the original and current unit prices, the promotional
                // end date and the statistical quantity.
                double total = AssetUtils.getTotalDifferencePrice(((ItemAndPresentListBean) item).getOriginUnitPrice(),
                        ((ItemAndPresentListBean) item).getUnitPrice(),((ItemAndPresentListBean) item).getPromotionalEndDate(), ((ItemAndPresentListBean) item).getExSatisticalQuantity());
                if (total > 0) {
                    holder.differenceText.setVisibility(View.VISIBLE);
                    // The formatted resource string is parsed as HTML before it is set on the
                    // view.
                    holder.differenceText.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.differencePriceDescription01),AssetUtils.getDecimalFormatNumber(total))));
                }
            }
            // A giver makes the item a present: the block is shown with the present label, and the
            // giver name appears through giverFormat.
            if (((ItemAndPresentListBean) item).getGiver() != null) {
                holder.presentLayout.setVisibility(View.VISIBLE);
                holder.presentLabel.setText(R.string.strPresent);
                holder.giverText.setText(String.format(giverFormat, ((ItemAndPresentListBean) item).getGiver()));
                holder.giverText.setVisibility(View.VISIBLE);
            }

        } else if (item instanceof GiftListBean) {

            // Gift rows always show the present block with the gift label, put the campaign name
            // in the giver line, and hide the price difference.
            holder.nameText.setText(((GiftListBean) item).getProductName());
            holder.quantityText.setText(String.format(quantityFormat, ((GiftListBean) item).getExSatisticalQuantity()));
            holder.differenceText.setVisibility(View.GONE);
            holder.giverText.setVisibility(View.VISIBLE);
            holder.presentLayout.setVisibility(View.VISIBLE);
            holder.presentLabel.setText(R.string.strGift);
            holder.giverText.setText(((GiftListBean) item).getCampaignName());
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView presentLabel;
        public TextView giverText;
        public TextView quantityText;
        public TextView differenceText;
        public TextView nameText;
        public LinearLayout presentLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // The binding is used only here to look up the six views once, so onBindViewHolder can
            // reach them through plain fields.
            ListPocketQrItemBinding binding = DataBindingUtil.bind(itemView);

            nameText = binding.txtName;

            quantityText = binding.txtQuantity;

            differenceText = binding.txtDifference;

            giverText = binding.txtGiver;

            presentLabel = binding.txtPresentLabel;

            presentLayout = binding.layoutPresent;


        }
    }
}
