/*
 * Adds to IchibaItem an accessor that returns the shop ID as a long.
 */
package jp.co.valvilio.api.ichiba.model;

/**
 * ショップIDの情報を持つ商品のインターフェース
 */
public interface IchibaItemWithShopId extends IchibaItem {
    public long getShopId();
}
