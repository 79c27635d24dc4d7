/*
 * Supplies a fresh ShippingViewModelFactory each time invoke is called; the producer itself keeps
 * no fields.
 */
package app.productdetail.ui;

import com.valvilio.shopping.productdetail.ShippingViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class ShippingViewModelFactoryProducer implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ShippingViewModelFactory();
    }
}
