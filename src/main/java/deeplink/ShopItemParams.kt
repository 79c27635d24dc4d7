package deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The item a shop link names: /shop/<shop_url>/review/<base_sku>/ or
 * /shop/<shop_url>/product/<base_sku>#show_addon. Ids the path does not carry come from the
 * item_id, merchant_id and shop_id query parameters, empty when absent.
 */
@Parcelize
data class ShopItemParams(
    val shopUrl: String,
    val baseSku: String,
    val itemId: String,
    val merchantId: String,
    val shopId: String
) : Parcelable
