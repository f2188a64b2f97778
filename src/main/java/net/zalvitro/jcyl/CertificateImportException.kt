/*
 * Sealed set of certificate import failures, where three subclasses carry a fixed message and one
 * takes any text.
 */
package net.zalvitro.jcyl

sealed class CertificateImportException(message: String) : Exception(message) {

    /**
     * SirMapper.toFailure maps only this case to Auth; every other case becomes a
     * SirErrorResponse.
     */
    class WrongPassphraseException : CertificateImportException("Wrong certificate passphrase")

    class NoPrivateKeyException :
        CertificateImportException("The file has no certificate with a private key")

    class PasswordProtectedStoreException :
        CertificateImportException("The certificate store is password protected")

    /** An import failure with a free-form [message]. */
    class MessageImportException(message: String) : CertificateImportException(message)
}
