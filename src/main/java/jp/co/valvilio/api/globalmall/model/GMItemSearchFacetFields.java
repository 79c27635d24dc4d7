/*
 * Holds the facet lists of an item search result, each a flat list of strings that Gson fills by
 * the serialized names on the fields. The ...Map getters turn a list into a value-to-count map
 * through toCountMap, while the plain getters and setters hand out the list itself. A Parcel round
 * trip goes through one Bundle whose keys are the JSON names, so writeToParcel and the Parcel
 * constructor must keep the same key set. equals compares the Gson JSON text of the two objects.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GMItemSearchFacetFields implements Parcelable {

  /**
   * 商品の第1ジャンル分類ID
   */
  @SerializedName("rakuten_product_category_id1")
  private ArrayList<String> rakutenProductCategoryId1;

  /**
   * 商品の第2ジャンル分類ID
   */
  @SerializedName("rakuten_product_category_id2")
  private ArrayList<String> rakutenProductCategoryId2;

  /**
   * 商品の第3ジャンル分類ID
   */
  @SerializedName("rakuten_product_category_id3")
  private ArrayList<String> rakutenProductCategoryId3;

  /**
   * キャンペーンタイプ
   */
  @SerializedName("campaign_type")
  private ArrayList<String> campaignType;

  /**
   * 本商品の送料が「1」（=送料無料商品）または「0」（=送料無料商品ではない）で示される。
   */
  @SerializedName("is_free_shipping")
  private ArrayList<String> freeShipping;

  /**
   * 商品のポイント付与率（商品個別付与分）
   */
  @SerializedName("item_point_rate")
  private ArrayList<String> itemPointRate;

  @SerializedName("genre_id_list")
  private ArrayList<String> genreIdList;

  /**
   * Restores every list from the single Bundle that writeToParcel wrote; a key absent from the
   * Bundle leaves its list null, and the matching ...Map getter then returns null too.
   */
  public GMItemSearchFacetFields(Parcel backup) {
    Bundle map = backup.readBundle(getClass().getClassLoader());
    this.rakutenProductCategoryId1 =
        map.getStringArrayList("rakuten_product_category_id1");
    this.rakutenProductCategoryId2 =
        map.getStringArrayList("rakuten_product_category_id2");
    this.rakutenProductCategoryId3 =
        map.getStringArrayList("rakuten_product_category_id3");
    this.campaignType = map.getStringArrayList("campaign_type");
    this.freeShipping = map.getStringArrayList("is_free_shipping");
    this.itemPointRate = map.getStringArrayList("item_point_rate");
    this.genreIdList = map.getStringArrayList("genre_id_list");
  }

  public ArrayList<String> getRakutenProductCategoryId1() {
    return rakutenProductCategoryId1;
  }

  /**
   * A new map is built on each call, so changes to the returned map do not reach the stored list.
   */
  public Map<String, Integer> getRakutenProductCategoryId1Map() {
    return toCountMap(rakutenProductCategoryId1);
  }

  public void setRakutenProductCategoryId1(ArrayList<String> rakutenProductCategoryId1) {
    this.rakutenProductCategoryId1 = rakutenProductCategoryId1;
  }

  public ArrayList<String> getRakutenProductCategoryId2() {
    return rakutenProductCategoryId2;
  }

  public Map<String, Integer> getRakutenProductCategoryId2Map() {
    return toCountMap(rakutenProductCategoryId2);
  }

  public void setRakutenProductCategoryId2(ArrayList<String> rakutenProductCategoryId2) {
    this.rakutenProductCategoryId2 = rakutenProductCategoryId2;
  }

  public ArrayList<String> getRakutenProductCategoryId3() {
    return rakutenProductCategoryId3;
  }

  public Map<String, Integer> getRakutenProductCategoryId3Map() {
    return toCountMap(rakutenProductCategoryId3);
  }

  public void setRakutenProductCategoryId3(ArrayList<String> rakutenProductCategoryId3) {
    this.rakutenProductCategoryId3 = rakutenProductCategoryId3;
  }

  /**
   * キャンペーンタイプ
   */
  public ArrayList<String> getCampaignType() {
    return campaignType;
  }

  public void setCampaignType(ArrayList<String> campaignType) {
    this.campaignType = campaignType;
  }

  public Map<String, Integer> getCampaignMap() {
    return toCountMap(campaignType);
  }

  /**
   * 本商品の送料が「1」（=送料無料商品）または「0」（=送料無料商品ではない）で示される。
   */
  public ArrayList<String> getFreeShipping() {
    return freeShipping;
  }

  public void setFreeShipping(ArrayList<String> freeShipping) {
    this.freeShipping = freeShipping;
  }

  public Map<String, Integer> getFreeShippingMap() {
    return toCountMap(freeShipping);
  }

  /**
   * 商品個別のポイント付与率
   */
  public ArrayList<String> getItemPointRate() {
    return itemPointRate;
  }

  public void setItemPointRate(ArrayList<String> itemPointRate) {
    this.itemPointRate = itemPointRate;
  }

  public Map<String, Integer> getItemPointRateMap() {
    return toCountMap(itemPointRate);
  }

  public Map<String, Integer> getGenreIdListMap() {
    return toCountMap(genreIdList);
  }

  // The list holds alternating entries: a facet value followed by its count.
  private static Map<String, Integer> toCountMap(ArrayList<String> list) {
    // A null list gives null rather than an empty map, so callers of the ...Map getters must check
    // for null; an empty list gives an empty map.
    if (list == null) {
      return null;
    }

    Map<String, Integer> map = new HashMap<String, Integer>();
    if (!list.isEmpty()) {
      Iterator<String> iterator = list.iterator();
      while (iterator.hasNext()) {
        String key = iterator.next();
        // Reads the count paired with the value just taken: for ["5","12","7","3"] the loop puts
        // 5→12, then 7→3. A list of odd length makes this next() throw NoSuchElementException, and
        // a count that is not a decimal int makes parseInt throw NumberFormatException.
        String value = iterator.next();
        // A value repeated in the list keeps only its last count, since put replaces the earlier
        // entry.
        map.put(key, Integer.parseInt(value));
      }
    }
    return map;
  }

  /**
   * Returns 0 because nothing written to the Parcel is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Packs all seven lists into the Bundle under their JSON names; a null list is stored as a
    // null entry.
    Bundle map = new Bundle();
    map.putStringArrayList("rakuten_product_category_id1", this.rakutenProductCategoryId1);
    map.putStringArrayList("rakuten_product_category_id2", this.rakutenProductCategoryId2);
    map.putStringArrayList("rakuten_product_category_id3", this.rakutenProductCategoryId3);
    map.putStringArrayList("campaign_type", this.campaignType);
    map.putStringArrayList("is_free_shipping", this.freeShipping);
    map.putStringArrayList("item_point_rate", this.itemPointRate);
    map.putStringArrayList("genre_id_list", this.genreIdList);
    dest.writeBundle(map);
  }

  /**
   * Android finds this public static field by the name CREATOR when unparcelling; it hands the
   * Parcel to the Parcel constructor.
   */
  public static final Creator<GMItemSearchFacetFields> CREATOR = new Creator() {
    public GMItemSearchFacetFields createFromParcel(Parcel backup) {
      return new GMItemSearchFacetFields(backup);
    }

    public GMItemSearchFacetFields[] newArray(int size) {
      return new GMItemSearchFacetFields[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (o == this) {
      return true;
    }

    // Equality holds when both sides serialize to identical JSON text. Default Gson leaves out
    // null fields and writes list elements in order, so the same values in a different order
    // compare unequal.
    if (o instanceof GMItemSearchFacetFields) {
      GMItemSearchFacetFields another = (GMItemSearchFacetFields) o;
      Gson gson = new Gson();
      return gson.toJsonTree(this).toString().equals(
          gson.toJsonTree(another, GMItemSearchFacetFields.class).toString());
    }

    return false;
  }

}
