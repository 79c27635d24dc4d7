/*
 * Names the two device kinds, mobile and desktop, as plain enum constants.
 */
package jp.co.valvilio.api.globalmall.model

enum class DeviceType {
    MOBILE,
    DESKTOP
}
