/*
 * Carries one ranked entry's shop, item and merchant ids, base SKU, and current and previous rank,
 * read from JSON by Gson and copied across Parcels through a Bundle. writeToParcel and the private
 * Parcel constructor use the same six key strings, which repeat the JSON names. Outside this
 * class, an instance is rebuilt from a Parcel only through CREATOR.
 */
package jp.co.valvilio.api.globalmall.model.ranking;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.globalmall.model.search.GMSearchInflatable;

/**
 * One ranked item. Through GMSearchInflatable it exposes shop, item and merchant ids directly from
 * the JSON fields.
 */
public class RankingDocs implements Parcelable, GMSearchInflatable {

    public static final Creator<RankingDocs> CREATOR = new Creator<RankingDocs>() {
        @Override
        public RankingDocs createFromParcel(Parcel in) {
            return new RankingDocs(in);
        }

        @Override
        public RankingDocs[] newArray(int size) {
            return new RankingDocs[size];
        }
    };

    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("rank")
    private int rank;
    @SerializedName("previous_rank")
    private int previousRank;
    @SerializedName("merchant_id")
    private String merchantId;
    @SerializedName("base_sku")
    private String baseSku;

    private RankingDocs(Parcel in) {
        // A key absent from the Bundle leaves its string field null and its int field 0, so rank
        // and previousRank would both read as 0 in that case.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        shopId = bundle.getString("shop_id");
        itemId = bundle.getString("item_id");
        rank = bundle.getInt("rank");
        previousRank = bundle.getInt("previous_rank");
        merchantId = bundle.getString("merchant_id");
        baseSku = bundle.getString("base_sku");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBaseSku() {
        return baseSku;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public String getMerchantId() {
        return merchantId;
    }

    public int getPreviousRank() {
        return previousRank;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Unlike RecommendationDocs, which splits a combined id, this returns the separate shop_id
     * field unchanged, including null when the JSON lacked it.
     */
    @Override
    public String getShopId() {
        return shopId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        bundle.putString("shop_id", shopId);
        bundle.putString("item_id", itemId);
        bundle.putInt("rank", rank);
        bundle.putInt("previous_rank", previousRank);
        bundle.putString("merchant_id", merchantId);
        bundle.putString("base_sku", baseSku);

        dest.writeBundle(bundle);
    }
}
