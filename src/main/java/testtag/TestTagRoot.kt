package testtag

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/**
 * Marks the root of a tagged screen so its test tags are exposed as resource ids to UI tests.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testTagRoot(): Modifier = semantics { testTagsAsResourceId = true }
