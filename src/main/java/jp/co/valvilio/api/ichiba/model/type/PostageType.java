package jp.co.valvilio.api.ichiba.model.type;

/**
 * Categorization of whether postage is included in the item's price.
 */
public enum PostageType {
    /**
     * Has no explicit codes, so the ordinal depends on this declaration order.
     */
    EXCLUDED, INCLUDED, UNKNOWN
}
