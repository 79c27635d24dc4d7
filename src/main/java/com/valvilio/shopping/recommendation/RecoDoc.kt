/*
 * Adapts a Reco to SearchInflatable by splitting its id into shop and item parts. Equality and
 * hashing depend only on the id.
 */
package com.valvilio.shopping.recommendation

import com.valvilio.rakutenapi.model.r2p2.Reco
import jp.co.valvilio.api.globalmall.model.search.SearchInflatable

// id has the form "shopId@itemId"
class RecoDoc(
    val id: String?
) : SearchInflatable {
    constructor(reco: Reco) : this(reco.id)

    override val itemId: String
        get() = if (id != null) {
            // With "a@b@c", itemId is "c" and shopId is "a". An id without "@" gives the whole id
            // for both.
            id.split("@").last()
        } else {
            ""
        }

    override val merchantId: String?
        get() = null

    override val shopId: String
        get() = if (id != null) {
            id.split("@").first()
        } else {
            ""
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecoDoc) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RecoDoc(id=$id)"
    }
}
