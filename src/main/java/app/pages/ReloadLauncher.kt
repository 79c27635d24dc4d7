/*
 * Starts a new-arrivals reload, wrapped in the view model's loading handling.
 */
package app.pages

internal suspend fun PageViewModel.reloadLauncher(shopId: String, merchantId: String) {
    runLoading { reloadTask(shopId, merchantId) }
}
