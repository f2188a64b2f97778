/*
 * Builds PKCS#12 files with the JDK's keytool in a per-test temporary folder and imports them
 * through LinuxCertificateImporter into an NSS database under that folder. It checks that a
 * key-bearing file lands in the database. It also checks that a wrong passphrase raises
 * WrongPassphraseException and that a file holding only a certificate raises
 * NoPrivateKeyException.
 */
package net.zalvitro.jcyl

import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.io.TempDir
import java.io.File
import kotlin.test.Test
import kotlin.test.assertFailsWith
import kotlin.test.assertTrue

/** Imports .p12 files made here with keytool into a fresh NSS database, as the app's own child process does. */
class LinuxCertificateImporterTest {
    @TempDir
    lateinit var dir: File

    /**
     * Runs keytool from the running JDK and drains its merged output before waiting, so a full
     * pipe cannot stall the process. It fails on a non-zero exit code.
     */
    private fun keytool(vararg args: String) {
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(listOf(keytool) + args).redirectErrorStream(true).start()
        process.inputStream.readAllBytes()
        check(process.waitFor() == 0) { "keytool ${args.first()} failed" }
    }

    private fun personalCertificate(): File = File(dir, "farmer.p12").also {
        keytool("-genkeypair", "-alias", "farmer", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=Test Farmer,O=Farm",
            "-validity", "30", "-storetype", "PKCS12", "-keystore", it.path, "-storepass", "s3cret", "-keypass", "s3cret")
    }

    private fun importer() = LinuxCertificateImporter(File(dir, "nssdb"))

    @Test
    fun aPersonalCertificateLandsInTheNssDatabase() = runBlocking {
        importer().importCertificate(PlatformFile(personalCertificate()), "s3cret")

        // key4.db and cert9.db are the key and certificate files of an NSS SQL database, so
        // finding both shows the import wrote it.
        assertTrue(File(dir, "nssdb/key4.db").isFile)
        assertTrue(File(dir, "nssdb/cert9.db").isFile)
    }

    @Test
    fun aWrongPassphraseIsReportedAsSuch() {
        val importer = importer()
        assertFailsWith<CertificateImportException.WrongPassphraseException> {
            runBlocking { importer.importCertificate(PlatformFile(personalCertificate()), "not-it") }
        }
    }

    @Test
    fun aFileWithoutPrivateKeyIsRefused() {
        val importer = importer()
        val caOnly = File(dir, "ca.p12")
        val cer = File(dir, "ca.cer")
        // The certificate-only file is made in three steps: a key pair in a separate store, its
        // certificate exported, then that certificate imported alone into a new PKCS12 store that
        // holds no private key.
        keytool("-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-dname", "CN=Test CA", "-storetype", "PKCS12",
            "-keystore", File(dir, "ca-key.p12").path, "-storepass", "s3cret", "-keypass", "s3cret")
        keytool("-exportcert", "-alias", "ca", "-keystore", File(dir, "ca-key.p12").path, "-storepass", "s3cret", "-file", cer.path)
        keytool("-importcert", "-noprompt", "-alias", "ca", "-file", cer.path, "-storetype", "PKCS12",
            "-keystore", caOnly.path, "-storepass", "s3cret")

        assertFailsWith<CertificateImportException.NoPrivateKeyException> {
            runBlocking { importer.importCertificate(PlatformFile(caOnly), "s3cret") }
        }
    }
}
