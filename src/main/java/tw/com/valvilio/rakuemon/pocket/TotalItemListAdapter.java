/*
 * Adapter that renders a list of pickup items into rows of list_pocket_total_item. Each item is
 * either an item/present record or a gift record. onCreateViewHolder inflates a row and binds its
 * views. onBindViewHolder first resets the holder to a hidden default state, then shows only the
 * parts that the item's non-null fields call for. Label format strings are read once in the
 * constructor and reused for every row, and two click handlers open explanatory dialogs for the
 * promotional end date and the policy expiration date.
 */
package tw.com.valvilio.rakuemon.pocket;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.service.model.GiftListBean;
import tw.com.valvilio.rakuemon.service.model.ItemAndPresentListBean;
import tw.com.valvilio.rakuemon.service.model.PickupItems;
import tw.com.valvilio.rakuemon.utility.AssetUtils;
import tw.com.valvilio.rakuemon.utility.SettingUtils;
import tw.com.valvilio.rakuemon.utility.Utils;

class TotalItemListAdapter extends RecyclerView.Adapter<TotalItemListAdapter.ViewHolder> {

    /**
     * Read only by position and size. If it is null, getItemCount reports zero rows.
     */
    public final List<PickupItems> items;
    public final Context context;
    public final String endDateLabel;
    public final String itemQuantityLabel;
    public final String presentTextLabel;
    public final String expirationDateLabel;
    public final String policyExpirationDateLabel;

    public TotalItemListAdapter(Context context, List<PickupItems> items) {
        this.context = context;
        this.items = items;
        // These labels are String.format patterns filled during binding. The expiration label
        // takes two values, a start date and an end date; the end date, present and policy labels
        // each take one.
        endDateLabel = context.getResources().getString(R.string.pocket_EndDate);
        itemQuantityLabel = context.getResources().getString(R.string.pocket_ItemQuantity);
        presentTextLabel = context.getResources().getString(R.string.strPresentText);
        expirationDateLabel = context.getResources().getString(R.string.pocket_ExpirationDate);
        policyExpirationDateLabel = context.getResources().getString(R.string.pocket_PolicyExpirationDate);
    }

    /**
     * Attached to the end-date container through a method reference. The View parameter makes the
     * signature match View.OnClickListener and is otherwise unused.
     */
    public final void onPromotionalDateClick(View view) {
        Utils.INSTANCE.showAlertDialog(context,
                context.getResources().getString(R.string.promptDialogTitleForPromotionalDate),
                context.getResources().getString(R.string.promptDialogMessageForPromotionalDate));
    }

    public final void onPolicyExpirationDateClick(View view) {
        Utils.INSTANCE.showAlertDialog(context,
                context.getResources().getString(R.string.promptDialogTitleForPolicyExpirationDate),
                context.getResources().getString(R.string.promptDialogMessageForPolicyExpirationDate));
    }

