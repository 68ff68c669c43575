/*
 * Contract for a lookup that takes one X509Certificate and returns another.
 */
package app.tls;

import java.security.cert.X509Certificate;

public interface IssuerCertificateFinder {
    X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate);
}
