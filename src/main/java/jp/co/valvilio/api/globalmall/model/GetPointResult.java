/*
 * Declares a parcelable result type that reports a point balance as a BigDecimal.
 */
package jp.co.valvilio.api.globalmall.model;

import android.os.Parcelable;

import java.math.BigDecimal;

public interface GetPointResult extends Parcelable {
    BigDecimal getPoints();
}
