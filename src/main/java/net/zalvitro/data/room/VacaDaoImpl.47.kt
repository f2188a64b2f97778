package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Vaca

class VacaDaoImpl: VacaDao {
    // Runs the given query and reads each result row into a Vaca.
    private fun queryVacas(sql: String, connection: SQLiteConnection): List<Vaca> {
        // Prepared outside the try, so a failed prepare leaves nothing to close, while every later
        // failure still reaches the finally block.
        val statement = connection.prepare(sql)
        try {
            // Indexes are resolved once, before any row is read. The query must return every
            // column named below, or this throws before the first row is read.
            val idCol = getColumnIndexOrThrow(statement, "id")
            val dirtyStatusCol = getColumnIndexOrThrow(statement, "dirtyStatus")
            val poultryNumberCol = getColumnIndexOrThrow(statement, "poultryNumber")
            val codeCol = getColumnIndexOrThrow(statement, "code")
            val birthDateCol = getColumnIndexOrThrow(statement, "birthDate")
            val genderCol = getColumnIndexOrThrow(statement, "gender")
            val raceIdCol = getColumnIndexOrThrow(statement, "raceId")
            val bornPlaceCol = getColumnIndexOrThrow(statement, "bornPlace")
            val exploitationIdCol = getColumnIndexOrThrow(statement, "exploitationId")
            val motherIdCol = getColumnIndexOrThrow(statement, "motherId")
            val fatherIdCol = getColumnIndexOrThrow(statement, "fatherId")
            val stateCol = getColumnIndexOrThrow(statement, "state")
            val descriptionCol = getColumnIndexOrThrow(statement, "description")
            val fuckedCol = getColumnIndexOrThrow(statement, "fucked")
            val pregnantCol = getColumnIndexOrThrow(statement, "pregnant")
            val sickCol = getColumnIndexOrThrow(statement, "sick")
            val missingEarTagCol = getColumnIndexOrThrow(statement, "missingEarTag")
            val nfcTagIdCol = getColumnIndexOrThrow(statement, "nfcTagId")
            val herdIdCol = getColumnIndexOrThrow(statement, "herdId")
            val officialBirthDateCol = getColumnIndexOrThrow(statement, "officialBirthDate")
            val colorTagCol = getColumnIndexOrThrow(statement, "colorTag")
            val stageCol = getColumnIndexOrThrow(statement, "stage")
            val speciesCol = getColumnIndexOrThrow(statement, "species")
            val coatColorCol = getColumnIndexOrThrow(statement, "coatColor")
            val transponderCodeCol = getColumnIndexOrThrow(statement, "transponderCode")
            val consolidatedAnimalIdCol = getColumnIndexOrThrow(statement, "consolidatedAnimalId")

            // Process results
            val results = mutableListOf<Vaca>()
            // step() returns false once the rows run out, so an empty result yields an empty list.
            // Rows are added in the order the query returns them.
            while (statement.step()) {
                // The id, dirtyStatus and species columns are read without an isNull check, unlike
                // the other columns.
                results.add(
                    Vaca(
                        id = statement.getText(idCol),
                        dirtyStatus = statement.getLong(dirtyStatusCol).toInt(),
                        poultryNumber = if (statement.isNull(poultryNumberCol)) null else statement.getText(poultryNumberCol),
                        code = if (statement.isNull(codeCol)) null else statement.getText(codeCol),
                        birthDate = run {
                            // A NULL column passes null to parseLocalDate, so how a missing date
                            // is handled depends on TimeConverters.
                            val timeString = if (statement.isNull(birthDateCol)) null else statement.getText(birthDateCol)
                            TimeConverters.parseLocalDate(timeString)
                        },
                        gender = run {
                            // A NULL column skips the converter and leaves the field null, so
                            // ModelConverters only ever receives a non-null Int here.
                            val intValue = if (statement.isNull(genderCol)) null else statement.getLong(genderCol).toInt()
                            intValue?.let { ModelConverters.toGender(it) }
                        },
                        raceId = if (statement.isNull(raceIdCol)) null else statement.getText(raceIdCol),
                        bornPlace = if (statement.isNull(bornPlaceCol)) null else statement.getText(bornPlaceCol),
                        exploitationId = if (statement.isNull(exploitationIdCol)) null else statement.getText(exploitationIdCol),
                        motherId = if (statement.isNull(motherIdCol)) null else statement.getText(motherIdCol),
                        fatherId = if (statement.isNull(fatherIdCol)) null else statement.getText(fatherIdCol),
                        state = run {
                            val intValue = if (statement.isNull(stateCol)) null else statement.getLong(stateCol).toInt()
                            intValue?.let { ModelConverters.toState(it) }
                        },
                        description = if (statement.isNull(descriptionCol)) null else statement.getText(descriptionCol),
                        // Boolean columns are stored as 0/1 integers
                        fucked = run {
                            val intValue = if (statement.isNull(fuckedCol)) null else statement.getLong(fuckedCol).toInt()
                            // 0 maps to false and any other value maps to true, so 2 also reads as
                            // true. A NULL column stays null rather than becoming false.
                            intValue?.let { it != 0 }
                        },
                        pregnant = run {
                            val intValue = if (statement.isNull(pregnantCol)) null else statement.getLong(pregnantCol).toInt()
                            intValue?.let { it != 0 }
                        },
                        sick = run {
                            val intValue = if (statement.isNull(sickCol)) null else statement.getLong(sickCol).toInt()
                            intValue?.let { it != 0 }
                        },
                        missingEarTag = run {
                            val intValue = if (statement.isNull(missingEarTagCol)) null else statement.getLong(missingEarTagCol).toInt()
                            intValue?.let { it != 0 }
                        },
                        nfcTagId = if (statement.isNull(nfcTagIdCol)) null else statement.getText(nfcTagIdCol),
                        herdId = if (statement.isNull(herdIdCol)) null else statement.getText(herdIdCol),
                        officialBirthDate = run {
                            val timeString = if (statement.isNull(officialBirthDateCol)) null else statement.getText(officialBirthDateCol)
                            TimeConverters.parseLocalDate(timeString)
                        },
                        colorTag = if (statement.isNull(colorTagCol)) null else statement.getLong(colorTagCol).toInt(),
                        stage = run {
                            val intValue = if (statement.isNull(stageCol)) null else statement.getLong(stageCol).toInt()
                            intValue?.let { ModelConverters.toStage(it) }
                        },
                        species = ModelConverters.toSpecies(statement.getLong(speciesCol).toInt()),
                        coatColor = run {
                            val intValue = if (statement.isNull(coatColorCol)) null else statement.getLong(coatColorCol).toInt()
                            intValue?.let { ModelConverters.toCoatColor(it) }
                        },
                        transponderCode = if (statement.isNull(transponderCodeCol)) null else statement.getText(transponderCodeCol),
                        consolidatedAnimalId = if (statement.isNull(consolidatedAnimalIdCol)) null else statement.getText(consolidatedAnimalIdCol),
                    ),
                )
            }

            return results
        } finally {
            // This runs on both the return and any exception, including a missing column or a
            // converter failure, so the statement is always released.
            statement.close()
        }
    }
}
