/*
 * Serves image-search results page by page. On the first load it downloads the image at imageUrl,
 * sends it once to the image search API, and caches the returned keys. Each page then slices those
 * keys by offset and pageSize and fetches product details for the slice through SearchService.
 * Running past the keys yields NoRemainingDataException, which the view model treats as the end.
 */
package com.valvilio.shopping.search.advancesearch

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import campaign.PeriodCampaignManager
import app.paging.PagedDataSource
import app.product.model.ProductCardInfo
import app.product.model.toProductCardInfo
import app.result.ApiError
import app.result.ApiSuccess
import app.search.filter.SearchRequestFactory
import app.search.filter.SearchSettings
import app.search.media.ImageApiClient
import app.search.media.ImageDownloader
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2QueryParams
import com.valvilio.shopping.search.SearchService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

internal class ImageSearchDataSource(
  val imageUrl: String,
  private val imageSearchService: ImageApiClient,
  private val searchService: SearchService,
  private val lifecycleScope: LifecycleCoroutineScope
): PagedDataSource<ProductCardInfo>() {

  // image search api is returning every thing in one call, so instead of initiate a new call when
  // offset changes, we use resultKeys to record it and skip calling it again
  private var resultKeys: ArrayList<String>? = null

  override suspend fun loadPage(offset: Int, pageSize: Int): Result<List<ProductCardInfo>> {
    // This result is returned when the image download gives null. The keys stay unset, so the next
    // call tries again.
    var result: Result<List<ProductCardInfo>> = Result.failure(Exception("Default failure"))
    if (resultKeys == null) {
      val imgFile = withContext(Dispatchers.IO) { ImageDownloader(imageUrl).download() }
      if (imgFile != null) {
        val imageSearchResponse = imageSearchService.fetchImages(
          "ichiba_tw_api_key",
          "image_search",
          "ichiba_tw",
          imgFile,
          200
        )
        // On failure resultKeys stays null, so a later page repeats the image request.
        imageSearchResponse.onSuccess {
          // Only the first result object is read; an empty objects list gives no keys.
          val keys = it.objects.firstOrNull()?.result.orEmpty().map { item -> item.key }
          // An empty key list is cached as well. Its first slice is empty, which ends the search
          // with no data.
          resultKeys = ArrayList(keys)
        }
        imageSearchResponse.onFailure {
          result = Result.failure(it)
        }
      }
    }
    resultKeys?.let {
      // Example with 45 keys and pageSize 20: offset 40 gives subList(40, 45), which is 5 keys.
      // Offset 60 fails here. Offset 45 gets an empty slice and fails below.
      result = if (offset > it.size) {
        Result.failure(AdvanceSearchViewModel.NoRemainingDataException())
      } else {
        val keys = it.subList(offset, min(pageSize + offset, it.size))
        if (keys.isEmpty()) {
          Result.failure(AdvanceSearchViewModel.NoRemainingDataException())
        } else {
          fetchProducts(keys)
        }
      }
    }

    return result
  }

  private suspend fun fetchProducts(ids: List<String>): Result<List<ProductCardInfo>> {
    return try {
      val searchSettings = SearchSettings()
      // The request starts from default search settings, with the page's keys passed as ids.
      val request = SearchRequestFactory.buildRequest(searchSettings, null, ids, null, false)
      val queryParams: GspSearchV2QueryParams = SearchService.buildQueryParams(
        searchSettings, 0, ids.size, request.build(), false, false
      )
      val service = searchService.search(queryParams, lifecycleScope)
      when(service) {
        is ApiSuccess -> {
          // Extract product list from search response
          val newItems = service.data.items
          // Products are returned in key order. Keys with no matching item are dropped, so a page
          // can be shorter than its slice.
          Result.success(ids.mapNotNull { id ->
            val result = newItems.find { it.itemId == id }
            result?.let {
              it.toProductCardInfo(
                false, PeriodCampaignManager.findImgUrl(it.shopId, it.itemId))
            }
          })
        }

        is ApiError -> {
          // Throwing sends API errors into the catch below, so they give the same failure.
          throw service.exception
        }
      }
    } catch (e: Exception) {
      Log.e(javaClass.simpleName, "fetchDataSource: ", e)
      // The cause is logged, and the caller gets this fixed message, which the view model shows as
      // its Error text.
      Result.failure(Exception("Failed to fetch image search results"))
    }
  }

  override val sourceName: String get() = "image_search_v2"
}
