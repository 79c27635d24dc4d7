package app.payment.ui

/**
 * Content type lookup for the lazy list; the items carry no content type.
 */
class ShippingIndexLambda(val items: ArrayList<Any>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index before returning null.
        items[index]
        return null
    }
}
