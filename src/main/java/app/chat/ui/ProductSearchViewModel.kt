package app.chat.ui

import androidx.lifecycle.MutableLiveData
import app.bookmark2.BaseViewModel
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.search.result.SearchResultService

class ProductSearchViewModel : BaseViewModel() {

    val searchService = SearchResultService()
    val uiState = MutableLiveData<UiState>()
    var loadedCount = 0
    val searchFailed = MutableLiveData<Boolean>()
    /**
     * Starts empty rather than null, though consumers still guard for null.
     */
    val selectedIds = MutableLiveData<List<String>>(mutableListOf())
    /**
     * Holds only products whose ids are in selectedIds; filled by ProductMappingJob.
     */
    val productMap = mutableMapOf<String, Product>()

    lateinit var shopUrl: String
    lateinit var chatRole: ChatRole

    data class UiState(
        val productList: List<Product> = emptyList(),
        val diffCount: Int = 0,
    )
}
