/*
 * Supplies default shop tab actions, mostly taking a View, that start activities with the
 * implementer's shop URL, shop id, merchant id and product; implementers provide those values and
 * the share text. Only the chat actions check shopUrl for null, while the search and list actions
 * pass it on as it is.
 */
package com.valvilio.shopping.shoptab

import android.content.Context
import android.content.Intent
import android.view.View
import com.valvilio.shopping.campaigns.shop.ShopCampaignListActivity
import com.valvilio.shopping.category.CategoryListActivity
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.chat.room.ChatRoomViewModel
import com.valvilio.shopping.chat.room.ShopUrlParameter
import app.bookmark2.FormatUtils
import app.search3.SearchIntentBuilder
import app.search3.SearchSuggestion
import com.valvilio.shopping.search.result.SearchResultActivity
import app.search.filter.SearchSettings

interface ShopTabCallback {
    var shopUrl : String?
    var shopId : String?
    var merchantId : String?
    val product : Product?

    fun getShareText(context: Context) : String

    fun openChatRoom(context: Context) {
        // Without a shop URL nothing is started; inside run, this is the URL string.
        shopUrl?.run {
            context.startActivity(
                ChatRoomActivity.buildIntent(
                    context = context,
                    chatRoomParameter = ShopUrlParameter(this),
                    product = product,
                    previewType = ChatRoomViewModel.PreviewType.PRODUCT_DETAIL
                )
            )
        }
    }

    /**
     * The shop URL is carried both by the search settings and by the in-shop suggestion passed to
     * createIntent.
     */
    fun openShopSearch(view: View) {
        val settings = SearchSettings(compareShopUrl = shopUrl)
        // An empty shop category key opens the shop's root category, as the SHOP_SEARCH link does.
        val builder = SearchIntentBuilder(shopCategoryKey = "")
        builder.searchSettings = settings
        view.context.startActivity(
            builder.createIntent(
                view.context,
                SearchSuggestion.InShopSuggest(shopUrl, null),
                SearchResultActivity::class.java
            )
        )
    }

    /**
     * startChat and startChatFromView both just open the chat room with the view's context.
     */
    fun startChat(view: View){
        openChatRoom(view.context)
    }

    /**
     * This is called whenever the user wants to start chat
     * from a view, usually a button
     */
    fun startChatFromView(view: View){
        openChatRoom(view.context)
    }

    fun shareShop(view: View) {
        // The text comes from the implementer's getShareText for the view's context.
        FormatUtils.shareText(view.context, getShareText(view.context))
    }

    fun openCampaignList(view: View) {
        // The receiving activity must read these same extra keys, and any of the three values may
        // be null.
        view.context.startActivity(Intent(view.context, ShopCampaignListActivity::class.java).apply {
            putExtra("shop_url", shopUrl)
            putExtra("shop_id", shopId)
            putExtra("merchant_id", merchantId)
        })
    }

    fun openCategoryList(view: View) {
        view.context.startActivity(Intent(view.context, CategoryListActivity::class.java).apply {
            // The type extra is what differs from the campaign list intent: the shop tab's picker,
            // whose chosen category opens the search inside the shop.
            putExtra("category_type", Category.Type.CATEGORY)
            // Same shop extras and keys as the campaign list intent.
            putExtra("shop_url", shopUrl)
            putExtra("shop_id", shopId)
            putExtra("merchant_id", merchantId)
        })
    }
}
