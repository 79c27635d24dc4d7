/*
 * Binds a list of pocket items that cannot be exchanged into RecyclerView rows. Each row's image,
 * quantities, date notices and click handlers are chosen by the item's type string.
 * onCreateViewHolder inflates a row, and ViewHolder looks up its views once. onBindViewHolder
 * first hides the optional views and clears text and listeners, then fills the row for NORMAL,
 * PRESENT or GIFT items. Gift rows open the item's campaign URL through the hosting activity,
 * while date frames open alert dialogs that explain the date.
 */
package tw.com.valvilio.rakuemon.pocket;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tw.com.valvilio.rakuemon.R;
import tw.com.valvilio.rakuemon.model.UnexChangeableListResult;
import tw.com.valvilio.rakuemon.service.model.ShopListBean;
import tw.com.valvilio.rakuemon.utility.AssetUtils;
import tw.com.valvilio.rakuemon.utility.SettingUtils;
import tw.com.valvilio.rakuemon.utility.Utils;

/**
 * Rows are recycled, so every view that a type branch may change has to be put back to a neutral
 * state at the start of each bind; otherwise a row would keep what the previous item set.
 */
class UnavailableAdapter extends RecyclerView.Adapter<UnavailableAdapter.ViewHolder> {

    /**
     * Used for resources, Glide and dialogs, and cast to PocketItemActivity in the campaign
     * handlers, so it must be that activity whenever a gift row can be clicked.
     */
    public final Context context;
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never asked for a
     * position in a null list.
     */
    public List<UnexChangeableListResult.DataBean.ItemListBean> items;
    public final ShopListBean shopInfo;
    /**
     * Format strings resolved once instead of on every bind. endDateLabel and
     * policyExpirationLabel take one converted date, expirationLabel takes a start date and an end
     * date, and giverFormat takes the giver's name.
     */
    public final String endDateLabel;
    public final String policyExpirationLabel;
    public final String giverFormat;
    public final String expirationLabel;

    public UnavailableAdapter(Context context, List<UnexChangeableListResult.DataBean.ItemListBean> items, ShopListBean shopInfo) {
        this.context = context;
        this.items = items;
        this.shopInfo = shopInfo;
        endDateLabel = context.getResources().getString(R.string.pocket_EndDate);
        policyExpirationLabel = context.getResources().getString(R.string.pocket_PolicyExpirationDate);
        giverFormat = context.getString(R.string.strPresentText);
        expirationLabel = context.getString(R.string.pocket_ExpirationDate);
    }

