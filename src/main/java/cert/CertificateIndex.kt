/*
 * Groups CA certificates by subject principal in insertion order, so certificates sharing a
 * subject land in one set; equality and hashing depend only on that grouping map.
 */
package cert

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.security.auth.x500.X500Principal

class CertificateIndex {
    val certificatesByPrincipal = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()

    constructor(vararg caCerts: X509Certificate) {
        for (caCert in caCerts) {
            val subjectX500Principal = caCert.getSubjectX500Principal()
            // Equal certificates passed twice collapse into one set entry, and a principal seen
            // for the first time gets a fresh ordered set.
            certificatesByPrincipal.getOrPut(subjectX500Principal, { LinkedHashSet() }).add(caCert)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        return other is CertificateIndex && other.certificatesByPrincipal == this.certificatesByPrincipal
    }

    override fun hashCode(): Int {
        return this.certificatesByPrincipal.hashCode()
    }
}
