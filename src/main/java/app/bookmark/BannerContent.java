/*
 * Captures a launcher, a visibility flag and a modifier, and on invoke passes them to the static
 * BannerSection.Banner with the Composer it is given.
 */
package app.bookmark;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.bookmark.action2.BookmarkLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BannerContent implements Function2 {
    public final BookmarkLauncher launcher;
    public final boolean visible;
    public final Modifier modifier;

    /**
     * Mapping is by position: the first argument becomes launcher, the second visible and the
     * third modifier.
     */
    public BannerContent(BookmarkLauncher modifier, boolean dispose, Modifier key1, int launcher) {
        this.launcher = modifier;
        this.visible = dispose;
        this.modifier = key1;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer invoke = (Composer) $composer;
        m((Composer) invoke, ((Number) i).intValue());
        return Unit.INSTANCE;
    }

    public final void m(Composer $composer, int i) {
        // The changed flags are the constant 1 run through updateChangedFlags.
        BannerSection.Banner(this.launcher, this.visible, this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
