/*
 * Finds installed browsers by asking the package manager which activities handle a plain https
 * view intent. It keeps only filters that are browsable, accept the https scheme and do not
 * restrict the host, and keeps one entry per package. Each remaining package is looked up for its
 * version and probed for a Custom Tabs service, producing BrowserDescriptor values lazily. getBest
 * takes the first one in the package manager's order.
 */
package r10.one.auth.internal.browser

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * The host only makes the intent look like an ordinary web link. Filters restricted to particular
 * hosts are dropped later.
 */
private val WEB_INTENT = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.example.com")
)

private fun customTabsAvailable(
        pm: PackageManager, packageName: String
): Boolean {
    // True when the package exposes a service that handles the Custom Tabs action.
    return pm.resolveService(
            Intent("android.support.customtabs.action.CustomTabsService").apply {
                setPackage(packageName)
            }, 0
    ) != null
}

internal class BrowserDetector(private val pm: PackageManager) {
    fun all(): Sequence<BrowserDescriptor> =
            pm.queryIntentActivities(
                    WEB_INTENT,
                    PackageManager.MATCH_DEFAULT_ONLY or PackageManager.GET_RESOLVED_FILTER
            ).asSequence()
                    .filter { resolveInfo ->
                        val filter = resolveInfo.filter

                        // A null authorities iterator means the filter accepts any host, which
                        // excludes apps that claim only specific domains. A missing scheme list
                        // counts as no match.
                        filter.hasAction(Intent.ACTION_VIEW) &&
                                filter.hasCategory(Intent.CATEGORY_BROWSABLE) &&
                                filter.authoritiesIterator() == null &&
                                filter.schemesIterator()?.asSequence()?.any { scheme ->
                                    scheme == "https"
                                } ?: false
                    }
                    .map { resolveInfo ->
                        resolveInfo.activityInfo.packageName
                    }
                    .distinct()
                    .mapNotNull { packageName ->
                        try {
                            // A package removed between the query and this lookup throws
                            // NameNotFoundException and is skipped.
                            pm.getPackageInfo(packageName, 0)
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }
                    }
                    .map {
                        BrowserDescriptor(
                                packageName = it.packageName,
                                version = it.versionName,
                                useCustomTab = customTabsAvailable(pm, it.packageName)
                        )
                    }

    /**
     * Because the sequence is lazy, only the first browser's package info and Custom Tabs probe
     * are computed. Returns null when no browser qualifies.
     */
    fun getBest(): BrowserDescriptor? = all().firstOrNull()
}
