package jp.co.valvilio.sdtd.ping.model;

import com.google.gson.annotations.SerializedName;

/**
 * Representation of the platform type used to record in the Ping system.
 *
 */
public enum PingPlatformType {

	/**
	 * Google Android platform
	 */
	@SerializedName("0")
	ANDROID,

	/**
	 * Apple iOS platform
	 */
	@SerializedName("1")
	IOS,

	/**
	 * Microsoft Windows platform
	 */
	@SerializedName("2")
	WINDOWS,

	/**
	 * Mobile Web platform
	 */
	@SerializedName("3")
	MOBILE_WEB
}
