package jp.co.valvilio.api.globalmall.model.rgm;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The type Rgm item options.
 */
public class RGMItemOptions implements Parcelable {
    private static final String className = RGMItemOptions.class.getSimpleName();

    /**
     * The constant CREATOR.
     */
    public static final Creator<RGMItemOptions> CREATOR = new Creator<RGMItemOptions>() {
        @Override
        public RGMItemOptions createFromParcel(Parcel in) {
            return new RGMItemOptions(in);
        }

        @Override
        public RGMItemOptions[] newArray(int size) {
            return new RGMItemOptions[size];
        }
    };

    @SerializedName("option")
    private RGMItemOption option;
    @SerializedName("optionValues")
    private ArrayList<RGMItemOption> optionValues;

    /**
     * Gets option.
     *
     * @return the option
     */
    public RGMItemOption getOption() {
        return option;
    }

    /**
     * Sets option.
     *
     * @param option the option
     */
    public void setOption(RGMItemOption option) {
        this.option = option;
    }

    /**
     * Gets option values.
     *
     * @return the option values
     */
    public ArrayList<RGMItemOption> getOptionValues() {
        return optionValues;
    }

    /**
     * Sets option values.
     *
     * @param optionValues the option values
     */
    public void setOptionValues(ArrayList<RGMItemOption> optionValues) {
        this.optionValues = optionValues;
    }

    /**
     * Instantiates a new Rgm item options.
     *
     * @param in the in
     */
    protected RGMItemOptions(Parcel in) {
        // The nested option and its values are rebuilt with this class's loader; a missing key
        // yields a null option or a null list, not an empty one.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        this.option = bundle.getParcelable("option");
        this.optionValues = bundle.getParcelableArrayList("optionValues");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("option", this.option);
        // Each RGMItemOption in the list is written through its own writeToParcel, so both classes
        // must keep their key sets consistent.
        bundle.putParcelableArrayList("optionValues", this.optionValues);

        dest.writeBundle(bundle);
    }
}
