/*
 * A click handler that only reports the safe-search toggle tap event; the clicked view is not
 * used.
 */
package app.search.filter;

import android.view.View;

import app.tracking.AnalyticsTracker2;

public final class SafeSearchToggleClickListener implements View.OnClickListener {
    public final void onClick(View v) {
        AnalyticsTracker2.trackEvent("search-options:safe-search-setting-toggle.tap");
    }
}
