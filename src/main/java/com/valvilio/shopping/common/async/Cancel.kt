/*
 * Single shared Result for cancelled work; Nothing lets it fit any Result<T>.
 */
package com.valvilio.shopping.common.async

object Cancel : Result<Nothing>()
