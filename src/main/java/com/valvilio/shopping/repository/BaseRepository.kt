package com.valvilio.shopping.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.common.network.GMServerError

/**
 * Base repository class that abstracts the decision to have data fetched either from the database
 * or the network.
 */
abstract class BaseRepository<ResultType, RequestType> {

    private val resultLiveData = MediatorLiveData<Resource<ResultType>>()

    // MediatorLiveData can observe other LiveDatas and react on their emissions.
    val resultData: MutableLiveData<Resource<ResultType>>
        get() = resultLiveData

    /**
     * load() runs here, before any subclass constructor body or property initializer, so overrides
     * must not rely on subclass state.
     */
    init {
        load()
    }

    private fun setValue(newValue: Resource<ResultType>) {
        resultLiveData.value = newValue
    }

    fun load() {
        if (shouldFetchFromNetwork()) {
            fetchFromNetwork()
        }
        else {
            // Each database emission replaces the current value; this source is never removed, so
            // calling load() again adds another source.
            resultLiveData.addSource(loadFromDatabase()) { value ->
                setValue(Resource.success(value))
            }
        }
    }

    /**
     * Call the remote data source to get new data (typically async).
     */
    abstract fun fetchRemote(): ResultType?
    abstract fun loadFromDatabase() : LiveData<ResultType>
    /**
     * Decides once per load() call whether the network or the database supplies the result.
     */
    abstract fun shouldFetchFromNetwork(): Boolean
    abstract fun onFetchError()

    fun fetchFromNetwork() {
        // Drives the request asynchronously.
        fun doInBackground(): ResultType? = fetchRemote()
        fun onPostExecute(response: ResultType?) {
            setValue(Resource.success(response))
        }

        // Uses postValue rather than setValue, so the error may reach observers after any value
        // set directly on this thread.
        val onPostException = { errorResult: GMServerError ->
            onFetchError()
            resultLiveData.postValue(Resource.error(errorResult.errorDescription))
        }
        // Runs fetchRemote() off the caller's thread and delivers either the response or a
        // GMServerError to the callbacks.
        BaseAsyncRequest().execute(::doInBackground, ::onPostExecute, onPostException)
    }
}
