/*
 * Holds one item line with its order, quantities, prices and date windows, and implements
 * PickupItems and Parcelable so it can travel between Android components.
 */
package tw.com.valvilio.rakuemon.service.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize writes every primary-constructor property, the three vars included, so OrderBean must
 * be parcelable too; isDisableLayout has no default and must always be passed, and changing a var
 * changes equals and hashCode.
 */
@Parcelize
data class ItemAndPresentListBean(
    val currencyCode: String,
    val exchangeableQuantity: Int,  //可交换数量
    val exchangedQuantity: Int,  //已经领取数量
    val giver: String?,
    val imgUrl: String?,
    val itemSetAmount: Int,
    val itemTotal: Int,
    val name: String,
    val order: OrderBean,
    val orderItemId: String,
    val originUnitPrice: Double,
    val promotionalEndDate: String?,
    val promotionalStartDate: String?,
    val quantityPerSet: Int,
    val receivedTime: Date?, //领取时间
    val rmsgItemId: String, //礼物id
    val totalQuantity: Int, //总兑换数量
    val unitPrice: Double,
    val availableStartTime :String?,       //购物券可使用开始时间
    val availableEndTime:String?,          //购物券可使用截止时间
    val sku:String?,        //商品码
    val policyExpirationDate:String?,

    var exSatisticalQuantity: Int = 0,
    var differencePrice: Double = 0.0,
    var isDisableLayout: Boolean

                                ) : PickupItems, Parcelable
