/*
 * Builds each Retrofit service wrapper. The card service defaults to a PickupService for
 * MONKEYS_CARD_DOMAIN, and the account and shop services default to RAKUEMON_DOMAIN. A caller can
 * pass its own PickupService to override the default.
 */
package tw.com.valvilio.rakuemon.service

import tw.com.valvilio.rakuemon.utility.SettingUtils

object PickupServiceFactory {
    /**
     * The default argument is evaluated on each call, so every call without an argument creates a
     * new PickupService.
     */
    fun createMonkeysCardService(pickupService: PickupService = PickupService.create(SettingUtils.MONKEYS_CARD_DOMAIN())): MonkeysCardRetrofitService {
        return MonkeysCardRetrofitService(pickupService)
    }

    fun createAccountService(pickupService: PickupService = PickupService.create(SettingUtils.RAKUEMON_DOMAIN())): AccountRetrofitService {
        return AccountRetrofitService(pickupService)
    }

    fun createShopService(pickupService: PickupService = PickupService.create(SettingUtils.RAKUEMON_DOMAIN())): ShopRetrofitService {
        return ShopRetrofitService(pickupService)
    }

}
