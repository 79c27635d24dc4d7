/*
 * Wraps one mall category request, sending the stored key, category id and ancestor flag with a
 * fixed depth, mall and language.
 */
package app.di

import com.valvilio.rakutenapi.model.category.MallCategoryResult

class CategoryListCall(
    private val client: ServiceHost,
    private val apiKey: String,
    private val categoryId: Int,
    private val ancestorIncl: String
) {
    /**
     * Perform the network call.
     *
     * @return the parsed [MallCategoryResult]
     */
    suspend fun fetch(): MallCategoryResult {
        // The cast throws at runtime if the lazily built service is null or not a CategoryApi.
        val service = client.serviceLazy.value as CategoryApi
        return service.fetchCategories(
            apiKey = apiKey,
            rakutenCategoryId = categoryId,
            depth = 4,
            mallId = "tw",
            ancestorIncl = ancestorIncl,
            languageCode = "zh_TW"
        )
    }
}
