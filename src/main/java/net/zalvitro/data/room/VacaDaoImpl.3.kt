package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.AnimalWithBirth
import net.zalvitro.data.room.relations.AnimalWithWeight
import net.zalvitro.data.room.relations.MotherAndChildWithWeight
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Implements VacaDao with SQL written by hand on top of RoomDatabase. Each query runs on a
 * connection supplied by performSuspending or createFlow.
 */
@Suppress("UNCHECKED_CAST")
class VacaDaoImpl(
    private val database: RoomDatabase,
) : VacaDao {

    override fun flowVacasByIds(ids: Collection<String>): Flow<List<Vaca>> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT *")
        _stringBuilder.append(" FROM vaca WHERE id IN (")
        val _inputSize: Int = ids.size
        // With 3 ids this appends "?,?,?". An empty collection gives "IN ()", which SQLite accepts
        // and which matches no row.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()

        // The SQL is built once, outside the block, and reused each time the flow re-queries after
        // a change to "vaca". ids is read for its size here and iterated again inside the block,
        // so it must not change in between.
        return createFlow(database, true, arrayOf("vaca")) {
            it.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1

                // SQLite argument indexes start at 1. One value is bound per placeholder appended
                // above.
                ids.forEach { value ->
                    _stmt.bindText(_argIndex, value)
                    _argIndex++
                }

                buildList {
                    while (_stmt.step()) {
                        add(it.readVacaItem())
                    }
                }
            }
        }
    }

    override suspend fun getVacasByIds(ids: List<String>): List<Vaca> {

        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT *")
        _stringBuilder.append(" FROM vaca WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")

        val _sql: String = _stringBuilder.toString()

        // The flags are read-only and in a transaction.
        return performSuspending(database, true, true) {


            it.prepare(_sql).use { _stmt ->


                var _argIndex: Int = 1

                ids.forEach { value ->

                    _stmt.bindText(_argIndex, value)

                    _argIndex++

                }

                buildList {

                    while (_stmt.step()) {

                        add(it.readVacaItem())

                    }

                }

            }

        }
    }

    override suspend fun getChildIdsByMotherId(motherId: String): List<String> {

        // Returns only the ids of stage-0, state-0 children. If none match, the list is empty.
        val _sql = "SELECT vaca.id FROM vaca where vaca.motherId = ? AND vaca.stage = 0 AND state == 0"

        // The flags are read-only without a transaction.
        return performSuspending(database, true, false) {


            it.prepare(_sql).use { _stmt ->


                var _argIndex: Int = 1

                _stmt.bindText(_argIndex, motherId)



                buildList {

                    while (_stmt.step()) {

                        // Column 0 is vaca.id, the only selected column.
                        add(_stmt.getText(0))

                    }

                }

            }

        }
    }


    override suspend fun getVacasBySpecies(species: Species): List<AnimalDetail> {

        val _sql = "SELECT * FROM vaca where state == 0 AND species== ?"

        return performSuspending(database, true, true) {



            it.prepare(_sql).use { _stmt ->


                var _argIndex: Int = 1

                _stmt.bindText(_argIndex, species.species)



                buildList {

                    while (_stmt.step()) {

                        add(it.readAnimalDetail())

                    }

                }

            }

        }
    }

    override fun observeVacasBySpecies(species: Species): Flow<List<AnimalDetail>> {
        val _sql = "SELECT * FROM vaca where state == 0 AND species== ?"

        // The flow re-queries when any listed table changes, even tables this SELECT does not
        // read.
        return createFlow(database, true, arrayOf("Vaca", "Herd", "Race", "Exploitation", "ConsolidatedFarm", "ConsolidatedAnimalScore", "ConsolidatedAnimal", "VacaTag", "Tag", "vaca")) {

            it.prepare(_sql).use { _stmt ->


                var _argIndex: Int = 1

                _stmt.bindText(_argIndex, species.species)



                buildList {

                    while (_stmt.step()) {

                        add(it.readAnimalDetail())

                    }

                }

            }

        }
    }

    override suspend fun getVacasBySpeciesAndStates(
        species: Species, states: Array<VacaState>
    ): List<AnimalDetail> {

        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM vaca where species== ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND state IN (")

        val _inputSize: Int = states.size

        appendPlaceholders(_stringBuilder, _inputSize)

        _stringBuilder.append(")")

        val _sql: String = _stringBuilder.toString()

        return performSuspending(database, true, true) {


            it.prepare(_sql).use { _stmt ->


                var _argIndex: Int = 1

                _stmt.bindText(_argIndex, species.species)

                // Argument 1 is the species, so the states start at 2. With 2 states, the states
                // take indexes 2 and 3.
                _argIndex = 2

                states.forEach { value ->

                    _stmt.bindInt(_argIndex, value.value)

                    _argIndex++

                }

                buildList {

                    while (_stmt.step()) {

                        add(it.readAnimalDetail())

                    }

                }

            }

        }
    }

    override fun observeVacasBySpeciesAndStates(
        species: Species, states: List<VacaState>
    ): Flow<List<AnimalDetail>> {

        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM vaca where species== ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND state IN (")

        val _inputSize: Int = states.size

        appendPlaceholders(_stringBuilder, _inputSize)

        _stringBuilder.append(")")

        val _sql: String = _stringBuilder.toString()

        return createFlow(
            database,
            true,
            arrayOf(
                "Vaca",
                "Herd",
                "Race",
                "Exploitation",
                "ConsolidatedFarm",
                "ConsolidatedAnimalScore",
                "ConsolidatedAnimal",
                "VacaTag",
                "Tag",
                "vaca"
            )
        ) {

            it.prepare(_sql).use { _stmt ->


                var _argIndex: Int = 1

                _stmt.bindText(_argIndex, species.species)

                // Argument 1 is the species, so the states start at 2.
                _argIndex = 2

                states.forEach { value ->

                    _stmt.bindInt(_argIndex, value.value)

                    _argIndex++

                }

                buildList {

                    while (_stmt.step()) {
                        add(it.readAnimalDetail())
                    }

                }

            }

        }
    }

    override fun flowBirthEvents(): Flow<List<AnimalWithBirth>> {
        // Ordering by vaca.id keeps all birth rows of one animal adjacent. Rows from species
        // missing in selectedspecie are excluded, so an empty selectedspecie yields an empty list.
        val _sql =
            "SELECT vaca.id AS animalId, birth.date as birthDate, birth.difficultyOfBirth as difficultyOfBirth FROM vaca  JOIN event event ON vaca.id == event.vacaId  JOIN eventGroup eventGroup ON event.eventGroupId == eventGroup.Id  JOIN birth birth ON eventGroup.birthId == birth.id  where  species IN (Select selectedspecie.species FROM selectedspecie)  AND state == 0 AND event.eventType = 2 ORDER BY vaca.id"


        return createFlow(database, false, arrayOf("vaca", "event", "eventGroup", "birth", "selectedspecie")) {


            queryBirthEvents(_sql, it)


        }

    }


    override suspend fun getVacaByBirthDateAndMotherCode(
        birthDate: LocalDate,
        motherCode: String
    ): Vaca {
        // The child is found by its official birth date and by the mother's code, reached through
        // motherId. The child must also belong to a selected species.
        val _sql =
            "SELECT * FROM vaca  JOIN vaca mother ON mother.id == vaca.motherId  WHERE vaca.officialBirthDate = ? AND mother.code = ? AND vaca.species IN (Select selectedspecie.species FROM selectedspecie) "


        return performSuspending(database, true, false) {


            queryVaca(_sql, birthDate, motherCode, it)

        }
    }

    override fun observeVacaRowsByGenderStage(
        status: VacaState,
        gender: Gender,
        stage: Stage,
        tagId: String?,
        code: String?,
        tagFilter: String?,
        raceId: String?,
    ): Flow<List<AnimalListData>> {

        // Same filters and joins as observeVacaListByStages, but with a single gender and stage.
        // That makes 23 placeholders in text order. Rows sort by numeric poultryNumber, taken from
        // the mother for stage 0 and from the animal itself for stages 3 and 4. Non-numeric values
        // sort after numeric ones, then by text, then by code. The "zzzzzzzzzzzzzzz" fallback
        // pushes rows without a value to the end.
        val _sql =
            "SELECT Vaca.*" + " , herd.location AS herdLocation" + " , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName" +

                    " , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant " + " FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id" + " LEFT JOIN Herd herd on vaca.herdId = herd.id " + " LEFT JOIN Race race on vaca.raceId = race.id " +

                    " LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND " + "Vaca.gender = 0 AND Vaca.stage = 3 " + " LEFT JOIN VacaTag ON (? IS NOT NULL) AND " + "vaca.id = VacaTag.vacaId AND VacaTag.tagId = ? " +

                    " LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id " +

                    " WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " + " AND  ((? IS NULL) OR (length(?)=0 " + "OR UPPER(vaca.description) LIKE '%' || UPPER(?) || '%' " + " OR UPPER(vaca.code) LIKE UPPER(?) || '%' " + " OR UPPER(vaca.poultryNumber) LIKE UPPER(?) || '%' " +

                    " OR UPPER(vaca.transponderCode) LIKE UPPER(?) || '%' " + " OR UPPER(vaca.nfcTagId) = " + "UPPER(?) " + " OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3)) " + " OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) " + ") ))" +

                    " AND " + " ((? IS NULL) OR vaca.raceId = ?) " +

                    " AND " + " ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL)) " +

                    " AND " + " ((? IS NULL) OR VacaTag.tagId = ?) " +

                    " AND vaca.state == ? " + "AND vaca.gender = ? " + "AND vaca.stage = ? " + " ORDER BY " + " CASE WHEN vaca.stage == 0 AND moth.poultryNumber NOT GLOB '*[A-Za-z]*' " + " THEN " + " CAST(moth.poultryNumber AS INTEGER) " +

                    " WHEN " + " ( vaca.stage == 3 OR vaca.stage == 4 ) " + " AND vaca.poultryNumber NOT GLOB '*[A-Za-z]*' " + " THEN CAST(vaca.poultryNumber AS INTEGER) ELSE 999999999 END, " +

                    "CASE WHEN vaca.stage == 0 AND moth.poultryNumber!= '' AND moth.poultryNumber IS NOT NULL THEN " + " moth.poultryNumber" + " WHEN " + " ( vaca.stage == 3 OR vaca.stage == 4 ) " + " AND vaca.poultryNumber IS NOT NULL AND vaca.poultryNumber!= '' THEN vaca.poultryNumber ELSE \"zzzzzzzzzzzzzzz\" END, " +

                    "CASE WHEN vaca.stage == 0 THEN " + " moth.code" + " WHEN " + " ( vaca.stage == 3 OR vaca.stage == 4 ) " + " THEN vaca.code ELSE \"zzzzzzzzzzzzzzz\" END, " + "vaca.stage DESC, vaca.code"


        return createFlow(
            database,
            true,
            arrayOf("Vaca", "VacaTag", "Tag", "vaca", "Herd", "Race", "Event", "selectedspecie")
        ) {


            queryVacaDetails2(
                _sql, tagFilter, tagId, code, raceId, status, gender, stage, it
            )


        }

    }

    override fun observeVacaListByStages(
        status: VacaState,
        tagId: String?,
        code: String?,
        tagFilter: String?,
        raceId: String?,
        stages: List<Stage>,
    ): Flow<List<AnimalListData>> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT Vaca.*")
        _stringBuilder.append(" , herd.location AS herdLocation")
        // raceName is null for the race with this fixed id, so that race shows as no race.
        _stringBuilder.append(" , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName")
        _stringBuilder.append(" , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant ")
        _stringBuilder.append(" FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id")
        _stringBuilder.append(" LEFT JOIN Herd herd on vaca.herdId = herd.id ")
        _stringBuilder.append(" LEFT JOIN Race race on vaca.raceId = race.id ")
        // DISTINCT keeps one row per mother. Without it, a mother with two live stage-0 children
        // would appear twice in the list. nursing is 1 only for gender 0, stage 3 animals that
        // have such a child.
        _stringBuilder.append(" LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND ")
        _stringBuilder.append("Vaca.gender = 0 AND Vaca.stage = 3 ")
        // With a null tag argument this join matches nothing, so each animal still yields one row.
        // A non-null tag joins at most the matching VacaTag rows, and the later "VacaTag.tagId =
        // ?" clause then keeps only tagged animals.
        _stringBuilder.append(" LEFT JOIN VacaTag ON (")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NOT NULL) AND ")
        _stringBuilder.append("vaca.id = VacaTag.vacaId AND VacaTag.tagId = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" ")
        // Grouping by vacaId gives one lastSeenDate per animal, the latest event of type 28, so
        // the LEFT JOIN never multiplies rows.
        _stringBuilder.append(" LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id ")
        _stringBuilder.append(" WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) ")
        // A null or empty search term disables the whole text filter. Otherwise the term is
        // matched case-insensitively: as a substring of description, as a prefix of code,
        // poultryNumber and transponderCode, and exactly against nfcTagId.
        _stringBuilder.append(" AND  ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL)")
        _stringBuilder.append(" OR (length(")
        _stringBuilder.append("?")
        _stringBuilder.append(")=0 ")
        _stringBuilder.append("OR UPPER(vaca.description) LIKE '%' || UPPER(")
        _stringBuilder.append("?")
        _stringBuilder.append(") || '%' ")
        _stringBuilder.append(" OR UPPER(vaca.code) LIKE UPPER(")
        _stringBuilder.append("?")
        _stringBuilder.append(") || '%' ")
        _stringBuilder.append(" OR UPPER(vaca.poultryNumber) LIKE UPPER(")
        _stringBuilder.append("?")
        _stringBuilder.append(") || '%' ")
        _stringBuilder.append(" OR UPPER(vaca.transponderCode) LIKE UPPER(")
        _stringBuilder.append("?")
        _stringBuilder.append(") || '%' ")
        _stringBuilder.append(" OR UPPER(vaca.nfcTagId) = ")
        _stringBuilder.append("UPPER(")
        _stringBuilder.append("?")
        _stringBuilder.append(") ")
        // A search term with no letters also matches the end of vaca.code. For code
        // "ES0123456789", species 2 or 3 compare against "56789" (last 5 characters), so "567"
        // matches. Other species compare against "6789", so "678" matches.
        _stringBuilder.append(" OR  ( ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ")
        _stringBuilder.append("?")
        _stringBuilder.append(" || '%' AND vaca.species IN (2, 3)) ")
        _stringBuilder.append(" OR  ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ")
        _stringBuilder.append("?")
        _stringBuilder.append(" || '%' AND vaca.species NOT IN (2, 3)) ")
        _stringBuilder.append(") ))")
        _stringBuilder.append(" AND ")
        _stringBuilder.append(" ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL) OR vaca.raceId = ")
        _stringBuilder.append("?")
        _stringBuilder.append(") ")
        _stringBuilder.append(" AND ")
        _stringBuilder.append(" ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL) OR vaca.herdId = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" OR (")
        _stringBuilder.append("?")
        // A null herd argument means no herd filter. The literal 'fakeHerd_noHerdId' selects
        // animals whose herdId is NULL.
        _stringBuilder.append(" == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL)) ")
        _stringBuilder.append(" AND ")
        _stringBuilder.append(" ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL) OR VacaTag.tagId = ")
        _stringBuilder.append("?")
        _stringBuilder.append(") ")
        _stringBuilder.append(" AND vaca.state == ")
        _stringBuilder.append("?")
        _stringBuilder.append(" ")
        // Placeholders are bound strictly in text order. Here that is 20 fixed ones, then the
        // state, then one per stage. With 2 stages the statement takes 23 arguments.
        _stringBuilder.append("AND vaca.stage IN (")

        val _inputSize: Int = stages.size

        appendPlaceholders(_stringBuilder, _inputSize)

        _stringBuilder.append(") ")

        val _sql: String = _stringBuilder.toString()

        return createFlow(
            database,
            true,
            arrayOf("Vaca", "VacaTag", "Tag", "vaca", "Herd", "Race", "Event", "selectedspecie")
        ) {


            queryVacaWithDetails(
                _sql, tagFilter, tagId, code, raceId, status, stages, it
            )

        }
    }

    override fun flowWeightEvents(): Flow<List<AnimalWithWeight>> {
        // The weight is read from event.comments, not from a numeric column.
        val _sql =
            "SELECT vaca.id AS animalId, event.date as weightDate, event.comments as weight FROM vaca  JOIN event event ON vaca.id == event.vacaId  where  species IN (Select selectedspecie.species FROM selectedspecie)  AND state == 0 AND event.eventType = 16 ORDER BY vaca.id"


        return createFlow(database, false, arrayOf("vaca", "event", "selectedspecie")) {


            queryInstantEntries(_sql, it)


        }
    }

    override fun flowChildWeightEvents(): Flow<List<MotherAndChildWithWeight>> {
        // Only the mother's state is filtered, so weights of children in any state are included.
        // Rows are grouped by mother through the ORDER BY.
        val _sql =
            "SELECT mother.id AS motherId, child.id AS childId, event.date as weightDate, event.comments as weight FROM vaca mother JOIN vaca child ON mother.id = child.motherId  JOIN event event ON child.id == event.vacaId  WHERE  mother.species IN (Select selectedspecie.species FROM selectedspecie)  AND mother.state == 0 AND event.eventType = 16 ORDER BY mother.id"


        return createFlow(database, false, arrayOf("vaca", "event", "selectedspecie")) {


            queryChildWeightEvents(_sql, it)


        }
    }


    override fun observeVacasByTypeAndStages(
        eventType: EventType,
        gender: Gender,
        stages: List<Stage>,
    ): Flow<List<AnimalDetail>> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM vaca where species IN (Select selectedspecie.species FROM selectedspecie) ")
        _stringBuilder.append(" AND state = 0 AND vaca.gender = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND vaca.stage IN (")
        val _inputSize: Int = stages.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // NOT EXISTS keeps only animals that have no event of the given type at all. Results are
        // oldest birthDate first.
        _stringBuilder.append(") AND NOT EXISTS(SELECT id FROM Event WHERE event.vacaId = vaca.id AND eventType = ")
        _stringBuilder.append("?")
        _stringBuilder.append(")")
        _stringBuilder.append(" ORDER BY vaca.birthDate ASC")
        val _sql: String = _stringBuilder.toString()

        return createFlow(
            database,
            true,
            arrayOf(
                "Vaca",
                "Herd",
                "Race",
                "Exploitation",
                "ConsolidatedFarm",
                "ConsolidatedAnimalScore",
                "ConsolidatedAnimal",
                "VacaTag",
                "Tag",
                "vaca",
                "selectedspecie",
                "Event"
            )
        ) {

            // _inputSize is passed so the event type can be bound after the stages. With 3 stages,
            // gender is argument 1, the stages are 2–4 and the event type is 5.
            loadVacaDetails(_sql, gender, stages, _inputSize, eventType, it)

        }

    }

    override fun flowVacasWithMothers(): Flow<List<Vaca>> {
        // The inner join drops animals without a mother row. Only animals whose mother has state 0
        // are kept.
        val _sql =
            "SELECT * FROM vaca vaca JOIN Vaca mother ON vaca.motherId = mother.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " + " AND mother.state = 0"


        return createFlow(database, true, arrayOf("vaca", "Vaca", "selectedspecie")) {

            queryVacas(_sql, it)

        }

    }


}
