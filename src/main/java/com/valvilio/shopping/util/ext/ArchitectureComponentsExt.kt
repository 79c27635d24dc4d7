/*
 * Lets LiveData be observed with a plain lambda by wrapping it in an Observer tied to the owner's
 * lifecycle.
 */
package com.valvilio.shopping.util.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

inline fun <T> LiveData<T>.observe(owner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer(value)
        }
    })
}
