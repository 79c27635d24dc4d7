package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.globalmall.model.MultiLang;

/**
 * The type Rgm item option.
 */
public class RGMItemOption implements Parcelable {
    /**
     * The constant CREATOR.
     */
    public static final Creator<RGMItemOption> CREATOR = new Creator<RGMItemOption>() {
        @Override
        public RGMItemOption createFromParcel(Parcel in) {
            return new RGMItemOption(in);
        }

        @Override
        public RGMItemOption[] newArray(int size) {
            return new RGMItemOption[size];
        }
    };
    @SerializedName("name")
    private MultiLang optionName;
    @SerializedName("id")
    private int optionId;
    /**
     * Public and also settable through setIsSelect, so callers may change the selection either
     * way.
     */
    @SerializedName("isSelect")
    public boolean selected;
    @SerializedName("isHidden")
    private boolean hidden;

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        return optionId;
    }

    /**
     * Sets id.
     *
     * @param optionId the option id
     */
    public void setId(int optionId) {
        this.optionId = optionId;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public MultiLang getName() {
        return optionName;
    }

    /**
     * Sets name.
     *
     * @param optionName the option name
     */
    public void setName(MultiLang optionName) {
        this.optionName = optionName;
    }

    /**
     * Sets is select.
     *
     * @param select the select
     */
    public void setIsSelect(boolean select) {
        selected = select;
    }

    /**
     * Sets is hidden.
     *
     * @param hiddened the hiddened
     */
    public void setIsHidden(boolean hiddened) {
        hidden = hiddened;
    }

    /**
     * Instantiates a new Rgm item option.
     *
     * @param in the in
     */
    protected RGMItemOption(Parcel in) {
        // Fields are restored from one Bundle by the keys used in writeToParcel; missing boolean
        // or int keys become false or 0.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.optionName = bundle.getParcelable("name");
        this.optionId = bundle.getInt("id");
        this.selected = bundle.getBoolean("isSelect");
        this.hidden = bundle.getBoolean("isHidden");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // Keys reuse the JSON names, so "isSelect" and "isHidden" map to selected and hidden here
        // as in deserialization.
        bundle.putParcelable("name", this.optionName);
        bundle.putInt("id", this.optionId);
        bundle.putBoolean("isSelect", this.selected);
        bundle.putBoolean("isHidden", this.hidden);

        dest.writeBundle(bundle);
    }
}
