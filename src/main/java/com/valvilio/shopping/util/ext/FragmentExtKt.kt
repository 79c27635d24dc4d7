/*
 * True only if the fragment is added and its activity exists and isn't finishing.
 */
package com.valvilio.shopping.util.ext

import androidx.fragment.app.Fragment

fun Fragment.isActive() = this.activity != null && activity?.isFinishing?.not() ?: false && isAdded
