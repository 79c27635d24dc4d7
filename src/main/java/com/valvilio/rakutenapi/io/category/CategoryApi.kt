package com.valvilio.rakutenapi.io.category

import com.valvilio.rakutenapi.io.base.TaskListener
import com.valvilio.rakutenapi.model.category.MallCategoryResult
import com.valvilio.rakutenapi.model.category.ShopCategoryResult
import kotlinx.coroutines.CoroutineScope

/**
 * Callers get results through the listener, not a return value. The defaults mallId "tw" and
 * languageCode "zh_TW" belong to this interface; Kotlin overrides inherit them and cannot declare
 * their own, so changing them here changes every caller.
 */
interface CategoryApi {

    /**
     * 商品分類清單資訊
     * @param rakutenCategoryId	大中小分類ID
     * @param depth	需要階層大小
     * @param mallId	mall ID
     * @param ancestorIncl	當前分類的 ancestor
     * @param languageCode	語言代碼
     */
    suspend fun getMallCategoryList(
        scope: CoroutineScope,
        apiKey: String,
        rakutenCategoryId: Int,
        depth: Int,
        mallId: String = "tw",
        ancestorIncl: String? = null,
        languageCode: String = "zh_TW",
        listener: TaskListener<MallCategoryResult>
    )

    /**
     * 店舖分類清單資訊
     * @param merchantId	商店代號
     * @param shopId	商店 ID
     * @param shopCategoryKey	店舖分類關鍵字
     * @param sortOrder	分類排序
     * @param depth	需要階層大小
     * @param showHidden	包含隱藏分類
     */
    suspend fun getShopCategoryList(
        scope: CoroutineScope,
        apiKey: String,
        merchantId: String? = null,
        shopId: String,
        shopCategoryKey: String? = null,
        sortOrder: String? = null,
        depth: Int? = null,
        showHidden: Boolean? = null,
        listener: TaskListener<ShopCategoryResult>
    )

}
