package net.zalvitro.jcyl

import co.touchlab.kermit.Logger
import io.github.vinceglb.filekit.PlatformFile
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Imports a certificate into an NSS database on Linux. Spawns the application itself in
 * import mode (`--import-nss-certificate`).
 */
class LinuxCertificateImporter(
    private val nssDbDir: File = NssCertificateImport.defaultNssDir(),
) : CertificateImporter {

  override suspend fun importCertificate(file: PlatformFile, password: String) {
      withContext(Dispatchers.IO) {
        // The child takes the certificate path first and then the NSS database directory.
        val cmd = buildCommand() +
            listOf("--import-nss-certificate", file.file.absolutePath, nssDbDir.absolutePath)
        val process =
            ProcessBuilder(cmd)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .start() // stdout is discarded; stderr stays piped for the error message
        // The passphrase travels over stdin, never on the command line (/proc/<pid>/cmdline).
        process.outputStream.bufferedWriter().use { writer ->
          writer.write(password)
          // The newline ends the passphrase line, and closing the stream through use signals end
          // of input.
          writer.newLine()
        }
        // If the child has not exited within TIMEOUT_SECONDS (60 s), it is killed and the import
        // fails.
        if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
          process.destroyForcibly()
            throw CertificateImportException.MessageImportException("The certificate import did not finish")
        }
        val stderr = process.errorStream.bufferedReader().readText().trim()
        // Exit codes 2 to 4 become typed exceptions. Any other nonzero code uses the first stderr
        // line as the message.
        when (process.exitValue()) {
          0 -> logger.i("Certificate imported into $nssDbDir")
            2 -> throw CertificateImportException.WrongPassphraseException()
            3 -> throw CertificateImportException.NoPrivateKeyException()
            4 -> throw CertificateImportException.PasswordProtectedStoreException()
          else -> {
              logger.w("Certificate import failed:\n$stderr")
              throw CertificateImportException.MessageImportException(stderr.lines().firstOrNull().orEmpty())
          }
        }
      }
  }

  /**
   * Relaunches the same application: the current executable, and with `java` also the same classpath
   * and main class.
   */
  private fun buildCommand(): List<String> {
    val handle = ProcessHandle.current()
    // orElseThrow throws when the OS does not report the executable path.
    val executable = handle.info().command().orElseThrow()
    // Under a java launcher the child needs the classpath and MAIN_CLASS. Any other executable is
    // relaunched with no extra arguments.
    return if (File(executable).name.startsWith("java")) {
        listOf(executable, "-cp", System.getProperty("java.class.path"), MAIN_CLASS)
    } else {
        listOf(executable)
    }
  }

  private val logger = Logger.withTag("LinuxCertificateImporter")

  companion object {
      private const val TIMEOUT_SECONDS = 60L

      private const val MAIN_CLASS = "unnamed.MainKt"
  }
}
