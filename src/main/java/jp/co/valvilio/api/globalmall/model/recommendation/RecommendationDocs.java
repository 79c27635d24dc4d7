/*
 * Models one recommended item from JSON: ids, image and page links, three category layers, and
 * score and availability kept as strings. Besides plain getters and setters, it fills the
 * GMSearchInflatable contract by deriving the shop and item ids from the combined id field, split
 * on '@', rather than from separate fields. It travels between components as a Parcelable, writing
 * all twelve fields into one Bundle whose keys repeat the JSON names, and the private Parcel
 * constructor reads the same keys back.
 */
package jp.co.valvilio.api.globalmall.model.recommendation;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.globalmall.model.search.GMSearchInflatable;

public class RecommendationDocs implements Parcelable, GMSearchInflatable {

    public static final Creator<RecommendationDocs> CREATOR = new Creator<RecommendationDocs>() {
        @Override
        public RecommendationDocs createFromParcel(Parcel in) {
            return new RecommendationDocs(in);
        }

        @Override
        public RecommendationDocs[] newArray(int size) {
            return new RecommendationDocs[size];
        }
    };

    @SerializedName("base_sku")
    private String baseSku;
    @SerializedName("id")
    private String id;
    @SerializedName("img")
    private String img;
    @SerializedName("merchant_id")
    private String merchantId;
    @SerializedName("rakuten_category_id_1st_layer")
    private String rakutenCategoryId1stLayer;
    @SerializedName("rakuten_category_id_2nd_layer")
    private String rakutenCategoryId2ndLayer;
    @SerializedName("rakuten_category_id_3rd_layer")
    private String rakutenCategoryId3rdLayer;
    @SerializedName("shop_url")
    private String shopUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("score")
    private String score;
    @SerializedName("available")
    private String available;

    private RecommendationDocs(Parcel in) {
        // Bundle lookups are by key, so the order here need not match writeToParcel, but every key
        // must; a missing key leaves its field null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        baseSku = bundle.getString("base_sku");
        id = bundle.getString("id");
        img = bundle.getString("img");
        merchantId = bundle.getString("merchant_id");
        rakutenCategoryId1stLayer = bundle.getString("rakuten_category_id_1st_layer");
        rakutenCategoryId2ndLayer = bundle.getString("rakuten_category_id_2nd_layer");
        rakutenCategoryId3rdLayer = bundle.getString("rakuten_category_id_3rd_layer");
        shopUrl = bundle.getString("shop_url");
        title = bundle.getString("title");
        url = bundle.getString("url");
        score = bundle.getString("score");
        available = bundle.getString("available");
    }

    @Override
    public int describeContents() { return 0; }

    public String getAvailable() {
        return available;
    }

    public String getBaseSku() {
        return baseSku;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns the text after the first '@' in id. For "shopA@item9" this gives "item9". A null or
     * empty id, or an id with no '@', gives "" instead of null. When id ends in '@', for example
     * "shopA@", the result is "".
     */
    @Override
    public String getItemId() {
        // lastIndexOf != -1 only tests that id contains an '@'. The -1 limit keeps a trailing
        // empty segment, so "shopA@" splits into two parts and index 1 exists; with the default
        // limit it would split into one part and index 1 would throw. With several '@', only the
        // second segment comes back: "a@b@c" gives "b".
        if(!TextUtils.isEmpty(id) && id.lastIndexOf("@")!= -1)
            return id.split("@", -1)[1];
        else
            return "";
    }

    @Override
    public String getMerchantId() {
        return merchantId;
    }

    public String getRakutenCategoryId1stLayer() {
        return rakutenCategoryId1stLayer;
    }

    public String getRakutenCategoryId2ndLayer() {
        return rakutenCategoryId2ndLayer;
    }

    public String getRakutenCategoryId3rdLayer() {
        return rakutenCategoryId3rdLayer;
    }

    public String getScore() {
        return score;
    }

    @Override
    public String getShopId() {
        // Gives the text before the first '@': "shopA@item9" gives "shopA", an id with no '@'
        // comes back whole, and "@item9" gives the empty first segment. A null or empty id gives
        // "" rather than null.
        if(!TextUtils.isEmpty(id))
            return id.split("@")[0];
        else
            return "";
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setBaseSku(String baseSku) {
        this.baseSku = baseSku;
    }

    /**
     * Changing id also changes what getShopId and getItemId return, since both compute their
     * result from it on each call.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setRakutenCategoryId1stLayer(String rakutenCategoryId1stLayer) {
        this.rakutenCategoryId1stLayer = rakutenCategoryId1stLayer;
    }

    public void setRakutenCategoryId2ndLayer(String rakutenCategoryId2ndLayer) {
        this.rakutenCategoryId2ndLayer = rakutenCategoryId2ndLayer;
    }

    public void setRakutenCategoryId3rdLayer(String rakutenCategoryId3rdLayer) {
        this.rakutenCategoryId3rdLayer = rakutenCategoryId3rdLayer;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        bundle.putString("base_sku", baseSku);
        bundle.putString("id", id);
        bundle.putString("img", img);
        bundle.putString("merchant_id", merchantId);
        bundle.putString("rakuten_category_id_1st_layer", rakutenCategoryId1stLayer);
        bundle.putString("rakuten_category_id_2nd_layer", rakutenCategoryId2ndLayer);
        bundle.putString("rakuten_category_id_3rd_layer", rakutenCategoryId3rdLayer);
        bundle.putString("shop_url", shopUrl);
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("score", score);
        bundle.putString("available", available);

        dest.writeBundle(bundle);
    }
}
