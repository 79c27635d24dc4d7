/*
 * Bookmark screen state held as LiveData that the action classes write.
 */
package app.subscription

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class BookmarkViewModel(
    application: Application,
) : AndroidViewModel(application) {
    val isBookmarked = MutableLiveData<Boolean>()
    val mutableStatus = MutableLiveData<BookmarkStatus>()
    /**
     * Same instance as mutableStatus, so it is writable too.
     */
    val status = mutableStatus

    val isEnabled = MutableLiveData(true)
}
