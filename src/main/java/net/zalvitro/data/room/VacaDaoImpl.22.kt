package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.VacaState

class VacaDaoImpl : VacaDao {

    companion object {
        /**
         * This DAO declares no type converters. Conversions go through the ModelConverters and
         * TimeConverters functions called directly below.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        // Runs the animal list query, then loads each row's mother and related list before building the results.
        private fun readAnimalList(
            sql: String,
            firstFilter: String?,
            secondFilter: String?,
            thirdFilter: String?,
            fourthFilter: String?,
            state: VacaState,
            dao: VacaDaoImpl,
            connection: SQLiteConnection
        ): List<AnimalListData> {
            // The statement is closed in the finally block, including when binding, a column
            // lookup, either load or a conversion throws.
            val statement: SQLiteStatement = connection.prepare(sql)
            try {
                // Placeholder order must match the SQL text exactly. firstFilter fills 1, 2, 19
                // and 20, secondFilter fills 3 to 13, thirdFilter fills 14 and 15, and
                // fourthFilter fills 16 to 18. A null filter is bound as SQL NULL at each of its
                // slots, not skipped.
                var argIndex = 1
                if (firstFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, firstFilter) }
                argIndex = 2
                if (firstFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, firstFilter) }
                argIndex = 3
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 4
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 5
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 6
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 7
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 8
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 9
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 10
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 11
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 12
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 13
                if (secondFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, secondFilter) }
                argIndex = 14
                if (thirdFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, thirdFilter) }
                argIndex = 15
                if (thirdFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, thirdFilter) }
                argIndex = 16
                if (fourthFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, fourthFilter) }
                argIndex = 17
                if (fourthFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, fourthFilter) }
                argIndex = 18
                if (fourthFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, fourthFilter) }
                argIndex = 19
                if (firstFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, firstFilter) }
                argIndex = 20
                if (firstFilter == null) { statement.bindNull(argIndex) } else { statement.bindText(argIndex, firstFilter) }
                // The state is bound last, at placeholder 21, as the long value from
                // ModelConverters. Adding a filter placeholder before it shifts this index.
                statement.bindLong(21, ModelConverters.fromVacaState(state))

                // Column positions are resolved once, before stepping. A missing column makes
                // getColumnIndexOrThrow throw here, before any row is read.
                val indexOfId = getColumnIndexOrThrow(statement, "id")
                val indexOfDirtyStatus = getColumnIndexOrThrow(statement, "dirtyStatus")
                val indexOfPoultryNumber = getColumnIndexOrThrow(statement, "poultryNumber")
                val indexOfCode = getColumnIndexOrThrow(statement, "code")
                val indexOfBirthDate = getColumnIndexOrThrow(statement, "birthDate")
                val indexOfGender = getColumnIndexOrThrow(statement, "gender")
                val indexOfRaceId = getColumnIndexOrThrow(statement, "raceId")
                val indexOfBornPlace = getColumnIndexOrThrow(statement, "bornPlace")
                val indexOfExploitationId = getColumnIndexOrThrow(statement, "exploitationId")
                val indexOfMotherId = getColumnIndexOrThrow(statement, "motherId")
                val indexOfFatherId = getColumnIndexOrThrow(statement, "fatherId")
                val indexOfState = getColumnIndexOrThrow(statement, "state")
                val indexOfDescription = getColumnIndexOrThrow(statement, "description")
                val indexOfFucked = getColumnIndexOrThrow(statement, "fucked")
                val indexOfPregnant = getColumnIndexOrThrow(statement, "pregnant")
                val indexOfSick = getColumnIndexOrThrow(statement, "sick")
                val indexOfMissingEarTag = getColumnIndexOrThrow(statement, "missingEarTag")
                val indexOfNfcTagId = getColumnIndexOrThrow(statement, "nfcTagId")
                val indexOfHerdId = getColumnIndexOrThrow(statement, "herdId")
                val indexOfOfficialBirthDate = getColumnIndexOrThrow(statement, "officialBirthDate")
                val indexOfColorTag = getColumnIndexOrThrow(statement, "colorTag")
                val indexOfStage = getColumnIndexOrThrow(statement, "stage")
                val indexOfSpecies = getColumnIndexOrThrow(statement, "species")
                val indexOfCoatColor = getColumnIndexOrThrow(statement, "coatColor")
                val indexOfTransponderCode = getColumnIndexOrThrow(statement, "transponderCode")
                val indexOfConsolidatedAnimalId = getColumnIndexOrThrow(statement, "consolidatedAnimalId")
                val indexOfHerdLocation = getColumnIndexOrThrow(statement, "herdLocation")
                val indexOfRaceName = getColumnIndexOrThrow(statement, "raceName")
                val indexOfNursing = getColumnIndexOrThrow(statement, "nursing")
                val indexOfLastSeenInstant = getColumnIndexOrThrow(statement, "lastSeenInstant")

                // The first pass over the rows only collects keys. Each distinct motherId gets a
                // null placeholder that loadVacas can fill, and each distinct row id gets an empty
                // list for loadTagsForVacas. LinkedHashMap keeps first-seen order, and repeated
                // ids collapse to one entry.
                val mothers: MutableMap<String, Vaca?> = LinkedHashMap()
                val related: MutableMap<String, MutableList<String>> = LinkedHashMap()
                while (statement.step()) {
                    val motherKey: String? = if (statement.isNull(indexOfMotherId)) null else statement.getText(indexOfMotherId)
                    if (motherKey != null) {
                        mothers[motherKey] = null
                    }
                    val idKey = statement.getText(indexOfId)
                    // A repeated row id keeps its first list, so rows sharing an id share the same
                    // related list.
                    if (!related.containsKey(idKey)) {
                        related[idKey] = ArrayList()
                    }
                }
                // reset rewinds the statement so the second loop reads the same rows from the
                // start. SQLite keeps the bindings across a reset, so the 21 values need not be
                // bound again.
                statement.reset()
                // Both loads run between the passes on the same connection. The second pass can
                // then attach mothers and related lists to each row.
                dao.loadVacas(connection, mothers)
                dao.loadTagsForVacas(connection, related)

                val result: MutableList<AnimalListData> = ArrayList()
                // The second pass builds one AnimalListData per row, in query order. If the query
                // returns no rows, both maps stay empty and the result is an empty list.
                while (statement.step()) {
                    val herdLocation: String? = if (statement.isNull(indexOfHerdLocation)) null else statement.getText(indexOfHerdLocation)
                    val raceName: String? = if (statement.isNull(indexOfRaceName)) null else statement.getText(indexOfRaceName)
                    // nursing is read without a null check. Any nonzero value counts as true.
                    val nursing = statement.getLong(indexOfNursing).toInt() != 0
                    val lastSeenText: String? = if (statement.isNull(indexOfLastSeenInstant)) null else statement.getText(indexOfLastSeenInstant)
                    val lastSeenInstant = TimeConverters.toInstant(lastSeenText)

                    val id = statement.getText(indexOfId)
                    // dirtyStatus is read without a null check and narrowed from long to Int.
                    val dirtyStatus = statement.getLong(indexOfDirtyStatus).toInt()
                    val poultryNumber: String? = if (statement.isNull(indexOfPoultryNumber)) null else statement.getText(indexOfPoultryNumber)
                    val code: String? = if (statement.isNull(indexOfCode)) null else statement.getText(indexOfCode)
                    val birthDateText: String? = if (statement.isNull(indexOfBirthDate)) null else statement.getText(indexOfBirthDate)
                    val birthDate = TimeConverters.toLocalDate(birthDateText)
                    val genderCode: Int? = if (statement.isNull(indexOfGender)) null else statement.getLong(indexOfGender).toInt()
                    val gender = if (genderCode == null) null else ModelConverters.toGender(genderCode)
                    val raceId: String? = if (statement.isNull(indexOfRaceId)) null else statement.getText(indexOfRaceId)
                    val bornPlace: String? = if (statement.isNull(indexOfBornPlace)) null else statement.getText(indexOfBornPlace)
                    val exploitationId: String? = if (statement.isNull(indexOfExploitationId)) null else statement.getText(indexOfExploitationId)
                    val motherId: String? = if (statement.isNull(indexOfMotherId)) null else statement.getText(indexOfMotherId)
                    val fatherId: String? = if (statement.isNull(indexOfFatherId)) null else statement.getText(indexOfFatherId)
                    val stateCode: Int? = if (statement.isNull(indexOfState)) null else statement.getLong(indexOfState).toInt()
                    val vacaState = if (stateCode == null) null else ModelConverters.toVacaState(stateCode)
                    val description: String? = if (statement.isNull(indexOfDescription)) null else statement.getText(indexOfDescription)
                    val fuckedValue: Int? = if (statement.isNull(indexOfFucked)) null else statement.getLong(indexOfFucked).toInt()
                    // The flag columns stay three-valued: NULL gives null, 0 gives false, and any
                    // other number gives true. For example, 2 reads as true.
                    val fucked: Boolean? = if (fuckedValue != null) fuckedValue != 0 else null
                    val pregnantValue: Int? = if (statement.isNull(indexOfPregnant)) null else statement.getLong(indexOfPregnant).toInt()
                    val pregnant: Boolean? = if (pregnantValue != null) pregnantValue != 0 else null
                    val sickValue: Int? = if (statement.isNull(indexOfSick)) null else statement.getLong(indexOfSick).toInt()
                    val sick: Boolean? = if (sickValue != null) sickValue != 0 else null
                    val missingEarTagValue: Int? = if (statement.isNull(indexOfMissingEarTag)) null else statement.getLong(indexOfMissingEarTag).toInt()
                    val missingEarTag: Boolean? = if (missingEarTagValue != null) missingEarTagValue != 0 else null
                    val nfcTagId: String? = if (statement.isNull(indexOfNfcTagId)) null else statement.getText(indexOfNfcTagId)
                    val herdId: String? = if (statement.isNull(indexOfHerdId)) null else statement.getText(indexOfHerdId)
                    val officialBirthDateText: String? = if (statement.isNull(indexOfOfficialBirthDate)) null else statement.getText(indexOfOfficialBirthDate)
                    val officialBirthDate = TimeConverters.toLocalDate(officialBirthDateText)
                    val colorTag: Int? = if (statement.isNull(indexOfColorTag)) null else statement.getLong(indexOfColorTag).toInt()
                    val stageCode: Int? = if (statement.isNull(indexOfStage)) null else statement.getLong(indexOfStage).toInt()
                    val stage = if (stageCode == null) null else ModelConverters.toStage(stageCode)
                    // species is read without a null check and is always passed to toSpecies.
                    // gender, state, stage and coatColor are converted only when their column is
                    // non-null.
                    val speciesCode = statement.getLong(indexOfSpecies).toInt()
                    val species = ModelConverters.toSpecies(speciesCode)
                    val coatColorCode: Int? = if (statement.isNull(indexOfCoatColor)) null else statement.getLong(indexOfCoatColor).toInt()
                    val coatColor = if (coatColorCode == null) null else ModelConverters.toCoatColor(coatColorCode)
                    val transponderCode: String? = if (statement.isNull(indexOfTransponderCode)) null else statement.getText(indexOfTransponderCode)
                    val consolidatedAnimalId: String? = if (statement.isNull(indexOfConsolidatedAnimalId)) null else statement.getText(indexOfConsolidatedAnimalId)

                    val vaca = Vaca(
                        id, dirtyStatus, poultryNumber, code, birthDate, gender, raceId, bornPlace, exploitationId,
                        motherId, fatherId, vacaState, description, fucked, pregnant, sick, missingEarTag,
                        nfcTagId, herdId, officialBirthDate, colorTag, stage, species, coatColor, transponderCode,
                        consolidatedAnimalId
                    )

                    val motherKey: String? = if (statement.isNull(indexOfMotherId)) null else statement.getText(indexOfMotherId)
                    // The mother is null when the row has no motherId or when the map still holds
                    // null for that key.
                    val mother: Vaca? = if (motherKey != null) mothers[motherKey] else null
                    // getValue throws on a missing key. Every id was put into related during the
                    // first pass, so the lookup holds as long as the second pass returns the same
                    // rows.
                    val relatedItems = related.getValue(statement.getText(indexOfId))
                    result.add(AnimalListData(vaca, herdLocation, raceName, nursing, lastSeenInstant, mother, relatedItems))
                }
                return result
            } finally {
                statement.close()
            }
        }
    }
}
