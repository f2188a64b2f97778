package net.zalvitro.integrations.portal

/** Keeps whether the user's certificate was accepted by a portal, and by whom it was issued to. */
interface CertificateVerifier {
    /** The portal accepted the certificate of [holder] (null: the holder is not known). */
    fun verify(holder: String?)

    fun reset()

    /** Keeps nothing. */
    object Default : CertificateVerifier {
        override fun verify(holder: String?) {}
        override fun reset() {}
    }
}
