/*
 * Callbacks fired when a slide item is tapped, by link or by frame.
 */
package com.valvilio.shopping.shop.slidebanner;

import jp.co.valvilio.api.globalmall.model.GMFrame;

public interface OnSlidingItemClick {
    void onLinkClick(String linkUrl);
    void onFrameClick(GMFrame frame);
}
