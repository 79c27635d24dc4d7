package app.search.model

import android.os.Parcel
import com.squareup.moshi.Moshi
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A search result doc of GSP_SEARCH_V2_TW as the result cards and trackers read it. */
@RunWith(RobolectricTestRunner::class)
class SearchDocTest {
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
    private val day = 24 * 3600 * 1000L

    private fun doc(): SearchDoc {
        val now = System.currentTimeMillis()
        val campaigns = """[{"id":"c1","type":"SHOP_SHIPPING","discount_value":10000,"minimum_spend":50000},""" +
            """{"id":"c2","type":"SHOP_SHIPPING","discount_value":10000,"minimum_spend":30000},""" +
            """{"id":"c9","type":"SHOP_SHIPPING","discount_value":10000,"minimum_spend":100}]"""
        val json = """{"item_id":"tea-1","shop_id":"s-7","item_name":"Oolong tea","calc_active_price_min":"12000",
            "calc_active_price_max":"15000","rakuten_product_category_id1":"100","rakuten_product_category_id2":"120",
            "search_filter_level":0,"campaigns_str":${Moshi.Builder().build().adapter(String::class.java).toJson(campaigns)},
            "time_frames":[{"frame_start_time":"${format.format(Date(now - day))}","frame_end_time":"${format.format(Date(now + day))}",
            "frame_campaign_types":[1,8],"frame_campaign_ids":["c1","c2"],"frame_point_rate_double":3.0}]}"""
        return SearchDoc(Moshi.Builder().build().adapter(GspSearchV2Response.Doc::class.java).fromJson(json)!!)
    }

    @Test
    fun runningFrameGivesBadgesAndLowestFreeShippingSpendOfItsCampaigns() {
        val doc = doc()
        assertTrue(doc.hasCampaigns())
        assertTrue(doc.hasBadge(SearchDoc.BadgeType.MIN_PURCHASE_FREE_SHIPPING))
        assertFalse(doc.hasBadge(SearchDoc.BadgeType.COUPON))
        assertEquals(30000L, doc.minimumPurchaseAmount())
        assertEquals(3, doc.pointMultiplier())
        assertEquals("120", doc.lastLevelCategoryId())
    }

    @Test
    fun parcelKeepsEveryField() {
        val doc = doc()
        val parcel = Parcel.obtain()
        doc.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = SearchDoc.CREATOR.createFromParcel(parcel)
        assertEquals(listOf("tea-1", "s-7", "Oolong tea", "12000", "15000", "0"),
            listOf(back.itemId, back.shopId, back.name, back.salePrice, back.listPrice, back.censorFlags))
        assertEquals(doc.categoryIds, back.categoryIds)
        assertEquals(doc.timeFrames, back.timeFrames)
        assertEquals(30000L, back.minimumPurchaseAmount())
    }
}
