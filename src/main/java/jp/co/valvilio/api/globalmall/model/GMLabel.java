/*
 * Holds a product label (type, icon, localized name and message, visibility flags, rules and
 * category ids) and passes it between Android components as a Parcelable. A label is either read
 * by Gson through the SerializedName keys or built from a ShopItemResponse.Label. The response
 * constructor turns the type string into a Type and each rule into a GMRule through convertRules.
 * writeToParcel packs every field into one Bundle that the Parcel constructor unpacks under the
 * same keys, so the two must change together. containsCategoryId and isAgeRestricted are the
 * checks that read the stored category ids and type.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.valvilio.rakutenapi.model.shopitem.ShopItemResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class GMLabel implements Parcelable {
    /**
     * Rebuilds a label through the Parcel constructor, which reads the single Bundle that
     * writeToParcel wrote.
     */
    public static final Creator<GMLabel> CREATOR = new Creator<GMLabel>() {
        @Override
        public GMLabel createFromParcel(Parcel source) {
            return new GMLabel(source);
        }

        @Override
        public GMLabel[] newArray(int size) {
            return new GMLabel[size];
        }
    };

    /**
     * Gson maps the SerializedName strings to constants. Five wire names lack the UK_ prefix that
     * their constants carry, e.g. "12_YEARS_AND_OVER" becomes UK_12_YEARS_AND_OVER.
     */
    public enum Type {
        @SerializedName("CONTAINS_SOLVENTS")
        CONTAINS_SOLVENTS,

        @SerializedName("ADULT_SUPERVISION_REQUIRED")
        ADULT_SUPERVISION_REQUIRED,

        @SerializedName("NOT_INTENDED_FOR_CHILDREN")
        NOT_INTENDED_FOR_CHILDREN,

        @SerializedName("18_TO_VIEW_AND_PURCHASE")
        UK_18_TO_VIEW_AND_PURCHASE,

        @SerializedName("18_TO_PURCHASE")
        UK_18_TO_PURCHASE,

        @SerializedName("CONTAINS_ALCOHOL")
        CONTAINS_ALCOHOL,

        @SerializedName("12_YEARS_AND_OVER")
        UK_12_YEARS_AND_OVER,

        @SerializedName("15_YEARS_AND_OVER")
        UK_15_YEARS_AND_OVER,

        @SerializedName("18_YEARS_AND_OVER")
        UK_18_YEARS_AND_OVER,

        @SerializedName("PEGI_12_YEARS_AND_OVER")
        PEGI_12_YEARS_AND_OVER,

        @SerializedName("PEGI_16_YEARS_AND_OVER")
        PEGI_16_YEARS_AND_OVER,

        @SerializedName("PEGI_18_YEARS_AND_OVER")
        PEGI_18_YEARS_AND_OVER,

        @SerializedName("ADULT_ONLY")
        ADULT_ONLY,

        @SerializedName("NO_RANKING")
        NO_RANKING
    }

    @SerializedName("labelId")
    private String labelId;

    @SerializedName("icon")
    private String icon;

    @SerializedName("type")
    private Type type;

    @SerializedName("isEnabled")
    private boolean enabled;

    @SerializedName("name")
    private MultiLang name;

    @SerializedName("message")
    private MultiLang message;

    @SerializedName("isVisibleToMerchant")
    private boolean visibleToMerchant;

    @SerializedName("isVisibleToShopper")
    private boolean visibleToShopper;

    @SerializedName("rules")
    private ArrayList<GMRule> rules;

    /**
     * May be null, in which case containsCategoryId returns false and writeToParcel stores null.
     */
    @SerializedName("rakutenCategoryIds")
    private List<String> rakutenCategoryIds;

    /**
     * getLabelId() must not return null here, because toString() is called on its result directly.
     */
    public GMLabel(ShopItemResponse.Label label) {
        this.labelId = label.getLabelId().toString();
        this.icon = label.getIcon();
        // The five names whose constants carry a UK_ prefix are matched ignoring case. Any other
        // name goes to Type.valueOf, which needs the exact constant name, so "contains_alcohol"
        // fails while "CONTAINS_ALCOHOL" works. A null or unmatched name leaves type null, because
        // the IllegalArgumentException is caught and ignored.
        String t = label.getType();
        if (t != null) {
            try {
                if (t.equalsIgnoreCase("18_TO_VIEW_AND_PURCHASE")) {
                    this.type = Type.UK_18_TO_VIEW_AND_PURCHASE;
                } else if (t.equalsIgnoreCase("18_TO_PURCHASE")) {
                    this.type = Type.UK_18_TO_PURCHASE;
                } else if (t.equalsIgnoreCase("12_YEARS_AND_OVER")) {
                    this.type = Type.UK_12_YEARS_AND_OVER;
                } else if (t.equalsIgnoreCase("15_YEARS_AND_OVER")) {
                    this.type = Type.UK_15_YEARS_AND_OVER;
                } else if (t.equalsIgnoreCase("18_YEARS_AND_OVER")) {
                    this.type = Type.UK_18_YEARS_AND_OVER;
                } else {
                    this.type = Type.valueOf(t);
                }
            } catch (Exception ignored) {
            }
        }
        this.enabled = label.isEnabled();
        this.name = new MultiLang(label.getName());
        this.message = new MultiLang(label.getMessage());
        this.visibleToMerchant = label.isVisibleToMerchant();
        this.visibleToShopper = label.isVisibleToShopper();
        // Null when the response has no rule list or any rule fails to convert.
        this.rules = convertRules(label.getRules());
        this.rakutenCategoryIds = label.getRakutenCategoryIds();
    }

    /**
     * Wraps each rule in a GMRule, keeping list order. A null list throws inside the try and
     * yields null, as does any exception from a GMRule constructor, so callers get either the full
     * list or null, never part of it. An empty list gives an empty ArrayList.
     */
    public static ArrayList<GMRule> convertRules(List<ShopItemResponse.Rule> rules) {
        try {
            ArrayList<GMRule> r = new ArrayList<>();
            ListIterator<ShopItemResponse.Rule> i = rules.listIterator();
            while (i.hasNext()) {
                ShopItemResponse.Rule rule = i.next();
                r.add(new GMRule(rule));
            }
            return r;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Makes a new ArrayList with the same strings in order, because Bundle.putStringArrayList
     * takes an ArrayList while rakutenCategoryIds is declared as a List. A null list returns null
     * through the caught exception.
     */
    public static ArrayList<String> copyStrings(List<String> items) {
        try {
            ArrayList<String> r = new ArrayList<>();
            ListIterator<String> i = items.listIterator();
            while (i.hasNext()) {
                String item = i.next();
                r.add(item);
            }
            return r;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false when either the stored list or catId is null. Otherwise it uses List.contains,
     * which compares with equals, so the match is exact and case-sensitive.
     */
    public boolean containsCategoryId(String catId) {
        if (rakutenCategoryIds != null) {
            if (catId != null) {
                return rakutenCategoryIds.contains(catId);
            }
        }
        return false;
    }

    /**
     * Besides NOT_INTENDED_FOR_CHILDREN, the types CONTAINS_SOLVENTS, ADULT_SUPERVISION_REQUIRED,
     * CONTAINS_ALCOHOL and UK_18_TO_PURCHASE also return false, and so does a null type.
     * NO_RANKING returns true.
     */
    @SuppressWarnings("RedundantIfStatement")
    public boolean isAgeRestricted() {
        // Returns true for the label types that restrict by age.
        // NOT_INTENDED_FOR_CHILDREN is not one of them.
        if (type == Type.UK_12_YEARS_AND_OVER) {
            return true;
        } else if (type == Type.UK_15_YEARS_AND_OVER) {
            return true;
        } else if (type == Type.UK_18_TO_VIEW_AND_PURCHASE) {
            return true;
        } else if (type == Type.UK_18_YEARS_AND_OVER) {
            return true;
        } else if (type == Type.PEGI_12_YEARS_AND_OVER) {
            return true;
        } else if (type == Type.PEGI_16_YEARS_AND_OVER) {
            return true;
        } else if (type == Type.PEGI_18_YEARS_AND_OVER) {
            return true;
        } else if (type == Type.ADULT_ONLY) {
            return true;
        } else if (type == Type.NO_RANKING) {
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisibleToShopper() {
        return visibleToShopper;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabelId() {
        return labelId;
    }

    public MultiLang getMessage() {
        return message;
    }

    public MultiLang getName() {
        return name;
    }

    public List<String> getRakutenCategoryIds() {
        return rakutenCategoryIds;
    }

    public ArrayList<GMRule> getRules() {
        return rules;
    }

    public Type getType() {
        return type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setMessage(MultiLang message) {
        this.message = message;
    }

    public void setName(MultiLang name) {
        this.name = name;
    }

    public void setRakutenCategoryIds(List<String> rakutenCategoryIds) {
        this.rakutenCategoryIds = rakutenCategoryIds;
    }

    public void setRules(ArrayList<GMRule> rules) {
        this.rules = rules;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setVisibleToMerchant(boolean visibleToMerchant) {
        this.visibleToMerchant = visibleToMerchant;
    }

    public void setVisibleToShopper(boolean visibleToShopper) {
        this.visibleToShopper = visibleToShopper;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field goes into one Bundle under string keys, and the Parcel constructor reads
        // back the same keys, so renaming a key on one side only loses that value.
        Bundle args = new Bundle();
        args.putString("labelId", labelId);
        args.putString("icon", icon);
        // Stores the constant name, e.g. "UK_18_TO_PURCHASE" rather than the wire name
        // "18_TO_PURCHASE", so that Type.valueOf in the Parcel constructor can read it back. A
        // null type is written as null.
        args.putString("type", type != null ? type.name() : null);
        args.putBoolean("isEnabled", enabled);
        args.putParcelable("name", name);
        args.putParcelable("message", message);
        args.putBoolean("isVisibleToMerchant", visibleToMerchant);
        args.putBoolean("isVisibleToShopper", visibleToShopper);
        args.putParcelableArrayList("rules", rules);
        // Copied into an ArrayList by copyStrings. A null list is stored as null.
        args.putStringArrayList("rakutenCategoryIds", copyStrings(rakutenCategoryIds));
        dest.writeBundle(args);
    }

    public GMLabel(Parcel src) {
        // The class loader is passed so the Bundle can unmarshal the nested MultiLang and GMRule
        // parcelables.
        Bundle args = src.readBundle(getClass().getClassLoader());
        labelId = args.getString("labelId");
        icon = args.getString("icon");
        String typeName = args.getString("type");
        // Reverses the name() call in writeToParcel. A missing key gives a null type.
        type = typeName != null ? Type.valueOf(typeName) : null;
        enabled = args.getBoolean("isEnabled");
        name = args.getParcelable("name");
        message = args.getParcelable("message");
        visibleToMerchant = args.getBoolean("isVisibleToMerchant");
        visibleToShopper = args.getBoolean("isVisibleToShopper");
        rules = args.getParcelableArrayList("rules");
        rakutenCategoryIds = args.getStringArrayList("rakutenCategoryIds");
    }
}
