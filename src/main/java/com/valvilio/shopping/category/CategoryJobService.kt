/*
 * Runs category fetches as queued work. onHandleWork reads the target category id, a searched id
 * and an optional result receiver from the intent. It signals the receiver, then blocks in
 * runBlocking while one of two fetch lambdas runs. JobEnqueuer queues intents to this service
 * through one shared enqueuer per component, guarded by WorkIntentService.lock, and sends local
 * status broadcasts.
 */
package com.valvilio.shopping.category

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.categorylist.CategoryRepository
import com.valvilio.shopping.App
import com.valvilio.shopping.category.data.MallCategory
import jobs.WorkIntentService
import kotlinx.coroutines.runBlocking

class CategoryJobService : WorkIntentService() {

    companion object {
        /**
         * Parses to 0; it is the default for the "category_id" extra and the value the root-fetch
         * test compares against.
         */
        val DEFAULT_CATEGORY_ID = "0".toInt()

        @JvmStatic
        fun getDefaultCategoryId(): Int = DEFAULT_CATEGORY_ID

        fun copyCategory(service: CategoryJobService, list: List<MallCategory>, category: MallCategory) {
            // Copies the fields of category onto the last element of list. An empty list throws
            // NoSuchElementException, and service is not used.
            with(list.last()) {
                name = category.name
                children = category.children
                priority = category.priority
                restrictedCountries = category.restrictedCountries
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        val defaultId = DEFAULT_CATEGORY_ID
        val categoryId = intent.getIntExtra("category_id", defaultId)
        // -1 stands for an absent searched id.
        val searchedId = intent.getIntExtra("searched_category_id", -1)
        val receiver = intent.getParcelableExtra<ResultReceiver>("category_receiver")
        // Code 0 with an empty bundle goes out before any fetch; if there is no receiver, nothing
        // is sent.
        receiver?.send(0, Bundle())

        // runBlocking holds the calling thread until the chosen lambda's work in this scope
        // completes.
        runBlocking {
            // Root fetch only when the category is the default and a real, non-default searched id
            // exists. For example, category 0 with searched 12 takes the root fetch, category 0
            // with searched -1 fetches id 0, and category 5 fetches id 5.
            if (categoryId == defaultId && searchedId != -1 && searchedId != defaultId) {
                RootCategoryFetchLambda(this@CategoryJobService).invoke(this)
            } else {
                CategoryFetchByIdLambda(this@CategoryJobService, categoryId).invoke(this)
            }
        }
    }

    object JobEnqueuer {

        fun enqueueWork(context: Context, intent: Intent) {
            val name = ComponentName(context, CategoryJobService::class.java)
            synchronized(WorkIntentService.lock) {
                // Reuses the enqueuer registered for this component, creating one on first use.
                val enqueuers = WorkIntentService.workEnqueuers
                var enqueuer = enqueuers[name]
                if (enqueuer == null) {
                    enqueuer = WorkIntentService.CompatWorkEnqueuer(context, name)
                    enqueuers[name] = enqueuer
                }
                // Both calls stay inside the lock, so they do not interleave with other code that
                // synchronizes on the same lock.
                enqueuer.prepare()
                enqueuer.enqueueWork(intent)
            }
        }

        fun sendStatusBroadcast(status: String) {
            val app = App.instance
            // Sent within the app process only, with the status string as the intent action.
            LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(status))
        }
    }

    internal val pendingCategories = CategoryRepository()
}
