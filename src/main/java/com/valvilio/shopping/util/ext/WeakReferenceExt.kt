/*
 * Property delegate holding its value only weakly: the initializer runs once at construction, and
 * reads return null once the value is collected.
 */
package com.valvilio.shopping.util.ext

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * Weak Reference delegator
 */
class WeakReferenceExt<T>(initializer: () -> T?) {
    private var reference = WeakReference(initializer())

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return reference.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
