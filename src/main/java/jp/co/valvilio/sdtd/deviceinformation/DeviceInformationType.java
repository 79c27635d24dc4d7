package jp.co.valvilio.sdtd.deviceinformation;

/**
 * The kind of device identifier a value was derived from.
 */
public enum DeviceInformationType {
    ANDROID_ID
}
