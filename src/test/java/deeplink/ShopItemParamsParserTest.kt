package deeplink

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Review and add-on links name the shop and the item the opened screen loads. */
@RunWith(RobolectricTestRunner::class)
class ShopItemParamsParserTest {
    @Test
    fun reviewAndAddOnLinksNameShopAndItem() {
        val review = ShopItemParamsParser.parse(Uri.parse("https://www.shop.example/shop/tea-house/review/green-tea-500/"))!!
        assertEquals("tea-house", review.shopUrl)
        assertEquals("green-tea-500", review.baseSku)

        val addOn = ShopItemParamsParser.parse(
            Uri.parse("https://www.shop.example/shop/tea-house/product/green-tea-500?item_id=7&merchant_id=3&shop_id=12#show_addon")
        )!!
        assertEquals(ShopItemParams("tea-house", "green-tea-500", "7", "3", "12"), addOn)
    }

    @Test
    fun linkWithoutShopItemGivesNothing() {
        assertNull(ShopItemParamsParser.parse(Uri.parse("https://www.shop.example/shop/tea-house/review/")))
        assertNull(ShopItemParamsParser.parse(Uri.parse("https://www.shop.example/search/tea/0/")))
    }
}
