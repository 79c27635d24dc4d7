/*
 * Models one order: identifying IDs, a test flag, fee and date strings, the shopper, and arrays of
 * campaigns, items, payments, packages and recipients. Gson fills it by the serialized names, and
 * because a no-arg constructor exists, fields absent from the JSON keep their initial values, such
 * as "n/a" for shopperComment. Parceling writes every field into one Bundle keyed by the JSON
 * names and reads each back by key, so reads need not follow the order of writes. equals and
 * hashCode both derive from the same Gson JSON text.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.utils.ModelUtils;

@SuppressWarnings("UnusedDeclaration")
public class GMOrder implements Parcelable {

  /**
   * Mall ID.
   */
  @SerializedName("mallId")
  private String mallId;

  /**
   * Merchant ID. Unique identifier for the merchant.
   */
  @SerializedName("merchantId")
  private String merchantId;

  /**
   * Shop ID. Customer store unique identifier.
   */
  @SerializedName("shopId")
  private String shopId;

  /**
   * Flag to Distinguish whether the order is a test order.
   */
  @SerializedName("isTest")
  private boolean test;

  /**
   * Total shipping cost as declared by the Shop.
   */
  @SerializedName("shippingFee")
  private String shippingFee;

  /**
   * Date time of when an order was placed.
   */
  @SerializedName("orderDate")
  private String orderDate;

  /**
   * Order memo.
   */
  @SerializedName("shopperComment")
  private String shopperComment = "n/a";

  /**
   * Shopper information.
   */
  @SerializedName("shopper")
  private GMOrderShopper shopper;

  /**
   * List of campaigns applied to an order.
   */
  @SerializedName("campaigns")
  private GMTypeCampaign[] campaigns;

  /**
   * Device type from which an order was placed.
   */
  @SerializedName("clientDeviceCode")
  private String clientDeviceCode;

  /**
   * List of shipments.
   */
  @SerializedName("orderPackages")
  private GMOrderPackage[] orderPackages;

  /**
   * List of items that has been ordered.
   */
  @SerializedName("orderItems")
  private GMOrderItem[] orderItems;

  /**
   * Order payment information.
   */
  @SerializedName("orderPayments")
  private GMOrderPayment[] orderPayments;

  /**
   * List of recipients for a given order.
   */
  @SerializedName("recipients")
  private GMOrderRecipient[] recipients;

  public GMOrder() {
    super();
  }

  /**
   * The field initializers run before this body, so shopperComment loses its "n/a" default here. A
   * field missing from the Bundle comes back as null, or false for the test flag.
   */
  public GMOrder(Parcel backup) {
    Bundle map = backup.readBundle(getClass().getClassLoader());

    this.mallId = map.getString("mallId");
    this.shopId = map.getString("shopId");
    this.merchantId = map.getString("merchantId");

    // The Bundle key is "isTest", the JSON name, not the field name test; writeToParcel uses the
    // same key.
    this.test = map.getBoolean("isTest");

    this.shippingFee = map.getString("shippingFee");

    this.orderDate = map.getString("orderDate");

    this.shopperComment = map.getString("shopperComment");

    // Bundle returns this array with element type Parcelable. It is therefore passed with the
    // target class to ModelUtils.copyParcelableArray rather than cast to GMTypeCampaign[]. The
    // four arrays below follow the same pattern.
    this.campaigns = ModelUtils.copyParcelableArray(
        GMTypeCampaign.class,
        map.getParcelableArray("campaigns"));

    this.clientDeviceCode = map.getString("clientDeviceCode");
    // The shopper is a single nested Parcelable, rebuilt with the class loader given to
    // readBundle.
    this.shopper = map.getParcelable("shopper");

    this.orderItems = ModelUtils.copyParcelableArray(
        GMOrderItem.class,
        map.getParcelableArray("orderItems"));

    this.orderPayments = ModelUtils.copyParcelableArray(
        GMOrderPayment.class,
        map.getParcelableArray("orderPayments"));

    this.orderPackages = ModelUtils.copyParcelableArray(
        GMOrderPackage.class,
        map.getParcelableArray("orderPackages"));

    this.recipients = ModelUtils.copyParcelableArray(
        GMOrderRecipient.class,
        map.getParcelableArray("recipients"));
  }

  public String getMallId() {
    return mallId;
  }

  public void setMallId(String mallId) {
    this.mallId = mallId;
  }

  public String getMerchantId() {
    return merchantId;
  }

  public void setMerchantId(String merchantId) {
    this.merchantId = merchantId;
  }

  public String getShopId() {
    return shopId;
  }

  public void setShopId(String shopId) {
    this.shopId = shopId;
  }

  public void setTest(boolean test) {
    this.test = test;
  }

  public String getShippingFee() {
    return shippingFee;
  }

  public void setShippingFee(String shippingFee) {
    this.shippingFee = shippingFee;
  }

  public String getOrderDate() {
    return orderDate;
  }

  public void setOrderDate(String orderDate) {
    this.orderDate = orderDate;
  }

  public String getShopperComment() {
    return shopperComment;
  }

  public void setShopperComment(String shopperComment) {
    this.shopperComment = shopperComment;
  }

  public GMTypeCampaign[] getCampaigns() {
    return campaigns;
  }

  public void setCampaigns(GMTypeCampaign[] campaigns) {
    this.campaigns = campaigns;
  }

  public String getClientDeviceCode() {
    return clientDeviceCode;
  }

  public void setClientDeviceCode(String clientDeviceCode) {
    this.clientDeviceCode = clientDeviceCode;
  }

  public GMOrderShopper getShopper() {
    return shopper;
  }

  public void setShopper(GMOrderShopper shopper) {
    this.shopper = shopper;
  }

  public GMOrderItem[] getOrderItems() {
    return orderItems;
  }

  public void setOrderItems(GMOrderItem[] orderItems) {
    this.orderItems = orderItems;
  }

  public GMOrderPayment[] getOrderPayments() {
    return orderPayments;
  }

  public void setOrderPayments(GMOrderPayment[] orderPayments) {
    this.orderPayments = orderPayments;
  }

  public GMOrderPackage[] getOrderPackages() {
    return orderPackages;
  }

  public void setOrderPackages(GMOrderPackage[] orderPackages) {
    this.orderPackages = orderPackages;
  }

  public GMOrderRecipient[] getRecipients() {
    return recipients;
  }

  public void setRecipients(GMOrderRecipient[] recipients) {
    this.recipients = recipients;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Every key written here must match the key the Parcel constructor reads; a key renamed on
    // only one side would restore that field as null.
    Bundle map = new Bundle();

    map.putString("mallId", this.mallId);
    map.putString("shopId", this.shopId);
    map.putString("merchantId", this.merchantId);

    map.putBoolean("isTest", this.test);

    map.putString("shippingFee", this.shippingFee);

    map.putString("orderDate", this.orderDate);

    map.putString("shopperComment", this.shopperComment);

    map.putParcelableArray("campaigns", this.campaigns);

    map.putString("clientDeviceCode", this.clientDeviceCode);

    map.putParcelable("shopper", this.shopper);

    map.putParcelableArray("orderItems", this.orderItems);
    map.putParcelableArray("orderPayments", this.orderPayments);
    map.putParcelableArray("orderPackages", this.orderPackages);

    map.putParcelableArray("recipients", this.recipients);

    dest.writeBundle(map);
  }

  /**
   * Android looks up this field by the name CREATOR to rebuild orders and arrays of orders from a
   * Parcel.
   */
  public static final Creator<GMOrder> CREATOR = new Creator() {
    public GMOrder createFromParcel(Parcel backup) {
      return new GMOrder(backup);
    }

    public GMOrder[] newArray(int size) {
      return new GMOrder[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (o == this) {
      return true;
    }

    // Serializes both whole orders, nested arrays included, to JSON text with default Gson, which
    // leaves out null fields. Two orders are equal only when every serialized field and every
    // array element matches, in order.
    if (o instanceof GMOrder) {
      GMOrder given = (GMOrder) o;
      Gson gson = new Gson();
      String mine = gson.toJsonTree(this).toString();
      String theirs = gson.toJsonTree(given).toString();
      return mine.equals(theirs);
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same JSON text that equals compares, so orders that are equal under equals get
    // the same hash code. Changing any field changes the hash, so an order must not be modified
    // while it is a key in a hash-based collection.
    return new Gson().toJsonTree(this).toString().hashCode();
  }

}
