package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a payment of an order.
 */
public class GMOrderPayment implements Parcelable {

	@SerializedName("shopPaymentMethodId")
	private String shopPaymentMethodId;

	@SerializedName("paymentMethodId")
	private String paymentMethodId;

	@SerializedName("currencyCode")
	private String currencyCode;

	@SerializedName("cashAmount")
	private String cashAmount;

	@SerializedName("transactionNumber")
	private String transactionNumber;

	@SerializedName("pointAmount")
	private String pointAmount;

	@SerializedName("campaignId")
	private String campaignId;

	/**
	 * Defaults to "0" for objects made by the no-arg and method constructors. The Parcel
	 * constructor replaces it with whatever the bundle holds.
	 */
	@SerializedName("paymentFee")
	private String paymentFee = "0";

	public GMOrderPayment() {
	}

	/**
	 * Required by Parcelable interface.
	 */
	public GMOrderPayment(Parcel in) {
		// Keys must match those in writeToParcel.
		Bundle bundle = in.readBundle(this.getClass().getClassLoader());
		this.shopPaymentMethodId = bundle.getString("shopPaymentMethodId");
		this.paymentMethodId = bundle.getString("paymentMethodId");
		this.currencyCode = bundle.getString("currencyCode");
		this.cashAmount = bundle.getString("cashAmount");
		this.transactionNumber = bundle.getString("transactionNumber");
		this.pointAmount = bundle.getString("pointAmount");
		this.campaignId = bundle.getString("campaignId");
		// A fee set to null before parceling comes back null, not "0".
		this.paymentFee = bundle.getString("paymentFee");
	}

	/**
	 * Dynamic initializer.
	 *
	 * @param method		{@link GMShopPaymentMethod} for payment in this order.
	 * @param currency		Currency code of the shopper.
	 * @param payment		Amount to be payed in the {@code currency}.
	 */
	public GMOrderPayment(GMShopPaymentMethod method, String currency, double payment) {
		this.shopPaymentMethodId = method.getShopPaymentMethodId();
		// transactionNumber and campaignId stay null here until they are set.
		this.paymentMethodId = method.getPaymentMethodId();
		this.currencyCode = currency;
		// Points start at "0", so the whole amount goes into cash.
		this.pointAmount = Integer.toString(0);
		// Uses Double.toString formatting: 12.5 gives "12.5", 10 gives "10.0", and 12345678.0
		// gives "1.2345678E7", since values of 10^7 and above use exponent form.
		this.cashAmount = Double.toString(payment);
	}

	/**
	 * Returns the ID of the shop specific payment method corresponding to the option
	 * selected by the user for this order.
	 */
	public String getShopPaymentMethodId() {
		return shopPaymentMethodId;
	}

	/**
	 * Sets the ID of the shop specific payment method corresponding to the option
	 * selected by the user for this order.
	 *
	 * @param shopPaymentMethodId is ID of the shop specific payment method.
	 */
	public void setShopPaymentMethodId(String shopPaymentMethodId) {
		this.shopPaymentMethodId = shopPaymentMethodId;
	}

	/**
	 * Returns the global payment method.
	 */
	public String getPaymentMethodId() {
		return paymentMethodId;
	}

	/**
	 * Sets the global payment method.
	 *
	 * @param paymentMethodId is global payment method.
	 */
	public void setPaymentMethodId(String paymentMethodId) {
		this.paymentMethodId = paymentMethodId;
	}

	/**
	 * Returns the currency code of the payment.
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Sets the currency code of the payment.
	 *
	 * @param currencyCode is currencyCode.
	 */
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	/**
	 * Returns how much cash amount paid.
	 */
	public String getCashAmount() {
		return cashAmount;
	}

	/**
	 * Sets how much cash amount paid.
	 *
	 * @param cashAmount is cash amount value.
	 */
	public void setCashAmount(String cashAmount) {
		this.cashAmount = cashAmount;
	}

	/**
	 * Returns the transaction number of the payment.
	 */
	public String getTransactionNumber() {
		return transactionNumber;
	}

	/**
	 * Sets the transaction number of the payment.
	 *
	 * @param transactionNumber is transaction ID.
	 */
	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	/**
	 * Returns how much point amount paid.
	 */
	public String getPointAmount() {
		return pointAmount;
	}

	/**
	 * Sets how much point amount paid.
	 *
	 * @param pointAmount is point amount value.
	 */
	public void setPointAmount(String pointAmount) {
		this.pointAmount = pointAmount;
	}

	/**
	 * Returns the campaign ID which affects this payment.
	 */
	public String getCampaignId() {
		return campaignId;
	}

	/**
	 * Sets the campaign ID which affects this payment.
	 *
	 * @param campaignId is campaign ID.
	 */
	public void setCampaignId(String campaignId) {
		this.campaignId = campaignId;
	}

	/**
	 * Returns the payment-related fee.
	 */
	public String getPaymentFee() {
		return paymentFee;
	}

	/**
	 * Set the payment-related fee.
	 */
	public void setPaymentFee(String paymentFee) {
		this.paymentFee = paymentFee;
	}

	/**
	 * Required by Parcelable interface.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Bundle bundle = new Bundle();
		// Every field is written, nulls included, under the same key the Parcel constructor reads.
		bundle.putString("shopPaymentMethodId", this.shopPaymentMethodId);
		bundle.putString("paymentMethodId", this.paymentMethodId);
		bundle.putString("currencyCode", this.currencyCode);
		bundle.putString("cashAmount", this.cashAmount);
		bundle.putString("transactionNumber", this.transactionNumber);
		bundle.putString("pointAmount", this.pointAmount);
		bundle.putString("campaignId", this.campaignId);
		bundle.putString("paymentFee", this.paymentFee);
		dest.writeBundle(bundle);
	}

	/**
	 * Required by Parcelable interface. Does nothing.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<GMOrderPayment> CREATOR = new Parcelable.Creator() {
		@Override
		public final Object[] newArray(int size) {
			return new GMOrderPayment[size];
		}
		@Override
		public final Object createFromParcel(Parcel in) {
			return new GMOrderPayment(in);
		}
	};

	/**
	 * Returns whether a given object is identical to this object or not.
	 *
	 * @param o	object to be tested for equality
	 * @return	boolean		Equality of object
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o == this) {
			return true;
		}
		if (!(o instanceof GMOrderPayment)) {
			return false;
		}
		GMOrderPayment other = (GMOrderPayment) o;
		Gson gson = new Gson();
		return gson.toJsonTree(this).toString().equals(gson.toJsonTree(other, GMOrderPayment.class).toString());
	}

}
