package com.valvilio.shopping.common.ui

import android.os.Bundle
import android.os.Parcelable

/**
 * A simple wrapper of a map object used to keep scroll states (usually the current scroll
 * position) by key, optionally restored from a saved instance state.
 */
class ScrollState(savedInstanceState: Bundle? = null) {
    private val scrollStates: MutableMap<String, Parcelable> = mutableMapOf()

    init {
        // Only the nested bundle under the scroll-state key is read; with no saved state or no
        // such bundle, the map starts empty.
        savedInstanceState?.getBundle(BUNDLE_KEY_SCROLL_STATE)?.let(::restoreState)
    }

    fun set(key: String, parcelable: Parcelable) {
        scrollStates[key] = parcelable
    }

    fun getState(key: String): Parcelable? = scrollStates[key]

    fun removeState(key: String) {
        scrollStates.remove(key)
    }

    fun restoreState(savedState: Bundle) {
        for (key in savedState.keySet()) {
            // Keys whose value is null or not a Parcelable are skipped; the rest overwrite any
            // state already held.
            savedState.getParcelable<Parcelable>(key)?.let { scrollState ->
                scrollStates[key] = scrollState
            }
        }
    }

    /**
     * Implemented by classes that are capable of saving their own scroll state.
     */
    interface Callback {
        val scrollStateKey: String

        fun saveState(): Parcelable

        fun restoreState(state: Parcelable)
    }

    companion object {
        private const val BUNDLE_KEY_SCROLL_STATE = "scroll_state"
    }
}
