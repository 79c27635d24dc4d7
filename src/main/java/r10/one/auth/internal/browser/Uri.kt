/*
 * Wraps each Uri from startIndex to the end of the array in its own Bundle, stored under the
 * custom tabs other-URLs key.
 */
package r10.one.auth.internal.browser

import android.net.Uri
import android.os.Bundle

internal fun Array<out Uri>.toCustomTabUriBundle(startIndex: Int): List<Bundle> {
    // A startIndex at or past the array's end gives an empty list.
    if (size <= startIndex) return emptyList()
    val bundleList = ArrayList<Bundle>(size - startIndex)
    for (i in startIndex until size) {
        val bundle = Bundle()
        bundle.putParcelable("android.support.customtabs.otherurls.URL", this[i])
        bundleList.add(bundle)
    }
    return bundleList
}
