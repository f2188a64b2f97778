package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.EventWithVacas
import net.zalvitro.data.room.relations.InseminationWithFather
import net.zalvitro.models.Birth
import net.zalvitro.models.Drug
import net.zalvitro.models.Event
import net.zalvitro.models.Insemination
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * DAO for events that reads related rows straight from a SQLiteConnection. Each private fetch
 * helper fills a map the caller supplies, keyed by id. List-valued maps get rows appended, and
 * single-valued maps get their null placeholder replaced. Keys with no matching row keep the value
 * they came in with.
 */
class EventDaoImpl : EventDao {
  private val database: RoomDatabase

  private val insertAdapterOfEvent: EntityInsertAdapter<Event>

  private val deleteOrUpdateAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

  // Loads the events of each requested group together with their related vacas
  private fun fetchEventsWithVacasByGroup(
    connection: SQLiteConnection,
    map: MutableMap<String, MutableList<EventWithVacas>>,
  ) {
    val keySet: Set<String> = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large maps are fetched in chunks
    if (map.size > 999) {
      // The boolean is true in the helpers whose map values are lists and false in those holding
      // one nullable entity; keep that pairing when adding a helper.
      recursiveFetchMap(map, true) { chunk ->
        fetchEventsWithVacasByGroup(connection, chunk)
      }
      return
    }
    val builder = StringBuilder()
    builder.append("SELECT `id`,`dirtyStatus`,`date`,`eventType`,`comments`,`vacaId`,`eventGroupId`,`exploitationId` FROM `Event` WHERE `eventGroupId` IN (")
    // One placeholder per key, so three keys produce "IN (?,?,?)".
    appendPlaceholders(builder, keySet.size)
    builder.append(")")
    val sql: String = builder.toString()
    val statement: SQLiteStatement = connection.prepare(sql)
    // SQLite parameter indices start at 1, so the three keys above bind to 1, 2 and 3.
    var argIndex = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      val keyColumnIndex: Int = getColumnIndex(statement, "eventGroupId")
      // Without the key column nothing can be matched, so every requested group keeps its empty
      // list.
      if (keyColumnIndex == -1) {
        return
      }
      // These fixed indices follow the column order of the SELECT above; reordering or adding a
      // column there means shifting them to match.
      val columnIndexOfId = 0
      val columnIndexOfDirtyStatus = 1
      val columnIndexOfDate = 2
      val columnIndexOfEventType = 3
      val columnIndexOfComments = 4
      val columnIndexOfVacaId = 5
      val columnIndexOfEventGroupId = 6
      val columnIndexOfExploitationId = 7
      val vacasById: MutableMap<String, MutableList<Vaca>> = LinkedHashMap()
      // First pass: collect the related vaca ids so they can be loaded in one go
      while (statement.step()) {
        val vacaKey: String = statement.getText(columnIndexOfVacaId)
        if (!vacasById.containsKey(vacaKey)) {
          vacasById.put(vacaKey, ArrayList())
        }
      }
      // reset rewinds the statement to before its first row so it can be stepped a second time;
      // the bound keys stay in place.
      statement.reset()
      // The vaca lists must be loaded before the second pass, because each event is paired with
      // its list as its row is read.
      fetchVacaListsById(connection, vacasById)
      while (statement.step()) {
        val groupKey: String?
        if (statement.isNull(keyColumnIndex)) {
          groupKey = null
        } else {
          groupKey = statement.getText(keyColumnIndex)
        }
        // Rows with a null eventGroupId cannot match any requested key and are skipped.
        if (groupKey != null) {
          val relations: MutableList<EventWithVacas>? = map[groupKey]
          if (relations != null) {
            val id: String = statement.getText(columnIndexOfId)
            val dirtyStatus: Int = statement.getLong(columnIndexOfDirtyStatus).toInt()
            val dateText: String?
            if (statement.isNull(columnIndexOfDate)) {
              dateText = null
            } else {
              dateText = statement.getText(columnIndexOfDate)
            }
            val convertedDate: Instant? = TimeConverters.toInstant(dateText)
            // A null from the converter aborts the whole load with an IllegalStateException
            // instead of skipping the row.
            if (convertedDate == null) {
              error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
            }
            val date: Instant = convertedDate
            val eventTypeValue: Int = statement.getLong(columnIndexOfEventType).toInt()
            val eventType: EventType = ModelConverters.toEventType(eventTypeValue)
            val comments: String?
            if (statement.isNull(columnIndexOfComments)) {
              comments = null
            } else {
              comments = statement.getText(columnIndexOfComments)
            }
            val vacaId: String = statement.getText(columnIndexOfVacaId)
            val eventGroupId: String?
            if (statement.isNull(columnIndexOfEventGroupId)) {
              eventGroupId = null
            } else {
              eventGroupId = statement.getText(columnIndexOfEventGroupId)
            }
            val exploitationId: String?
            if (statement.isNull(columnIndexOfExploitationId)) {
              exploitationId = null
            } else {
              exploitationId = statement.getText(columnIndexOfExploitationId)
            }
            val event = Event(id, dirtyStatus, date, eventType, comments, vacaId, eventGroupId, exploitationId)
            // getValue cannot miss here: the first pass put an entry for every vacaId returned by
            // this same statement.
            val vacas: MutableList<Vaca> = vacasById.getValue(statement.getText(columnIndexOfVacaId))
            relations.add(EventWithVacas(event, vacas))
          }
        }
      }
    } finally {
      // Closing in finally releases the statement even when a conversion error is thrown mid-read.
      statement.close()
    }
  }

  /**
   * Replaces the null placeholder of each requested id with its Vaca. The caller must insert the
   * ids as keys first; ids with no row keep null.
   */
  private fun fetchVacaById(connection: SQLiteConnection, map: MutableMap<String, Vaca?>) {
    val keySet: Set<String> = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large maps are fetched in chunks
    if (map.size > 999) {
      recursiveFetchMap(map, false) { chunk ->
        fetchVacaById(connection, chunk)
      }
      return
    }
    val builder = StringBuilder()
    builder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    appendPlaceholders(builder, keySet.size)
    builder.append(")")
    val sql: String = builder.toString()
    val statement: SQLiteStatement = connection.prepare(sql)
    var argIndex = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      // Without the id column no placeholder can be filled, so every value stays null.
      val keyColumnIndex: Int = getColumnIndex(statement, "id")
      if (keyColumnIndex == -1) {
        return
      }
      val columnIndexOfId = 0
      val columnIndexOfDirtyStatus = 1
      val columnIndexOfPoultryNumber = 2
      val columnIndexOfCode = 3
      val columnIndexOfBirthDate = 4
      val columnIndexOfGender = 5
      val columnIndexOfRaceId = 6
      val columnIndexOfBornPlace = 7
      val columnIndexOfExploitationId = 8
      val columnIndexOfMotherId = 9
      val columnIndexOfFatherId = 10
      val columnIndexOfState = 11
      val columnIndexOfDescription = 12
      val columnIndexOfFucked = 13
      val columnIndexOfPregnant = 14
      val columnIndexOfSick = 15
      val columnIndexOfMissingEarTag = 16
      val columnIndexOfNfcTagId = 17
      val columnIndexOfHerdId = 18
      val columnIndexOfOfficialBirthDate = 19
      val columnIndexOfColorTag = 20
      val columnIndexOfStage = 21
      val columnIndexOfSpecies = 22
      val columnIndexOfCoatColor = 23
      val columnIndexOfTransponderCode = 24
      val columnIndexOfConsolidatedAnimalId = 25
      while (statement.step()) {
        val key: String = statement.getText(keyColumnIndex)
        // Only keys already present are written, so the map never grows with unrequested ids.
        if (map.containsKey(key)) {
          val id: String = statement.getText(columnIndexOfId)
          val dirtyStatus: Int = statement.getLong(columnIndexOfDirtyStatus).toInt()
          val poultryNumber: String?
          if (statement.isNull(columnIndexOfPoultryNumber)) {
            poultryNumber = null
          } else {
            poultryNumber = statement.getText(columnIndexOfPoultryNumber)
          }
          val code: String?
          if (statement.isNull(columnIndexOfCode)) {
            code = null
          } else {
            code = statement.getText(columnIndexOfCode)
          }
          val birthDateText: String?
          if (statement.isNull(columnIndexOfBirthDate)) {
            birthDateText = null
          } else {
            birthDateText = statement.getText(columnIndexOfBirthDate)
          }
          val birthDate: LocalDate? = TimeConverters.toLocalDate(birthDateText)
          val genderValue: Int?
          if (statement.isNull(columnIndexOfGender)) {
            genderValue = null
          } else {
            genderValue = statement.getLong(columnIndexOfGender).toInt()
          }
          val gender: Gender?
          if (genderValue == null) {
            gender = null
          } else {
            gender = ModelConverters.toGender(genderValue)
          }
          val raceId: String?
          if (statement.isNull(columnIndexOfRaceId)) {
            raceId = null
          } else {
            raceId = statement.getText(columnIndexOfRaceId)
          }
          val bornPlace: String?
          if (statement.isNull(columnIndexOfBornPlace)) {
            bornPlace = null
          } else {
            bornPlace = statement.getText(columnIndexOfBornPlace)
          }
          val exploitationId: String?
          if (statement.isNull(columnIndexOfExploitationId)) {
            exploitationId = null
          } else {
            exploitationId = statement.getText(columnIndexOfExploitationId)
          }
          val motherId: String?
          if (statement.isNull(columnIndexOfMotherId)) {
            motherId = null
          } else {
            motherId = statement.getText(columnIndexOfMotherId)
          }
          val fatherId: String?
          if (statement.isNull(columnIndexOfFatherId)) {
            fatherId = null
          } else {
            fatherId = statement.getText(columnIndexOfFatherId)
          }
          val stateValue: Int?
          if (statement.isNull(columnIndexOfState)) {
            stateValue = null
          } else {
            stateValue = statement.getLong(columnIndexOfState).toInt()
          }
          val state: VacaState?
          if (stateValue == null) {
            state = null
          } else {
            state = ModelConverters.toVacaState(stateValue)
          }
          val description: String?
          if (statement.isNull(columnIndexOfDescription)) {
            description = null
          } else {
            description = statement.getText(columnIndexOfDescription)
          }
          val fuckedValue: Int?
          if (statement.isNull(columnIndexOfFucked)) {
            fuckedValue = null
          } else {
            fuckedValue = statement.getLong(columnIndexOfFucked).toInt()
          }
          // Flags are stored as integers: 0 reads as false, any other value (1, 2, -1) as true,
          // and NULL stays null.
          val fucked: Boolean? = fuckedValue?.let { it != 0 }
          val pregnantValue: Int?
          if (statement.isNull(columnIndexOfPregnant)) {
            pregnantValue = null
          } else {
            pregnantValue = statement.getLong(columnIndexOfPregnant).toInt()
          }
          val pregnant: Boolean? = pregnantValue?.let { it != 0 }
          val sickValue: Int?
          if (statement.isNull(columnIndexOfSick)) {
            sickValue = null
          } else {
            sickValue = statement.getLong(columnIndexOfSick).toInt()
          }
          val sick: Boolean? = sickValue?.let { it != 0 }
          val missingEarTagValue: Int?
          if (statement.isNull(columnIndexOfMissingEarTag)) {
            missingEarTagValue = null
          } else {
            missingEarTagValue = statement.getLong(columnIndexOfMissingEarTag).toInt()
          }
          val missingEarTag: Boolean? = missingEarTagValue?.let { it != 0 }
          val nfcTagId: String?
          if (statement.isNull(columnIndexOfNfcTagId)) {
            nfcTagId = null
          } else {
            nfcTagId = statement.getText(columnIndexOfNfcTagId)
          }
          val herdId: String?
          if (statement.isNull(columnIndexOfHerdId)) {
            herdId = null
          } else {
            herdId = statement.getText(columnIndexOfHerdId)
          }
          val officialBirthDateText: String?
          if (statement.isNull(columnIndexOfOfficialBirthDate)) {
            officialBirthDateText = null
          } else {
            officialBirthDateText = statement.getText(columnIndexOfOfficialBirthDate)
          }
          val officialBirthDate: LocalDate? = TimeConverters.toLocalDate(officialBirthDateText)
          val colorTag: Int?
          if (statement.isNull(columnIndexOfColorTag)) {
            colorTag = null
          } else {
            colorTag = statement.getLong(columnIndexOfColorTag).toInt()
          }
          val stageValue: Int?
          if (statement.isNull(columnIndexOfStage)) {
            stageValue = null
          } else {
            stageValue = statement.getLong(columnIndexOfStage).toInt()
          }
          val stage: Stage?
          if (stageValue == null) {
            stage = null
          } else {
            stage = ModelConverters.toStage(stageValue)
          }
          // Species is read without a null check, unlike the other enum columns, so it is treated
          // as always present.
          val speciesValue: Int = statement.getLong(columnIndexOfSpecies).toInt()
          val species: Species = ModelConverters.toSpecies(speciesValue)
          val coatColorValue: Int?
          if (statement.isNull(columnIndexOfCoatColor)) {
            coatColorValue = null
          } else {
            coatColorValue = statement.getLong(columnIndexOfCoatColor).toInt()
          }
          val coatColor: CoatColor?
          if (coatColorValue == null) {
            coatColor = null
          } else {
            coatColor = ModelConverters.toCoatColor(coatColorValue)
          }
          val transponderCode: String?
          if (statement.isNull(columnIndexOfTransponderCode)) {
            transponderCode = null
          } else {
            transponderCode = statement.getText(columnIndexOfTransponderCode)
          }
          val consolidatedAnimalId: String?
          if (statement.isNull(columnIndexOfConsolidatedAnimalId)) {
            consolidatedAnimalId = null
          } else {
            consolidatedAnimalId = statement.getText(columnIndexOfConsolidatedAnimalId)
          }
          // Overwrites the null placeholder under the same key instead of adding an entry.
          map.put(
            key,
            Vaca(
              id, dirtyStatus, poultryNumber, code, birthDate, gender, raceId, bornPlace, exploitationId,
              motherId, fatherId, state, description, fucked, pregnant, sick, missingEarTag, nfcTagId,
              herdId, officialBirthDate, colorTag, stage, species, coatColor, transponderCode,
              consolidatedAnimalId,
            ),
          )
        }
      }
    } finally {
      statement.close()
    }
  }

  // Loads inseminations together with the vaca referenced as father
  private fun fetchInseminationsWithFather(
    connection: SQLiteConnection,
    map: MutableMap<String, MutableList<InseminationWithFather>>,
  ) {
    val keySet: Set<String> = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large maps are fetched in chunks
    if (map.size > 999) {
      recursiveFetchMap(map, true) { chunk ->
        fetchInseminationsWithFather(connection, chunk)
      }
      return
    }
    val builder = StringBuilder()
    builder.append("SELECT `id`,`dirtyStatus`,`dateTime`,`inseminationType`,`fatherId` FROM `Insemination` WHERE `id` IN (")
    appendPlaceholders(builder, keySet.size)
    builder.append(")")
    val sql: String = builder.toString()
    val statement: SQLiteStatement = connection.prepare(sql)
    var argIndex = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      val keyColumnIndex: Int = getColumnIndex(statement, "id")
      if (keyColumnIndex == -1) {
        return
      }
      val columnIndexOfId = 0
      val columnIndexOfDirtyStatus = 1
      val columnIndexOfDateTime = 2
      val columnIndexOfInseminationType = 3
      val columnIndexOfFatherId = 4
      // Father ids map to null until fetchVacaById fills them; LinkedHashMap keeps them in the
      // order first seen.
      val fathersById: MutableMap<String, Vaca?> = LinkedHashMap()
      // First pass: collect the father ids so they can be loaded in one go
      while (statement.step()) {
        val fatherKey: String?
        if (statement.isNull(columnIndexOfFatherId)) {
          fatherKey = null
        } else {
          fatherKey = statement.getText(columnIndexOfFatherId)
        }
        if (fatherKey != null) {
          // Repeated father ids collapse into one key, so each father is queried once however many
          // inseminations share it.
          fathersById.put(fatherKey, null)
        }
      }
      // The father lookup has to complete before the second pass, which reads the filled map.
      statement.reset()
      fetchVacaById(connection, fathersById)
      while (statement.step()) {
        // Every row is appended to the list under its own id; requested ids with no row keep an
        // empty list.
        val relations: MutableList<InseminationWithFather>? = map[statement.getText(keyColumnIndex)]
        if (relations != null) {
          val id: String = statement.getText(columnIndexOfId)
          val dirtyStatus: Int = statement.getLong(columnIndexOfDirtyStatus).toInt()
          val dateTimeText: String?
          if (statement.isNull(columnIndexOfDateTime)) {
            dateTimeText = null
          } else {
            dateTimeText = statement.getText(columnIndexOfDateTime)
          }
          val convertedDateTime: LocalDate? = TimeConverters.toLocalDate(dateTimeText)
          // A null from the converter fails the whole load rather than dropping this insemination.
          if (convertedDateTime == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          }
          val dateTime: LocalDate = convertedDateTime
          val inseminationTypeValue: Int = statement.getLong(columnIndexOfInseminationType).toInt()
          val inseminationType: InseminationType = ModelConverters.toInseminationType(inseminationTypeValue)
          val fatherId: String?
          if (statement.isNull(columnIndexOfFatherId)) {
            fatherId = null
          } else {
            fatherId = statement.getText(columnIndexOfFatherId)
          }
          val insemination = Insemination(id, dirtyStatus, dateTime, inseminationType, fatherId)
          val fatherKey: String?
          if (statement.isNull(columnIndexOfFatherId)) {
            fatherKey = null
          } else {
            fatherKey = statement.getText(columnIndexOfFatherId)
          }
          val father: Vaca?
          if (fatherKey != null) {
            // A father id with no Vaca row still maps to null, so the insemination is returned
            // with a null father.
            father = fathersById[fatherKey]
          } else {
            father = null
          }
          relations.add(InseminationWithFather(insemination, father))
        }
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Appends each Birth to the list under its id. Ids with no row keep an empty list, and a null
   * difficulty stays null.
   */
  private fun fetchBirths(connection: SQLiteConnection, map: MutableMap<String, MutableList<Birth>>) {
    val keySet: Set<String> = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large maps are fetched in chunks
    if (map.size > 999) {
      recursiveFetchMap(map, true) { chunk ->
        fetchBirths(connection, chunk)
      }
      return
    }
    val builder = StringBuilder()
    builder.append("SELECT `id`,`dirtyStatus`,`difficultyOfBirth`,`date` FROM `Birth` WHERE `id` IN (")
    appendPlaceholders(builder, keySet.size)
    builder.append(")")
    val sql: String = builder.toString()
    val statement: SQLiteStatement = connection.prepare(sql)
    var argIndex = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      val keyColumnIndex: Int = getColumnIndex(statement, "id")
      if (keyColumnIndex == -1) {
        return
      }
      val columnIndexOfId = 0
      val columnIndexOfDirtyStatus = 1
      val columnIndexOfDifficultyOfBirth = 2
      val columnIndexOfDate = 3
      while (statement.step()) {
        val relations: MutableList<Birth>? = map[statement.getText(keyColumnIndex)]
        if (relations != null) {
          val id: String = statement.getText(columnIndexOfId)
          val dirtyStatus: Int = statement.getLong(columnIndexOfDirtyStatus).toInt()
          val difficultyValue: Int?
          if (statement.isNull(columnIndexOfDifficultyOfBirth)) {
            difficultyValue = null
          } else {
            difficultyValue = statement.getLong(columnIndexOfDifficultyOfBirth).toInt()
          }
          val difficultyOfBirth: BirthDifficulty?
          if (difficultyValue == null) {
            difficultyOfBirth = null
          } else {
            difficultyOfBirth = ModelConverters.toBirthDifficulty(difficultyValue)
          }
          val dateText: String?
          if (statement.isNull(columnIndexOfDate)) {
            dateText = null
          } else {
            dateText = statement.getText(columnIndexOfDate)
          }
          val date: LocalDate? = TimeConverters.toLocalDate(dateText)
          // A null from the converter fails the whole load with an IllegalStateException.
          if (date == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          }
          relations.add(Birth(id, dirtyStatus, difficultyOfBirth, date))
        }
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Replaces the null placeholder of each requested id with its Drug; ids with no row keep null.
   */
  private fun fetchDrugById(connection: SQLiteConnection, map: MutableMap<String, Drug?>) {
    val keySet: Set<String> = map.keys
    if (keySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound parameters, so large maps are fetched in chunks
    if (map.size > 999) {
      recursiveFetchMap(map, false) { chunk ->
        fetchDrugById(connection, chunk)
      }
      return
    }
    val builder = StringBuilder()
    builder.append("SELECT `id`,`dirtyStatus`,`name` FROM `Drug` WHERE `id` IN (")
    appendPlaceholders(builder, keySet.size)
    builder.append(")")
    val sql: String = builder.toString()
    val statement: SQLiteStatement = connection.prepare(sql)
    var argIndex = 1
    for (key: String in keySet) {
      statement.bindText(argIndex, key)
      argIndex++
    }
    try {
      val keyColumnIndex: Int = getColumnIndex(statement, "id")
      if (keyColumnIndex == -1) {
        return
      }
      val columnIndexOfId = 0
      val columnIndexOfDirtyStatus = 1
      val columnIndexOfName = 2
      while (statement.step()) {
        val key: String = statement.getText(keyColumnIndex)
        // Only requested ids are written, and each overwrites its own placeholder.
        if (map.containsKey(key)) {
          val id: String = statement.getText(columnIndexOfId)
          val dirtyStatus: Int = statement.getLong(columnIndexOfDirtyStatus).toInt()
          val name: String = statement.getText(columnIndexOfName)
          map.put(key, Drug(id, dirtyStatus, name))
        }
      }
    } finally {
      statement.close()
    }
  }
}
