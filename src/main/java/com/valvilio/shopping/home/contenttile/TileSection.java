package com.valvilio.shopping.home.contenttile;

import com.valvilio.shopping.home.contenttile.tile.TileFactory;

import java.util.List;

/**
 * A titled group of items rendered by one factory. It may show only the first few items until
 * expanded.
 */
public class TileSection implements Comparable<TileSection> {

    public Type type;
    public String title;
    public List<?> items;
    public TileFactory factory;
    public boolean expanded;

    public TileSection(Type type, String title, List<?> items, TileFactory factory) {
        this.type = type;
        this.title = title;
        this.items = items;
        this.factory = factory;
        // Starts expanded when the type has no limit (0) or the items already fit. Example:
        // FEATURED_PRODUCTS with 4 items starts expanded; with 8 it starts contracted and shows 5.
        this.expanded = type.getContractedCount() == 0 || items.size() <= type
                .getContractedCount();
    }

    @Override
    public int compareTo(TileSection other) {
        // Orders sections by Type declaration order. The subtraction cannot overflow because
        // ordinals are small and non-negative.
        return getType().ordinal() - other.getType().ordinal();
    }

    /**
     * @return whether this section is in expanded state, that is, all items should be shown
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * @return {@link TileFactory} that is responsible for creating tiles for this
     * section
     */
    public TileFactory getFactory() {
        return factory;
    }

    /**
     * @return items in this section
     */
    public List<?> getItems() {
        return items;
    }

    public int getTileItemCount() {
        if (expanded) {
            return getItems().size();
        } else {
            // While contracted, only the type's contracted count is reported, not the real list
            // size.
            return TileSection.Type.contractedCountOf(this.type);
        }
    }

    /**
     * @return title of this section shown to end users
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return section type, can be used to classify/group sections
     */
    public Type getType() {
        return type;
    }

    /**
     * Sets the expanded state of this section.
     *
     * @param expanded {@code true} if the section should be expanded, that is, all items should
     *                 be shown
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The number is how many items show before expanding; 0 means the section always shows
     * everything.
     */
    public enum Type {
        SHOP_NAME(0),

        HEADER(0),
        SLIDESHOW_BANNER(0),
        PROMOTIONAL_INFO(0),
        SHOP_LOGO_IMAGE(0),
        SHOP_TOP_MAIN_IMAGE(0),
        SHOP_TOP_MAIN_DESCRIPTION(0),
        SHOP_CAMPAIGNS(3),

        FEATURED_PRODUCTS(5),
        NEW_ARRIVALS(5),
        NAVIGATION_BAR(0),
        SHOP_SUMMARY(0),
        SHOP_CONTENT(0),
        SHOP_OVERVIEW(0),
        SHOP_OPTIONS(0),
        RETURN_POLICY(0)
        ;


        private int contractedCount;

        Type (int contractedCount) {
            this.contractedCount = contractedCount;
        }


        public static int contractedCountOf(Type type) {
            return type.contractedCount;
        }

        public int getContractedCount() {
            return contractedCount;
        }

        /**
         * True for any non-null value, since every non-null Type is one of values(); false only
         * for null.
         */
        public static boolean isValidSectionType(Type sectionType) {
            if (sectionType != null) {
                Type[] types = Type.values();
                for (Type type : types) {
                    if (type == sectionType) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