    @Override
    public void onBindViewHolder(@NonNull TotalItemListAdapter.ViewHolder holder, int position) {
        // Holders are recycled, so each bind starts from the reset state. Without this, a row
        // could keep the gift frame, giver text or dates of an earlier item. The reset also
        // re-finds the child views inside the include containers before they are used below.
        holder.resetViews();

        String exSatisticalQuantity;
        PickupItems pickupItem = this.items.get(position);

        if (pickupItem instanceof ItemAndPresentListBean) {
            final ItemAndPresentListBean item = (ItemAndPresentListBean) pickupItem;

            // For this type the image path is prefixed with the base URL from SettingUtils, while
            // the gift branch loads its URL as is. The default product image shows while loading
            // and when loading fails.
            Glide.with(context).load(SettingUtils.getBaseUrl() + item.getImgUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.product_image_default)
                            .placeholder(R.drawable.product_image_default))
                    .into(holder.imgItemUrl);

            holder.imgStatus.setBackgroundResource(AssetUtils.showStatusIcon(item));

            holder.txtItemName.setText(item.getName());

            if (item.getPromotionalEndDate() != null) {
                holder.includeItemEndDate.setVisibility(View.VISIBLE);
                // The source text follows the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and is
                // reformatted to yyyy/MM/dd, so only the date part remains.
                holder.txtItemEndDate.setText(String.format(endDateLabel, AssetUtils.changeDisplayTimeFormat(item.getPromotionalEndDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")));
                holder.includeItemEndDate.setOnClickListener(this::onPromotionalDateClick);
            }

            // A complete availability window takes precedence: when both start and end are set,
            // the policy icon stays hidden and no click listener is attached. The policy
            // expiration date is shown only when either end of the window is missing.
            if (item.getAvailableStartTime() != null && item.getAvailableEndTime() != null) {
                holder.includeAvailableTimeOrPolicyExpirationDate.setVisibility(View.VISIBLE);
                holder.txtAvailableTimeOrPolicyExpirationDate.setText(String.format(expirationDateLabel, AssetUtils.changeDisplayTimeFormat(item.getAvailableStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd"), AssetUtils.changeDisplayTimeFormat(item.getAvailableEndTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")));
            } else if (item.getPolicyExpirationDate() != null) {
                holder.includeAvailableTimeOrPolicyExpirationDate.setVisibility(View.VISIBLE);
                holder.imgPolicyExpirationDate.setVisibility(View.VISIBLE);
                holder.txtAvailableTimeOrPolicyExpirationDate.setText(String.format(policyExpirationDateLabel,  AssetUtils.changeDisplayTimeFormat(item.getPolicyExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")));
                holder.includeAvailableTimeOrPolicyExpirationDate.setOnClickListener(this::onPolicyExpirationDateClick);
            }

            // The giver name fills the present label, and the present frame shows alongside it.
            // Both stay hidden when there is no giver.
            if (item.getGiver() != null) {
                holder.txtGiver.setText(String.format(presentTextLabel, item.getGiver()));
                holder.txtGiver.setVisibility(View.VISIBLE);
                holder.includeFramePresent.setVisibility(View.VISIBLE);
            }

            // Kept as text for the quantity line written after the type branches.
            exSatisticalQuantity = String.valueOf(item.getExSatisticalQuantity());

            if (item.getPromotionalEndDate() != null) {
                // Two figures come from the same prices: difference includes the quantity, while
                // drop is per unit. Both depend on the promotional end date.
                final double difference = AssetUtils.getTotalDifferencePrice(item.getOriginUnitPrice(), item.getUnitPrice(), item.getPromotionalEndDate(), item.getExSatisticalQuantity());
                final double drop = AssetUtils.getDifferencePrice(item.getOriginUnitPrice(), item.getUnitPrice(), item.getPromotionalEndDate());

                // Written back into the item, so the model in the list carries the computed total
                // after binding.
                item.setDifferencePrice(difference);

                // The end date alone decides which of the two displays below applies.
                if (AssetUtils.getDifferencePriceBoolean(item.getPromotionalEndDate())) {
                    // Once the promotion has ended, the price texts appear only for a positive
                    // difference. The per-unit drop fills the difference text and the total over
                    // the quantity fills the total text.
                    if (difference > 0) {
                        final Object[] args1 = new Object[]{
                                AssetUtils.getDecimalFormatNumber(difference),
                        };

                        final Object[] args2 = new Object[]{
                                AssetUtils.getDecimalFormatNumber(drop),
                        };

                        // The total text needs no visibility call here, because resetViews left it
                        // visible and only emptied it.
                        holder.txtItemDifference.setVisibility(View.VISIBLE);
                        holder.txtItemDifference.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.promotionalEndDateDifferencePrice), args2)));
                        holder.txtItemDifferenceTotal.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.differencePriceDescription02), args1)));
                    }
                } else {
                    // While the promotion runs, this shows the current unit price against the
                    // original one, in that argument order.
                    final Object[] args = new Object[]{
                            AssetUtils.getDecimalFormatNumber(item.getUnitPrice()),
                            AssetUtils.getDecimalFormatNumber(item.getOriginUnitPrice()),
                    };

                    holder.txtItemDifference.setVisibility(View.VISIBLE);
                    holder.txtItemDifference.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.fastDateDiscountDisplay), args)));
                    // Clears any total text, so only the price comparison shows in this state.
                    holder.txtItemDifferenceTotal.setText("");
                }
            }
        } else if (pickupItem instanceof GiftListBean) {
            final GiftListBean item = (GiftListBean) pickupItem;

            Glide.with(context).load(item.getProductImgUrl())
                    .apply(new RequestOptions()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.product_image_default)
                            .placeholder(R.drawable.product_image_default))
                    .into(holder.imgItemUrl);

            // The status icon comes from the gift-specific helper rather than the one used for
            // items.
            holder.imgStatus.setBackgroundResource(AssetUtils.showStatusGiftB2CIcon(item));

            // For gifts, the difference slot shows the campaign name in the main action color
            // instead of a price.
            holder.txtItemDifference.setVisibility(View.VISIBLE);
            holder.txtItemDifference.setText(item.getCampaignName());
            holder.txtItemDifference.setTextColor(context.getResources().getColor(R.color.colorMainAction));

            holder.txtItemName.setText(item.getProductName());

            // The gift exchange window reuses the expiration label and container. Unlike the item
            // branch, it sets no click listener and never shows the policy icon.
            if (item.getExchangeGiftStartDate() != null && item.getExchangeGiftEndDate() != null) {
                holder.includeAvailableTimeOrPolicyExpirationDate.setVisibility(View.VISIBLE);
                holder.txtAvailableTimeOrPolicyExpirationDate.setText(String.format(expirationDateLabel, AssetUtils.changeDisplayTimeFormat(item.getExchangeGiftStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd"), AssetUtils.changeDisplayTimeFormat(item.getExchangeGiftEndDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")));
            }

            exSatisticalQuantity = String.valueOf(item.getExSatisticalQuantity());

            // Gift rows hide the total text and show the gift frame, reversing the defaults that
            // resetViews set.
            holder.txtItemDifferenceTotal.setVisibility(View.GONE);
            holder.includeFrameGift.setVisibility(View.VISIBLE);
        } else {
            exSatisticalQuantity = null;
        }

        // 商品数量 (総数量)
        // 総数量の色変更用のスパンテキストを作成
        SpannableString italicSpannableString = new SpannableString(
                exSatisticalQuantity);

        // 総数量の色の変更を設定を設定
        italicSpannableString.setSpan(new ForegroundColorSpan(context
                        .getResources().getColor(R.color.colorMainAction)), 0,
                exSatisticalQuantity.length(), 0);

        // 商品数量
        holder.txtItemQuantity.setText(Html.fromHtml(itemQuantityLabel + String.format(context.getResources().getString(R.string.numberOfCopiesColorCode_1AC2D1), exSatisticalQuantity)));
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when no list was given, so RecyclerView never asks to bind a position.
        return items == null ? 0 : items.size();
    }

    /**
     * Create a new View, set it as the layout for ViewHolder
     *
     * @param parent   : ViewGroup
     * @param viewType : int
     * @return ViewHolder
     */
    @Override
    public @NonNull
    TotalItemListAdapter.ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent,
                                                       final int viewType) {

        // create a new view, inflate it, set it as the ViewHolder.itemView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_pocket_total_item, parent, false);
        // The row is inflated against parent without attaching, so it gets the parent's layout
        // params while RecyclerView attaches it itself. The holder's constructor then binds its
        // fields.
        return new TotalItemListAdapter.ViewHolder(view);
    }

    /**
     * The annotated fields are filled when the holder is built. The three public fields without
     * annotations are children of the include containers and are set in resetViews on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_url)
        ImageView imgItemUrl;

        @BindView(R.id.img_status)
        ImageView imgStatus;

        @BindView(R.id.txt_itemName)
        TextView txtItemName;

        @BindView(R.id.txt_itemDifference)
        TextView txtItemDifference;

        @BindView(R.id.txt_itemDifferenceTotal)
        TextView txtItemDifferenceTotal;

        @BindView(R.id.txt_itemQuantity)
        TextView txtItemQuantity;

        @BindView(R.id.include_frame_gift)
        View includeFrameGift;

        @BindView(R.id.include_frame_present)
        View includeFramePresent;

        @BindView(R.id.txt_giver)
        TextView txtGiver;

        @BindView(R.id.include_itemEndDate)
        View includeItemEndDate;
        /**
         * Not bound at construction. It stays null until resetViews first runs.
         */
        public TextView txtItemEndDate;

        @BindView(R.id.include_availableTimeOrPolicyExpirationDate)
        View includeAvailableTimeOrPolicyExpirationDate;
        public TextView txtAvailableTimeOrPolicyExpirationDate;
        public ImageView imgPolicyExpirationDate;

        /**
         * Restores the default row state: optional parts are hidden and the total text is left
         * visible but empty. The adapter calls this at the start of each bind, before touching any
         * view.
         */
        public void resetViews() {
            txtGiver.setVisibility(View.GONE);
            txtItemDifferenceTotal.setVisibility(View.VISIBLE);
            txtItemDifferenceTotal.setText("");
            txtItemDifference.setVisibility(View.GONE);
            includeFrameGift.setVisibility(View.GONE);
            includeFramePresent.setVisibility(View.GONE);
            includeAvailableTimeOrPolicyExpirationDate.setVisibility(View.GONE);
            includeItemEndDate.setVisibility(View.GONE);
            // These ids must exist inside the include layouts, because the adapter uses the fields
            // without null checks. The lookups are repeated on each reset, so the fields always
            // match the current containers.
            txtItemEndDate = includeItemEndDate.findViewById(R.id.txt_itemEndDate);
            txtAvailableTimeOrPolicyExpirationDate = includeAvailableTimeOrPolicyExpirationDate.findViewById(R.id.txt_availableTimeOrPolicyExpirationDate);
            imgPolicyExpirationDate = includeAvailableTimeOrPolicyExpirationDate.findViewById(R.id.img_policyExpirationDate);
            imgPolicyExpirationDate.setVisibility(View.GONE);
        }

        public ViewHolder(final View view) {
            super(view);
            // Fills each @BindView field from the row's view tree. If a required id is absent from
            // the layout, construction fails here.
            ButterKnife.bind(this, view);
        }
    }
}
