/*
 * Holds a category's id, name and priority as strings and passes it between Android components as
 * a Parcelable. Parcelling goes through JSON: writeToParcel turns the whole object into one string
 * with Gson. The Parcel constructor reads that string back, parses a temporary Category and copies
 * its three fields.
 */
package com.valvilio.shopping.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * This model is used to associate the category id and priority.
 *
 */
public class Category implements Parcelable {

    private String categoryId;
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

    /**
     * Reads exactly the single JSON string that writeToParcel writes. A constructor cannot replace
     * this, so the fields of the Gson-built instance are copied over one by one.
     */
    public Category(Parcel source) {
        String categoryJson = source.readString();
        Gson gson = new Gson();
        Category category = gson.fromJson(categoryJson, Category.class);
        this.categoryId = category.categoryId;
        this.name = category.name;
        this.priority = category.priority;
    }

    /**
     * Get the category id.
     *
     * @return the category id
     */
    protected String getCategoryId() {
        return categoryId;
    }

    /**
     * Set the category id.
     *
     * @param categoryid the category id
     */
    protected void setCategoryId(String categoryid) {
        this.categoryId = categoryid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Gson gson = new Gson();
        // Gson serialises every field by name, so the id, name and priority all travel in this one
        // string.
        String categoryJson = gson.toJson(this);
        parcel.writeString(categoryJson);
    }

    /**
     * Creator for Parcelable mechanism.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator() {
        // Delegates to the Parcel constructor, which keeps reading and writing of the JSON format
        // in this one class.
        @Override
        public Object createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new Category[size];
        }
    };
}
