package tw.com.valvilio.rakuemon.utility

/**
 * Which servers the pickup module talks to; set by PickupApp.init.
 */
object EnvConfig {
    var isPrd: Boolean = false
}
