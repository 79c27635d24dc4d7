package jp.co.valvilio.api.ichiba.model.type;

/**
 * Represents the type of this item.
 */
public enum ItemType {
    
    ///// ================================================================================
    ///// [Item Type]
    ///// All of the values here refer to the type of this item.
    ///// ================================================================================

    UNKNOWN(-1),
    /** A standard item which is to be shipped. */
    NORMAL(1),
    /** The group buying type. */
    GROUP_BUY(2),
    /** A public auction. */
    AUCTION_PUBLIC(3),
    /** A private auction. */
    AUCTION_PRIVATE(4),
    /** Item requests. */
    MATERIALREQUEST(5),
    /** A gift item. */
    GIFT(6),
    /** A product item. */
    RAKUTEN_PRODUCT(9);
    
    /**
     * These tag numbers are not contiguous with the ordinals: for example, RAKUTEN_PRODUCT has tag
     * 9 but ordinal 7.
     */
    private final int tag;
    
    private ItemType(int tag) {
        this.tag = tag;
    }
    
    /**
     * Looks up by the numeric tag, not the ordinal; the tags skip 7 and 8, so those return
     * UNKNOWN.
     */
    public static ItemType fromTag(int tag) {
        for (ItemType itemType : values()) {
            if (itemType.tag == tag) {
                return itemType;
            }
        }
        return UNKNOWN;
    }
    
    public final int getTag() {
        return tag;
    }
    
}
