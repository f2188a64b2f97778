package net.zalvitro.usecases.export

import io.github.vinceglb.filekit.PlatformFile
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.zalvitro.filedialog.openFile

/**
 * Where the export use cases write their files, and how a written file is handed to the user.
 */
class CsvExport(
    val directory: File = File(System.getProperty("user.home")),
    val open: suspend (File) -> Unit = { openFile(PlatformFile(it)) },
) {
    /** Writes [header] and [rows] as a semicolon-separated file named [name], opens it and returns it. */
    suspend fun write(name: String, header: List<String>, rows: List<List<Any?>>): File {
        val file = File(directory, name)
        withContext(Dispatchers.IO) {
            directory.mkdirs()
            file.writeText((listOf(header) + rows).joinToString("\r\n", postfix = "\r\n") { row ->
                row.joinToString(";") { cell(it) }
            })
        }
        open(file)
        return file
    }

    private fun cell(value: Any?): String {
        val text = value?.toString() ?: ""
        return if (text.any { it == ';' || it == '"' || it == '\n' || it == '\r' }) {
            "\"" + text.replace("\"", "\"\"") + "\""
        } else text
    }

    /** A file-name-safe form of an exploitation code. */
    fun safeName(text: String): String = text.replace(Regex("[^A-Za-z0-9_-]"), "_")
}
