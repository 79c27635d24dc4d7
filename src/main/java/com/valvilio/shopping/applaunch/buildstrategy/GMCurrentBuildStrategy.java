/*
 * Singleton holder for the active GMBuildStrategy; the public strategy field stays null until it
 * is assigned, and getStrategy returns it as is.
 */
package com.valvilio.shopping.applaunch.buildstrategy;

public enum GMCurrentBuildStrategy {

	INSTANCE;

	private static final String LOG_TAG = GMCurrentBuildStrategy.class.getSimpleName();

	public GMBuildStrategy strategy;

	/**
	 * @return the current {@link GMBuildStrategy}.
	 */
	public final GMBuildStrategy getStrategy() {
		return this.strategy;
	}
}
