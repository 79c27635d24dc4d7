package push.pnp

/**
 * Holder for the [PnpRegistrar] used once the rpCookie is fetched from analytics.
 */
class DeviceTargetHolder(val registrar: PnpRegistrar)
