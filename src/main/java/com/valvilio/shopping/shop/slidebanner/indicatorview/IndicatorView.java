/*
 * Indicator that is told the page count and the current position.
 */
package com.valvilio.shopping.shop.slidebanner.indicatorview;

public interface IndicatorView {
    void setCount(int count);

    void setCurrent(int position);
}
