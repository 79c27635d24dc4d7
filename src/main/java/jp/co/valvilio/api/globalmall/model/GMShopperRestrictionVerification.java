/*
 * Describes one verification rule parsed by Gson: a target string, an operator and an operand,
 * plus a localized error message. For parceling, every field goes into one Bundle under its JSON
 * key. The operator enum has no Parcel form of its own, so it is written as its constant name and
 * rebuilt with valueOf in the Parcel constructor; that pair must stay in step if constants are
 * renamed.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMShopperRestrictionVerification implements Parcelable {

    @SerializedName("error_message")
    private MultiLang errorMessage;

    @SerializedName("operand")
    private String operand;

    @SerializedName("operator")
    private Operator operator;

    @SerializedName("target")
    private String target;

    public MultiLang getErrorMessage() {
        return errorMessage;
    }

    public String getOperand() {
        return operand;
    }

    public Operator getOperator() {
        return operator;
    }

    public String getTarget() {
        return target;
    }

    public void setErrorMessage(MultiLang errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setOperand(String operand) {
        this.operand = operand;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        // MultiLang is stored as a nested Parcelable, so the reader must supply a class loader
        // that can find it.
        bundle.putParcelable("error_message", errorMessage);
        bundle.putString("operand", operand);
        // The enum travels as its constant name, or as null when operator is absent.
        bundle.putString("operator", operator == null ? null : operator.name());
        bundle.putString("target", target);

        dest.writeBundle(bundle);
    }

    public GMShopperRestrictionVerification(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        errorMessage = bundle.getParcelable("error_message");
        operand = bundle.getString("operand");
        // valueOf needs the exact constant name written above; a null name leaves operator null.
        String operatorName = bundle.getString("operator");
        operator = operatorName == null ? null : Operator.valueOf(operatorName);
        target = bundle.getString("target");
    }

    public static final Creator<GMShopperRestrictionVerification> CREATOR
        = new Creator<GMShopperRestrictionVerification>() {
        @Override
        public GMShopperRestrictionVerification createFromParcel(Parcel source) {
            return new GMShopperRestrictionVerification(source);
        }

        @Override
        public GMShopperRestrictionVerification[] newArray(int size) {
            return new GMShopperRestrictionVerification[size];
        }
    };

    /**
     * Gson maps only the JSON string "GREATER_THAN_EQUAL" to this single constant. The Parcel code
     * uses name(), which here equals the JSON string.
     */
    public enum Operator {
        @SerializedName("GREATER_THAN_EQUAL")
        GREATER_THAN_EQUAL
    }

}
