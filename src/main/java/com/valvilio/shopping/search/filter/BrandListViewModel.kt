/*
 * Fetches the brand catalogue on the IO dispatcher via BrandRepository, maps it to BrandUiNode
 * items and posts them to brandUiNodeList, while copying the nodes whose ids were already selected
 * into initialedList. One loader lists the whole catalogue; the other lists only brands in a count
 * map, plus selected brands missing from it. An empty catalogue posts an empty list.
 */
package com.valvilio.shopping.search.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.filter.BrandInfo
import app.search.filter.BrandRepository
import com.valvilio.shopping.search.filter.data.BrandUiNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BrandListViewModel : ViewModel() {
    private val _brandUiNodeList = MutableLiveData<List<BrandUiNode>?>()
    val brandUiNodeList: LiveData<List<BrandUiNode>?> = _brandUiNodeList

    /**
     * Filled inside the coroutine before the post, holding the same node objects that are posted.
     */
    private val _initialedList = mutableListOf<BrandUiNode>()
    val initialedList: List<BrandUiNode> = _initialedList

    fun loadInitialBrands(selectedIds: List<Int>?) {
        viewModelScope.launch {
            val brands = fetchBrandsOnIo()
            if (brands.isNotEmpty()) {
                val brandList =
                    brands.map { BrandUiNode(brandId = it.brandId, brandName = it.displayName) }
                        .toMutableList()
                // Ids absent from the catalogue are skipped, e.g. selectedIds [3, 9] with only
                // brand 3 known adds just node 3.
                selectedIds?.forEach { id ->
                    brandList.find { it.brandId == id }?.let { _initialedList.add(it) }
                }
                _brandUiNodeList.postValue(brandList)
            } else {
                _brandUiNodeList.postValue(emptyList())
            }
        }
    }

    /**
     * Passes the launched coroutine's scope on to the repository.
     */
    private suspend fun CoroutineScope.fetchBrandsOnIo(): List<BrandInfo> =
        BrandRepository.fetchBrands(this, Dispatchers.IO)

    fun loadBrandsWithCounts(selectedIds: List<Int>?, brandCounts: Map<String, Int>?) {
        viewModelScope.launch {
            val brands = fetchBrandsOnIo()
            if (brands.isNotEmpty()) {
                // Keys of brandCounts are brand ids as text; entries whose brand has no name are dropped
                val brandNodes =
                    brandCounts?.map { (brandIdRaw, count) ->
                        val brandId = brandIdRaw.toIntOrNull() ?: return@map null
                        // A non-numeric key yields null above, and the filter's "?: false" drops
                        // it too, e.g. {"7": 4, "x": 2} with brand 7 named gives one node with
                        // count 4.
                        val brandName = brands.find { it.brandId == brandId }?.displayName ?: ""
                        BrandUiNode(brandId = brandId, brandName = brandName, brandCount = count)
                    }?.filter { it?.brandName?.isNotEmpty() ?: false }?.toMutableList()
                selectedIds?.forEach { brandId ->
                    val nodeWithCount = brandNodes?.firstOrNull { it?.brandId == brandId }
                    if (nodeWithCount != null) {
                        _initialedList.add(nodeWithCount)
                    } else {
                        val brandName = brands.find { it.brandId == brandId }?.displayName ?: ""
                        val fallbackNode =
                            BrandUiNode(brandId = brandId, brandName = brandName, brandCount = 0)
                        _initialedList.add(fallbackNode)
                        // Keeps a selected brand visible with count 0; when brandCounts is null
                        // the fallback only reaches initialedList.
                        brandNodes?.add(fallbackNode)
                    }
                }
                // Posts null, not an empty list, when brandCounts was null.
                _brandUiNodeList.postValue(brandNodes?.filterIsInstance<BrandUiNode>())
            } else {
                _brandUiNodeList.postValue(emptyList())
            }
        }
    }
}
