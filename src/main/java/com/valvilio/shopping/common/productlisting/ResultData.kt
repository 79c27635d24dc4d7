package com.valvilio.shopping.common.productlisting

/**
 * Result wrapper holding the data and whether the end has been reached
 */
data class ResultData<T : Any>(val isEnd : Boolean, val data : T)
