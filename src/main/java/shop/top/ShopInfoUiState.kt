/*
 * Mutable holder for the shop details shown on the page, filled field by field by the view model;
 * every field stays null until set.
 */
package shop.top

import app.payment.PaymentMethodUIModel
import app.payment.ShippingMethodUIModel
import com.valvilio.rakutenapi.model.shop.widget.ReturnPolicy

class ShopInfoUiState {
    var shopUrl: String? = null
    var shopId: String? = null
    var shippingMethods: ArrayList<ShippingMethodUIModel>? = null
    var paymentMethods: ArrayList<PaymentMethodUIModel>? = null
    var returnPolicy: ReturnPolicy? = null
    var templateContent: String? = null
}
