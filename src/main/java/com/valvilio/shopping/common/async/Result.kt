package com.valvilio.shopping.common.async

/**
 * Sealed outcome type; out T lets the Nothing-typed Cancel fit any Result<T>.
 */
sealed class Result<out T>
