/*
 * Opens the item's HTML description in a full-screen dialog when tapped, then logs an analytics
 * event for the shop and item ids. It does nothing without a FragmentActivity host or a
 * description.
 */
package app.productdetail.navigation

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.productdetail.ui.model.ShopItemUIModel
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.R
import com.valvilio.shopping.common.ui.html.FullScreenDescriptionDialog
import calnefen.SearchParamUtils.buildParams
import calnefen.SearchParamUtils.toSingleList

/**
 * Click listener for description click event
 *
 */
internal class FullScreenDescriptionClickListener(
    private val shopItem: ShopItemUIModel,
    private val shopUrl: String?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null view gives a null context, which fails the FragmentActivity check below, so
        // nothing happens.
        val context = view?.context
        // A null description becomes empty here, so the single isEmpty check covers both cases.
        val productDescription = shopItem.descriptionHtml ?: ""
        if (context is FragmentActivity && !TextUtils.isEmpty(productDescription)) {
            val title = context.getString(R.string.product_detail_full_screen_description_title)
            val contentType = FullScreenDescriptionDialog.ContentType.PRODUCT_DETAIL
            val transaction = context.supportFragmentManager.beginTransaction()
            // Replace a description dialog that is already showing
            val existing = context.supportFragmentManager
                .findFragmentByTag("overlay_full_screen_description_dialog")
            // Removing the old dialog in the same transaction as the add leaves one dialog under
            // the tag after commit.
            if (existing != null) {
                transaction.remove(existing)
            }
            val dialog = FullScreenDescriptionDialog()
            val bundle = Bundle()
            bundle.putString("key_product_description", productDescription)
            bundle.putString("key_dialog_title", title)
            bundle.putSerializable("key_content_type", contentType)
            dialog.arguments = bundle
            // A theme of 0 lets DialogFragment pick the default theme for the no-title style.
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            transaction.add(dialog, "overlay_full_screen_description_dialog")
            // commitAllowingStateLoss still commits after the activity has saved its state, at the
            // cost that the dialog may not be restored.
            transaction.commitAllowingStateLoss()
            // contentType is always PRODUCT_DETAIL here, so the logging branch runs on every shown
            // dialog.
            when (contentType) {
                FullScreenDescriptionDialog.ContentType.PRODUCT_DETAIL -> {
                    val shopId = shopItem.shopId
                    val itemIds = toSingleList(shopItem.shopId, shopItem.itemId, shopItem.baseSku)
                    val params = buildParams(shopUrl, shopId, itemIds)
                    AnalyticsTracker2.logEvent(
                        AnalyticsTracker2.Source.SHOP,
                        "shop_item_full-screen_product-description",
                        params
                    )
                }
                else -> {
                    // Ignored, we do not log for other cases
                }
            }
        }
    }
}
