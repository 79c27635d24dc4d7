/*
 * Contract for a parcelable result that exposes a points amount as a BigDecimal.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Parcelable;

import java.math.BigDecimal;

public interface PointsGetResult extends Parcelable {

    BigDecimal getPoints();
}
