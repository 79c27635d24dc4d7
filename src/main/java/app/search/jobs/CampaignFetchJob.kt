/*
 * Runs the brand fetch on the IO dispatcher within the scope given at construction.
 */
package app.search.jobs

import app.search.filter.BrandRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class CampaignFetchJob(
    val scope: CoroutineScope
) {

    suspend fun run() {
        BrandRepository.fetchBrands(scope, Dispatchers.IO)
    }
}