    @Override
    public void onBindViewHolder(final @NonNull ViewHolder holder, int position) {
        UnexChangeableListResult.DataBean.ItemListBean entity = items.get(position);
        // A recycled holder may still show the previous item's giver, end date, time frame or
        // policy icon; only the branch that needs one of these makes it visible again.
        holder.resetOptionalViews();
        // Only GIFT sets listeners on these three views, so without clearing them a NORMAL row
        // reusing a gift's holder would still open the old campaign. The text is cleared because
        // NORMAL and PRESENT fill it only when a promotional end date exists.
        holder.itemQuantity.setText("");
        holder.itemImage.setOnClickListener(null);
        holder.itemName.setOnClickListener(null);
        holder.itemQuantity.setOnClickListener(null);

        // Default shown as the exchangeable count; the GIFT branch may override it by gift status.
        int itemQuantity = entity.getUnexchangedQuantity();
        // A switch on a String throws NullPointerException for a null type, so the type must be
        // set. Unknown types match no case and get only the common tail below.
        switch (entity.getItemType()) {
            case "NORMAL": {

                // NORMAL and PRESENT image paths are relative and get the configured base URL
                // prefixed; GIFT loads its URL as given.
                Glide.with(context)
                        .load(SettingUtils.getImageBaseUrl() + entity.getImgUrl())
                        .apply(new RequestOptions().e().diskCacheStrategy(DiskCacheStrategy.a).j(R.drawable.product_image_default).H(R.drawable.product_image_default))
                        .into(holder.itemImage);
                // The resource strings are HTML format strings, so Html.fromHtml renders their
                // markup. The exchangeable figure uses the unexchanged quantity and the total uses
                // the item's total quantity.
                holder.exchangeableQuantity.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.numberOfCopiesColorCode_9B9B9B), itemQuantity)));
                holder.totalQuantity.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.numberOfCopiesColorCode_686562), entity.getTotalQuantity())));
                holder.giftFrame.setVisibility(View.GONE);
                holder.presentFrame.setVisibility(View.GONE);
                holder.itemQuantity.setTextColor(context.getResources().getColor(R.color.colorGray_686562));
                holder.statusImage.setBackgroundResource(AssetUtils.getItemStatusImage(entity));

                // With a promotional end date, the row shows that date and replaces the empty
                // quantity line with the discounted unit price and the original unit price.
                if (entity.getPromotionalEndDate() != null) {
                    String itemDiscount = AssetUtils.formatPrice(entity.getUnitPrice());
                    String retailPrice = AssetUtils.formatPrice(entity.getOriginUnitPrice());

                    holder.endDateFrame.setVisibility(View.VISIBLE);
                    // Timestamps arrive in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' pattern and are shown
                    // as yyyy/MM/dd.
                    holder.endDateText.setText(String.format(endDateLabel, AssetUtils.convertDateFormat(entity.getPromotionalEndDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")));

                    // Tapping the end date only shows an explanation dialog; the row's data is not
                    // used.
                    holder.endDateFrame.setOnClickListener(v -> showPromotionalDateDialog(v));

                    holder.itemQuantity.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.fastDateDiscountDisplay), itemDiscount, retailPrice)));
                }

                // The availability window takes priority over the policy expiration date. Both
                // share one frame and text view, so at most one of them is shown.
                if (entity.getAvailableStartTime() != null && entity.getAvailableEndTime() != null) {
                    holder.availableTimeFrame.setVisibility(View.VISIBLE);
                    holder.availableTimeText.setText(
                            String.format(
                                    expirationLabel,
                                    AssetUtils.convertDateFormat(entity.getAvailableStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd"),
                                    AssetUtils.convertDateFormat(entity.getAvailableEndTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")
                            )
                    );
                } else if(entity.getPolicyExpirationDate() != null){
                    holder.availableTimeFrame.setVisibility(View.VISIBLE);
                    holder.policyExpirationImage.setVisibility(View.VISIBLE);
                    holder.availableTimeText.setText(String.format(policyExpirationLabel, AssetUtils.convertDateFormat(entity.getPolicyExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")));

                    // Only the policy branch attaches a listener to this frame; the availability
                    // branch shows its dates without one.
                    holder.availableTimeFrame.setOnClickListener(v -> showPolicyExpirationDialog(v));
                }
                break;
            }
            // Same as NORMAL except that the present frame is shown, together with the giver line
            // when a giver is known.
            case "PRESENT": {
                Glide.with(context)
                        .load(SettingUtils.getImageBaseUrl() + entity.getImgUrl())
                        .apply(new RequestOptions().e().diskCacheStrategy(DiskCacheStrategy.a).j(R.drawable.product_image_default).H(R.drawable.product_image_default))
                        .into(holder.itemImage);
                holder.exchangeableQuantity.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.numberOfCopiesColorCode_9B9B9B), itemQuantity)));
                holder.totalQuantity.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.numberOfCopiesColorCode_686562), entity.getTotalQuantity())));
                holder.giftFrame.setVisibility(View.GONE);
                holder.presentFrame.setVisibility(View.VISIBLE);
                // With no giver, giverText stays hidden because of the reset at the start of the
                // bind.
                if (entity.getGiver() != null) {
                    holder.giverText.setText(String.format(giverFormat, entity.getGiver()));
                    holder.giverText.setVisibility(View.VISIBLE);
                }
                holder.itemQuantity.setTextColor(context.getResources().getColor(R.color.colorGray_686562));
                holder.statusImage.setBackgroundResource(AssetUtils.getItemStatusImage(entity));

                if (entity.getPromotionalEndDate() != null) {
                    String itemDiscount = AssetUtils.formatPrice(entity.getUnitPrice());
                    String retailPrice = AssetUtils.formatPrice(entity.getOriginUnitPrice());

                    holder.endDateFrame.setVisibility(View.VISIBLE);
                    holder.endDateText.setText(String.format(endDateLabel, AssetUtils.convertDateFormat(entity.getPromotionalEndDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")));

                    // Goes through onPromotionalDateClick, which shows the same dialog the NORMAL
                    // branch opens directly.
                    holder.endDateFrame.setOnClickListener(v -> onPromotionalDateClick(v));

                    holder.itemQuantity.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.fastDateDiscountDisplay), itemDiscount, retailPrice)));
                }

                if (entity.getAvailableStartTime() != null && entity.getAvailableEndTime() != null) {
                    holder.availableTimeFrame.setVisibility(View.VISIBLE);
                    holder.availableTimeText.setText(
                            String.format(
                                    expirationLabel,
                                    AssetUtils.convertDateFormat(entity.getAvailableStartTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd"),
                                    AssetUtils.convertDateFormat(entity.getAvailableEndTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")
                            )
                    );
                } else if(entity.getPolicyExpirationDate() != null){
                    holder.availableTimeFrame.setVisibility(View.VISIBLE);
                    holder.policyExpirationImage.setVisibility(View.VISIBLE);
                    holder.availableTimeText.setText(String.format(policyExpirationLabel, AssetUtils.convertDateFormat(entity.getPolicyExpirationDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")));

                    holder.availableTimeFrame.setOnClickListener(v -> onPolicyExpirationClick(v));
                }
                break;
            }
            case "GIFT": {
                // Gift image URLs are loaded without the base URL prefix.
                Glide.with(context)
                        .load(entity.getImgUrl())
                        .apply(new RequestOptions().e().diskCacheStrategy(DiskCacheStrategy.a).j(R.drawable.product_image_default).H(R.drawable.product_image_default))
                        .into(holder.itemImage);
                holder.giftFrame.setVisibility(View.VISIBLE);
                holder.presentFrame.setVisibility(View.GONE);
                // A gift counts as a single copy; the unexchanged count follows its status
                switch (String.valueOf(entity.getGiftStatus())) {
                    case "EXPIRED":
                        itemQuantity = 1;
                        break;
                    case "EXCHANGEABLE":
                    case "EXCHANGED":
                        itemQuantity = 0;
                }
                holder.exchangeableQuantity.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.numberOfCopiesColorCode_9B9B9B), itemQuantity)));
                // A gift's total is fixed at one copy, whatever getTotalQuantity holds.
                holder.totalQuantity.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.numberOfCopiesColorCode_686562), 1)));

                // Gifts show their exchange window only when both ends are set, and they have no
                // policy-expiration fallback.
                if (entity.getExchangeGiftStartDate() != null && entity.getExchangeGiftEndDate() != null) {
                    holder.availableTimeFrame.setVisibility(View.VISIBLE);
                    holder.availableTimeText.setText(
                            String.format(
                                    expirationLabel,
                                    AssetUtils.convertDateFormat(entity.getExchangeGiftStartDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd"),
                                    AssetUtils.convertDateFormat(entity.getExchangeGiftEndDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy/MM/dd")
                            )
                    );
                }

                // For gifts the quantity line carries the campaign name in the action color.
                // String.valueOf displays "null" when the name is missing.
                holder.itemQuantity.setTextColor(context.getResources().getColor(R.color.colorMainAction));
                holder.itemQuantity.setText(String.valueOf(entity.getCampaignName()));
                // Gifts take their status icon from the gift-specific lookup rather than the item
                // one.
                holder.statusImage.setBackgroundResource(AssetUtils.getGiftStatusImage(entity));

                // All four gift click targets lead to the same campaign URL; each has its own
                // handler method.
                holder.itemImage.setOnClickListener(v -> openImageCampaign(entity, v));

                holder.giftFrame.setOnClickListener(v -> openHeaderCampaign(entity, v));

                holder.itemName.setOnClickListener(v -> openNameCampaign(entity, v));

                holder.itemQuantity.setOnClickListener(v -> openQuantityCampaign(entity, v));
                break;
            }
            default:
                break;
        }

        // Common tail run for every type, unknown ones included. It resets the visibility and size
        // of the quantity line so that no row inherits them from another.
        holder.itemName.setText(entity.getName());
        holder.itemQuantity.setVisibility(View.VISIBLE);
        // TextView.setTextSize(float) interprets 13 in scaled pixels.
        holder.itemQuantity.setTextSize(13);
    }

    /**
     * A null campaign URL is passed on as an empty string; otherwise its toString form is used.
     * The context is cast to PocketItemActivity here.
     */
    public final void openImageCampaign(UnexChangeableListResult.DataBean.ItemListBean entity, View v) {
        AssetUtils.openCampaignUrl((entity.getCampaignUrl() == null) ? "" : entity.getCampaignUrl().toString(),(PocketItemActivity) context);
    }

    public final void openHeaderCampaign(UnexChangeableListResult.DataBean.ItemListBean entity, View v) {
        AssetUtils.openCampaignUrl((entity.getCampaignUrl() == null) ? "" : entity.getCampaignUrl().toString(),(PocketItemActivity) context);
    }

    public final void openNameCampaign(UnexChangeableListResult.DataBean.ItemListBean entity, View v) {
        AssetUtils.openCampaignUrl((entity.getCampaignUrl() == null) ? "" : entity.getCampaignUrl().toString(),(PocketItemActivity) context);
    }

    public final void openQuantityCampaign(UnexChangeableListResult.DataBean.ItemListBean entity, View v) {
        AssetUtils.openCampaignUrl((entity.getCampaignUrl() == null) ? "" : entity.getCampaignUrl().toString(),(PocketItemActivity) context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row's layout params are resolved, while attachToRoot is
        // false because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pocket_item_unavailable, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows until a list is
        // supplied.
        return items == null ? 0 : items.size();
    }

    /**
     * Public entry used by the PRESENT end-date listener; it delegates to the same dialog used for
     * NORMAL items.
     */
    public final void onPromotionalDateClick(View v) {
        showPromotionalDateDialog(v);
    }

    private void showPromotionalDateDialog(View v) {
        // Title and message come from string resources; the clicked view plays no part in the
        // content.
        Utils.instance.showAlertDialog(
                context,
                context.getResources().getString(R.string.promptDialogTitleForPromotionalDate),
                context.getResources().getString(R.string.promptDialogMessageForPromotionalDate)
        );
    }

    /**
     * Public entry used by the PRESENT policy-date listener; it shows the same dialog that NORMAL
     * rows open directly.
     */
    public final void onPolicyExpirationClick(View v) {
        showPolicyExpirationDialog(v);
    }

    private void showPolicyExpirationDialog(View v) {
        Utils.instance.showAlertDialog(
                context,
                context.getResources().getString(R.string.promptDialogTitleForPolicyExpirationDate),
                context.getResources().getString(R.string.promptDialogMessageForPolicyExpirationDate)
        );
    }

    /**
     * Replaces only the list reference. Rows already on screen change only after the caller
     * triggers one of the adapter's notify methods.
     */
    public void setItems(List<UnexChangeableListResult.DataBean.ItemListBean> items) {
        this.items = items;
    }

    /**
     * Holds direct references to one row's views so that binding never repeats the findViewById
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public View giftFrame;
        public View presentFrame;
        public ImageView statusImage;
        public TextView itemName;
        public TextView itemQuantity;
        public TextView totalQuantity;
        public TextView exchangeableQuantity;
        public TextView giverText;
        public View endDateFrame;
        public View availableTimeFrame;
        public TextView endDateText;
        public ImageView policyExpirationImage;
        public TextView availableTimeText;

            /**
             * The end-date and time texts and the policy icon are looked up inside their included
             * frames, where those ids live, rather than on the whole row.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                itemImage = (ImageView) itemView.findViewById(R.id.img_item_url);
                giftFrame = itemView.findViewById(R.id.include_frame_gift);
                presentFrame = itemView.findViewById(R.id.include_frame_present);

                statusImage = (ImageView) itemView.findViewById(R.id.img_status);
                itemName = (TextView) itemView.findViewById(R.id.txt_itemName);
                itemQuantity = (TextView) itemView.findViewById(R.id.txt_itemQuantity);
                totalQuantity = (TextView) itemView.findViewById(R.id.txt_totalQuantity);
                exchangeableQuantity = (TextView) itemView.findViewById(R.id.txt_exchangeableQuantity);
                giverText = (TextView) itemView.findViewById(R.id.txt_giver);

                endDateFrame = itemView.findViewById(R.id.include_itemEndDate);
                availableTimeFrame = itemView.findViewById(R.id.include_availableTimeOrPolicyExpirationDate);

                endDateText = (TextView) endDateFrame.findViewById(R.id.txt_itemEndDate);
                policyExpirationImage = (ImageView) availableTimeFrame.findViewById(R.id.img_policyExpirationDate);
                availableTimeText = (TextView) availableTimeFrame.findViewById(R.id.txt_availableTimeOrPolicyExpirationDate);
            }

        /**
         * Restores only visibility. The bind clears the quantity text and the image, name and
         * quantity listeners itself, and the date frames keep old listeners while they are hidden.
         */
        public void resetOptionalViews() {
            giverText.setVisibility(View.GONE);
            endDateFrame.setVisibility(View.GONE);
            availableTimeFrame.setVisibility(View.GONE);
            policyExpirationImage.setVisibility(View.GONE);
        }
    }
}
