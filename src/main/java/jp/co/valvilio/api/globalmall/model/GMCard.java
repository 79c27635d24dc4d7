package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Card information for authorization in payment.
 */
public class GMCard implements Parcelable {

    /** Card number in acquired token format from Card Token API. */
    @SerializedName(value = "cardToken")
    private String cardToken;

    /** Payment amount. */
    @SerializedName(value = "amount")
    private String amount;

    /** Security code in confirmation card in member mode. */
    @SerializedName(value = "securityCode")
    private String securityCode;

    /** Instantiates a new GM card. */
    public GMCard() {
    }

    /** Instantiates a new GM card. */
    public GMCard(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        this.cardToken = bundle.getString("cardToken");
        this.amount = bundle.getString("amount");
        this.securityCode = bundle.getString("securityCode");
    }

    /**
     * Gets the card token.
     * 
     * @return the card token
     */
    public String getCardToken() {
        return cardToken;
    }

    /**
     * Sets the card token.
     * 
     * @param cardToken the card token
     */
    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    /**
     * Gets the amount.
     * 
     * @return the amount
     */
    public double getAmount() {
        double ret;
        try {
            // Text that is not a number gives 0.0, so callers cannot tell a zero amount from an
            // unparsable one.
            ret = Double.parseDouble(this.amount);
        } catch (NumberFormatException | NullPointerException e) {
            ret = 0.0;
        }
        return ret;
    }

    /**
     * Sets the amount.
     * 
     * @param amount the amount
     */
    public void setAmount(double amount) {
        // 表示形式を標準フォーマット（localeに効かない）にして、内部保存するフォーマットを生成
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        // The separator is fixed to '.' so the stored text parses with Double.parseDouble in every
        // locale.
        dfs.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.##", dfs);
        df.setGroupingUsed(false);
        // Exactly two fraction digits with no grouping. For example, 1234.5 becomes "1234.50" and
        // 0.125 becomes "0.12", because DecimalFormat rounds HALF_EVEN by default.
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(2);

        setAmount(amount, df);
    }

    /**
     * Sets the amount.
     * 
     * @param amount the amount
     */
    public void setAmount(double amount, DecimalFormat format) {
        // The format decides the stored text. getAmount returns 0.0 for any text
        // Double.parseDouble cannot read.
        this.amount = format.format(amount);
    }

    /**
     * Gets the security code.
     * 
     * @return the security code
     */
    public String getSecurityCode() {
        return securityCode;
    }

    /**
     * Sets the security code.
     * 
     * @param securityCode the security code
     */
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("cardToken", this.cardToken);
        bundle.putString("amount", this.amount);
        bundle.putString("securityCode", this.securityCode);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<GMCard> CREATOR = new Parcelable.Creator() {
        @Override
        public GMCard createFromParcel(Parcel in) {
            return new GMCard(in);
        }

        @Override
        public GMCard[] newArray(int size) {
            return new GMCard[size];
        }
    };
}
