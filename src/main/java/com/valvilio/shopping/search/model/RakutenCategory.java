package com.valvilio.shopping.search.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.valvilio.shopping.R;

/**
 * This model is used to associate the category id and priority.
 *
 */
public class RakutenCategory implements Parcelable {

    /**
     * The id defaults to "0", the root, unless a constructor sets it; the Parcel constructor takes
     * it from the JSON.
     */
    private String categoryId = "0";
    private String name;
    private String priority;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public RakutenCategory(Parcel source) {
        String categoryJson = source.readString();
        Gson gson = new Gson();
        RakutenCategory category = gson.fromJson(categoryJson,
                RakutenCategory.class);
        this.categoryId = category.categoryId;
        this.name = category.name;
        this.priority = category.priority;
    }

    public RakutenCategory(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Constructor of Rakuten Category.
     *
     * @param name       the name of category
     * @param priority   the priority of category
     * @param categoryId the category id
     */
    public RakutenCategory(String name, String priority, String categoryId) {
        this.name = name;
        this.priority = priority;
        this.categoryId = categoryId;
    }

    /**
     * Constructor of Rakuten Category.
     *
     * @param name       the name of category
     * @param categoryId the category id
     */
    public RakutenCategory(String name, String categoryId) {
        // Priority defaults to "1", which findCategory and findCategoryPath parse as an integer.
        this(name, "1", categoryId);
    }

    /**
     * Get the category id.
     *
     * @return the category id
     */
    public String getRakutenCategoryId() {
        return categoryId;
    }

    /**
     * Set the category id.
     *
     * @param aLong the category id
     */
    public void setRakutenCategoryId(String aLong) {
        this.categoryId = aLong;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Gson gson = new Gson();
        String categoryJson = gson.toJson(this);
        parcel.writeString(categoryJson);
    }

    /**
     * Creator for Parcelable mechanism.
     */
    public static final Parcelable.Creator<RakutenCategory> CREATOR =
            new Parcelable.Creator() {
                @Override
                public Object createFromParcel(Parcel source) {
                    return new RakutenCategory(source);
                }

                @Override
                public Object[] newArray(int size) {
                    return new RakutenCategory[size];
                }
            };

    /**
     * Creates a category for the root.
     * @param context the current context.
     * @return the category for the root.
     */
    public static RakutenCategory createRootCategory(Context context) {
        String parentCategoryName;
        if (context != null) {
            // Without a context the root name is empty rather than null.
            parentCategoryName = context.getString(R.string.category_root);
        } else {
            parentCategoryName = "";
        }

        return new RakutenCategory(parentCategoryName, "0");
    }
}
