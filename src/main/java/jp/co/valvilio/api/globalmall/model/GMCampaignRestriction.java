/*
 * Holds two optional string lists, members and rcategories, for a campaign restriction, and
 * converts them two ways: to and from an Android Parcel through a single Bundle, and to and from
 * JSON through a hand-written Gson TypeAdapter. Both paths keep a missing list as null rather than
 * empty. The JSON writer omits a null list, and the reader leaves a field unset when its key is
 * absent or null. The Parcel constructor must read back exactly the Bundle keys that writeToParcel
 * puts in.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GMCampaignRestriction implements Parcelable
{
    /**
     * Null means the list was absent; an empty list is kept as a distinct state by both the Parcel
     * and the JSON path.
     */
    @SerializedName("members")
    private List<String> members;
    @SerializedName("rcategories")
    private List<String> rcategories;
    public final List<String> getMembers() {
        return members;
    }
    public final List<String> getRcategories() {
        return rcategories;
    }
    public final void setMembers(ArrayList members) {
        this.members = members;
    }
    public final void setRcategories(ArrayList rcategories) {
        this.rcategories = rcategories;
    }
    /**
     * The Parcelable contract needs this; it delegates to the Parcel constructor, so that
     * constructor is the only place parcel data is decoded.
     */
    public static final Parcelable.Creator<GMCampaignRestriction> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel)
        {
            return new GMCampaignRestriction(parcel);
        }
        @Override
        public final Object[] newArray(int size)
        {
            return new GMCampaignRestriction[size];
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
        // Everything goes into one Bundle keyed by field name, and the Parcel constructor looks up
        // the same "members" and "rcategories" keys, so renaming a key here means renaming it
        // there.
        Bundle bundle = new Bundle();
        List<String> list = members;
        ArrayList<String> arraylist = null;
        // A null list is stored as null, so it reads back as null.
        if (list != null)
        {
            // The copy is needed because putStringArrayList takes an ArrayList, while the field is
            // declared as a List.
            arraylist = new ArrayList<>();
            for (String s : list)
            {
                arraylist.add(s);
            }
        }
        bundle.putStringArrayList("members", arraylist);
        List<String> list1 = rcategories;
        ArrayList<String> arraylist1 = null;
        if (list1 != null)
        {
            arraylist1 = new ArrayList<>();
            for (String s : list1)
            {
                arraylist1.add(s);
            }
        }
        bundle.putStringArrayList("rcategories", arraylist1);
        parcel.writeBundle(bundle);
    }
    /**
     * Keys may arrive in any order when reading. When writing, only non-null lists are emitted, so
     * {} and a missing list both read back as null fields.
     */
    public static final TypeAdapter<GMCampaignRestriction> adapter = new TypeAdapter() {
        @Override
        public final void write(JsonWriter writer, Object value) throws IOException
        {
            GMCampaignRestriction restriction = (GMCampaignRestriction)value;
            // A null restriction becomes JSON null, which read turns back into null at its NULL
            // check.
            if(restriction == null)
            {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            List<String> members = restriction.getMembers();
            // A null list writes no key at all, while an empty list writes "members": [] and reads
            // back as an empty list.
            if(members != null)
            {
                writer.name("members");
                writer.beginArray();
                for (String item : members)
                {
                    writer.value(item);
                }
                writer.endArray();
            }
            List<String> rcategories = restriction.getRcategories();
            if(rcategories != null)
            {
                writer.name("rcategories");
                writer.beginArray();
                for (String item : rcategories)
                {
                    writer.value(item);
                }
                writer.endArray();
            }
            writer.endObject();
        }

        @Override
        public final Object read(JsonReader reader) throws IOException
        {
            if (reader.peek() == JsonToken.NULL)
            {
                reader.nextNull();
                return null;
            }
            GMCampaignRestriction restriction = new GMCampaignRestriction();
            reader.beginObject();
            while (reader.hasNext())
            {
                String name = reader.nextName();
                // Null values leave the field unset
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    continue;
                }
                if (name.equals("rcategories"))
                {
                    ArrayList rcategories = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        // nextString also accepts numbers and returns their text, so [1, "a"]
                        // reads as ["1", "a"]; a nested array or object element throws instead.
                        rcategories.add(reader.nextString());
                    }
                    reader.endArray();
                    restriction.setRcategories(rcategories);
                }
                else if (name.equals("members"))
                {
                    ArrayList members = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        members.add(reader.nextString());
                    }
                    reader.endArray();
                    restriction.setMembers(members);
                }
                else
                {
                    // Unknown keys are skipped whole, so extra fields in the payload do not break
                    // parsing.
                    reader.skipValue();
                }
            }
            reader.endObject();
            return restriction;
        }

    };
    /**
     * Leaves both lists null; the JSON reader starts from this and fills only the keys it finds.
     */
    public GMCampaignRestriction()
    {
    }

    public GMCampaignRestriction(Parcel parcel)
    {
        // The class's own loader is passed so the Bundle can be unparceled in this process.
        Bundle bundle = parcel.readBundle(GMCampaignRestriction.class.getClassLoader());
        members = bundle.getStringArrayList("members");
        rcategories = bundle.getStringArrayList("rcategories");
    }
}
