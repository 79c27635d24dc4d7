package jp.co.valvilio.api.recipe.model;

import jp.co.valvilio.api.common.model.Article;

/**
 * A representation of a recipe.
 */
public interface Recipe extends Article {
    /**
     * @return The author of the recipe.
     */
    String getAuthor();
}
