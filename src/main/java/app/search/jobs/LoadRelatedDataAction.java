/*
 * Starts a related-data load when invoked, handing a RelatedDataLoadJob to Ye.h_2.e together with
 * a value derived from the view model. Keywords are present only when related loading is not
 * disabled, search settings exist, and the filter's keyword list is non-null and non-empty. With
 * no keywords, for example a null settings object or an empty list, the job gets no callback, and
 * clearRelatedResults runs once the launch call returns.
 */
package app.search.jobs;

import app.search.filter.SearchSettings;

import com.valvilio.shopping.search.result.SearchResultFragment;
import com.valvilio.shopping.search.result.SearchResultViewModel;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadRelatedDataAction implements Function0 {
    public final SearchResultFragment fragment;

    public LoadRelatedDataAction(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final Object invoke() {
        final SearchResultViewModel viewModel = fragment.viewModel;
        SearchSettings settings;
        List<String> keywords;
        // With keywords present the load reports back through a callback, otherwise the related results are cleared
        if (!viewModel.isRelatedDisabled() && (settings = viewModel.searchSettings) != null
            && (keywords = settings.filter.keywords) != null && !((Collection) keywords).isEmpty()) {
            // The callback is bound to the same view model the job runs against.
            final RelatedDataCallback callback = new RelatedDataCallback(viewModel);
            Ye.h_2.e(androidx.lifecycle.i0_2.a(viewModel), Ye.a0_2.c, null,
                new RelatedDataLoadJob(viewModel, callback, null), 2);
        } else {
            Ye.h_2.e(androidx.lifecycle.i0_2.a(viewModel), Ye.a0_2.c, null,
                new RelatedDataLoadJob(viewModel, null, null), 2);
            viewModel.clearRelatedResults();
        }
        return Unit.INSTANCE;
    }
}
