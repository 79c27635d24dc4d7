/*
 * Delegate that sets up an indicator with a page count and then updates its current position.
 */
package com.valvilio.shopping.shop.slidebanner.loopingpager;

import com.valvilio.shopping.shop.slidebanner.indicatorview.IndicatorView;

public interface IndicatorViewDelegate {
    void initIndicator(int count, IndicatorView indicate);

    void setCurrentPosition(int position, IndicatorView indicate);
}
