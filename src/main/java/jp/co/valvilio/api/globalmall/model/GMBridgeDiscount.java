/*
 * Models one discount on an item: its kind, its value as text, and two point timestamps as text.
 * It can be built from a Discount, from JSON through the discountAdapter TypeAdapter, or from a
 * Parcel. The Discount and JSON paths turn a missing, empty or unknown type into a null
 * discountType rather than failing. writeToParcel stores the type by constant name and the Parcel
 * constructor reads it back with valueOf, while equals and hashCode use all four fields.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.valvilio.rakutenapi.model.common.Discount;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class GMBridgeDiscount implements Parcelable {

    /**
     * GM Item Discount like
     * {"discountType":"PERCENT_OFF","value":"0.0100","pointRewardTime":"19991231235959","pointExpiryTime":"20991231235959"}
     * Discount Type
     * PERCENT_OFF,POINT_RATE,AMOUNT_OFF,FREE_ITEM,FIXED_PRICE,GROUPPRICE_AFTERDISCOUNT
     */

    @com.google.gson.annotations.SerializedName("discountType")
    private Type discountType;
    /**
     * Kept as the raw string from the source and never parsed to a number here.
     */
    @com.google.gson.annotations.SerializedName("value")
    private String value;
    /**
     * The two point times are also kept as raw strings; nothing here parses or compares them as
     * dates.
     */
    @com.google.gson.annotations.SerializedName("pointRewardTime")
    private String pointRewardTime;
    @com.google.gson.annotations.SerializedName("pointExpiryTime")
    private String pointExpiryTime;

    /**
     * Each SerializedName matches its constant's name, so Gson's default enum mapping, valueOf and
     * name() all use the same strings.
     */
    public enum Type {
        @com.google.gson.annotations.SerializedName("PERCENT_OFF") PERCENT_OFF,
        @com.google.gson.annotations.SerializedName("POINT_RATE") POINT_RATE,
        @com.google.gson.annotations.SerializedName("AMOUNT_OFF") AMOUNT_OFF,
        @com.google.gson.annotations.SerializedName("FREE_ITEM") FREE_ITEM,
        @com.google.gson.annotations.SerializedName("FIXED_PRICE") FIXED_PRICE,
        @com.google.gson.annotations.SerializedName("GROUPPRICE_AFTERDISCOUNT") GROUPPRICE_AFTERDISCOUNT,
    }

    public GMBridgeDiscount() {}

    public GMBridgeDiscount(Discount discount) {
        // A null or empty type is skipped, leaving discountType null without trying valueOf.
        if (discount.getDiscountType() != null) {
            if (!discount.getDiscountType().equals("")) {
                try {
                    // valueOf needs an exact, case-sensitive match, so "percent_off" or a value
                    // with spaces throws and is caught below.
                    this.discountType = Type.valueOf(discount.getDiscountType());
                } catch (Exception exception) {
                    // an unknown type leaves discountType unset
                    discount.getDiscountType();
                }
            }
        }
        // The remaining fields are copied as given, nulls included.
        this.value = discount.getValue();
        this.pointRewardTime = discount.getPointRewardTime();
        this.pointExpiryTime = discount.getPointExpiryTime();
    }

    @Nullable
    public Type getDiscountType() {
        return discountType;
    }

    public String getValue() {
        return value;
    }

    public String getPointRewardTime() {
        return pointRewardTime;
    }

    public String getPointExpiryTime() {
        return pointExpiryTime;
    }

    public void setDiscountType(Type discountType) {
        this.discountType = discountType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPointRewardTime(String pointRewardTime) {
        this.pointRewardTime = pointRewardTime;
    }

    public void setPointExpiryTime(String pointExpiryTime) {
        this.pointExpiryTime = pointExpiryTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        // A null type writes no key, so the Parcel constructor's getString returns null and the
        // field stays null.
        if (this.discountType != null) {
            bundle.putString("discountType", this.discountType.name());
        }
        bundle.putString("value", this.value);
        bundle.putString("pointRewardTime", this.pointRewardTime);
        bundle.putString("pointExpiryTime", this.pointExpiryTime);
        dest.writeBundle(bundle);
    }

    public GMBridgeDiscount(Parcel in) {
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        if (bundle.getString("discountType") != null) {
            // Only strings written from name() are expected here; valueOf turns them back into the
            // same constant.
            this.discountType = Type.valueOf(bundle.getString("discountType"));
        }
        this.value = bundle.getString("value");
        this.pointRewardTime = bundle.getString("pointRewardTime");
        this.pointExpiryTime = bundle.getString("pointExpiryTime");
    }

    public static final Creator<GMBridgeDiscount> CREATOR = new Creator<GMBridgeDiscount>() {
        @Override
        public GMBridgeDiscount createFromParcel(Parcel source) {
            return new GMBridgeDiscount(source);
        }

        @Override
        public GMBridgeDiscount[] newArray(int size) {
            return new GMBridgeDiscount[size];
        }
    };

    /**
     * Reads and writes the same flat JSON object by hand. On write it omits null fields; on read
     * it tolerates nulls, extra keys and unknown types.
     */
    public static final TypeAdapter<GMBridgeDiscount> discountAdapter = new TypeAdapter<GMBridgeDiscount>() {
        @Override
        public void write(JsonWriter writer, GMBridgeDiscount discount) throws IOException {
            if (discount == null) {
                writer.nullValue();
                return;
            }

            writer.beginObject();

            Type discountType = discount.getDiscountType();
            if (discountType != null) {
                // Type does not override toString, so this writes the constant name, which read
                // maps back through valueOf.
                writer.name("discountType").value(discountType.toString());
            }

            String value = discount.getValue();
            if (value != null) {
                writer.name("value").value(value);
            }

            String pointRewardTime = discount.getPointRewardTime();
            if (pointRewardTime != null) {
                writer.name("pointRewardTime").value(pointRewardTime);
            }

            String pointExpiryTime = discount.getPointExpiryTime();
            if (pointExpiryTime != null) {
                writer.name("pointExpiryTime").value(pointExpiryTime);
            }

            writer.endObject();
        }

        @Override
        public GMBridgeDiscount read(JsonReader reader) throws IOException {
            // Starts with every field null; each key found fills one field, so missing keys stay
            // null.
            GMBridgeDiscount discount = new GMBridgeDiscount();

            reader.beginObject();
            String name;
            while (reader.hasNext()) {
                name = reader.nextName();
                // A JSON null is consumed and skipped so nextString is never called on it, which
                // leaves that field null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (name) {
                    case "discountType":
                        String discountStr = reader.nextString();
                        if (discountStr != null) {
                            // Surrounding whitespace is trimmed, so " POINT_RATE " becomes
                            // POINT_RATE; a value that is empty after trimming leaves the type
                            // null.
                            discountStr = discountStr.trim();
                        }
                        if (TextUtils.isEmpty(discountStr)) {
                            break;
                        }

                        try {
                            discount.setDiscountType(Type.valueOf(discountStr));
                        } catch (Exception ignore) {
                            // an unknown type is ignored
                        }
                        break;
                    case "value":
                        // value and the point times take whatever string the JSON holds; a JSON
                        // number is read as its text, because nextString accepts numbers.
                        discount.setValue(reader.nextString());
                        break;
                    case "pointRewardTime":
                        discount.setPointRewardTime(reader.nextString());
                        break;
                    case "pointExpiryTime":
                        discount.setPointExpiryTime(reader.nextString());
                        break;
                    default:
                        // Unknown keys are skipped whole, including nested objects or arrays, so
                        // later keys still parse.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return discount;
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GMBridgeDiscount)) {
            return false;
        }
        GMBridgeDiscount that = (GMBridgeDiscount) o;
        // Enum constants are singletons, so comparing references is enough, and it also treats two
        // nulls as equal.
        if (discountType != that.discountType) {
            return false;
        }
        // Each string field counts as equal when both values are null or both are equal strings.
        if (pointExpiryTime != null ? !pointExpiryTime.equals(that.pointExpiryTime) : that.pointExpiryTime != null) {
            return false;
        }
        if (pointRewardTime != null ? !pointRewardTime.equals(that.pointRewardTime) : that.pointRewardTime != null) {
            return false;
        }
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, with null contributing 0 and 31 as
        // the multiplier, so equal objects hash equally.
        int result = discountType != null ? discountType.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (pointRewardTime != null ? pointRewardTime.hashCode() : 0);
        result = 31 * result + (pointExpiryTime != null ? pointExpiryTime.hashCode() : 0);
        return result;
    }
}
