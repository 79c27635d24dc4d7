package app.productdetail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.tracking.AnalyticsTracker2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet showing a title and HTML contents (return policy, privacy policy) in a WebView.
 * Reads the arguments that ReturnPolicyClickListener and OpenHtmlContentSheet put.
 */
class HtmlContentSheet : BottomSheetDialogFragment() {

    var title: String? = null
    var descriptionHtml: String? = null
    var appState: String? = null
    var shopUrl: String? = null
    var shopId: String? = null
    var ratItemIds: ArrayList<String>? = null
    var shopInfoType: AnalyticsTracker2.ShopInfoTypeEnum? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title")
            descriptionHtml = it.getString("contents")
            appState = it.getString("app_state")
            shopUrl = it.getString("shop_url")
            shopId = it.getString("shop_id")
            ratItemIds = it.getStringArrayList("rat_item_id")
            shopInfoType = it.getSerializable("shop_info_type") as? AnalyticsTracker2.ShopInfoTypeEnum
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Column {
                    Text(text = title ?: "", modifier = Modifier.padding(16.dp), fontSize = 17.sp)
                    AndroidView(factory = WebViewFactory(this@HtmlContentSheet), modifier = Modifier.fillMaxWidth())
                }
            }
        }
}
