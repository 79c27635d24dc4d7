/*
 * Stops the screen trace once loading reports true, while false or null discards it instead.
 */
package shop.top

class ShopInfoToggleObserver(private val shopInfoFragment: ShopInfoFragment) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {


        if (it == true) {
            shopInfoFragment.shopInfoTracker?.stopTrace()
        } else {
            shopInfoFragment.shopInfoTracker?.discardTrace()
        }
    }
}
