// Stand-in for the app's own server (not the real one): reads the animal sheets and birth reports the
// app sends for import, the registry exports and the association's pedigree files (xlsx/xls through
// Apache POI, or CSV text) and writes the import template it hands out. Columns are found by their
// header, in any order, under the names listed in Column.
package standin.server

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.text.Normalizer
import kotlin.uuid.Uuid
import kotlinx.datetime.LocalDate
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.rpc.v2.AssociationPortalRpcService.AnimalRpc
import net.zalvitro.rpc.v2.AssociationPortalRpcService.ConsolidatedFarmRpc
import net.zalvitro.rpc.v2.importing.BirthReportImportResult
import net.zalvitro.rpc.v2.importing.ImportResult
import net.zalvitro.rpc.v2.importing.ImportedAnimal
import net.zalvitro.rpc.v2.importing.ImportedBirthChild
import net.zalvitro.rpc.v2.importing.ImportedBirthGroup
import net.zalvitro.rpc.v2.importing.ImportedFarm
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.xssf.usermodel.XSSFWorkbook

object SheetImport {

    /** The columns read, each under the header names accepted for it (the first is the template's). */
    enum class Column(vararg val headers: String) {
        FARM_CODE("Farm code", "Codigo explotacion", "Explotacion", "Codi explotacio", "REGA", "Farm"),
        FARM_NAME("Farm name", "Nombre explotacion", "Nom explotacio"),
        REGISTRY_CODE("Registry code", "Codigo registro", "Codi registre"),
        CODE("Animal code", "Codigo", "Codigo animal", "Crotal", "Identificacion", "Codi", "Code", "DIB"),
        NAME("Name", "Nombre", "Nom"),
        GENDER("Gender", "Sex", "Sexo", "Sexe"),
        BIRTH_DATE("Birth date", "Fecha nacimiento", "Fecha de nacimiento", "Data naixement", "Data de naixement"),
        RACE("Breed code", "Breed", "Race", "Raza", "Codigo raza", "Raca"),
        PARENT("Mother code", "Mother", "Madre", "Codigo madre", "Mare", "Parent"),
        FATHER("Father code", "Father", "Padre", "Codigo padre", "Pare"),
        SPECIES("Species", "Especie", "Especie animal"),
        EXIT_DATE("Exit date", "Fecha baja", "Fecha de baja", "Fecha salida", "Data baixa"),
    }

    private fun key(header: String) = Normalizer.normalize(header, Normalizer.Form.NFD)
        .replace(Regex("\\p{M}"), "").lowercase().replace(Regex("[^a-z0-9]"), "")

    private val byHeader: Map<String, Column> =
        Column.entries.flatMap { c -> c.headers.map { key(it) to c } }.toMap()

    /** One sheet's rows, each a column-to-text map; the header is the first row naming an animal code. */
    private class Rows(val columns: Set<Column>, val rows: List<Map<Column, String>>)

