package com.valvilio.shopping.common

import androidx.annotation.CallSuper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base view class to display items to view
 * @property reachLastPage Boolean - a flag to check if data loading reach the last page
 * @property showLoadingIndicator MediatorLiveData<Boolean> - show a loading indicator
 * @property showProgressBar MediatorLiveData<Boolean> - show a progress bar for initial loading
 * @property firstTime Boolean - to check if first time to load data to bind with showProgressBar
 */
open class BaseContentViewModel : ViewModel() {

    var reachLastPage: Boolean = false

    val showLoadingIndicator = MediatorLiveData<Boolean>()
    val showProgressBar = MediatorLiveData<Boolean>()

    var firstTime = true

    init {
        // Initial value makes it show every time is subscribed
        showLoadingIndicator.postValue(true)
    }

    fun <T> observeLiveData(liveData: MutableLiveData<T>) {
        showProgressBar.addSource(liveData) {
            hideProgressBar()
        }
        showLoadingIndicator.addSource(liveData) {
            hideLoadingIndicator()
        }
    }

    open fun startLoading() {
        showLoadingIndicator.postValue(true)
    }

    @CallSuper
    open fun clearReachLastPage() {
        reachLastPage = false
    }

    private fun hideLoadingIndicator() {
        // Only posts false when the indicator is showing, to avoid redundant updates.
        if (showLoadingIndicator.value == true) {
            showLoadingIndicator.postValue(false)
        }
    }

    private fun hideProgressBar() {
        // The first emission from a source is skipped, so the progress bar stays up until a second
        // update arrives.
        if (firstTime) {
            firstTime = false
        } else {
            showProgressBar.postValue(false)
        }
    }
}
