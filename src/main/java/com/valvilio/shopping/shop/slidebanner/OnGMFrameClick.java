package com.valvilio.shopping.shop.slidebanner;

import jp.co.valvilio.api.globalmall.model.GMFrame;

/**
 * Interface for navigation from a frame banner.
 */
public interface OnGMFrameClick {
    /**
     * Called with the frame banner the user tapped.
     */
    void onFrameClick(GMFrame frame);
}
