package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

// This file shows part of the class VacaDaoImpl: its companion object and the private
// query that reads vaca rows with their relations from a prepared statement.
// Used here, declared in other parts:
// private fun loadVacas(connection: SQLiteConnection, map: MutableMap<String, Vaca?>)
// private fun loadTagsForVacas(connection: SQLiteConnection, map: MutableMap<String, MutableList<String>>)
class VacaDaoImpl : VacaDao {

    companion object {
        /**
         * Runs the statement twice: the first pass gathers mother ids and row ids so the relations
         * can be loaded in bulk, and the second pass builds the result rows.
         */
        private fun queryVacaDetails(
            sql: String,
            where: String?,
            excludeChildren: String?,
            excludeDied: String?,
            excludeSold: String?,
            state: VacaState,
            gender: Gender,
            stage: Stage,
            isDetailed: Boolean,
            dao: VacaDaoImpl,
            connection: SQLiteConnection,
        ): List<AnimalListData> {
            // The finally block closes the statement even if binding, a relation load or row
            // mapping throws.
            val stmt: SQLiteStatement = connection.prepare(sql)
            try {
                var index = 1

                // 1..2: where
                if (where == null) stmt.bindNull(index++) else stmt.bindText(index++, where)
                // The SQL repeats some placeholders, so each value is bound at every position
                // where it appears. Positions count up from 1, so the order and the number of bind
                // calls must match the placeholders in sql exactly. One call too many or too few
                // shifts every later value.
                if (where == null) stmt.bindNull(index++) else stmt.bindText(index++, where)

                // 3..13: excludeChildren
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)
                // excludeChildren fills eleven positions in a row, 3 through 13. A null value is
                // bound as SQL NULL, not skipped, so the positions never move.
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)
                if (excludeChildren == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeChildren)

                // 14..15: excludeDied
                if (excludeDied == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeDied)
                if (excludeDied == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeDied)

                // 16..18: excludeSold
                if (excludeSold == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeSold)
                if (excludeSold == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeSold)
                if (excludeSold == null) stmt.bindNull(index++) else stmt.bindText(index++, excludeSold)

                // 19..20: where
                if (where == null) stmt.bindNull(index++) else stmt.bindText(index++, where)
                if (where == null) stmt.bindNull(index++) else stmt.bindText(index++, where)

                // 21
                stmt.bindLong(index++, ModelConverters.toCodeState(state).toLong())   // state=?

                // 22
                stmt.bindLong(index++, ModelConverters.toCodeGender(gender).toLong())  // gender=?

                // 23
                stmt.bindLong(index++, ModelConverters.toCodeStage(stage).toLong())  // stage=?

                // 24 isDetailed
                stmt.bindLong(index++, if (isDetailed) 1L else 0L)

                // Column positions are looked up once by name, before any row is read. A missing
                // column throws here instead of returning a wrong value later.
                val indexId = getColumnIndexOrThrow(stmt, "id")
                val indexDirtyStatus = getColumnIndexOrThrow(stmt, "dirtyStatus")
                val indexPoultryNumber = getColumnIndexOrThrow(stmt, "poultryNumber")
                val indexCode = getColumnIndexOrThrow(stmt, "code")
                val indexBirthDate = getColumnIndexOrThrow(stmt, "birthDate")
                val indexGender = getColumnIndexOrThrow(stmt, "gender")
                val indexRaceId = getColumnIndexOrThrow(stmt, "raceId")
                val indexBornPlace = getColumnIndexOrThrow(stmt, "bornPlace")
                val indexExploitationId = getColumnIndexOrThrow(stmt, "exploitationId")
                val indexMotherId = getColumnIndexOrThrow(stmt, "motherId")
                val indexFatherId = getColumnIndexOrThrow(stmt, "fatherId")
                val indexState = getColumnIndexOrThrow(stmt, "state")
                val indexDescription = getColumnIndexOrThrow(stmt, "description")
                // Flag columns are stored as integers: 0 reads as false, any other value as true,
                // and NULL stays null.
                val indexFucked = getColumnIndexOrThrow(stmt, "fucked")
                val indexPregnant = getColumnIndexOrThrow(stmt, "pregnant")
                val indexSick = getColumnIndexOrThrow(stmt, "sick")
                val indexMissingEarTag = getColumnIndexOrThrow(stmt, "missingEarTag")
                val indexNfcTagId = getColumnIndexOrThrow(stmt, "nfcTagId")
                val indexHerdId = getColumnIndexOrThrow(stmt, "herdId")
                val indexOfficialBirthDate = getColumnIndexOrThrow(stmt, "officialBirthDate")
                val indexColorTag = getColumnIndexOrThrow(stmt, "colorTag")
                val indexStage = getColumnIndexOrThrow(stmt, "stage")
                val indexSpecies = getColumnIndexOrThrow(stmt, "species")
                val indexCoatColor = getColumnIndexOrThrow(stmt, "coatColor")
                val indexTransponderCode = getColumnIndexOrThrow(stmt, "transponderCode")
                val indexConsolidatedAnimalId = getColumnIndexOrThrow(stmt, "consolidatedAnimalId")
                val indexHerdLocation = getColumnIndexOrThrow(stmt, "herdLocation")
                val indexRaceName = getColumnIndexOrThrow(stmt, "raceName")
                // nursing and species are read with no NULL check, unlike most columns here.
                val indexNursing = getColumnIndexOrThrow(stmt, "nursing")
                val indexLastSeen = getColumnIndexOrThrow(stmt, "lastSeenInstant")

                // The keys are unique mother ids, each mapped to null as a placeholder for
                // loadVacas to fill. A key left as null gives that row a null mother.
                val eidParents = LinkedHashMap<String, Vaca?>()
                // Holds one tag list per vaca row id. Rows with the same id share one list.
                val indexTagsParent = LinkedHashMap<String, MutableList<String>>()
                // First pass: collect the keys of the related mothers and tag lists
                while (stmt.step()) {
                    // A row with no mother adds no key, so only real mother ids reach loadVacas.
                    val key = if (stmt.isNull(indexMotherId)) null else stmt.getText(indexMotherId)
                    if (key != null) {
                        eidParents[key] = null
                    }
                    // Every row gets an entry here, so getValue in the second pass finds each id,
                    // provided both passes see the same rows.
                    val key2: String = stmt.getText(indexId)
                    if (!indexTagsParent.containsKey(key2)) {
                        indexTagsParent[key2] = ArrayList()
                    }
                }
                // Rewinds to the first row, keeping the bindings, so the second loop re-reads the
                // same rows. The maps must be filled by loadVacas and loadTagsForVacas before that
                // loop, because building each row reads from them.
                stmt.reset()
                dao.loadVacas(connection, eidParents)
                dao.loadTagsForVacas(connection, indexTagsParent)
                // If the query returns no rows, both maps stay empty and the result is an empty
                // list.
                val listZZ = mutableListOf<AnimalListData>()
                while (stmt.step()) {
                    val ar = AnimalListData(
                        vaca = Vaca(
                            id = stmt.getText(indexId),
                            dirtyStatus = stmt.getLong(indexDirtyStatus).toInt(),
                            poultryNumber = if (stmt.isNull(indexPoultryNumber)) null else stmt.getText(indexPoultryNumber),
                            code = if (stmt.isNull(indexCode)) null else stmt.getText(indexCode),
                            birthDate = TimeConverters.parseLocalDate(if (stmt.isNull(indexBirthDate)) null else stmt.getText(indexBirthDate)),
                            gender = if (stmt.isNull(indexGender)) null else ModelConverters.fromCodeGender(stmt.getLong(indexGender).toInt()),
                            raceId = if (stmt.isNull(indexRaceId)) null else stmt.getText(indexRaceId),
                            bornPlace = if (stmt.isNull(indexBornPlace)) null else stmt.getText(indexBornPlace),
                            exploitationId = if (stmt.isNull(indexExploitationId)) null else stmt.getText(indexExploitationId),

                            motherId = if (stmt.isNull(indexMotherId)) null else stmt.getText(indexMotherId),
                            fatherId = if (stmt.isNull(indexFatherId)) null else stmt.getText(indexFatherId),

                            state = if (stmt.isNull(indexState)) null else ModelConverters.fromCodeState(stmt.getLong(indexState).toInt()),
                            description = if (stmt.isNull(indexDescription)) null else stmt.getText(indexDescription),

                            fucked = if (stmt.isNull(indexFucked)) null else stmt.getLong(indexFucked).toInt() != 0,
                            pregnant = if (stmt.isNull(indexPregnant)) null else stmt.getLong(indexPregnant).toInt() != 0,
                            sick = if (stmt.isNull(indexSick)) null else stmt.getLong(indexSick).toInt() != 0,
                            missingEarTag = if (stmt.isNull(indexMissingEarTag)) null else stmt.getLong(indexMissingEarTag).toInt() != 0,
                            nfcTagId = if (stmt.isNull(indexNfcTagId)) null else stmt.getText(indexNfcTagId),
                            herdId = if (stmt.isNull(indexHerdId)) null else stmt.getText(indexHerdId),
                            officialBirthDate = TimeConverters.parseLocalDate(if (stmt.isNull(indexOfficialBirthDate)) null else stmt.getText(indexOfficialBirthDate)),
                            colorTag = if (stmt.isNull(indexColorTag)) null else stmt.getLong(indexColorTag).toInt(),
                            stage = if (stmt.isNull(indexStage)) null else ModelConverters.fromCodeStage(stmt.getLong(indexStage).toInt()),
                            species = ModelConverters.fromCodeSpecies(stmt.getLong(indexSpecies).toInt()),
                            coatColor = if (stmt.isNull(indexCoatColor)) null else ModelConverters.fromCodeCoatColor(stmt.getLong(indexCoatColor).toInt()),
                            transponderCode = if (stmt.isNull(indexTransponderCode)) null else stmt.getText(indexTransponderCode),

                            consolidatedAnimalId = if (stmt.isNull(indexConsolidatedAnimalId)) null else stmt.getText(indexConsolidatedAnimalId),
                        ),
                        herdLocation = if (stmt.isNull(indexHerdLocation)) null else stmt.getText(indexHerdLocation),
                        raceName = if (stmt.isNull(indexRaceName)) null else stmt.getText(indexRaceName),
                        nursing = stmt.getLong(indexNursing).toInt() != 0,
                        lastSeenInstant = TimeConverters.parseInstant(if (stmt.isNull(indexLastSeen)) null else stmt.getText(indexLastSeen)),

                        mother = if (stmt.isNull(indexMotherId)) null else (if (stmt.isNull(indexMotherId)) null else stmt.getText(
                            indexMotherId
                        ))?.let { eidParents[it] },

                        vacaTagIds = indexTagsParent.getValue(stmt.getText(indexId))
                    )
                    // Rows are added in the order the statement returns them.
                    listZZ.add(ar)
                }
                return listZZ
            } finally {
                stmt.close()
            }
        }

        /**
         * No extra type converters are declared for this DAO.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
