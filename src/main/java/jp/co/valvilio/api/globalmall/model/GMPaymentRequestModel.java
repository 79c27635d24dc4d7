package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The charge request class implementation.
 */

public class GMPaymentRequestModel implements Parcelable {

    public static final Parcelable.Creator<GMPaymentRequestModel> CREATOR = new Parcelable.Creator<GMPaymentRequestModel>() {
        @Override
        public GMPaymentRequestModel createFromParcel(Parcel source) {
            return new GMPaymentRequestModel(source);
        }

        @Override
        public GMPaymentRequestModel[] newArray(int size) {
            return new GMPaymentRequestModel[size];
        }
    };

    @SerializedName(value = "mallId")
    private String mallId;

    @SerializedName(value = "merchantId")
    private String merchantId;

    @SerializedName(value = "shopId")
    private String shopId;

    @SerializedName(value = "paymentId")
    private String paymentId;

    @SerializedName(value = "currencyCode")
    private String currencyCode;

    @SerializedName(value = "grossAmount")
    private String grossAmount;

    @SerializedName(value = "card")
    private GMCard card;

    @SerializedName(value = "order")
    private GMPaymentOrder order;


    /**
     * Gets the mall id field value.
     *
     * @return the mallId
     */
    public String getMallId() {
        return mallId;
    }

    /**
     * Sets the mall id field value.
     *
     * @param mallId the mallId to set
     */
    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    /**
     * Gets the merchantId field value.
     *
     * @return the merchantId
     */
    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Sets the merchantId field value.
     *
     * @param merchantId the merchantId to set
     */
    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Gets the shopId field value.
     *
     * @return the shopId
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * Sets the shopId field value.
     *
     * @param shopId the shopId to set
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Gets the paymentId field value.
     *
     * @return the paymentId
     */
    public String getPaymentId() {
        return paymentId;
    }

    /**
     * Sets the paymentId field value.
     *
     * @param paymentId the paymentId to set
     */
    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Gets the currencyCode field value.
     *
     * @return the currencyCode
     */
    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Sets the currencyCode field value.
     *
     * @param currencyCode the currencyCode to set
     */
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Gets the grossAmount field value.
     *
     * @return the grossAmount
     */
    public double getGrossAmount() {
        // Text that does not parse as a number yields 0.0 instead of an exception, so a 0.0 here
        // cannot be told apart from an unreadable amount.
        double result = 0.0;
        try {
            result = Double.parseDouble(this.grossAmount);
        }
        catch (NumberFormatException | NullPointerException e) {

        }
        return result;
    }

    /**
     * Sets the grossAmount field value.
     *
     * @param grossAmount the grossAmount to set
     */
    public void setGrossAmount(double grossAmount) {
        // The decimal separator is forced to '.' whatever the default locale is. This keeps the
        // stored text parseable by getGrossAmount and the same on every device.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        // Output always has exactly two decimals and no grouping. For example, 1234.5 becomes
        // "1234.50" and 7 becomes "7.00". Rounding follows DecimalFormat's default half-even mode,
        // so 0.125 becomes "0.12".
        DecimalFormat f = new DecimalFormat("#.##", symbols);
        f.setGroupingUsed(false);
        f.setMinimumFractionDigits(2);
        f.setMaximumFractionDigits(2);
        this.setGrossAmount(grossAmount, f);
    }

    /**
     * The amount is stored as formatted text. The given format alone decides the separator and the
     * number of decimals sent.
     */
    public void setGrossAmount(double grossAmount, DecimalFormat f) {
        this.grossAmount = f.format(grossAmount);
    }

    /**
     * Gets the card object field value.
     *
     * @return the card
     */
    public GMCard getCard() {
        return this.card;
    }

    /**
     * Sets the card object field value.
     *
     * @param card the card to set
     */
    public void setCard(GMCard card) {
        this.card = card;
    }

    /**
     * Gets the order object field value.
     *
     * @return the order
     */
    public GMPaymentOrder getOrder() {
        return this.order;
    }

    /**
     * Sets the order object field value.
     *
     * @param order the order to set
     */
    public void setOrder(GMPaymentOrder order) {
        this.order = order;
    }


    /**
     * Contructor
     */
    public GMPaymentRequestModel() {

    }

    /**
     * Contructor
     *
     * @param source the parcel data
     */
    public GMPaymentRequestModel(Parcel source) {
        // All state comes from one Bundle, so these keys must match those in writeToParcel. The
        // class loader lets the card and the order be recreated.
        final Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.mallId = bundle.getString("mallId");
        this.merchantId = bundle.getString("merchantId");
        this.shopId = bundle.getString("shopId");
        this.paymentId = bundle.getString("paymentId");
        this.currencyCode = bundle.getString("currencyCode");
        // The amount travels as the already formatted text, so the exact string is kept across the
        // parcel.
        this.grossAmount = bundle.getString("grossAmount");
        // This is null when no card was written.
        this.card = (GMCard) bundle.getParcelable("card");
        this.order = (GMPaymentOrder) bundle.getParcelable("order");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are stored by key in a Bundle, so the constructor that takes a Parcel must use
        // the same key names.
        final Bundle bundle = new Bundle();
        bundle.putString("mallId", this.mallId);
        bundle.putString("merchantId", this.merchantId);
        bundle.putString("shopId", this.shopId);
        bundle.putString("paymentId", this.paymentId);
        bundle.putString("currencyCode", this.currencyCode);
        bundle.putString("grossAmount", this.grossAmount);
        bundle.putParcelable("card", this.card);
        bundle.putParcelable("order", this.order);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null or a foreign type is never equal. Two distinct instances are equal only when the
     * strings built from the two Gson calls match, so the string forms of every serialized field,
     * card and order included, decide the result.
     */
    @Override
    public boolean equals(Object obj) {
        boolean bReturn = false;
        if (obj != null) {
            if (obj == this) {
                bReturn = true;
            } else if (obj instanceof GMPaymentRequestModel) {
                GMPaymentRequestModel shopItemVariant = (GMPaymentRequestModel) obj;
                Gson gson = new Gson();
                Object model1 = gson.toJsonTree(this);
                Object model2 = gson.toJsonTree(shopItemVariant, GMPaymentRequestModel.class);
                bReturn = model1.toString().equals(model2.toString());
            }
        }
        return bReturn;
    }
}
