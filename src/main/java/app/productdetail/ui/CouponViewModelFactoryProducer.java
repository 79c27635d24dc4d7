/*
 * Producer that builds a new CouponViewModelFactory on every invoke call; it holds no state, so
 * any instance serves equally.
 */
package app.productdetail.ui;

import com.valvilio.shopping.productdetail.CouponViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class CouponViewModelFactoryProducer implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new CouponViewModelFactory();
    }
}
