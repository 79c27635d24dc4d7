/*
 * Pairs the merchant and the shop returned by a shop-find request. An instance can come from a
 * MerchantShopFindResponse, whose parts are converted into GMShopMerchant and GMShop. It can also
 * come from a Parcel, where both parts travel as nested Parcelables in one Bundle, or from JSON
 * through the static typeAdapter, which hands each part to Gson. Either part may be null after
 * parsing or parceling, so callers of getMerchant and getShop must check for it.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valvilio.rakutenapi.model.shopfind.MerchantShopFindResponse;

import java.io.IOException;

import jp.co.valvilio.api.common.gson.GsonUtils;
import jp.co.valvilio.api.utils.ModelUtils;

/**
 * The ShopFindResult data class.
 */
public class GMShopFindResult implements Parcelable {
    @SerializedName("merchant")
    private GMShopMerchant merchant;

    @SerializedName("shop")
    private GMShop shop;

    public static final Parcelable.Creator<GMShopFindResult> CREATOR =
            new Parcelable.Creator<GMShopFindResult>() {
        @Override
        public GMShopFindResult createFromParcel(Parcel in) {
            return new GMShopFindResult(in);
        }

        @Override
        public GMShopFindResult[] newArray(int size) {
            return new GMShopFindResult[size];
        }
    };

    /**
     * Instantiates a GMShopFindResult default value.
     */
    public GMShopFindResult() {
        super();
    }

    /**
     * Instantiates a GMShopFindResult from MerchantShopFindResponse object.
     *
     * @param merchantShopFindResponse the shop find response
     */
    public GMShopFindResult(final MerchantShopFindResponse merchantShopFindResponse) {
        super();
        // The merchant is always built; the shop is left null when the response has none. GMShop's
        // constructor throws on a null shop.
        merchant = new GMShopMerchant(merchantShopFindResponse.getMerchant());
        shop = merchantShopFindResponse.getShop() == null
                ? null : new GMShop(merchantShopFindResponse.getShop());
    }

    public GMShopFindResult(Parcel in) {
        // Both parts are read back with getParcelable, which returns null for a part that was
        // written as null, so a result with no shop survives the round-trip.
        Bundle b = in.readBundle(getClass().getClassLoader());
        merchant = b.getParcelable("merchant");
        shop = b.getParcelable("shop");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putParcelable("merchant", merchant);
        b.putParcelable("shop", shop);
        dest.writeBundle(b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof GMShopFindResult)) {
            return false;
        } else {
            GMShopFindResult gmShopFindResult = (GMShopFindResult) o;

            // Merchant and shop must both match; the nested equals methods decide, and GMShop
            // counts a null array the same as an empty one.
            boolean result = true;
            result &= ModelUtils.equalsNullSafe(merchant, gmShopFindResult.merchant);
            result &= ModelUtils.equalsNullSafe(shop, gmShopFindResult.shop);
            return result;
        }
    }

    /**
     * Gets merchant.
     *
     * @return the merchant
     */
    public GMShopMerchant getMerchant() {
        return merchant;
    }

    /**
     * Gets shop.
     *
     * @return the shop
     */
    public GMShop getShop() {
        return shop;
    }

    /**
     * Sets merchant.
     *
     * @param merchant the merchant
     */
    public void setMerchant(final GMShopMerchant merchant) {
        this.merchant = merchant;
    }

    /**
     * Sets shop.
     *
     * @param shop the shop
     */
    public void setShop(final GMShop shop) {
        this.shop = shop;
    }

    /**
     * Type adapter used to (de)serialize a GMShopFindResult.
     */
    public static final TypeAdapter<GMShopFindResult> typeAdapter =
            new TypeAdapter<GMShopFindResult>() {
        // Json Name
        private static final String JSON_MERCHANT = "merchant";
        private static final String JSON_SHOP = "shop";

        // This Gson instance from GsonUtils converts the nested merchant and shop; the single
        // static adapter holds it and reuses it on every call.
        public Gson gson = GsonUtils.getDefault();

        @Override
        public GMShopFindResult read(final JsonReader in) throws IOException {
            // Starts from an empty result, so any key that never appears, or that appears with a
            // null value, leaves its field null.
            GMShopFindResult result = new GMShopFindResult();
            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                // A JSON null is consumed and skipped before the switch, so the matching field
                // keeps its null instead of the null being passed to Gson.
                if (in.peek() == JsonToken.NULL) {
                    in.skipValue();
                    continue;
                }
                switch (name) {
                    case JSON_MERCHANT:
                        result.setMerchant(gson.fromJson(in, GMShopMerchant.class));
                        break;
                    case JSON_SHOP:
                        result.setShop(gson.fromJson(in, GMShop.class));
                        break;
                    // Unknown keys are skipped along with their whole value, so extra fields do
                    // not break parsing; for example {"merchant":{...},"extra":1} sets only
                    // merchant.
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            return result;
        }

        @Override
        public void write(final JsonWriter out, final GMShopFindResult src) throws IOException {
            // A null result is written as JSON null instead of as an empty object.
            if (src == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            // Both names are always written, merchant first and then shop, whether or not the
            // parts are null; read accepts the keys in either order.
            out.name(JSON_MERCHANT);
            gson.toJson(src.getMerchant(), GMShopMerchant.class, out);
            out.name(JSON_SHOP);
            gson.toJson(src.getShop(), GMShop.class, out);
            out.endObject();
        }
    };
}
