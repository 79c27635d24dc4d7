package jp.co.valvilio.api.ichiba.model.type;

/**
 * This enum represents whether a certain item is available to purchase.
 * 
 */
public enum AvailabilityType {
	/**
	 * Has no numeric code, so anything that persists it depends on the ordinal and on this
	 * declaration order.
	 */
	UNKNOWN,
	AVAILABLE, 
	OUT_OF_STOCK
}
