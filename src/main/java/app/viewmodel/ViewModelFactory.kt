package app.viewmodel

import K5.W_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.k0_2
import kotlin.reflect.KClass

/**
 * Factory that creates each model reflectively from its Java class.
 */
object ViewModelFactory : k0_2.b_2 {
    override fun <T : h0_2> b(modelClass: KClass<T>, extras: m2.b_2): T {
        return W_2.a(modelClass.java)
    }
}
