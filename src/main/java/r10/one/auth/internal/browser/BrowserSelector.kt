/*
 * Picks the first qualifying browser from BrowserDetector, or null when none is installed.
 */
package r10.one.auth.internal.browser

import android.content.pm.PackageManager

internal fun selectBrowser(pm: PackageManager): BrowserDescriptor? =
        BrowserDetector(pm).getBest()
