/*
 * Serializable shapes for a spreadsheet import. ExcelOrigin says where the file came from: an
 * official country file, the app's template, or another app's export. The result is either the
 * parsed farms and animals or an error message. Birth reports come back as children grouped under
 * each mother's code, or as a parse error.
 */
package net.zalvitro.rpc.v2.importing

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/** Where an imported spreadsheet comes from. */
@Serializable
sealed class ExcelOrigin {
    @Serializable
    data class OfficialExcelFile(val countryCode: String, val mxProvinceCode: String?) : ExcelOrigin()

    @Serializable
    data object Template : ExcelOrigin()

    @Serializable
    data class ExternalApp(val livestockApp: LivestockApp) : ExcelOrigin()
}

/** Another livestock app whose export the server can read. */
@Serializable
data class LivestockApp(val id: String, val displayName: String)

@Serializable
data class ImportingConfig(val livestockApps: List<LivestockApp>)

object ImportingServices {
    /**
     * The app list is empty, so anything that reads its apps from this config finds no ExternalApp
     * origin to offer.
     */
    val config: ImportingConfig = ImportingConfig(emptyList())
}

@Serializable
data class ImportedFarm(val code: String, val name: String?, val registryCode: String?)

/**
 * An animal refers to its farm through farmCode and to a parent through parentCode. Both are plain
 * codes to match against other rows, not nested objects.
 */
@Serializable
data class ImportedAnimal(
    val code: String,
    val name: String?,
    val gender: String?,
    val birthDate: LocalDate?,
    val raceCode: String,
    val parentCode: String?,
    val farmCode: String,
    val species: String?,
    val exitDate: LocalDate?,
)

@Serializable
sealed class ImportResult {
    @Serializable
    data class Success(val farms: List<ImportedFarm>, val animals: List<ImportedAnimal>) : ImportResult()

    @Serializable
    data class Error(val message: String) : ImportResult()
}

@Serializable
data class ImportedBirthChild(val code: String, val birthDate: LocalDate)

@Serializable
data class ImportedBirthGroup(val motherCode: String, val children: List<ImportedBirthChild>)

@Serializable
sealed class BirthReportImportResult {
    @Serializable
    data class Success(val groups: List<ImportedBirthGroup>) : BirthReportImportResult()

    @Serializable
    sealed class Error : BirthReportImportResult() {
        @Serializable
        data class ParseError(val message: String) : Error()
    }
}
