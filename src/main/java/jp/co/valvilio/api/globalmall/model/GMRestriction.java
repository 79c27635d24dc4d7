package jp.co.valvilio.api.globalmall.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable model of the restrictions block: one component, the label list and the rule list.
 * Every field may be null, and each lookup below returns null or false instead of throwing.
 */
public class GMRestriction implements Parcelable {
    @SerializedName("components")
    private GMComponent component;

    @SerializedName("labels")
    private ArrayList<GMLabel> labels;

    @SerializedName("rules")
    private ArrayList<GMRule> rules;

    public static final Creator<GMRestriction> CREATOR = new Creator<GMRestriction>() {
        @Override
        public GMRestriction createFromParcel(Parcel in) {
            return new GMRestriction(in);
        }

        @Override
        public GMRestriction[] newArray(int size) {
            return new GMRestriction[size];
        }
    };

    public GMRestriction(Parcel in) {
        // All fields travel inside one Bundle, so reading back depends on the keys and not on the
        // order of the fields. The keys here must match those written in writeToParcel.
        final Bundle values = in.readBundle(getClass().getClassLoader());
        this.component = values.getParcelable("components");
        this.labels = values.getParcelableArrayList("labels");
        this.rules = values.getParcelableArrayList("rules");
    }

    /**
     * Finds the String of the component by providing the page and type of the component
     *
     * @param ruleType      The RuleType to get the component from
     * @param page          The page of the component
     * @param componentType the ComponentType of the component to get the id
     * @return the ID of the component
     */
    public String findComponentId(final GMRule.Type ruleType, final GMRuleComponent.Page page,
                                  final GMRuleComponent.Type componentType) {
        // Without a page nothing can match, so it returns null early. The rule lookup runs up to
        // three times, and each call rescans the rule list.
        if (page != null && findRuleByType(ruleType) != null &&
                findRuleByType(ruleType).hasComponent(page, componentType)) {
            final GMRuleComponent comp = findRuleByType(ruleType).findComponent(page, componentType);
            // hasComponent and findComponent apply the same match, so comp is non-null here. The
            // null check still guards a component whose id was never set.
            return comp != null ? comp.getComponentId() : null;
        } else {
            return null;
        }
    }

    /**
     * Looks for specific rules
     *
     * @param type The Rule type which wants to be found
     * @return rule if the rule was found based on the type
     */
    public GMRule findRuleByType(final GMRule.Type type) {
        // Only the first enabled rule of the type is returned. Disabled rules are skipped even
        // when the type matches, and with duplicates the earlier entry in the list wins.
        if (type != null && rules != null) {
            for (final GMRule iterator : rules) {
                if (iterator.isEnabled() && iterator.getType() == type) {
                    return iterator;
                }
            }
        }
        return null;
    }

    /**
     * True only if one of the rule's own enabled, shopper-visible labels lists the category. A
     * null id, null rule or missing label list gives false.
     */
    public boolean hasRakutenCategory(final String rakutenCategoryId, final GMRule rule) {
        if (rakutenCategoryId != null && rule != null && labels != null) {
            for (final GMLabel label : rule.filterLabels(labels)) {
                if (label.getRakutenCategoryIds() != null
                        && label.containsCategoryId(rakutenCategoryId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GMComponent getComponent() {
        return this.component;
    }

    public ArrayList<GMLabel> getLabels() {
        return this.labels;
    }

    public ArrayList<GMRule> getRules() {
        return this.rules;
    }

    public void setComponent(final GMComponent cand) {
        this.component = cand;
    }

    public void setLabels(final ArrayList<GMLabel> label) {
        this.labels = label;
    }

    public void setRules(final ArrayList<GMRule> rul) {
        this.rules = rul;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        final Bundle values = new Bundle();
        // Keys match the ones the Parcel constructor reads. A null field is stored as null and
        // comes back as null.
        values.putParcelable("components", this.component);
        values.putParcelableArrayList("labels", this.labels);
        values.putParcelableArrayList("rules", this.rules);
        parcel.writeBundle(values);
    }
}
