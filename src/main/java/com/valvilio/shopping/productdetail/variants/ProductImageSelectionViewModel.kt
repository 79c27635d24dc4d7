package com.valvilio.shopping.productdetail.variants

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View Model Class to manage the state of Product Image Selection. The selected index.
 *
 * @property productImageSelectionId [MutableLiveData] Live Data which updates when the state change
 */
class ProductImageSelectionViewModel : ViewModel() {

    private val mutableSelectionId = MutableLiveData(0)
    val productImageSelectionId: MutableLiveData<Int> = mutableSelectionId

    /**
     * Update the selected index
     *
     * @param index the selected index
     */
    fun setProductImageSelectionId(index: Int) {
        // postValue delivers on the main thread later, so several quick calls may collapse to the
        // last index.
        mutableSelectionId.postValue(index)
    }

    /**
     * Reset the selected index to 0
     */
    fun resetProductImageSelection(){
        // Resets through postValue too, keeping the order of pending updates.
        mutableSelectionId.postValue(0)
    }

}
