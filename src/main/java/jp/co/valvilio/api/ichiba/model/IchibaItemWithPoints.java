/*
 * Adds to IchibaItem the accessors for a point rate and that rate's start and end times.
 */
package jp.co.valvilio.api.ichiba.model;

import java.util.Date;

/**
 * ポイントの情報を持つ商品のインターフェース
 */
public interface IchibaItemWithPoints extends IchibaItem {
    public int getPointRate();

    public Date getPointRateStartTime();

    public Date getPointRateEndTime();
}
