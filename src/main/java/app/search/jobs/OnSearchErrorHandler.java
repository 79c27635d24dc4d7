/*
 * Reacts to a search error whose argument is cast to NetworkErrorHandler. It discards the
 * fragment's screen trace and, unless the failure is a SearchForbiddenException, builds an error
 * dialog for the host activity and shows it. A null argument does nothing, and an argument of
 * another type throws ClassCastException.
 */
package app.search.jobs;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import app.errordialog.NetworkErrorHandler;
import app.tracking.ScreenTrace;

import com.valvilio.shopping.search.result.SearchResultFragment;
import com.valvilio.shopping.search.result.SearchResultService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnSearchErrorHandler implements Function1<Object, Unit> {
    public final SearchResultFragment fragment;

    public OnSearchErrorHandler(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final Unit invoke(final Object error) {
        AlertDialog.Builder errorDialog = null;
        if (error != null) {
            NetworkErrorHandler errorHandler;
            errorHandler = (NetworkErrorHandler) error;
            final ScreenTrace screenTrace = fragment.tracker;
            if (screenTrace != null) {
                screenTrace.discardTrace();
            }
            // Forbidden searches skip the dialog, but the trace has already been discarded above.
            if (!(errorHandler.getException() instanceof SearchResultService.SearchForbiddenException)) {
                final Activity activity = fragment.getActivity();
                if (activity != null) {
                    final boolean finishing = activity.isFinishing();
                    // No dialog is built for an activity that is finishing.
                    if (!finishing) {
                        final FragmentActivity fragmentActivity = fragment.getActivity();
                        if (fragmentActivity != null) {
                            errorDialog = errorHandler.buildErrorDialog(fragmentActivity);
                        }
                        // errorDialog stays null when the second getActivity call returns null,
                        // and then nothing is shown.
                        if (errorDialog != null) {
                            errorDialog.show();
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
