/*
 * Replays a click on a span: the second element of the stored Pair is cast to ClickableSpan, and
 * its onClick runs with the binding's textView as the clicked view.
 */
package app.productdetail.ui;

import android.text.style.ClickableSpan;
import android.util.Pair;

import app.databinding.ProductDetailBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickableSpanAction implements Function0 {
    public final Pair spanPair;
    public final ProductDetailBinding binding;

    public ClickableSpanAction(Pair pair, ProductDetailBinding productDetailBinding) {
        this.spanPair = pair;
        this.binding = productDetailBinding;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((ClickableSpan) this.spanPair.second).onClick(this.binding.textView);
        return Unit.INSTANCE;
    }
}
