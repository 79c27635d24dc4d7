/*
 * Completion listener for the splash screen's media: when playback ends it posts
 * MarketPlaceSplashScreen$1$1 on a new Handler, delayed by COMPLETION_DELAY, to move on to market
 * selection.
 */
package com.valvilio.shopping.applaunch;

import android.media.MediaPlayer;
import android.os.Handler;

class MarketPlaceSplashScreen$1 implements MediaPlayer.OnCompletionListener {
	final MarketPlaceSplashScreen screen;

	MarketPlaceSplashScreen$1(MarketPlaceSplashScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Handler handler = new Handler();
		handler.postDelayed(new MarketPlaceSplashScreen$1$1(this), MarketPlaceSplashScreen.COMPLETION_DELAY);
	}
}