    /** The cells of the first sheet as text; dates as ISO dates. CSV when the bytes are no workbook. */
    private fun cells(bytes: ByteArray): List<List<String>> {
        val zip = bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()
        val ole = bytes.size > 4 && bytes[0] == 0xD0.toByte() && bytes[1] == 0xCF.toByte()
        if (!zip && !ole) return csv(bytes.toString(Charsets.UTF_8).removePrefix("\uFEFF"))
        WorkbookFactory.create(ByteArrayInputStream(bytes)).use { book ->
            val formatter = DataFormatter()
            val sheet = book.getSheetAt(0)
            return (sheet.firstRowNum..sheet.lastRowNum).map { r ->
                val row = sheet.getRow(r) ?: return@map emptyList()
                (0 until row.lastCellNum.coerceAtLeast(0)).map { c ->
                    val cell = row.getCell(c)
                    when {
                        cell == null -> ""
                        cell.cellType == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell) ->
                            cell.localDateTimeCellValue.toLocalDate().toString()
                        else -> formatter.formatCellValue(cell).trim()
                    }
                }
            }
        }
    }

    /** CSV split on ';' or ',' (whichever the first line holds more of), with "quoted" fields. */
    private fun csv(text: String): List<List<String>> {
        val lines = text.lines().filter { it.isNotBlank() }
        val first = lines.firstOrNull().orEmpty()
        val sep = if (first.count { it == ';' } >= first.count { it == ',' }) ';' else ','
        return lines.map { line ->
            val fields = mutableListOf<String>()
            val field = StringBuilder()
            var quoted = false
            var i = 0
            while (i < line.length) {
                val ch = line[i]
                when {
                    ch == '"' && quoted && line.getOrNull(i + 1) == '"' -> { field.append('"'); i++ }
                    ch == '"' -> quoted = !quoted
                    ch == sep && !quoted -> { fields += field.toString().trim(); field.clear() }
                    else -> field.append(ch)
                }
                i++
            }
            fields += field.toString().trim()
            fields
        }
    }

    private fun rows(bytes: ByteArray): Rows? {
        val all = cells(bytes)
        val headerAt = all.indexOfFirst { row -> row.any { byHeader[key(it)] == Column.CODE } }
        if (headerAt < 0) return null
        val columns = all[headerAt].map { byHeader[key(it)] }
        val rows = all.drop(headerAt + 1).map { row ->
            columns.withIndex().mapNotNull { (i, c) -> c?.let { it to row.getOrElse(i) { "" } } }
                .filter { it.second.isNotBlank() }.toMap()
        }.filter { it[Column.CODE] != null }
        return Rows(columns.filterNotNull().toSet(), rows)
    }

    private val dayFirst = Regex("(\\d{1,2})[/.-](\\d{1,2})[/.-](\\d{4})")

    private fun date(text: String?): LocalDate? {
        if (text.isNullOrBlank()) return null
        dayFirst.matchEntire(text.trim())?.destructured?.let { (d, m, y) -> return LocalDate(y.toInt(), m.toInt(), d.toInt()) }
        return runCatching { LocalDate.parse(text.trim().take(10)) }.getOrNull()
    }

    /** The app's Gender names: hembra/female/femella/H/F are FEMALE, macho/male/mascle/M are MALE. */
    private fun gender(text: String?): String? = when (text?.let(::key)) {
        null, "" -> null
        "h", "f", "hembra", "female", "femella", "femelle" -> "FEMALE"
        "m", "macho", "male", "mascle" -> "MALE"
        else -> text.uppercase()
    }

    private fun genderOf(text: String?): Gender? = Gender.entries.firstOrNull { it.name == gender(text) }

    /** The app's Species names; a row without one gets the species the import was made for. */
    private fun species(text: String?, default: Species): String =
        text?.let { t -> Species.entries.firstOrNull { key(it.name) == key(t) }?.name } ?: default.name

    /** Farms and animals of an animal sheet (the template, an official census export or another app's export). */
    fun importAnimals(bytes: ByteArray, species: Species): ImportResult {
        val sheet = runCatching { rows(bytes) }.getOrElse { return ImportResult.Error("Unreadable file: ${it.message}") }
            ?: return ImportResult.Error("No header row with an animal code column")
        if (Column.FARM_CODE !in sheet.columns) return ImportResult.Error("No farm code column")
        val rows = sheet.rows.filter { it[Column.FARM_CODE] != null }
        val farms = rows.groupBy { it.getValue(Column.FARM_CODE) }.map { (code, farmRows) ->
            ImportedFarm(
                code,
                farmRows.firstNotNullOfOrNull { it[Column.FARM_NAME] },
                farmRows.firstNotNullOfOrNull { it[Column.REGISTRY_CODE] },
            )
        }
        val animals = rows.map { row ->
            ImportedAnimal(
                code = row.getValue(Column.CODE),
                name = row[Column.NAME],
                gender = gender(row[Column.GENDER]),
                birthDate = date(row[Column.BIRTH_DATE]),
                raceCode = row[Column.RACE].orEmpty(),
                parentCode = row[Column.PARENT],
                farmCode = row.getValue(Column.FARM_CODE),
                species = species(row[Column.SPECIES], species),
                exitDate = date(row[Column.EXIT_DATE]),
            )
        }
        return ImportResult.Success(farms, animals)
    }

    /** A birth report: one row per calf, with its mother's code and birth date; grouped by mother. */
    fun importBirths(bytes: ByteArray): BirthReportImportResult {
        val sheet = runCatching { rows(bytes) }.getOrElse { return BirthReportImportResult.Error.ParseError("Unreadable file: ${it.message}") }
            ?: return BirthReportImportResult.Error.ParseError("No header row with an animal code column")
        if (Column.PARENT !in sheet.columns || Column.BIRTH_DATE !in sheet.columns) {
            return BirthReportImportResult.Error.ParseError("A birth report needs mother code and birth date columns")
        }
        val groups = sheet.rows.filter { it[Column.PARENT] != null }.groupBy { it.getValue(Column.PARENT) }
            .map { (mother, calves) ->
                ImportedBirthGroup(mother, calves.mapNotNull { row ->
                    date(row[Column.BIRTH_DATE])?.let { ImportedBirthChild(row.getValue(Column.CODE), it) }
                })
            }
        return BirthReportImportResult.Success(groups)
    }

    /** A registry's animal export: each animal's code, mother, birth date, sex and breed name; null when unreadable. */
    fun registryAnimals(bytes: ByteArray): List<SirAnimalWithRace>? = runCatching { rows(bytes) }.getOrNull()?.rows?.map { row ->
        SirAnimalWithRace(
            row.getValue(Column.CODE), row[Column.PARENT], date(row[Column.BIRTH_DATE]),
            genderOf(row[Column.GENDER]), row[Column.RACE],
        )
    }

    /** A pedigree file: each animal (new id, validated) with its mother's and father's codes; null when unreadable. */
    fun pedigree(bytes: ByteArray): List<Triple<AnimalRpc, String?, String?>>? = runCatching { rows(bytes) }.getOrNull()?.rows?.map { row ->
        val farm = row[Column.FARM_CODE]?.let { ConsolidatedFarmRpc(it, it, row[Column.FARM_NAME], row[Column.FARM_NAME]) }
        val animal = AnimalRpc(
            Uuid.random().toString(), row.getValue(Column.CODE), row[Column.NAME], null,
            genderOf(row[Column.GENDER]), farm,
            Species.valueOf(species(row[Column.SPECIES], Species.DEFAULT)), ValidationStatus.Valid, date(row[Column.BIRTH_DATE]),
        )
        Triple(animal, row[Column.PARENT], row[Column.FATHER])
    }

    /** The import template: one header row with the first name of every column it reads (no father). */
    fun template(): ByteArray = XSSFWorkbook().use { book ->
        val header = book.createSheet("Animals").createRow(0)
        (Column.entries - Column.FATHER).forEachIndexed { i, c -> header.createCell(i).setCellValue(c.headers.first()) }
        ByteArrayOutputStream().also(book::write).toByteArray()
    }
}
