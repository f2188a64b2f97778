package net.zalvitro.rpc.v2

import kotlinx.serialization.Serializable

/** One page of a server list: its items and how many there are in all. */
@Serializable
data class PageRpc<T>(val items: List<T>, val totalCount: Int)

/** Zero-based page index and page size. */
@Serializable
data class PaginationParamsRpc(val page: Int, val size: Int)

/** Languages the pedigree PDF is written in. */
@Serializable
enum class PdfLanguage {
    ES, FR, EN;

    companion object {
        val DEFAULT: PdfLanguage = ES
    }
}

/** Languages of the pending animals spreadsheet. */
@Serializable
enum class ExportLanguage { ES, FR, EN }

/** The language's name in that language, as offered in the language menus. */
fun PdfLanguage.label(): String = when (this) {
    PdfLanguage.ES -> "Español"
    PdfLanguage.FR -> "Français"
    PdfLanguage.EN -> "English"
}

val ExportLanguage.label: String
    get() = when (this) {
        ExportLanguage.ES -> "Español"
        ExportLanguage.FR -> "Français"
        ExportLanguage.EN -> "English"
    }
