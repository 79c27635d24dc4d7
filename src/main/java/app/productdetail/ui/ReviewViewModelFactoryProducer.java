/*
 * Producer that builds a new ReviewViewModelFactory on every invoke call; since it is stateless,
 * any instance can serve any caller.
 */
package app.productdetail.ui;

import com.valvilio.shopping.productdetail.ReviewViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class ReviewViewModelFactoryProducer implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ReviewViewModelFactory();
    }
}
