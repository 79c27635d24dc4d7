/*
 * Describes one campaign rule: a group name, an optional discount, a list of item ids and minimum
 * and maximum purchase quantities. A rule is built in one of three ways: converted from a
 * CampaignRule of the other API model, parsed from JSON by the adapter, or restored from a Parcel.
 * The adapter writes the discount and item-id list through a shared Gson instance and handles the
 * other fields itself. The quantities are primitive ints, so every path turns a missing quantity
 * into 0.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valvilio.rakutenapi.model.campaign.CampaignRule;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class GMCampaignRule implements Parcelable
{
    @SerializedName("groupName")
    private String groupName;

    @SerializedName("discount")
    private GMBridgeDiscount discount;
    @SerializedName("itemIds")
    private ArrayList<String> itemIds;
    /**
     * A primitive int with default 0, so "no minimum given" and an explicit 0 cannot be told apart
     * after any conversion.
     */
    @SerializedName("minimumPurchaseQuantity")
    private int minimumPurchaseQuantity;
    @SerializedName("maximumPurchaseQuantity")
    private int maximumPurchaseQuantity;
    public final GMBridgeDiscount getDiscount()
    {
        return discount;
    }
    public final String getGroupName()
    {
        return groupName;
    }
    public final ArrayList<String> getItemIds()
    {
        return itemIds;
    }
    public final int getMaximumPurchaseQuantity() {
        return maximumPurchaseQuantity;
    }
    public final int getMinimumPurchaseQuantity() {
        return minimumPurchaseQuantity;
    }
    public final void setDiscount(GMBridgeDiscount discount) {
        this.discount = discount;
    }
    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public final void setItemIds(ArrayList<String> itemIds) {
        this.itemIds = itemIds;
    }
    public final void setMaximumPurchaseQuantity(int maximumPurchaseQuantity) {
        this.maximumPurchaseQuantity = maximumPurchaseQuantity;
    }
    public final void setMinimumPurchaseQuantity(int minimumPurchaseQuantity) {
        this.minimumPurchaseQuantity = minimumPurchaseQuantity;
    }

    public static final Parcelable.Creator<GMCampaignRule> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel)
        {
            return new GMCampaignRule(parcel);
        }
        @Override
        public final Object[] newArray(int size)
        {
            return new GMCampaignRule[size];
        }

    };

    @Override
    public final int describeContents()
    {
        return 0;
    }
    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // Keys here must match the lookups in the Parcel constructor. putParcelable requires
        // GMBridgeDiscount to be Parcelable, and the discount is written by its own writeToParcel.
        Bundle bundle = new Bundle();
        bundle.putString("groupName", groupName);
        bundle.putParcelable("discount", discount);
        bundle.putStringArrayList("itemIds", itemIds);
        bundle.putInt("minimumPurchaseQuantity", minimumPurchaseQuantity);
        bundle.putInt("maximumPurchaseQuantity", maximumPurchaseQuantity);
        parcel.writeBundle(bundle);
    }

    public static final TypeAdapter<GMCampaignRule> adapter = new TypeAdapter() {

        // The item-id type keeps the ArrayList<String> element type that erasure would otherwise
        // lose, so fromJson returns strings and not an untyped list.
        public final Gson gson = jp.co.valvilio.api.common.gson.GsonUtils.getDefault();
        public final Type type = new GMCampaignRuleItemIdsType().getType();

        @Override
        public final void write(JsonWriter writer, Object value) throws IOException
        {
            GMCampaignRule rule = (GMCampaignRule)value;
            if(rule == null)
            {
                writer.nullValue();
            } else
            {
                writer.beginObject();
                String groupName = rule.getGroupName();
                if(groupName != null)
                {
                    writer.name("groupName");
                    writer.value(groupName);
                }
                GMBridgeDiscount discount = rule.getDiscount();
                if(discount != null)
                {
                    writer.name("discount");
                    // The discount is written by whatever adapter this Gson instance has for
                    // GMBridgeDiscount, which keeps its JSON shape defined in one place.
                    gson.toJson(discount, GMBridgeDiscount.class, writer);
                }
                ArrayList<String> itemIds = rule.getItemIds();
                if(itemIds != null)
                {
                    writer.name("itemIds");
                    gson.toJson(itemIds, type, writer);
                }
                // Unlike the nullable fields, both quantities are always written, so a rule with
                // no limits still emits 0 for each.
                writer.name("minimumPurchaseQuantity");
                writer.value(rule.getMinimumPurchaseQuantity());
                writer.name("maximumPurchaseQuantity");
                writer.value(rule.getMaximumPurchaseQuantity());
                writer.endObject();
            }
        }

        @Override
        public final Object read(JsonReader reader) throws IOException
        {
            // Unlike the restriction adapter, there is no check for a top-level JSON null here;
            // the object is built field by field, and each quantity stays 0 when its key is
            // missing or null.
            GMCampaignRule rule = new GMCampaignRule();
            reader.beginObject();
            while (reader.hasNext())
            {
                String name = reader.nextName();
                // Null values leave the field unset
                if(reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    continue;
                }
                switch(name) {
                    case "groupName":
                        rule.setGroupName(reader.nextString());
                        break;

                    case "minimumPurchaseQuantity":
                        // nextInt accepts an int or a numeric string such as "3", but throws
                        // NumberFormatException on a non-integral value such as 1.5.
                        rule.setMinimumPurchaseQuantity(reader.nextInt());
                        break;

                    case "discount":
                        rule.setDiscount(gson.fromJson(reader, GMBridgeDiscount.class));
                        break;

                    case "maximumPurchaseQuantity":
                        rule.setMaximumPurchaseQuantity(reader.nextInt());
                        break;

                    case "itemIds":
                        // Gson consumes the whole array value here, so the loop resumes at the
                        // next key.
                        rule.setItemIds(gson.fromJson(reader, type));
                        break;

                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return rule;
        }
    };

    public GMCampaignRule()
    {
    }
    /**
     * Copies fields from the other model. A null discount stays null instead of being wrapped, and
     * the boxed quantities are unboxed only when present. For example, a source with a minimum of
     * null and a maximum of 5 gives 0 and 5.
     */
    public GMCampaignRule(CampaignRule rule)
    {
        groupName = rule.getGroupName();
        if (rule.getDiscount() != null)
        {
            discount = new GMBridgeDiscount(rule.getDiscount());
        }
        itemIds = GMBridgeCampaign.toArrayList(rule.getItemIds());
        if (rule.getMinimumPurchaseQuantity() != null)
        {
            minimumPurchaseQuantity = rule.getMinimumPurchaseQuantity();
        }
        if (rule.getMaximumPurchaseQuantity() != null)
        {
            maximumPurchaseQuantity = rule.getMaximumPurchaseQuantity();
        }
    }
    public GMCampaignRule(Parcel parcel)
    {
        // The class loader lets the Bundle rebuild the nested GMBridgeDiscount Parcelable when
        // getParcelable is called.
        Bundle bundle = parcel.readBundle(GMCampaignRule.class.getClassLoader());
        groupName = bundle.getString("groupName");
        discount = (GMBridgeDiscount)bundle.getParcelable("discount");
        itemIds = bundle.getStringArrayList("itemIds");
        // getInt returns 0 for a missing key, which matches the field's default.
        minimumPurchaseQuantity = bundle.getInt("minimumPurchaseQuantity");
        maximumPurchaseQuantity = bundle.getInt("maximumPurchaseQuantity");
    }
}
