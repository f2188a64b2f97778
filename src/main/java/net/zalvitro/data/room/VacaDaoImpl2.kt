/*
 * Reads animal rows through Room's SQLite driver API and exposes them as Flows that run their
 * query again whenever one of the listed tables changes. Each of the two list queries binds its
 * placeholders and walks the result once to collect mother ids and animal ids as map keys. It then
 * resets the statement, fills those maps through loadVacas and loadTags on the same connection,
 * and walks the rows again to build one AnimalListData per row from the row plus the filled maps.
 * The two count queries apply their list query's WHERE conditions without the tag test and emit a
 * single integer. The maps are local to each run, so runs share nothing but the database.
 */
package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

class VacaDaoImpl2(
  private val __db: RoomDatabase,
) : UnconsolidatedAnimalDao {
  /**
   * Emits a fresh list on each run of the block; when nothing matches, both passes see no rows,
   * the relation maps stay empty and an empty list is emitted.
   */
  override fun unconsolidatedBirthsWithMissingData(selectedTagId: String?, selectedRaceId: String): Flow<List<AnimalListData>> {
    // A row qualifies when consolidatedAnimalId is null and at least one of code (null or empty),
    // fatherId or gender is missing. Every recorded parent must belong to a ConsolidatedAnimal
    // with validation 1, and the animal needs at least one Event of type 15. Placeholders are
    // bound in order: tag id twice, race id twice, tag id. Rows run newest birthDate first. SQLite
    // sorts NULL as the smallest value, so animals without a birth date come last.
    val _sql: String = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant   FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND vaca.consolidatedAnimalId IS NULL AND (vaca.code IS NULL OR vaca.code = '' OR vaca.fatherId IS NULL OR vaca.gender IS NULL) AND  ((? IS NULL) OR vaca.raceId = ?)  AND  (vaca.motherId IS NULL OR EXISTS (SELECT 1 FROM vaca parent JOIN ConsolidatedAnimal ca ON parent.consolidatedAnimalId = ca.id WHERE parent.id = vaca.motherId AND ca.validation = 1)) AND (vaca.fatherId IS NULL OR EXISTS (SELECT 1 FROM vaca parent JOIN ConsolidatedAnimal ca ON parent.consolidatedAnimalId = ca.id WHERE parent.id = vaca.fatherId AND ca.validation = 1))  AND EXISTS (SELECT 1 FROM event WHERE event.vacaId = vaca.id AND event.eventType = 15) AND (? IS NULL OR VacaTag.vacaId IS NOT NULL) ORDER BY vaca.birthDate DESC" 
    // The true flag runs the block inside a transaction, so both passes over the statement and the
    // two relation loads read one consistent set of rows. The array lists the tables whose changes
    // make the flow run the block again.
    return createFlow(__db, true, arrayOf(
        "Vaca", 
        "VacaTag", 
        "Tag", 
        "vaca", 
        "Herd", 
        "Race", 
        "Event", 
        "selectedspecie", 
        "ConsolidatedAnimal", 
        "event"
    )) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a binding, a column lookup or a converter
      // throws, so every run releases its prepared statement.
      try {
        var _argIndex: Int = 1
        // Placeholders 1 and 2 both belong to the VacaTag join. A null tag id makes (? IS NOT
        // NULL) false, so no VacaTag row joins and VacaTag.vacaId stays null for every animal.
        if (selectedTagId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, selectedTagId)
        }
        _argIndex = 2
        if (selectedTagId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, selectedTagId)
        }
        _argIndex = 3
        // selectedRaceId is a non-null String and is always bound as text, so in ((? IS NULL) OR
        // vaca.raceId = ?) the first branch is false. Only animals whose raceId equals it pass,
        // and an animal with a null raceId never matches.
        _stmt.bindText(_argIndex, selectedRaceId)
        _argIndex = 4
        _stmt.bindText(_argIndex, selectedRaceId)
        // Placeholder 5 drives the last WHERE test. With tag id T set, animal A tagged T joins a
        // VacaTag row and stays, while untagged animal B has a null VacaTag.vacaId and is dropped.
        // With a null tag id the test is true for every row.
        if (selectedTagId == null) _stmt.bindNull(5) else _stmt.bindText(5, selectedTagId)
        // Column positions are looked up by name once per run, and a missing name throws before
        // any row is read. Only the vaca table contributes unaliased columns through Vaca.*, so
        // "id" resolves to the animal's own id.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfBornPlace: Int = getColumnIndexOrThrow(_stmt, "bornPlace")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfFucked: Int = getColumnIndexOrThrow(_stmt, "fucked")
        val _columnIndexOfPregnant: Int = getColumnIndexOrThrow(_stmt, "pregnant")
        val _columnIndexOfSick: Int = getColumnIndexOrThrow(_stmt, "sick")
        val _columnIndexOfMissingEarTag: Int = getColumnIndexOrThrow(_stmt, "missingEarTag")
        val _columnIndexOfNfcTagId: Int = getColumnIndexOrThrow(_stmt, "nfcTagId")
        val _columnIndexOfHerdId: Int = getColumnIndexOrThrow(_stmt, "herdId")
        val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
        val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
        val _columnIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCoatColor: Int = getColumnIndexOrThrow(_stmt, "coatColor")
        val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
        val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
        // These four positions come from the aliases in the SELECT list, not from the Vaca table,
        // so renaming an alias in the SQL breaks the lookup.
        val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
        val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
        val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
        val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
        // Maps each distinct motherId to its Vaca. Keys start with null values, and loadVacas
        // replaces them for the ids it finds.
        val _collectionMotherId: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        // Maps each listed animal id to the mutable list that loadTags appends to; an animal with
        // no VacaTag rows keeps its empty list.
        val _collectionTags: MutableMap<String, MutableList<Tag>> = mutableMapOf<String, MutableList<Tag>>()
        // First pass collects the keys of the related mothers and tags
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfMotherId)
          }
          // Animals without a mother add no key, so loadVacas never receives a null id. Several
          // calves of one mother share a single key, so the mother is loaded once.
          if (_tmpKey != null) {
            _collectionMotherId.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // The containsKey check keeps the first list when an id appears on more than one row, so
          // all rows of that id later share one list instance.
          if (!_collectionTags.containsKey(_tmpKey_1)) {
            _collectionTags.put(_tmpKey_1, mutableListOf<Tag>())
          }
        }
        // reset rewinds the statement to before its first row and keeps the bound values, so the
        // second loop reads the same result again from the start.
        _stmt.reset()
        // Relations load after the first pass and before the second, so both maps are complete
        // when records are built.
        loadVacas(_connection, _collectionMotherId)
        loadTags(_connection, _collectionTags)
        val _result: MutableList<AnimalListData> = mutableListOf<AnimalListData>()
        // The second pass builds one AnimalListData per row in ORDER BY order. It reads every
        // column again because the first pass kept only keys.
        while (_stmt.step()) {
          val _item: AnimalListData
          val _tmpHerdLocation: String?
          if (_stmt.isNull(_columnIndexOfHerdLocation)) {
            _tmpHerdLocation = null
          } else {
            _tmpHerdLocation = _stmt.getText(_columnIndexOfHerdLocation)
          }
          val _tmpRaceName: String?
          if (_stmt.isNull(_columnIndexOfRaceName)) {
            _tmpRaceName = null
          } else {
            _tmpRaceName = _stmt.getText(_columnIndexOfRaceName)
          }
          val _tmpNursing: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNursing).toInt()
          // The CASE in the SQL yields only 0 or 1, so nursing is never null and needs no isNull
          // check.
          _tmpNursing = _tmp != 0
          val _tmpLastSeenInstant: Instant?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLastSeenInstant)
          }
          // lastSeenInstant is null in the row when the animal has no type-28 event, and that
          // nullable text goes to parseInstant unchanged.
          _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp_1)
          val _tmpVaca: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPoultryNumber: String?
          if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
            _tmpPoultryNumber = null
          } else {
            _tmpPoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_2)
          val _tmpGender: Gender?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          // let calls toGender only for a non-null number, so a NULL gender column gives a null
          // Gender without touching the converter.
          _tmpGender = _tmp_3?.let { ModelConverters.toGender(it) }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpBornPlace: String?
          if (_stmt.isNull(_columnIndexOfBornPlace)) {
            _tmpBornPlace = null
          } else {
            _tmpBornPlace = _stmt.getText(_columnIndexOfBornPlace)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(_columnIndexOfMotherId)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          val _tmpState: VacaState?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          _tmpState = _tmp_4?.let { ModelConverters.toVacaState(it) }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          // Flag columns keep three states: NULL stays null, 0 becomes false and any other number,
          // such as 1 or 2, becomes true.
          _tmpFucked = _tmp_5?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_6?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_7?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_8?.let { it != 0 }
          val _tmpNfcTagId: String?
          if (_stmt.isNull(_columnIndexOfNfcTagId)) {
            _tmpNfcTagId = null
          } else {
            _tmpNfcTagId = _stmt.getText(_columnIndexOfNfcTagId)
          }
          val _tmpHerdId: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpHerdId = null
          } else {
            _tmpHerdId = _stmt.getText(_columnIndexOfHerdId)
          }
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_9)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          _tmpStage = _tmp_10?.let { ModelConverters.toStage(it) }
          val _tmpSpecies: Species
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          // Species is read without a null check. A NULL species can never satisfy the IN test in
          // the WHERE clause, so such rows are already excluded.
          _tmpSpecies = ModelConverters.toSpecies(_tmp_11)
          val _tmpCoatColor: CoatColor?
          val _tmp_12: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_12?.let { ModelConverters.toCoatColor(it) }
          val _tmpTransponderCode: String?
          if (_stmt.isNull(_columnIndexOfTransponderCode)) {
            _tmpTransponderCode = null
          } else {
            _tmpTransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
          }
          val _tmpConsolidatedAnimalId: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId = null
          } else {
            _tmpConsolidatedAnimalId = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          // Arguments are positional and must follow the Vaca constructor's parameter order;
          // loadVacas builds its Vaca with the same order.
          _tmpVaca = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          val _tmpMother: Vaca?
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey_2 != null) {
            // get returns null both when the key is absent and when loadVacas found no row for
            // this motherId, since that key keeps its initial null. A mother id with no Vaca row
            // therefore gives a null mother.
            _tmpMother = _collectionMotherId.get(_tmpKey_2)
          } else {
            _tmpMother = null
          }
          val _tmpTags: MutableList<Tag>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          // getValue throws for a missing key, but the first pass added every id this pass reads,
          // and the transaction keeps both passes on the same rows.
          _tmpTags = _collectionTags.getValue(_tmpKey_3)
          // The tags list is the same mutable instance held in _collectionTags, so rows sharing an
          // id also share a list.
          _item = AnimalListData(_tmpVaca,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant,_tmpMother,_tmpTags)
          _result.add(_item)
        }
        // The list keeps SQL row order: newest birthDate first, with NULL birth dates last.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Applies the WHERE conditions of unconsolidatedBirthsWithMissingData without its tag test, and
   * counts vaca rows directly with no joins.
   */
  override fun countUnconsolidatedBirthsWithMissingData(selectedRaceId: String): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM vaca vaca WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND vaca.consolidatedAnimalId IS NULL AND (vaca.code IS NULL OR vaca.code = '' OR vaca.fatherId IS NULL OR vaca.gender IS NULL) AND  ((? IS NULL) OR vaca.raceId = ?)  AND  (vaca.motherId IS NULL OR EXISTS (SELECT 1 FROM vaca parent JOIN ConsolidatedAnimal ca ON parent.consolidatedAnimalId = ca.id WHERE parent.id = vaca.motherId AND ca.validation = 1)) AND (vaca.fatherId IS NULL OR EXISTS (SELECT 1 FROM vaca parent JOIN ConsolidatedAnimal ca ON parent.consolidatedAnimalId = ca.id WHERE parent.id = vaca.fatherId AND ca.validation = 1))  AND EXISTS (SELECT 1 FROM event WHERE event.vacaId = vaca.id AND event.eventType = 15)" 
    // No transaction is requested, because the block runs one statement and reads one row. Only
    // the tables in the WHERE clause trigger a run.
    return createFlow(__db, false, arrayOf(
        "vaca", 
        "selectedspecie", 
        "ConsolidatedAnimal", 
        "event"
    )) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholders 1 and 2 both take the race id, and the race rule of the list query holds
        // here as well.
        _stmt.bindText(_argIndex, selectedRaceId)
        _argIndex = 2
        _stmt.bindText(_argIndex, selectedRaceId)
        val _result: Int
        // COUNT(*) always produces one row; a count of 12 arrives as the Long 12 and is narrowed
        // with toInt. The else branch yields 0 if step reports no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits a fresh list on each run. A null selectedState removes the state filter, while a null
   * selectedTagId removes the tag filter.
   */
  override fun unconsolidatedFrenchAnimals(selectedTagId: String?, selectedRaceId: String, selectedState: VacaState?): Flow<List<AnimalListData>> {
    // Here an animal counts as unconsolidated when consolidatedAnimalId is null or its
    // ConsolidatedAnimal has validation other than 1. An id with no matching ConsolidatedAnimal
    // row is excluded. UPPER(TRIM()) lets a code such as " fr1234 " match 'FR%', while a null code
    // never matches. Placeholders are bound in order: tag id twice, race id twice, state twice, tag id.
    // Rows are sorted by code ascending.
    val _sql: String = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant   FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND (vaca.consolidatedAnimalId IS NULL OR EXISTS (SELECT 1 FROM ConsolidatedAnimal ca WHERE ca.id = vaca.consolidatedAnimalId AND ca.validation <> 1)) AND  ((? IS NULL) OR vaca.raceId = ?)  AND UPPER(TRIM(vaca.code)) LIKE 'FR%' AND (? IS NULL OR vaca.state = ?) AND (? IS NULL OR VacaTag.vacaId IS NOT NULL) ORDER BY vaca.code ASC" 
    // The true flag runs both passes and the relation loads inside one transaction. A change to
    // any listed table runs the block again.
    return createFlow(__db, true, arrayOf(
        "Vaca", 
        "VacaTag", 
        "Tag", 
        "vaca", 
        "Herd", 
        "Race", 
        "Event", 
        "selectedspecie", 
        "ConsolidatedAnimal"
    )) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement on every path, including a throw from a converter
      // or a column lookup.
      try {
        var _argIndex: Int = 1
        // Placeholders 1 and 2 enable the VacaTag join only when a tag id is given; with null, no
        // animal joins a VacaTag row.
        if (selectedTagId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, selectedTagId)
        }
        _argIndex = 2
        if (selectedTagId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, selectedTagId)
        }
        _argIndex = 3
        // The non-null race id always filters: only animals whose raceId equals it pass, and a
        // null raceId never matches.
        _stmt.bindText(_argIndex, selectedRaceId)
        _argIndex = 4
        _stmt.bindText(_argIndex, selectedRaceId)
        _argIndex = 5
        val _tmpSelectedState: Int?
        if (selectedState == null) {
          _tmpSelectedState = null
        } else {
          _tmpSelectedState = ModelConverters.fromVacaState(selectedState)
        }
        if (_tmpSelectedState == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpSelectedState.toLong())
        }
        _argIndex = 6
        // The state is converted a second time for placeholder 6, so both placeholders carry the
        // same value.
        val _tmpSelectedState_1: Int?
        if (selectedState == null) {
          _tmpSelectedState_1 = null
        } else {
          _tmpSelectedState_1 = ModelConverters.fromVacaState(selectedState)
        }
        if (_tmpSelectedState_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpSelectedState_1.toLong())
        }
        // Placeholder 7 keeps only tagged animals when a tag id is set and passes every row when
        // it is null.
        if (selectedTagId == null) _stmt.bindNull(7) else _stmt.bindText(7, selectedTagId)
        // A missing column name throws here, before either pass starts.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfBornPlace: Int = getColumnIndexOrThrow(_stmt, "bornPlace")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfFucked: Int = getColumnIndexOrThrow(_stmt, "fucked")
        val _columnIndexOfPregnant: Int = getColumnIndexOrThrow(_stmt, "pregnant")
        val _columnIndexOfSick: Int = getColumnIndexOrThrow(_stmt, "sick")
        val _columnIndexOfMissingEarTag: Int = getColumnIndexOrThrow(_stmt, "missingEarTag")
        val _columnIndexOfNfcTagId: Int = getColumnIndexOrThrow(_stmt, "nfcTagId")
        val _columnIndexOfHerdId: Int = getColumnIndexOrThrow(_stmt, "herdId")
        val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
        val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
        val _columnIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCoatColor: Int = getColumnIndexOrThrow(_stmt, "coatColor")
        val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
        val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
        val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
        val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
        val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
        val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
        // Each run starts with fresh maps: null-valued mother keys and empty tag lists that the
        // loaders fill.
        val _collectionMotherId: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        val _collectionTags: MutableMap<String, MutableList<Tag>> = mutableMapOf<String, MutableList<Tag>>()
        // First pass collects the keys of the related mothers and tags
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey != null) {
            _collectionMotherId.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // The first list created for an id is kept, so repeated rows of one animal share it.
          if (!_collectionTags.containsKey(_tmpKey_1)) {
            _collectionTags.put(_tmpKey_1, mutableListOf<Tag>())
          }
        }
        // reset rewinds to the first row with the bindings kept; the relation loads that follow
        // must finish before records are built.
        _stmt.reset()
        loadVacas(_connection, _collectionMotherId)
        loadTags(_connection, _collectionTags)
        val _result: MutableList<AnimalListData> = mutableListOf<AnimalListData>()
        // The second pass rebuilds each record from the row in code order.
        while (_stmt.step()) {
          val _item: AnimalListData
          val _tmpHerdLocation: String?
          if (_stmt.isNull(_columnIndexOfHerdLocation)) {
            _tmpHerdLocation = null
          } else {
            _tmpHerdLocation = _stmt.getText(_columnIndexOfHerdLocation)
          }
          val _tmpRaceName: String?
          if (_stmt.isNull(_columnIndexOfRaceName)) {
            _tmpRaceName = null
          } else {
            _tmpRaceName = _stmt.getText(_columnIndexOfRaceName)
          }
          val _tmpNursing: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNursing).toInt()
          // nursing comes from a CASE that yields 0 or 1, so it is never null.
          _tmpNursing = _tmp != 0
          val _tmpLastSeenInstant: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfLastSeenInstant)
          }
          _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp_2)
          val _tmpVaca: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPoultryNumber: String?
          if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
            _tmpPoultryNumber = null
          } else {
            _tmpPoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_3)
          val _tmpGender: Gender?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          _tmpGender = _tmp_4?.let { ModelConverters.toGender(it) }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpBornPlace: String?
          if (_stmt.isNull(_columnIndexOfBornPlace)) {
            _tmpBornPlace = null
          } else {
            _tmpBornPlace = _stmt.getText(_columnIndexOfBornPlace)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(_columnIndexOfMotherId)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          val _tmpState: VacaState?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          _tmpState = _tmp_5?.let { ModelConverters.toVacaState(it) }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          // NULL stays null, 0 becomes false and any other number becomes true, as in the births
          // query.
          _tmpFucked = _tmp_6?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_7?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_8?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_9?.let { it != 0 }
          val _tmpNfcTagId: String?
          if (_stmt.isNull(_columnIndexOfNfcTagId)) {
            _tmpNfcTagId = null
          } else {
            _tmpNfcTagId = _stmt.getText(_columnIndexOfNfcTagId)
          }
          val _tmpHerdId: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpHerdId = null
          } else {
            _tmpHerdId = _stmt.getText(_columnIndexOfHerdId)
          }
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_10)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          _tmpStage = _tmp_11?.let { ModelConverters.toStage(it) }
          val _tmpSpecies: Species
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          // No null check on species, since the IN test in the WHERE clause has already excluded
          // NULL species.
          _tmpSpecies = ModelConverters.toSpecies(_tmp_12)
          val _tmpCoatColor: CoatColor?
          val _tmp_13: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_13?.let { ModelConverters.toCoatColor(it) }
          val _tmpTransponderCode: String?
          if (_stmt.isNull(_columnIndexOfTransponderCode)) {
            _tmpTransponderCode = null
          } else {
            _tmpTransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
          }
          val _tmpConsolidatedAnimalId: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId = null
          } else {
            _tmpConsolidatedAnimalId = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          // Positional arguments in Vaca constructor order, matching the other two places that
          // build a Vaca.
          _tmpVaca = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          val _tmpMother: Vaca?
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey_2 != null) {
            // A null result here means either no motherId or no Vaca row for it.
            _tmpMother = _collectionMotherId.get(_tmpKey_2)
          } else {
            _tmpMother = null
          }
          val _tmpTags: MutableList<Tag>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          // getValue is safe within this run, because the first pass added every id read here.
          _tmpTags = _collectionTags.getValue(_tmpKey_3)
          _item = AnimalListData(_tmpVaca,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant,_tmpMother,_tmpTags)
          _result.add(_item)
        }
        // The list follows ORDER BY vaca.code ASC, which compares the stored code text, not its
        // trimmed upper-case form.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Applies the WHERE conditions of unconsolidatedFrenchAnimals without its tag test. The race id
   * is bound to placeholders 1 and 2, and the state to 3 and 4.
   */
  override fun countUnconsolidatedFrenchAnimals(selectedRaceId: String, selectedState: VacaState?): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM vaca vaca WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND (vaca.consolidatedAnimalId IS NULL OR EXISTS (SELECT 1 FROM ConsolidatedAnimal ca WHERE ca.id = vaca.consolidatedAnimalId AND ca.validation <> 1)) AND  ((? IS NULL) OR vaca.raceId = ?)  AND UPPER(TRIM(vaca.code)) LIKE 'FR%' AND (? IS NULL OR vaca.state = ?)" 
    // Runs without a transaction, because a single statement reads a single row. Only the three
    // tables in the WHERE clause trigger a run.
    return createFlow(__db, false, arrayOf(
        "vaca", 
        "selectedspecie", 
        "ConsolidatedAnimal"
    )) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, selectedRaceId)
        _argIndex = 2
        _stmt.bindText(_argIndex, selectedRaceId)
        _argIndex = 3
        // A null state binds NULL twice and turns the state test off; otherwise both placeholders
        // get the same stored number.
        val _tmpSelectedState: Int?
        if (selectedState == null) {
          _tmpSelectedState = null
        } else {
          _tmpSelectedState = ModelConverters.fromVacaState(selectedState)
        }
        if (_tmpSelectedState == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpSelectedState.toLong())
        }
        _argIndex = 4
        val _tmpSelectedState_1: Int?
        if (selectedState == null) {
          _tmpSelectedState_1 = null
        } else {
          _tmpSelectedState_1 = ModelConverters.fromVacaState(selectedState)
        }
        if (_tmpSelectedState_1 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, _tmpSelectedState_1.toLong())
        }
        val _result: Int
        // COUNT(*) yields one row, read as a Long and narrowed with toInt; 0 is used only if step
        // finds no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills _map in place. Each key that matches a Vaca id gets that Vaca, and keys with no matching
   * row keep their current value, which is null as the callers set it up.
   */
  private fun loadVacas(_connection: SQLiteConnection, _map: MutableMap<String, Vaca?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay below SQLite's bind variable limit
    if (_map.size > 999) {
      // Example: 1500 mother ids exceed 999, so recursiveFetchMap splits the map into chunks and
      // calls loadVacas on each. The false flag marks values as single Vaca entries, so each
      // chunk's loaded values are copied back into _map.
      recursiveFetchMap(_map, false) { map ->
        loadVacas(_connection, map)
      }
      return
    }
    val _stmtBuilder: StringBuilder = StringBuilder()
    _stmtBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = __mapKeySet.size
    // appendPlaceholders writes one ? per key, separated by commas; with 3 keys the SQL ends in IN
    // (?,?,?).
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql: String = _stmtBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in set iteration order starting at 1; the order does not matter for an IN
    // test, and a key set holds no duplicates.
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // If the result has no id column, the method returns with the map left unchanged.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the SELECT list from 0 to 25; a change to that column order
      // needs the same change here.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfPoultryNumber: Int = 2
      val _cursorIndexOfCode: Int = 3
      val _cursorIndexOfBirthDate: Int = 4
      val _cursorIndexOfGender: Int = 5
      val _cursorIndexOfRaceId: Int = 6
      val _cursorIndexOfBornPlace: Int = 7
      val _cursorIndexOfExploitationId: Int = 8
      val _cursorIndexOfMotherId: Int = 9
      val _cursorIndexOfFatherId: Int = 10
      val _cursorIndexOfState: Int = 11
      val _cursorIndexOfDescription: Int = 12
      val _cursorIndexOfFucked: Int = 13
      val _cursorIndexOfPregnant: Int = 14
      val _cursorIndexOfSick: Int = 15
      val _cursorIndexOfMissingEarTag: Int = 16
      val _cursorIndexOfNfcTagId: Int = 17
      val _cursorIndexOfHerdId: Int = 18
      val _cursorIndexOfOfficialBirthDate: Int = 19
      val _cursorIndexOfColorTag: Int = 20
      val _cursorIndexOfStage: Int = 21
      val _cursorIndexOfSpecies: Int = 22
      val _cursorIndexOfCoatColor: Int = 23
      val _cursorIndexOfTransponderCode: Int = 24
      val _cursorIndexOfConsolidatedAnimalId: Int = 25
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // The containsKey check admits only ids that were asked for, so a row never adds a new key
        // to the map.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpPoultryNumber: String?
          if (_stmt.isNull(_cursorIndexOfPoultryNumber)) {
            _tmpPoultryNumber = null
          } else {
            _tmpPoultryNumber = _stmt.getText(_cursorIndexOfPoultryNumber)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_cursorIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_cursorIndexOfCode)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_cursorIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfGender).toInt()
          }
          _tmpGender = _tmp_1?.let { ModelConverters.toGender(it) }
          val _tmpRaceId: String?
          if (_stmt.isNull(_cursorIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_cursorIndexOfRaceId)
          }
          val _tmpBornPlace: String?
          if (_stmt.isNull(_cursorIndexOfBornPlace)) {
            _tmpBornPlace = null
          } else {
            _tmpBornPlace = _stmt.getText(_cursorIndexOfBornPlace)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(_cursorIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(_cursorIndexOfMotherId)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(_cursorIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_cursorIndexOfFatherId)
          }
          val _tmpState: VacaState?
          val _tmp_2: Int?
          if (_stmt.isNull(_cursorIndexOfState)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfState).toInt()
          }
          _tmpState = _tmp_2?.let { ModelConverters.toVacaState(it) }
          val _tmpDescription: String?
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_cursorIndexOfFucked)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfFucked).toInt()
          }
          _tmpFucked = _tmp_3?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_cursorIndexOfPregnant)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_4?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_cursorIndexOfSick)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfSick).toInt()
          }
          _tmpSick = _tmp_5?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_cursorIndexOfMissingEarTag)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_6?.let { it != 0 }
          val _tmpNfcTagId: String?
          if (_stmt.isNull(_cursorIndexOfNfcTagId)) {
            _tmpNfcTagId = null
          } else {
            _tmpNfcTagId = _stmt.getText(_cursorIndexOfNfcTagId)
          }
          val _tmpHerdId: String?
          if (_stmt.isNull(_cursorIndexOfHerdId)) {
            _tmpHerdId = null
          } else {
            _tmpHerdId = _stmt.getText(_cursorIndexOfHerdId)
          }
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_7: String?
          if (_stmt.isNull(_cursorIndexOfOfficialBirthDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_cursorIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_cursorIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_cursorIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_8: Int?
          if (_stmt.isNull(_cursorIndexOfStage)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_cursorIndexOfStage).toInt()
          }
          _tmpStage = _tmp_8?.let { ModelConverters.toStage(it) }
          val _tmpSpecies: Species
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
          val _tmpCoatColor: CoatColor?
          val _tmp_10: Int?
          if (_stmt.isNull(_cursorIndexOfCoatColor)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_cursorIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_10?.let { ModelConverters.toCoatColor(it) }
          val _tmpTransponderCode: String?
          if (_stmt.isNull(_cursorIndexOfTransponderCode)) {
            _tmpTransponderCode = null
          } else {
            _tmpTransponderCode = _stmt.getText(_cursorIndexOfTransponderCode)
          }
          val _tmpConsolidatedAnimalId: String?
          if (_stmt.isNull(_cursorIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId = null
          } else {
            _tmpConsolidatedAnimalId = _stmt.getText(_cursorIndexOfConsolidatedAnimalId)
          }
          _item_1 = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          // put replaces the null placeholder, so the caller's later get finds this Vaca.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // The statement is closed even when reading a row throws.
      _stmt.close()
    }
  }

  /**
   * Appends Tag objects to the lists already in _map. It joins VacaTag to Tag, so each junction
   * row yields one tag for one animal.
   */
  private fun loadTags(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Tag>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay below SQLite's bind variable limit
    if (_map.size > 999) {
      // Chunks hold the same list objects as _map, so the tags appended during each chunk's load
      // land in the caller's lists. The true flag marks this list-valued case.
      recursiveFetchMap(_map, true) { map ->
        loadTags(_connection, map)
      }
      return
    }
    val _stmtBuilder: StringBuilder = StringBuilder()
    // INNER JOIN drops junction rows whose tagId has no Tag row, so such links add nothing to the
    // list.
    _stmtBuilder.append("SELECT `Tag`.`id` AS `id`,`Tag`.`dirtyStatus` AS `dirtyStatus`,`Tag`.`name` AS `name`,`Tag`.`color` AS `color`,_junction.`vacaId` FROM `VacaTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`id`) WHERE _junction.`vacaId` IN (")
    val _inputSize: Int = __mapKeySet.size
    appendPlaceholders(_stmtBuilder, _inputSize)
    _stmtBuilder.append(")")
    val _sql: String = _stmtBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Fixed positions follow the SELECT list, with the junction's vacaId last at position 4 as
      // the grouping key.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfColor: Int = 3
      val _cursorIndexOfVacaId: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_cursorIndexOfVacaId)
        val _tmpRelation: MutableList<Tag>? = _map.get(_tmpKey)
        // A vacaId that is not a key is skipped; only requested animals receive tags.
        if (_tmpRelation != null) {
          val _item_1: Tag
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          // name and color are read without null checks, so the Tag constructor receives non-null
          // values.
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_cursorIndexOfColor).toInt()
          _item_1 = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
          // With no ORDER BY, tags appear in each list in the order SQLite returns the junction
          // rows.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, so no converter class is declared as required; every conversion in
     * this class calls ModelConverters and TimeConverters directly.
     */
    public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()
  }
}
