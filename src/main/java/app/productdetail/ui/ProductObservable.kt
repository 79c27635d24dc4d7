/*
 * Marks itself changed before each notify, so every call reaches observers.
 */
package app.productdetail.ui

import java.util.Observable

class ProductObservable : Observable() {
    override fun notifyObservers(arg: Any?) {
        setChanged()
        super.notifyObservers(arg)
    }
}
