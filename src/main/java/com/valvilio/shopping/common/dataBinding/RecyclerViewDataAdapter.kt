/*
 * Lets the recyclerViewData binding adapter push a list into an adapter.
 */
package com.valvilio.shopping.common.dataBinding

interface RecyclerViewDataAdapter<T> {

    fun setData(data: List<T>)

}
