/*
 * A Gson factory that takes, for each requested type, the adapter Gson would otherwise use and
 * wraps it in NullOnTypeErrorAdapter, so values of the wrong type deserialize to null.
 */
package jp.co.valvilio.api.utils

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class ReturnNullIfTypeErrorGsonTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself.
        val delegate = gson.getDelegateAdapter(this, type)
        val adapter = NullOnTypeErrorAdapter(delegate as TypeAdapter<Any?>)
        return adapter as TypeAdapter<T>
    }
}
