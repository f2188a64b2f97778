package net.zalvitro.jcyl

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import java.io.File
import java.io.IOException
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Security
import java.security.UnrecoverableKeyException
import java.security.cert.X509Certificate
import java.util.Collections
import kotlin.system.exitProcess

/**
 * Imports the private keys of a PKCS#12 file into an NSS certificate database (`~/.pki/nssdb`)
 * through the SunPKCS11 provider.
 */
object NssCertificateImport {

    /** Command-line flag that selects the NSS certificate import. */
    const val IMPORT_FLAG = "--import-nss-certificate"

    /**
     * The process exit status; 1 covers every failure that has no code of its own, including too
     * few arguments.
     */
    const val EXIT_OK = 0
    const val EXIT_GENERIC_ERROR = 1

    /** Wrong passphrase for the PKCS#12 file. */
    const val EXIT_WRONG_PASSPHRASE = 2

    /** The PKCS#12 file has no private key. */
    const val EXIT_NO_PRIVATE_KEY = 3

    /** The certificate store is password protected. */
    const val EXIT_PASSWORD_PROTECTED = 4

    /** `$HOME/.pki/nssdb`, falling back to the `user.home` property when `HOME` is unset. */
    fun defaultNssDir(): File {
        val home = System.getenv("HOME") ?: System.getProperty("user.home")
        return File(home, ".pki/nssdb")
    }

    /**
     * Imports the PKCS#12 file `files[0]` into the NSS database directory `files[1]`, reading the passphrase
     * from one line of stdin, then exits the JVM with one of the exit codes above.
     */
    fun runImport(files: List<String>): Nothing {
        val exitCode = try {
            // An empty stdin makes readLine return null, which becomes an empty passphrase.
            val passphrase = System.`in`.bufferedReader().readLine().orEmpty().toCharArray()
            try {
                importPkcs12(File(files[0]), File(files[1]), passphrase)
            } finally {
                // Best-effort wipe of the passphrase copy; the String read from stdin can't be wiped.
                passphrase.fill(' ')
            }
            EXIT_OK
        } catch (e: ImportException) {
            System.err.println(e.message)
            e.exitCode
        } catch (e: Exception) {
            // Any exception other than ImportException prints its stack trace and exits with
            // EXIT_GENERIC_ERROR.
            e.printStackTrace()
            EXIT_GENERIC_ERROR
        }

        exitProcess(exitCode)
    }

    /**
     * Carries the process exit code that runImport uses for this failure.
     */
    private class ImportException(val exitCode: Int, message: String) : Exception(message)

    /** Minimal JNA binding for the NSS functions needed to initialize the database and locate the NSS library. */
    private interface Nss : Library {
        fun NSS_InitReadWrite(configDir: String): Int
        fun NSS_Shutdown(): Int
        fun PK11_GetInternalKeySlot(): Pointer?
        fun PK11_NeedUserInit(slot: Pointer): Int
        fun PK11_InitPin(slot: Pointer, ssoPassword: String, userPassword: String): Int
        fun PK11_FreeSlot(slot: Pointer)
        fun PORT_GetError(): Int
    }

    /**
     * Imports every private-key entry of the PKCS#12 [file] into the NSS database in [nssDir], naming each
     * entry after the certificate's common name.
     */
    private fun importPkcs12(
        file: File,
        nssDir: File,
        filePassphrase: CharArray,
    ) {
        val sourceStore = KeyStore.getInstance("PKCS12")
        try {
            file.inputStream().use {
                sourceStore.load(it, filePassphrase)
            }
        } catch (e: IOException) {
            // The PKCS12 keystore reports a wrong passphrase as an IOException caused by
            // UnrecoverableKeyException. Any other I/O failure is rethrown and exits with 1.
            if (e.cause is UnrecoverableKeyException) throw ImportException(
                EXIT_WRONG_PASSPHRASE,
                "Wrong passphrase"
            )
            throw e
        }
        // Only private-key entries are imported. Trusted-certificate entries are skipped.
        val keyAliases = Collections.list(sourceStore.aliases()).filter { sourceStore.isKeyEntry(it) }
        if (keyAliases.isEmpty()) throw ImportException(EXIT_NO_PRIVATE_KEY, "The file has no private key")

        // The directory must exist before NSS can create its database files in it.
        nssDir.mkdirs()

        // This must run before SunPKCS11 opens the store. It sets the empty password that the
        // later load relies on.
        val nssLibraryDirectory = locateNssLibDir(nssDir)

        // The leading "--" makes SunPKCS11's configure read this text as inline settings rather
        // than a file path. The "sql:" prefix selects the SQLite database format.
        var sunCfg = """
            --name=ZalviTroNSS
            nssLibraryDirectory = "$nssLibraryDirectory"
            nssSecmodDirectory = "sql:${nssDir.absolutePath}"
            nssModule = keystore
            """.trimIndent()
        val destStore = KeyStore.getInstance("PKCS11", Security.getProvider("SunPKCS11").configure(sunCfg))

        // The store is opened with an empty password; failing that, it is password protected.
        try {
            destStore.load(null, CharArray(0))
        } catch (e: IOException) {
            throw ImportException(
                EXIT_PASSWORD_PROTECTED,
                "The certificate store is password protected"
            )
        }

        for (alias in keyAliases) {
            // Each key is read with the file passphrase. A key protected otherwise makes getKey
            // throw, and the run exits with 1.
            val privateKey = sourceStore.getKey(alias, filePassphrase)!! as PrivateKey
            val chain = sourceStore.getCertificateChain(alias)
            val leaf = chain[0]!! as X509Certificate

            destStore.setKeyEntry(commonNameOf(leaf, alias!!), privateKey, null, chain)
        }
    }

    /** The certificate subject's common name, or [fallback] if it has none. */
    private fun commonNameOf(certificate: X509Certificate, fallback: String): String =
        Regex("(?:^|,)CN=([^,]+)").find(certificate.subjectX500Principal.name)
            ?.groupValues?.get(1)
            ?: fallback

    /**
     * Initializes the NSS database in [nssDir] (setting an empty password if it needs one) and returns the
     * directory of the loaded `libnss3.so`, found through `/proc/self/maps`.
     */
    private fun locateNssLibDir(nssDir: File): String {
        val nss = Native.load("nss3", Nss::class.java)
        // NSS returns 0 on success. On failure, PORT_GetError gives the NSS error code.
        if (nss.NSS_InitReadWrite("sql:${nssDir.absolutePath}") != 0)
            throw IllegalStateException("NSS init failed: ${nss.PORT_GetError()}")
        try {
            val slot = nss.PK11_GetInternalKeySlot()
                ?: throw IllegalStateException("No NSS key slot")
            try {
                // Only a store that still needs user initialization gets an empty password;
                // an already-initialized store is left untouched.
                if (nss.PK11_NeedUserInit(slot) != 0 && nss.PK11_InitPin(slot, "", "") != 0)
                    throw IllegalStateException("NSS password init failed: ${nss.PORT_GetError()}")
            } finally {
                nss.PK11_FreeSlot(slot)
            }
        } finally {
            // Shuts NSS down so the database is released before SunPKCS11 opens it again.
            nss.NSS_Shutdown()
        }
        // Native.load mapped libnss3.so into this process, so its path is the last field of a
        // /proc/self/maps line. For example, "/usr/lib/libnss3.so" gives "/usr/lib". If no line
        // matches, first throws.
        val libPath = File("/proc/self/maps").readLines()
            .map { it.substringAfterLast(' ') }
            .first { it.endsWith("/libnss3.so") }
        return File(libPath).parentFile.absolutePath
    }
}
