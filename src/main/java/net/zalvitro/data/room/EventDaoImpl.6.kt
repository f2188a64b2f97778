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
import net.zalvitro.data.room.relations.DeathWithDetails
import net.zalvitro.data.room.relations.EventGroupDocument
import net.zalvitro.data.room.relations.EventGroupVaca
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.HerdChangeWithHerds
import net.zalvitro.data.room.relations.InseminationWithDetails
import net.zalvitro.data.room.relations.InternalSaleWithDetails
import net.zalvitro.data.room.relations.MovementWithDetails
import net.zalvitro.data.room.relations.PurchaseWithDetails
import net.zalvitro.data.room.relations.VetTreatmentWithDetails
import net.zalvitro.models.Birth
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.HerdChange
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.LocationType

/**
 * Reads events and their related rows with batched IN queries. The fetch helpers fill maps the
 * caller passes in and return nothing.
 */
@Suppress("unchecked_cast")
class EventDaoImpl(
  __db: RoomDatabase,
) : EventDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfEvent: EntityInsertAdapter<Event>

  private val __updateAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

  private fun fetchHerds(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Herd>>) {
    val __mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to look up, so no statement is prepared.
    if (__mapKeySet.isEmpty()) {
      return
    }
    // SQLite limits how many ? parameters one statement may bind, so a larger map is split and
    // each part goes back through this same method. For example, 2,500 herd ids are fetched in
    // batches of at most 999 ids each. Every batch adds to the same lists in place.
    if (_map.size > 999) {
      // true matches this map's list values. fetchEventGroups passes false because each of its
      // values is one nullable object.
      recursiveFetchMap(_map, true) { _tmpMap ->
        fetchHerds(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`location`,`color`,`locationType`,`archived` FROM `Herd` WHERE `id` IN (")
    // appendPlaceholders writes one ? per key, separated by commas. For example, 3 keys give
    // "?,?,?", so the number of placeholders equals the number of ids bound below.
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite parameter indexes start at 1, not 0.
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 when the result has no such column. Returning then leaves every
      // list in _map untouched.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the column order of the SELECT above. If the query is
      // reordered, they must be renumbered.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfLocation: Int = 2
      val _columnIndexOfColor: Int = 3
      val _columnIndexOfLocationType: Int = 4
      val _columnIndexOfArchived: Int = 5
      while (_stmt.step()) {
        // Each row is added to the list for the id it matched. A row whose id is not a key in the
        // map is ignored.
        val _tmpRelation: MutableList<Herd>? = _map.get(_stmt.getText(_itemKeyIndex))
        if (_tmpRelation != null) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // dirtyStatus is read as a 64-bit integer and narrowed with toInt().
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            // color is optional, so a NULL column stays null.
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfLocationType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfLocationType).toInt()
          }
          // A NULL locationType column stays null and is never passed to locationTypeFromCode.
          if (_tmp == null) {
            _tmpLocationType = null
          } else {
            _tmpLocationType = ModelConverters.locationTypeFromCode(_tmp)
          }
          val _tmpArchived: Boolean
          // archived is stored as an integer. Any non-zero value reads as true.
          _tmpArchived = _stmt.getLong(_columnIndexOfArchived).toInt() != 0
          _tmpRelation.add(Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived))
        }
      }
    } finally {
      // finally closes the statement on every exit from the try, including the early return when
      // id is absent.
      _stmt.close()
    }
  }

  private fun fetchHerdChanges(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<HerdChangeWithHerds>>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        fetchHerdChanges(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`date`,`destinationHerdId` FROM `HerdChange` WHERE `id` IN (")
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions follow the SELECT column order above.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfDate: Int = 2
      val _columnIndexOfDestinationHerdId: Int = 3
      // LinkedHashMap keeps destination ids in the order they were first seen, so fetchHerds binds
      // them in that order.
      val _collectionHerd: MutableMap<String, MutableList<Herd>> = LinkedHashMap<String, MutableList<Herd>>()
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfDestinationHerdId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfDestinationHerdId)
        }
        // When several rows have the same destination id, they share one key, so each herd is
        // queried only once.
        if (_tmpKey != null && !_collectionHerd.containsKey(_tmpKey)) {
          _collectionHerd.put(_tmpKey, mutableListOf())
        }
      }
      // The statement is stepped twice. The first pass only gathers destination herd ids, so all
      // herds load in one batched query before any HerdChangeWithHerds is built. reset() rewinds
      // the cursor and keeps the bound ids.
      _stmt.reset()
      fetchHerds(_connection, _collectionHerd)
      while (_stmt.step()) {
        val _tmpRelation: MutableList<HerdChangeWithHerds>? = _map.get(_stmt.getText(_itemKeyIndex))
        if (_tmpRelation != null) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // A null from parseLocalDate fails the whole load through error(). No herd change is
          // built without a date.
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          }
          _tmpDate = _tmp_1
          val _tmpDestinationHerdId: String?
          if (_stmt.isNull(_columnIndexOfDestinationHerdId)) {
            _tmpDestinationHerdId = null
          } else {
            _tmpDestinationHerdId = _stmt.getText(_columnIndexOfDestinationHerdId)
          }
          val _tmpChange: HerdChange = HerdChange(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpDestinationHerdId)
          val _tmpHerdKey: String?
          if (_stmt.isNull(_columnIndexOfDestinationHerdId)) {
            _tmpHerdKey = null
          } else {
            _tmpHerdKey = _stmt.getText(_columnIndexOfDestinationHerdId)
          }
          val _tmpHerds: MutableList<Herd>
          if (_tmpHerdKey != null) {
            // getValue cannot miss here, because the first pass added every non-null destination
            // id to _collectionHerd. Herd changes with the same destination get the same list
            // object, so changing one list changes the others.
            _tmpHerds = _collectionHerd.getValue(_tmpHerdKey)
          } else {
            // A herd change with no destination gets its own empty list instead of a shared one.
            _tmpHerds = mutableListOf()
          }
          _tmpRelation.add(HerdChangeWithHerds(_tmpChange,_tmpHerds))
        }
      }
    } finally {
      // Closes the statement on every exit from the try, including the early return and the
      // error() thrown for a missing date.
      _stmt.close()
    }
  }

  private fun fetchEventGroups(_connection: SQLiteConnection, _map: MutableMap<String, EventGroupWithDetails?>) {
    val __mapKeySet: Set<String> = _map.keys
    if (__mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // false because each value is a single EventGroupWithDetails or null, not a list.
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchEventGroups(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`eventType`,`date`,`comments`,`exploitationId`,`purchaseId`,`saleId`,`vetTreatmentId`,`internalSaleId`,`birthId`,`inseminationId`,`deathId`,`movementId`,`herdChangeId` FROM `EventGroup` WHERE `id` IN (")
    appendPlaceholders(_stringBuilder, __mapKeySet.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in __mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 14 follow the SELECT column order above. Every read below depends on that
      // order.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfEventType: Int = 2
      val _columnIndexOfDate: Int = 3
      val _columnIndexOfComments: Int = 4
      val _columnIndexOfExploitationId: Int = 5
      val _columnIndexOfPurchaseId: Int = 6
      val _columnIndexOfSaleId: Int = 7
      val _columnIndexOfVetTreatmentId: Int = 8
      val _columnIndexOfInternalSaleId: Int = 9
      val _columnIndexOfBirthId: Int = 10
      val _columnIndexOfInseminationId: Int = 11
      val _columnIndexOfDeathId: Int = 12
      val _columnIndexOfMovementId: Int = 13
      val _columnIndexOfHerdChangeId: Int = 14
      // One map per relation. Keys come from the first pass, and values are filled by the matching
      // fetch call after reset().
      val _collectionEvent: MutableMap<String, MutableList<Event>> = LinkedHashMap<String, MutableList<Event>>()
      val _collectionExploitation: MutableMap<String, Exploitation?> = LinkedHashMap<String, Exploitation?>()
      val _collectionVaca: MutableMap<String, MutableList<EventGroupVaca>> = LinkedHashMap<String, MutableList<EventGroupVaca>>()
      val _collectionInsemination: MutableMap<String, MutableList<InseminationWithDetails>> = LinkedHashMap<String, MutableList<InseminationWithDetails>>()
      val _collectionBirth: MutableMap<String, MutableList<Birth>> = LinkedHashMap<String, MutableList<Birth>>()
      val _collectionVetTreatment: MutableMap<String, MutableList<VetTreatmentWithDetails>> = LinkedHashMap<String, MutableList<VetTreatmentWithDetails>>()
      val _collectionDeath: MutableMap<String, MutableList<DeathWithDetails>> = LinkedHashMap<String, MutableList<DeathWithDetails>>()
      val _collectionPurchase: MutableMap<String, MutableList<PurchaseWithDetails>> = LinkedHashMap<String, MutableList<PurchaseWithDetails>>()
      val _collectionSale: MutableMap<String, MutableList<SaleWithDetails>> = LinkedHashMap<String, MutableList<SaleWithDetails>>()
      val _collectionInternalSale: MutableMap<String, MutableList<InternalSaleWithDetails>> = LinkedHashMap<String, MutableList<InternalSaleWithDetails>>()
      val _collectionMovement: MutableMap<String, MutableList<MovementWithDetails>> = LinkedHashMap<String, MutableList<MovementWithDetails>>()
      val _collectionDocument: MutableMap<String, MutableList<EventGroupDocument>> = LinkedHashMap<String, MutableList<EventGroupDocument>>()
      val _collectionHerdChange: MutableMap<String, MutableList<HerdChangeWithHerds>> = LinkedHashMap<String, MutableList<HerdChangeWithHerds>>()
      // First pass: collect the keys of every related table
      while (_stmt.step()) {
        // Events, vacas and documents are keyed by the group's own id. The other relations are
        // keyed by the foreign id stored on the row, and null ids are skipped.
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionEvent.containsKey(_tmpKey)) {
          _collectionEvent.put(_tmpKey, mutableListOf())
        }
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfExploitationId)
        }
        if (_tmpKey_1 != null) {
          // Exploitation is a single object, so its key is seeded with null. If no matching row is
          // found, the value stays null in the result.
          _collectionExploitation.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionVaca.containsKey(_tmpKey_2)) {
          _collectionVaca.put(_tmpKey_2, mutableListOf())
        }
        val _tmpKey_3: String?
        if (_stmt.isNull(_columnIndexOfInseminationId)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getText(_columnIndexOfInseminationId)
        }
        if (_tmpKey_3 != null && !_collectionInsemination.containsKey(_tmpKey_3)) {
          _collectionInsemination.put(_tmpKey_3, mutableListOf())
        }
        val _tmpKey_4: String?
        if (_stmt.isNull(_columnIndexOfBirthId)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getText(_columnIndexOfBirthId)
        }
        if (_tmpKey_4 != null && !_collectionBirth.containsKey(_tmpKey_4)) {
          _collectionBirth.put(_tmpKey_4, mutableListOf())
        }
        val _tmpKey_5: String?
        if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
          _tmpKey_5 = null
        } else {
          _tmpKey_5 = _stmt.getText(_columnIndexOfVetTreatmentId)
        }
        if (_tmpKey_5 != null && !_collectionVetTreatment.containsKey(_tmpKey_5)) {
          _collectionVetTreatment.put(_tmpKey_5, mutableListOf())
        }
        val _tmpKey_6: String?
        if (_stmt.isNull(_columnIndexOfDeathId)) {
          _tmpKey_6 = null
        } else {
          _tmpKey_6 = _stmt.getText(_columnIndexOfDeathId)
        }
        if (_tmpKey_6 != null && !_collectionDeath.containsKey(_tmpKey_6)) {
          _collectionDeath.put(_tmpKey_6, mutableListOf())
        }
        val _tmpKey_7: String?
        if (_stmt.isNull(_columnIndexOfPurchaseId)) {
          _tmpKey_7 = null
        } else {
          _tmpKey_7 = _stmt.getText(_columnIndexOfPurchaseId)
        }
        if (_tmpKey_7 != null && !_collectionPurchase.containsKey(_tmpKey_7)) {
          _collectionPurchase.put(_tmpKey_7, mutableListOf())
        }
        val _tmpKey_8: String?
        if (_stmt.isNull(_columnIndexOfSaleId)) {
          _tmpKey_8 = null
        } else {
          _tmpKey_8 = _stmt.getText(_columnIndexOfSaleId)
        }
        if (_tmpKey_8 != null && !_collectionSale.containsKey(_tmpKey_8)) {
          _collectionSale.put(_tmpKey_8, mutableListOf())
        }
        val _tmpKey_9: String?
        if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
          _tmpKey_9 = null
        } else {
          _tmpKey_9 = _stmt.getText(_columnIndexOfInternalSaleId)
        }
        if (_tmpKey_9 != null && !_collectionInternalSale.containsKey(_tmpKey_9)) {
          _collectionInternalSale.put(_tmpKey_9, mutableListOf())
        }
        val _tmpKey_10: String?
        if (_stmt.isNull(_columnIndexOfMovementId)) {
          _tmpKey_10 = null
        } else {
          _tmpKey_10 = _stmt.getText(_columnIndexOfMovementId)
        }
        if (_tmpKey_10 != null && !_collectionMovement.containsKey(_tmpKey_10)) {
          _collectionMovement.put(_tmpKey_10, mutableListOf())
        }
        val _tmpKey_11: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionDocument.containsKey(_tmpKey_11)) {
          _collectionDocument.put(_tmpKey_11, mutableListOf())
        }
        val _tmpKey_12: String?
        if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
          _tmpKey_12 = null
        } else {
          _tmpKey_12 = _stmt.getText(_columnIndexOfHerdChangeId)
        }
        if (_tmpKey_12 != null && !_collectionHerdChange.containsKey(_tmpKey_12)) {
          _collectionHerdChange.put(_tmpKey_12, mutableListOf())
        }
      }
      // Every child map must be filled before the second pass. That pass reads them with getValue,
      // which throws NoSuchElementException for any key that was not collected in the first pass.
      _stmt.reset()
      fetchGroupEvents(_connection, _collectionEvent)
      fetchExploitations(_connection, _collectionExploitation)
      fetchGroupVacas(_connection, _collectionVaca)
      fetchInseminations(_connection, _collectionInsemination)
      fetchBirths(_connection, _collectionBirth)
      fetchVetTreatments(_connection, _collectionVetTreatment)
      fetchDeaths(_connection, _collectionDeath)
      fetchPurchases(_connection, _collectionPurchase)
      fetchSales(_connection, _collectionSale)
      fetchInternalSales(_connection, _collectionInternalSale)
      fetchMovements(_connection, _collectionMovement)
      fetchGroupDocuments(_connection, _collectionDocument)
      fetchHerdChanges(_connection, _collectionHerdChange)
      // Second pass: build each group with its fetched relations
      while (_stmt.step()) {
        val _tmpKey_13: String = _stmt.getText(_itemKeyIndex)
        // Only ids that were requested are rebuilt. The put below replaces the null placeholder
        // stored under that key.
        if (_map.containsKey(_tmpKey_13)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpEventType: EventType
          // eventType is required. The stored integer code goes straight to fromCodeK with no null
          // check.
          _tmpEventType = ModelConverters.fromCodeK(_stmt.getLong(_columnIndexOfEventType).toInt())
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // Whenever parseInstant yields null, error() throws IllegalStateException and the whole
          // load fails. No group is built without a date.
          val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          }
          _tmpDate = _tmp_1
          val _tmpComments: String?
          if (_stmt.isNull(_columnIndexOfComments)) {
            _tmpComments = null
          } else {
            _tmpComments = _stmt.getText(_columnIndexOfComments)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpPurchaseId: String?
          if (_stmt.isNull(_columnIndexOfPurchaseId)) {
            _tmpPurchaseId = null
          } else {
            _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
          }
          val _tmpSaleId: String?
          if (_stmt.isNull(_columnIndexOfSaleId)) {
            _tmpSaleId = null
          } else {
            _tmpSaleId = _stmt.getText(_columnIndexOfSaleId)
          }
          val _tmpVetTreatmentId: String?
          if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
            _tmpVetTreatmentId = null
          } else {
            _tmpVetTreatmentId = _stmt.getText(_columnIndexOfVetTreatmentId)
          }
          val _tmpInternalSaleId: String?
          if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
            _tmpInternalSaleId = null
          } else {
            _tmpInternalSaleId = _stmt.getText(_columnIndexOfInternalSaleId)
          }
          val _tmpBirthId: String?
          if (_stmt.isNull(_columnIndexOfBirthId)) {
            _tmpBirthId = null
          } else {
            _tmpBirthId = _stmt.getText(_columnIndexOfBirthId)
          }
          val _tmpInseminationId: String?
          if (_stmt.isNull(_columnIndexOfInseminationId)) {
            _tmpInseminationId = null
          } else {
            _tmpInseminationId = _stmt.getText(_columnIndexOfInseminationId)
          }
          val _tmpDeathId: String?
          if (_stmt.isNull(_columnIndexOfDeathId)) {
            _tmpDeathId = null
          } else {
            _tmpDeathId = _stmt.getText(_columnIndexOfDeathId)
          }
          val _tmpMovementId: String?
          if (_stmt.isNull(_columnIndexOfMovementId)) {
            _tmpMovementId = null
          } else {
            _tmpMovementId = _stmt.getText(_columnIndexOfMovementId)
          }
          val _tmpHerdChangeId: String?
          if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
            _tmpHerdChangeId = null
          } else {
            _tmpHerdChangeId = _stmt.getText(_columnIndexOfHerdChangeId)
          }
          val _tmpGroup: EventGroup =
              EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType,_tmpDate,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatmentId,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
          // Keyed by the group id, which the first pass always added, so getValue cannot miss.
          val _tmpEvents: MutableList<Event> = _collectionEvent.getValue(_stmt.getText(_columnIndexOfId))
          val _tmpExploitationKey: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationKey = null
          } else {
            _tmpExploitationKey = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpExploitation: Exploitation?
          if (_tmpExploitationKey != null) {
            // get is used instead of getValue because the value can still be the null seeded in
            // the first pass.
            _tmpExploitation = _collectionExploitation.get(_tmpExploitationKey)
          } else {
            _tmpExploitation = null
          }
          val _tmpVacas: MutableList<EventGroupVaca> = _collectionVaca.getValue(_stmt.getText(_columnIndexOfId))
          val _tmpInseminationKey: String?
          if (_stmt.isNull(_columnIndexOfInseminationId)) {
            _tmpInseminationKey = null
          } else {
            _tmpInseminationKey = _stmt.getText(_columnIndexOfInseminationId)
          }
          val _tmpInseminations: MutableList<InseminationWithDetails>
          if (_tmpInseminationKey != null) {
            _tmpInseminations = _collectionInsemination.getValue(_tmpInseminationKey)
          } else {
            _tmpInseminations = mutableListOf()
          }
          val _tmpBirthKey: String?
          if (_stmt.isNull(_columnIndexOfBirthId)) {
            _tmpBirthKey = null
          } else {
            _tmpBirthKey = _stmt.getText(_columnIndexOfBirthId)
          }
          val _tmpBirths: MutableList<Birth>
          if (_tmpBirthKey != null) {
            _tmpBirths = _collectionBirth.getValue(_tmpBirthKey)
          } else {
            _tmpBirths = mutableListOf()
          }
          val _tmpVetTreatmentKey: String?
          if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
            _tmpVetTreatmentKey = null
          } else {
            _tmpVetTreatmentKey = _stmt.getText(_columnIndexOfVetTreatmentId)
          }
          val _tmpVetTreatments: MutableList<VetTreatmentWithDetails>
          if (_tmpVetTreatmentKey != null) {
            _tmpVetTreatments = _collectionVetTreatment.getValue(_tmpVetTreatmentKey)
          } else {
            _tmpVetTreatments = mutableListOf()
          }
          val _tmpDeathKey: String?
          if (_stmt.isNull(_columnIndexOfDeathId)) {
            _tmpDeathKey = null
          } else {
            _tmpDeathKey = _stmt.getText(_columnIndexOfDeathId)
          }
          val _tmpDeaths: MutableList<DeathWithDetails>
          if (_tmpDeathKey != null) {
            _tmpDeaths = _collectionDeath.getValue(_tmpDeathKey)
          } else {
            _tmpDeaths = mutableListOf()
          }
          val _tmpPurchaseKey: String?
          if (_stmt.isNull(_columnIndexOfPurchaseId)) {
            _tmpPurchaseKey = null
          } else {
            _tmpPurchaseKey = _stmt.getText(_columnIndexOfPurchaseId)
          }
          val _tmpPurchases: MutableList<PurchaseWithDetails>
          if (_tmpPurchaseKey != null) {
            _tmpPurchases = _collectionPurchase.getValue(_tmpPurchaseKey)
          } else {
            _tmpPurchases = mutableListOf()
          }
          val _tmpSaleKey: String?
          if (_stmt.isNull(_columnIndexOfSaleId)) {
            _tmpSaleKey = null
          } else {
            _tmpSaleKey = _stmt.getText(_columnIndexOfSaleId)
          }
          val _tmpSales: MutableList<SaleWithDetails>
          if (_tmpSaleKey != null) {
            _tmpSales = _collectionSale.getValue(_tmpSaleKey)
          } else {
            _tmpSales = mutableListOf()
          }
          val _tmpInternalSaleKey: String?
          if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
            _tmpInternalSaleKey = null
          } else {
            _tmpInternalSaleKey = _stmt.getText(_columnIndexOfInternalSaleId)
          }
          val _tmpInternalSales: MutableList<InternalSaleWithDetails>
          if (_tmpInternalSaleKey != null) {
            _tmpInternalSales = _collectionInternalSale.getValue(_tmpInternalSaleKey)
          } else {
            _tmpInternalSales = mutableListOf()
          }
          val _tmpMovementKey: String?
          if (_stmt.isNull(_columnIndexOfMovementId)) {
            _tmpMovementKey = null
          } else {
            _tmpMovementKey = _stmt.getText(_columnIndexOfMovementId)
          }
          val _tmpMovements: MutableList<MovementWithDetails>
          if (_tmpMovementKey != null) {
            _tmpMovements = _collectionMovement.getValue(_tmpMovementKey)
          } else {
            _tmpMovements = mutableListOf()
          }
          // Documents are keyed by the group id, like events and vacas.
          val _tmpDocuments: MutableList<EventGroupDocument> = _collectionDocument.getValue(_stmt.getText(_columnIndexOfId))
          val _tmpHerdChangeKey: String?
          if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
            _tmpHerdChangeKey = null
          } else {
            _tmpHerdChangeKey = _stmt.getText(_columnIndexOfHerdChangeId)
          }
          val _tmpHerdChanges: MutableList<HerdChangeWithHerds>
          if (_tmpHerdChangeKey != null) {
            _tmpHerdChanges = _collectionHerdChange.getValue(_tmpHerdChangeKey)
          } else {
            _tmpHerdChanges = mutableListOf()
          }
          _map.put(_tmpKey_13,
              EventGroupWithDetails(_tmpGroup,_tmpEvents,_tmpExploitation,_tmpVacas,_tmpInseminations,_tmpBirths,_tmpVetTreatments,_tmpDeaths,_tmpPurchases,_tmpSales,_tmpInternalSales,_tmpMovements,_tmpDocuments,_tmpHerdChanges))
        }
      }
    } finally {
      // Closes the statement after both passes and after any exception raised while building a
      // group.
      _stmt.close()
    }
  }

  /**
   * Writes through the connection passed in by the caller, not one taken from __db.
   */
  private fun insertEvent(_connection: SQLiteConnection, event: Event) {
    __insertAdapterOfEvent.insert(_connection, event)
  }

  private fun insertEvents(_connection: SQLiteConnection, list: List<Event>) {
    // The list overload inserts every element with the same adapter.
    __insertAdapterOfEvent.insert(_connection, list)
  }

  private fun updateEvent(_connection: SQLiteConnection, event: Event) {
    // Applies the update adapter to this single event on the caller's connection.
    __updateAdapterOfEvent.handle(_connection, event)
  }
}
