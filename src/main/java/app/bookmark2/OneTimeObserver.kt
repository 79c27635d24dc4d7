package app.bookmark2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Passes the first value on to [observer], then removes itself from [liveData] (AppHelper.observeOnce).
 */
class OneTimeObserver<T>(private val liveData: LiveData<T>, private val observer: Observer<T>) : Observer<T> {

    override fun onChanged(value: T) {
        observer.onChanged(value)
        liveData.removeObserver(this)
    }
}
