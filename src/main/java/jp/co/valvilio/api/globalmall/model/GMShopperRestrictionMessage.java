/*
 * Holds a restriction's heading and body as MultiLang values, mapped by Gson from "heading" and
 * "body". It crosses Parcel boundaries by writing both into one Bundle under the JSON key names
 * and reading them back by the same keys.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GMShopperRestrictionMessage implements Parcelable {

    @SerializedName("body")
    private MultiLang body;

    @SerializedName("heading")
    private MultiLang heading;

    public MultiLang getBody() {
        return body;
    }

    public MultiLang getHeading() {
        return heading;
    }

    public void setBody(MultiLang body) {
        this.body = body;
    }

    public void setHeading(MultiLang heading) {
        this.heading = heading;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();

        bundle.putParcelable("body", body);
        bundle.putParcelable("heading", heading);

        dest.writeBundle(bundle);
    }

    public GMShopperRestrictionMessage(Parcel in) {
        // The class loader is needed so the Bundle can rebuild the MultiLang Parcelables; a field
        // that was null when written reads back as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        body = bundle.getParcelable("body");
        heading = bundle.getParcelable("heading");
    }

    public static final Creator<GMShopperRestrictionMessage> CREATOR
        = new Creator<GMShopperRestrictionMessage>() {
        @Override
        public GMShopperRestrictionMessage createFromParcel(Parcel source) {
            return new GMShopperRestrictionMessage(source);
        }

        @Override
        public GMShopperRestrictionMessage[] newArray(int size) {
            return new GMShopperRestrictionMessage[size];
        }
    };

}
