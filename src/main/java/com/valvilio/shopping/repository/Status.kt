package com.valvilio.shopping.repository

/**
 * Status of a resource that is provided to the UI.
 */
enum class Status {
    SUCCESS,
    ERROR,
    /**
     * Defined here, though neither factory in Resource produces it.
     */
    LOADING
}
