/*
 * Loads the app config from the Teamsite service once and keeps it in memory. getAppConfig blocks
 * its thread while fetchAppConfig checks the cache, then checks again under the mutex so that
 * callers arriving together trigger a single fetch.
 */
package com.valvilio.shopping.common.teamsite

import com.valvilio.shopping.common.network.TeamsiteRepository
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object  TeamsiteConfigUtil {
    private val tag = TeamsiteConfigUtil::class.java.simpleName

    private var cachedAppConfig: AppConfig? = null
    private val mutex: Mutex = Mutex()

    private suspend fun fetchAppConfig(): AppConfig? {
        if(cachedAppConfig != null) {
            return cachedAppConfig
        } else {
            mutex.withLock {
                if (cachedAppConfig == null) {
                    initAppConfigCache()
                    return cachedAppConfig
                }
                return cachedAppConfig
            }
        }
    }

    private suspend fun initAppConfigCache() {
        try {
            // Any exception leaves the cache null, so the next call fetches again.
            cachedAppConfig = TeamsiteRepository().teamSiteConfigService.fetchAppConfig()
        } catch (e: Exception) {
            // On failure the cache stays empty
        }
    }

    fun getAppConfig(): AppConfig? = runBlocking { fetchAppConfig() }
}
