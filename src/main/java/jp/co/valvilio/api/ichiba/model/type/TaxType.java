/*
 * Three constants with no codes, told apart only by name and ordinal.
 */
package jp.co.valvilio.api.ichiba.model.type;

public enum TaxType {
	EXCLUDED, INCLUDED, UNKNOWN
}
