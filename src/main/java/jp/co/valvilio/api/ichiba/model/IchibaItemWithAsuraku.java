/*
 * Adds to IchibaItem the accessors for an item's asuraku area list and closing time.
 */
package jp.co.valvilio.api.ichiba.model;

import java.util.Date;
import java.util.List;

/**
 * Asuraku情報を持つ商品のインターフェース
 */
public interface IchibaItemWithAsuraku extends IchibaItem {
    public List<String> getAsurakuArea();

    public Date getAsurakuClosingTime();
}
