/*
 * Callback for a successful result; in lets supertype listeners accept subtypes.
 */
package com.valvilio.shopping.common.async

interface ResponseListener<in T> {

    fun onResponse(result: T)

}
