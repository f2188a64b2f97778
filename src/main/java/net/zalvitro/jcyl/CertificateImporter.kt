package net.zalvitro.jcyl

import io.github.vinceglb.filekit.PlatformFile

/**
 * Puts a personal certificate (.p12) where the portal browser finds it.
 */
interface CertificateImporter {
    /** Where the imported certificate ends up. */
    val storeKind: CertificateStoreKind
        get() = CertificateStoreKind.SHARED_STORE

    suspend fun importCertificate(file: PlatformFile, password: String)

    /** Runs the platform's own certificate step, where it has one. */
    suspend fun runDefault() {}
}
