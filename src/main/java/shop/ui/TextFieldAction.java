/*
 * Captures a value string, a boolean, a next-tab callback with its label, a title and a style name
 * so the Compose runtime can redraw SectionHeader.SectionHeaderWithAction by calling invoke with a
 * Composer.
 */
package shop.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldAction implements Function2 {
    public final Function0 $onNextTabPage;
    public final String $nextTabLabel;
    public final String $styleName;
    public final String $title;
    public final String $value;
    public final boolean $viewModel;

    public TextFieldAction(String value, boolean viewModel, Function0 onNextTabPage, String nextTabLabel, String title, String styleName, int changed) {
        this.$value = value;
        this.$viewModel = viewModel;
        this.$onNextTabPage = onNextTabPage;
        this.$nextTabLabel = nextTabLabel;
        this.$title = title;
        this.$styleName = styleName;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Values go out in constructor order, and the changed mask is built from the constant 1 on
        // every call.
        SectionHeader.SectionHeaderWithAction(this.$value, this.$viewModel, this.$onNextTabPage, this.$nextTabLabel, this.$title, this.$styleName, (Composer) composer, RecomposeScopeImplKt.changedFlags(1));
        return Unit.INSTANCE;
    }
}
