/*
 * TokenConfiguration case whose two properties are assigned after construction, with hand-written
 * equality, hashing and toString over both.
 */
package com.valvilio.authentication.sdk

class RaeRToken : TokenConfiguration() {
    /**
     * Reading this before assignment throws, which includes calls to equals, hashCode and
     * toString.
     */
    lateinit var raeServiceId: String
    lateinit var raeScopes: Set<String>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RaeRToken) return false

        if (raeServiceId != other.raeServiceId) return false
        if (raeScopes != other.raeScopes) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = raeServiceId.hashCode()
        result = 31 * result + raeScopes.hashCode()
        return result
    }

    override fun toString(): String {
        return "RaeRToken(raeServiceId=$raeServiceId, raeScopes=$raeScopes)"
    }
}
