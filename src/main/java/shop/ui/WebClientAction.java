/*
 * Captures an HTML string, a shop page type, a WebViewClient, an effect handle and a tag so the
 * Compose runtime can redraw HtmlWebViewKt.renderHtml by calling invoke with a Composer.
 */
package shop.ui;

import android.webkit.WebViewClient;

import app.ui.ShopSection;

import effect.EffectHandle;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebClientAction implements Function2 {
    public final String $html;
    public final ShopSection.ShopPageType $pageType;
    public final WebViewClient $screenState;
    public final String $tag;
    public final EffectHandle $webView;
    /**
     * Default mask, forwarded as renderHtml's last argument without modification.
     */
    public final int $$default;

    public WebClientAction(String html, ShopSection.ShopPageType pageType, WebViewClient screenState, EffectHandle webView, String tag, int changedFlags, int defaultFlags) {
        this.$html = html;
        this.$pageType = pageType;
        this.$screenState = screenState;
        this.$webView = webView;
        this.$tag = tag;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed mask is built from the constant 27697 on every call.
        HtmlWebViewKt.renderHtml(this.$html, this.$pageType, this.$screenState, this.$webView, this.$tag, (Composer) composer, RecomposeScopeImplKt.changedFlags(27697), this.$$default);
        return Unit.INSTANCE;
    }
}
