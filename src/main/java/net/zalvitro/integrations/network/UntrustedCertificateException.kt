package net.zalvitro.integrations.network

/** A portal's server showed a certificate this machine does not trust. */
class UntrustedCertificateException(val host: String, val certificate: String) :
    Exception("Untrusted certificate from $host")
