/*
 * Runs once the splash completion delay has passed: it opens MarketSelectActivity from the splash
 * screen with CLEAR_TOP, then finishes the splash so back cannot reopen it.
 */
package com.valvilio.shopping.applaunch;

import android.content.Intent;

class MarketPlaceSplashScreen$1$1 implements Runnable {
	final MarketPlaceSplashScreen$1 parent;
	MarketPlaceSplashScreen$1$1(final MarketPlaceSplashScreen$1 parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		Intent landToLoginIntent = new Intent(this.parent.screen, MarketSelectActivity.class);
		landToLoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.parent.screen.startActivity(landToLoginIntent);
		this.parent.screen.finish();
	}
}
