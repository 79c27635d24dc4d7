/*
 * Serves as a one-argument function in two ways, chosen by kind. Kind 0 copies a keyword into the
 * search result view model. Any other kind ignores its input and returns the stored value.
 */
package app.search.jobs

import com.valvilio.shopping.search.result.SearchResultViewModel
import kotlin.jvm.functions.Function1
import model.KeywordInfo

class ResultValueBinder(
        private val value: Any,
        private val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(input: Any?): Any {
        when (kind) {
            0 -> {
                val viewModel = value as SearchResultViewModel
                // A null input, or one with a null keyword, clears the view model's keyword.
                viewModel.keyword = (input as KeywordInfo?)?.keyword
                return Unit as Any
            }
            else -> {
                // ignores the given context and returns the stored value
                val repo = value
                return repo
            }
        }
    }
}
