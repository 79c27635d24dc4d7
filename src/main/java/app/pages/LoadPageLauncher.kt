/*
 * Starts a featured-products load, wrapped in the view model's loading handling.
 */
package app.pages

internal suspend fun PageViewModel.loadPageLauncher(merchantId: String, shopId: String) {
    runLoading { loadPageTask(this, merchantId, shopId) }
}
