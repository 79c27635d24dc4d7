/*
 * Successful Result carrying the value; equality and hashCode depend on data alone, with null data
 * hashing to 0.
 */
package com.valvilio.shopping.common.async

class Success<out T>(val data: T) : Result<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success<*>) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Success(data=$data)"
    }


}
