/*
 * Supplies Compose previews with one HistoryData built from a JSON literal holding a registerDate
 * and a data object with title, message and link.
 */
package com.valvilio.shopping.notification.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import org.json.JSONObject

import history.HistoryData

class HistoryDataSample : PreviewParameterProvider<HistoryData> {
    /**
     * sequenceOf builds its element eagerly, so each read of values parses the JSON again, and a
     * malformed literal would throw JSONException during the preview.
     */
    override val values: Sequence<HistoryData>
        get() = sequenceOf(
            HistoryData(
                JSONObject(
                    """
                    {
                    "registerDate":"1658937600",
                    "data":{
                    "title":"推播標題給他一行推播標題給他一行",
                    "message":"示範購物企業係由日本最大規模的電子商務平台－示範控股企業於海外成立的第一家子公司。自2008年成立以來，成功地...",
                    "link":"https://cdn.example/upload/sample-shop/item/item-058-21.jpg?_ex=486x486"
                    }
                    }""".trimIndent()
                )
            )
        )
}
