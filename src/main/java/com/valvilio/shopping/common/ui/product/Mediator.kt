/*
 * Lets product-card units report that they changed and share one list of units.
 */
package com.valvilio.shopping.common.ui.product

interface Mediator {
    fun notifyComponentChanged(sender: ProductCardUnitModel<*>)

    fun setComponentList(components: List<ProductCardUnitModel<*>>)

    fun getComponentList() : List<ProductCardUnitModel<*>>
}
