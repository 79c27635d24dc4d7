package app.review

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BundleResultViewModel: ViewModel() {
    val isLoading = MutableLiveData<Boolean>(true)
    val result = MutableLiveData<Result<Bundle>>(null)

    fun setError(e: Exception) {
        // LiveData.setValue is allowed only on the main thread; elsewhere postValue hands the
        // value to it later, so reads right after posting may still see the old value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            isLoading.value = false
            result.value = Result.failure(e)
        } else {
            isLoading.postValue(false)
            result.postValue(Result.failure(e))
        }
    }

    fun setResult(bundle: Bundle) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            isLoading.value = false
            result.value = Result.success(bundle)
        } else {
            isLoading.postValue(false)
            result.postValue(Result.success(bundle))
        }
    }
}
