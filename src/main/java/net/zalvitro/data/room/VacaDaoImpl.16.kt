package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Vaca

/**
 * Room DAO implementation that reads Vaca rows through a raw SQLiteConnection and maps each column
 * by hand.
 */
class VacaDaoImpl : VacaDao {

    /**
     * Each helper prepares its own statement and closes it before returning, so no statement
     * outlives a single call.
     */
    companion object {
        /**
         * Runs [sql] with [param] bound to its only argument and maps every row to a [Vaca].
         */
        private fun queryVacasByParam(sql: String, param: String, connection: SQLiteConnection): List<Vaca> {
            // The statement is prepared outside the try, so if prepare throws there is nothing to
            // close.
            val statement = connection.prepare(sql)
            // The finally block closes the statement whether binding, column lookup, stepping or
            // mapping throws.
            try {
                // SQLite parameter indexes start at 1. The sql must contain exactly one
                // placeholder, and param is always bound as text.
                statement.bindText(1, param)
                // All column indexes are resolved once before stepping. If the query does not
                // return every one of these column names, this throws before any row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dirtyStatusIndex = getColumnIndexOrThrow(statement, "dirtyStatus")
                val poultryNumberIndex = getColumnIndexOrThrow(statement, "poultryNumber")
                val codeIndex = getColumnIndexOrThrow(statement, "code")
                val birthDateIndex = getColumnIndexOrThrow(statement, "birthDate")
                val genderIndex = getColumnIndexOrThrow(statement, "gender")
                val raceIdIndex = getColumnIndexOrThrow(statement, "raceId")
                val bornPlaceIndex = getColumnIndexOrThrow(statement, "bornPlace")
                val exploitationIdIndex = getColumnIndexOrThrow(statement, "exploitationId")
                val motherIdIndex = getColumnIndexOrThrow(statement, "motherId")
                val fatherIdIndex = getColumnIndexOrThrow(statement, "fatherId")
                val stateIndex = getColumnIndexOrThrow(statement, "state")
                val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                val fuckedIndex = getColumnIndexOrThrow(statement, "fucked")
                val pregnantIndex = getColumnIndexOrThrow(statement, "pregnant")
                val sickIndex = getColumnIndexOrThrow(statement, "sick")
                val missingEarTagIndex = getColumnIndexOrThrow(statement, "missingEarTag")
                val nfcTagIdIndex = getColumnIndexOrThrow(statement, "nfcTagId")
                val herdIdIndex = getColumnIndexOrThrow(statement, "herdId")
                val officialBirthDateIndex = getColumnIndexOrThrow(statement, "officialBirthDate")
                val colorTagIndex = getColumnIndexOrThrow(statement, "colorTag")
                val stageIndex = getColumnIndexOrThrow(statement, "stage")
                val speciesIndex = getColumnIndexOrThrow(statement, "species")
                val coatColorIndex = getColumnIndexOrThrow(statement, "coatColor")
                val transponderCodeIndex = getColumnIndexOrThrow(statement, "transponderCode")
                val consolidatedAnimalIdIndex = getColumnIndexOrThrow(statement, "consolidatedAnimalId")
                // When no row matches, the loop never runs and an empty list is returned.
                val list = ArrayList<Vaca>()
                // step() returns false once the rows are exhausted. Each pass reads the current
                // row only.
                while (statement.step()) {
                    // id is read without a null check, so the query is expected to never return
                    // NULL here.
                    val id = statement.getText(idIndex)
                    // dirtyStatus has no null check. Under SQLite rules, a NULL integer column
                    // reads as 0. Long.toInt keeps only the low 32 bits, so 4294967297 becomes 1.
                    val dirtyStatus = statement.getLong(dirtyStatusIndex).toInt()
                    val poultryNumber = if (statement.isNull(poultryNumberIndex)) null else statement.getText(poultryNumberIndex)
                    val code = if (statement.isNull(codeIndex)) null else statement.getText(codeIndex)
                    // The date text is passed to the converter as null when the column is NULL.
                    // What comes back in that case depends on parseLocalDate.
                    val birthDateText = if (statement.isNull(birthDateIndex)) null else statement.getText(birthDateIndex)
                    val birthDate = TimeConverters.parseLocalDate(birthDateText)
                    // Enum-like columns are stored as integer codes. The converter is called only
                    // when the column is not NULL, so a NULL code yields a null field.
                    val genderCode = if (statement.isNull(genderIndex)) null else statement.getLong(genderIndex).toInt()
                    val gender = genderCode?.let { ModelConverters.toGender(it) }
                    val raceId = if (statement.isNull(raceIdIndex)) null else statement.getText(raceIdIndex)
                    val bornPlace = if (statement.isNull(bornPlaceIndex)) null else statement.getText(bornPlaceIndex)
                    val exploitationId = if (statement.isNull(exploitationIdIndex)) null else statement.getText(exploitationIdIndex)
                    val motherId = if (statement.isNull(motherIdIndex)) null else statement.getText(motherIdIndex)
                    val fatherId = if (statement.isNull(fatherIdIndex)) null else statement.getText(fatherIdIndex)
                    val stateCode = if (statement.isNull(stateIndex)) null else statement.getLong(stateIndex).toInt()
                    val state = stateCode?.let { ModelConverters.toVacaState(it) }
                    val description = if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
                    val fuckedValue = if (statement.isNull(fuckedIndex)) null else statement.getLong(fuckedIndex).toInt()
                    // Flags are stored as integers. Any nonzero value is true (2 gives true), 0 is
                    // false, and NULL stays null rather than false.
                    val fucked = fuckedValue?.let { it != 0 }
                    val pregnantValue = if (statement.isNull(pregnantIndex)) null else statement.getLong(pregnantIndex).toInt()
                    val pregnant = pregnantValue?.let { it != 0 }
                    val sickValue = if (statement.isNull(sickIndex)) null else statement.getLong(sickIndex).toInt()
                    val sick = sickValue?.let { it != 0 }
                    val missingEarTagValue = if (statement.isNull(missingEarTagIndex)) null else statement.getLong(missingEarTagIndex).toInt()
                    val missingEarTag = missingEarTagValue?.let { it != 0 }
                    val nfcTagId = if (statement.isNull(nfcTagIdIndex)) null else statement.getText(nfcTagIdIndex)
                    val herdId = if (statement.isNull(herdIdIndex)) null else statement.getText(herdIdIndex)
                    val officialBirthDateText = if (statement.isNull(officialBirthDateIndex)) null else statement.getText(officialBirthDateIndex)
                    val officialBirthDate = TimeConverters.parseLocalDate(officialBirthDateText)
                    // colorTag is kept as the raw integer code and is not converted.
                    val colorTag = if (statement.isNull(colorTagIndex)) null else statement.getLong(colorTagIndex).toInt()
                    val stageCode = if (statement.isNull(stageIndex)) null else statement.getLong(stageIndex).toInt()
                    val stage = stageCode?.let { ModelConverters.toStage(it) }
                    // species has no null check, so a NULL column reads as 0 and is still passed
                    // to toSpecies.
                    val speciesCode = statement.getLong(speciesIndex).toInt()
                    val species = ModelConverters.toSpecies(speciesCode)
                    val coatColorCode = if (statement.isNull(coatColorIndex)) null else statement.getLong(coatColorIndex).toInt()
                    val coatColor = coatColorCode?.let { ModelConverters.toCoatColor(it) }
                    val transponderCode = if (statement.isNull(transponderCodeIndex)) null else statement.getText(transponderCodeIndex)
                    val consolidatedAnimalId = if (statement.isNull(consolidatedAnimalIdIndex)) null else statement.getText(consolidatedAnimalIdIndex)
                    // Arguments are positional. Their order must match the Vaca constructor's
                    // parameter order exactly, because neighbouring fields of the same type would
                    // swap silently.
                    list.add(
                        Vaca(
                            id, dirtyStatus, poultryNumber, code, birthDate, gender, raceId, bornPlace,
                            exploitationId, motherId, fatherId, state, description, fucked, pregnant, sick,
                            missingEarTag, nfcTagId, herdId, officialBirthDate, colorTag, stage, species,
                            coatColor, transponderCode, consolidatedAnimalId,
                        )
                    )
                }
                // The list is returned from inside the try, so the finally close still runs before
                // the caller receives it.
                return list
            } finally {
                statement.close()
            }
        }

        /**
         * Runs [sql] with [param] bound to its only argument and maps every row to a [Vaca].
         */
        private fun queryVacasByParamAlt(sql: String, param: String, connection: SQLiteConnection): List<Vaca> {
            // Reads the same columns with the same null, boolean and code conversions as
            // queryVacasByParam, so changes to the column mapping apply to both.
            val statement = connection.prepare(sql)
            try {
                // The single placeholder in sql is bound as text at index 1.
                statement.bindText(1, param)
                // If the query's result lacks any of the listed column names, this throws before
                // any row is read.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val dirtyStatusIndex = getColumnIndexOrThrow(statement, "dirtyStatus")
                val poultryNumberIndex = getColumnIndexOrThrow(statement, "poultryNumber")
                val codeIndex = getColumnIndexOrThrow(statement, "code")
                val birthDateIndex = getColumnIndexOrThrow(statement, "birthDate")
                val genderIndex = getColumnIndexOrThrow(statement, "gender")
                val raceIdIndex = getColumnIndexOrThrow(statement, "raceId")
                val bornPlaceIndex = getColumnIndexOrThrow(statement, "bornPlace")
                val exploitationIdIndex = getColumnIndexOrThrow(statement, "exploitationId")
                val motherIdIndex = getColumnIndexOrThrow(statement, "motherId")
                val fatherIdIndex = getColumnIndexOrThrow(statement, "fatherId")
                val stateIndex = getColumnIndexOrThrow(statement, "state")
                val descriptionIndex = getColumnIndexOrThrow(statement, "description")
                val fuckedIndex = getColumnIndexOrThrow(statement, "fucked")
                val pregnantIndex = getColumnIndexOrThrow(statement, "pregnant")
                val sickIndex = getColumnIndexOrThrow(statement, "sick")
                val missingEarTagIndex = getColumnIndexOrThrow(statement, "missingEarTag")
                val nfcTagIdIndex = getColumnIndexOrThrow(statement, "nfcTagId")
                val herdIdIndex = getColumnIndexOrThrow(statement, "herdId")
                val officialBirthDateIndex = getColumnIndexOrThrow(statement, "officialBirthDate")
                val colorTagIndex = getColumnIndexOrThrow(statement, "colorTag")
                val stageIndex = getColumnIndexOrThrow(statement, "stage")
                val speciesIndex = getColumnIndexOrThrow(statement, "species")
                val coatColorIndex = getColumnIndexOrThrow(statement, "coatColor")
                val transponderCodeIndex = getColumnIndexOrThrow(statement, "transponderCode")
                val consolidatedAnimalIdIndex = getColumnIndexOrThrow(statement, "consolidatedAnimalId")
                val list = ArrayList<Vaca>()
                // Each row becomes one Vaca. An empty result set returns an empty list.
                while (statement.step()) {
                    val id = statement.getText(idIndex)
                    val dirtyStatus = statement.getLong(dirtyStatusIndex).toInt()
                    val poultryNumber = if (statement.isNull(poultryNumberIndex)) null else statement.getText(poultryNumberIndex)
                    val code = if (statement.isNull(codeIndex)) null else statement.getText(codeIndex)
                    val birthDateText = if (statement.isNull(birthDateIndex)) null else statement.getText(birthDateIndex)
                    val birthDate = TimeConverters.parseLocalDate(birthDateText)
                    val genderCode = if (statement.isNull(genderIndex)) null else statement.getLong(genderIndex).toInt()
                    val gender = genderCode?.let { ModelConverters.toGender(it) }
                    val raceId = if (statement.isNull(raceIdIndex)) null else statement.getText(raceIdIndex)
                    val bornPlace = if (statement.isNull(bornPlaceIndex)) null else statement.getText(bornPlaceIndex)
                    val exploitationId = if (statement.isNull(exploitationIdIndex)) null else statement.getText(exploitationIdIndex)
                    val motherId = if (statement.isNull(motherIdIndex)) null else statement.getText(motherIdIndex)
                    val fatherId = if (statement.isNull(fatherIdIndex)) null else statement.getText(fatherIdIndex)
                    val stateCode = if (statement.isNull(stateIndex)) null else statement.getLong(stateIndex).toInt()
                    val state = stateCode?.let { ModelConverters.toVacaState(it) }
                    val description = if (statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
                    val fuckedValue = if (statement.isNull(fuckedIndex)) null else statement.getLong(fuckedIndex).toInt()
                    val fucked = fuckedValue?.let { it != 0 }
                    val pregnantValue = if (statement.isNull(pregnantIndex)) null else statement.getLong(pregnantIndex).toInt()
                    val pregnant = pregnantValue?.let { it != 0 }
                    val sickValue = if (statement.isNull(sickIndex)) null else statement.getLong(sickIndex).toInt()
                    val sick = sickValue?.let { it != 0 }
                    val missingEarTagValue = if (statement.isNull(missingEarTagIndex)) null else statement.getLong(missingEarTagIndex).toInt()
                    val missingEarTag = missingEarTagValue?.let { it != 0 }
                    val nfcTagId = if (statement.isNull(nfcTagIdIndex)) null else statement.getText(nfcTagIdIndex)
                    val herdId = if (statement.isNull(herdIdIndex)) null else statement.getText(herdIdIndex)
                    val officialBirthDateText = if (statement.isNull(officialBirthDateIndex)) null else statement.getText(officialBirthDateIndex)
                    val officialBirthDate = TimeConverters.parseLocalDate(officialBirthDateText)
                    val colorTag = if (statement.isNull(colorTagIndex)) null else statement.getLong(colorTagIndex).toInt()
                    val stageCode = if (statement.isNull(stageIndex)) null else statement.getLong(stageIndex).toInt()
                    val stage = stageCode?.let { ModelConverters.toStage(it) }
                    // Like the first helper, species is read without a null check, so a NULL
                    // column maps as code 0.
                    val speciesCode = statement.getLong(speciesIndex).toInt()
                    val species = ModelConverters.toSpecies(speciesCode)
                    val coatColorCode = if (statement.isNull(coatColorIndex)) null else statement.getLong(coatColorIndex).toInt()
                    val coatColor = coatColorCode?.let { ModelConverters.toCoatColor(it) }
                    val transponderCode = if (statement.isNull(transponderCodeIndex)) null else statement.getText(transponderCodeIndex)
                    val consolidatedAnimalId = if (statement.isNull(consolidatedAnimalIdIndex)) null else statement.getText(consolidatedAnimalIdIndex)
                    // Constructor arguments are positional and must keep the same order as the
                    // Vaca parameters.
                    list.add(
                        Vaca(
                            id, dirtyStatus, poultryNumber, code, birthDate, gender, raceId, bornPlace,
                            exploitationId, motherId, fatherId, state, description, fucked, pregnant, sick,
                            missingEarTag, nfcTagId, herdId, officialBirthDate, colorTag, stage, species,
                            coatColor, transponderCode, consolidatedAnimalId,
                        )
                    )
                }
                return list
            } finally {
                // Closed in finally so the statement is released even when mapping a row throws.
                statement.close()
            }
        }
    }
}
