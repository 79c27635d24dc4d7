/*
 * Three constants with no attached codes, told apart only by name and ordinal.
 */
package jp.co.valvilio.api.ichiba.model.type;

public enum CreditcardType {
	 UNAVAILABLE, AVAILABLE, UNKNOWN;
}
