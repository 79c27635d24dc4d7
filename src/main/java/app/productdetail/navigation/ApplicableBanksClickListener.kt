package app.productdetail.navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.payment.IssuerBankUIModel
import app.productdetail.ui.ApplicableBanksSheet
import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.rat.ProductDetailTrackEvent
import util.FragmentShower

/**
 * On click listener [View.OnClickListener] for the banks that take the item's credit card
 * installments: opens [ApplicableBanksSheet] with them.
 */
internal class ApplicableBanksClickListener(
    private val issuerBanks: Array<IssuerBankUIModel>,
    private val shopUrl: String?,
    private val shopId: String?,
    private val itemIds: ArrayList<String>?
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        if (context is FragmentActivity) {
            val bundle = Bundle()
            bundle.putString("title", context.getString(R.string.applicable_bank))
            bundle.putString("contents", context.getString(R.string.bank_list_contents))
            bundle.putParcelableArray("key_issuer_banks", issuerBanks)
            bundle.putString("shop_url", shopUrl)
            bundle.putString("shop_id", shopId)
            bundle.putStringArrayList("rat_item_id", itemIds)
            bundle.putSerializable(
                "key_product_detail_track_event",
                ProductDetailTrackEvent.ProductDetailFullScreenCreditCardInstallmentBank
            )
            val sheet = ApplicableBanksSheet()
            sheet.arguments = bundle
            FragmentShower.show(sheet, context.supportFragmentManager)
        }
    }
}
