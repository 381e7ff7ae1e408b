/*
 * Indexes trusted CA certificates by subject name, then for a given certificate tries the CAs
 * named as its issuer and returns the first whose public key verifies its signature.
 */
package app.tls

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

/**
 * Given a bundle of trusted CA certificates, this class provides fast lookups to find trusted
 * CA certificates that have issued some untrusted certificate.
 */
class TrustAnchorFinder(vararg caCerts: X509Certificate) : TrustRootIndex {
    private val certificatesByIssuer = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()

    init {
        // CAs sharing a subject name go into one insertion-ordered set, so equal duplicates
        // collapse and lookup tries the CAs in argument order.
        for (ca in caCerts) {
            val encodedSubjectDN = ca.subjectX500Principal
            var certificateSet: LinkedHashSet<X509Certificate>? = certificatesByIssuer[encodedSubjectDN]
            if (certificateSet == null) {
                certificateSet = LinkedHashSet()
                certificatesByIssuer[encodedSubjectDN] = certificateSet
            }
            certificateSet.add(ca)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? =
        certificatesByIssuer[cert.issuerX500Principal]?.firstOrNull {
            try {
                cert.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }

    override fun equals(other: Any?) =
        other === this || other is TrustAnchorFinder && other.certificatesByIssuer == certificatesByIssuer

    override fun hashCode() = certificatesByIssuer.hashCode()
}
