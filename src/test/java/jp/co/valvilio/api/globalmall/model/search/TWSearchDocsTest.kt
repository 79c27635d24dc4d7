package jp.co.valvilio.api.globalmall.model.search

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

/** The campaign window and point rate of a GSP search doc, as the point texts and badges read them. */
@RunWith(RobolectricTestRunner::class)
class TWSearchDocsTest {
    private val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
    private val day = 24 * 3600 * 1000L

    private fun doc(startOffset: Long, endOffset: Long): SearchDocs {
        val now = System.currentTimeMillis()
        val json = """{"item_id":"tea-1","search_filter_level":0,"calc_active_price_min":"12000","calc_active_price_max":"15000",
            "time_frames":[{"frame_start_time":"${format.format(Date(now + startOffset))}",
            "frame_end_time":"${format.format(Date(now + endOffset))}","frame_campaign_types":[1],"frame_point_rate_double":3.0}]}"""
        return TWSearchDocs(Moshi.Builder().build().adapter(GspSearchV2Response.Doc::class.java).fromJson(json)!!)
    }

    @Test
    fun runningFrameIsActiveAndEndedFrameIsNot() {
        val running = doc(-day, day)
        assertTrue(running.isDiscountActive())
        assertTrue(running.hasPointRateOverOne())
        assertEquals(3, running.itemPointRate)
        assertFalse(doc(-2 * day, -day).isDiscountActive())
    }
}
