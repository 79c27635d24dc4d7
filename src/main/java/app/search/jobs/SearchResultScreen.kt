/*
 * Compose content lambda that provides the fragment's child FragmentManager through
 * LocalFragmentManager to SearchResultContent.
 */
package app.search.jobs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import com.valvilio.shopping.search.result.SearchResultFragment
import compose.LocalFragmentManager
import kotlin.jvm.functions.Function2

class SearchResultScreen(
        private val fragment: SearchResultFragment
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, the group is
        // skipped and its content is not rebuilt.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // provides the fragment's child FragmentManager to the search result content
            CompositionLocalProvider(
                LocalFragmentManager provides fragment.childFragmentManager,
                a0.b_2.c(1987214867, SearchResultContent(fragment), composer),
                composer,
                56
            )
        }
    }
}
