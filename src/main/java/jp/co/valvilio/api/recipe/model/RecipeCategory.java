/*
 * A recipe category with title, URL, language, description and recipe list, carried across a
 * Parcel in one Bundle keyed by field name. The recipe list may be null until it is set or read,
 * and getRecipes covers that by returning an empty list. setRecipes copies its input so later
 * changes by the caller do not reach the category.
 */
package jp.co.valvilio.api.recipe.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Recipe category.
 */
public class RecipeCategory implements Parcelable {

    public String title;
    public String url;
    public String language;
    public String description;
    /**
     * Null for an instance made by the no-argument constructor, and whatever the Bundle holds
     * after unparceling; getRecipes guards against the null case.
     */
    ArrayList<RecipeInfo> recipes;

    /**
     * @exclude
     */
    public RecipeCategory() {
    }

    public RecipeCategory(Parcel in) {
        // The class loader lets the Bundle rebuild the nested RecipeInfo objects in the list.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        title = bundle.getString("title");
        url = bundle.getString("url");
        description = bundle.getString("description");
        language = bundle.getString("language");
        recipes = bundle.getParcelableArrayList("recipes");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("description", description);
        bundle.putString("language", language);
        bundle.putParcelableArrayList("recipes", recipes);
        dest.writeBundle(bundle);
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    /**
     * @return The lang value of the category.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @return Read-only list of recipes for this category.
     */
    public List<RecipeInfo> getRecipes() {
        if (recipes == null) {
            return Collections.emptyList();
        }
        // The view wraps the current list, but setRecipes installs a new list, so views handed out
        // earlier keep showing the old recipes.
        return Collections.unmodifiableList(recipes);
    }

    /**
     * @param recipes
     *            List of recipes to set
     */
    public void setRecipes(List<RecipeInfo> recipes) {
        // Copying keeps the caller's list and this one independent; a null argument throws
        // NullPointerException.
        this.recipes = new ArrayList<RecipeInfo>(recipes);
    }

    public static final Parcelable.Creator<RecipeCategory> CREATOR
            = new Parcelable.Creator<RecipeCategory>() {
        public RecipeCategory createFromParcel(Parcel in) {
            return new RecipeCategory(in);
        }

        public RecipeCategory[] newArray(int size) {
            return new RecipeCategory[size];
        }
    };

}
