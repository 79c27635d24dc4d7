/*
 * Pairs a Status with optional data and an error message so one value carries either a success
 * payload or an error text; success leaves the message null and error leaves the data null, and
 * equals, hashCode and toString all cover status, message and data.
 */
package com.valvilio.shopping.repository

/**
 * A generic class that holds a value with its loading status.
 */
class Resource<T> constructor(
    val status: Status,
    val data: T?,
    val message: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val resource = other as Resource<*>?

        if (status != resource!!.status) return false
        if (message != resource.message) return false
        return data == resource.data
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null message hashes to 0 through Kotlin's nullable hashCode extension, which every
        // success result relies on.
        result = 31 * result + message.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\''.toString() +
                ", data=" + data +
                '}'.toString()
    }

    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(msg: String): Resource<T> {
            return Resource(Status.ERROR, null, msg)
        }
    }
}
