/*
 * A recipe as returned by the recipe service: Gson fills the fields from JSON names such as
 * recipe_id and nickname, and the Recipe interface getters expose them. For Parcel transport the
 * same fields go into a Bundle under shorter keys that differ from the JSON names. The Parcel
 * constructor and writeToParcel must therefore use matching key strings.
 */
package jp.co.valvilio.api.recipe.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Recipe details, includes id, title, material, and more.
 */
public class RecipeDetail implements Recipe {

    @SerializedName(value = "recipe_id")
    long recipeId;

    @SerializedName(value = "nickname")
    String author;

    @SerializedName(value = "recipe_title")
    String title;

    @SerializedName(value = "recipe_material")
    String[] material;

    @SerializedName(value = "recipe_description")
    String description;

    @SerializedName(value = "recipe_publishday")
    Date publishDate;

    @SerializedName(value = "food_image_path")
    String imgUrl;

    @SerializedName(value = "recipe_indication_id")
    int indicationId;

    @SerializedName(value = "recipe_cost_id")
    int costId;

    @Override
    public String getUrl() {
        // The page address is derived from the id alone, so recipeId 42 gives an address ending in
        // "/recipe/42", and a default-constructed recipe gives id 0.
        return "http://recipe.example/recipe/" + recipeId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String getImgThumbnailUrl() {
        // No thumbnail is carried for this detailed form, so this is always null.
        return null;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public Date getPublishDate() {
        return publishDate;
    }

    /**
     * @return The recipe id.
     */
    public long getId() {
        return recipeId;
    }

    /**
     * @return The recipe material (ingredients).
     */
    public String[] getMaterial() {
        // Returns the array itself, so changes made by the caller alter this recipe.
        return material;
    }

    /**
     * @return The recipe indication id.
     */
    public int getIndicationId() {
        return indicationId;
    }

    /**
     * @return The recipe cost id.
     */
    public int getCostId() {
        return costId;
    }

    /**
     * @exclude
     */
    public RecipeDetail() {
    }

    public RecipeDetail(Parcel in) {
        // The class loader lets the Bundle unmarshal its contents. Keys missing from the Bundle
        // read as 0 for numbers and null for strings.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        recipeId = bundle.getLong("id");
        author = bundle.getString("author");
        title = bundle.getString("title");
        material = bundle.getStringArray("material");
        description = bundle.getString("description");
        // The key exists only when writeToParcel stored a date, so a null date comes back as null
        // rather than as time 0.
        publishDate = bundle.containsKey("publishDate") ? new Date(bundle.getLong("publishDate")) : null;
        imgUrl = bundle.getString("imgUrl");
        indicationId = bundle.getInt("indicationId");
        costId = bundle.getInt("costId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", recipeId);
        bundle.putString("author", author);
        bundle.putString("title", title);
        bundle.putStringArray("material", material);
        bundle.putString("description", description);
        if (publishDate != null) {
            // Stored as milliseconds since the epoch.
            bundle.putLong("publishDate", publishDate.getTime());
        }
        bundle.putString("imgUrl", imgUrl);
        bundle.putInt("indicationId", indicationId);
        bundle.putInt("costId", costId);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<RecipeDetail> CREATOR
            = new Parcelable.Creator<RecipeDetail>() {
        public RecipeDetail createFromParcel(Parcel in) {
            return new RecipeDetail(in);
        }

        public RecipeDetail[] newArray(int size) {
            return new RecipeDetail[size];
        }
    };
}
