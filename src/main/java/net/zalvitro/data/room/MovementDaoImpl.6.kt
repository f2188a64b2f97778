package net.zalvitro.data.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.EventWithVacas
import net.zalvitro.data.room.relations.HerdChangeWithHerds
import net.zalvitro.data.room.relations.InseminationWithFather
import net.zalvitro.data.room.relations.InternalSaleWithData
import net.zalvitro.data.room.relations.MovementWithData
import net.zalvitro.data.room.relations.PurchaseWithData
import net.zalvitro.data.room.relations.VetTreatmentWithRelations
import net.zalvitro.models.Birth
import net.zalvitro.models.Death
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.HerdChange
import net.zalvitro.models.Movement
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.Task
import net.zalvitro.models.enums.LocationType

@StabilityInferred(parameters = 0)
class MovementDaoImpl(
  private val __db: RoomDatabase,
) : MovementDao {
  /**
   * Parameter indices 1 to 4 follow the column list in the query, so reordering the columns means
   * renumbering every bind below.
   */
  private val insertAdapter: EntityInsertAdapter<Movement> = object : EntityInsertAdapter<Movement>() {
    protected override fun createQuery(): String = "INSERT INTO `Movement` (`id`,`herdId`,`dirtyStatus`,`date`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Movement) {
      val _tmpId = entity.id
      statement.bindText(1, _tmpId)
      val _tmpHerdId = entity.herdId
      statement.bindText(2, _tmpHerdId)
      val _tmpDirtyStatus = entity.dirtyStatus
      // The Int status is widened to Long because SQLite binds integers as 64-bit values.
      statement.bindLong(3, _tmpDirtyStatus.toLong())
      val _tmpDate = entity.date
      // The date is stored as text from TimeConverters, and the read paths parse it back with the
      // matching converter.
      val _tmpDate_1 = TimeConverters.fromLocalDate(_tmpDate)
      statement.bindText(4, _tmpDate_1)
    }
  }

  /**
   * Deletes match on id alone, so only the primary key is bound and the other fields of the entity
   * are ignored.
   */
  private val movementDeleteAdapter = object : EntityDeleteOrUpdateAdapter<Movement>() {
    protected override fun createQuery(): String = "DELETE FROM `Movement` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Movement) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * Fills each list in the map with the event groups whose movementId equals that key, so one
   * movement can collect several groups. Keys with no matching rows keep their existing list
   * unchanged.
   */
  private fun __fetchRelationshipEventGroupAsnetVacappmodelsEventGroup(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<EventGroupWithDetails>>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        __fetchRelationshipEventGroupAsnetVacappmodelsEventGroup(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`eventType`,`date`,`comments`,`exploitationId`,`purchaseId`,`saleId`,`vetTreatmentId`,`internalSaleId`,`birthId`,`inseminationId`,`deathId`,`movementId`,`herdChangeId` FROM `EventGroup` WHERE `movementId` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val statement = _connection.prepare(_sql)
    var _argIndex = 1
    for (_key in _keySet) {
      statement.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(statement, "movementId")
      // The column is named in the SELECT, so it is always found, but the finally block still
      // closes the statement on this early return.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions must match the column order of the SELECT above. Adding or moving a
      // column there means updating every index here.
      val _columnIndexOfId = 0
      val _columnIndexOfDirtyStatus = 1
      val _columnIndexOfEventType = 2
      val _columnIndexOfDate = 3
      val _columnIndexOfComments = 4
      val _columnIndexOfExploitationId = 5
      val _columnIndexOfPurchaseId = 6
      val _columnIndexOfSaleId = 7
      val _columnIndexOfVetTreatmentId = 8
      val _columnIndexOfInternalSaleId = 9
      val _columnIndexOfBirthId = 10
      val _columnIndexOfInseminationId = 11
      val _columnIndexOfDeathId = 12
      val _columnIndexOfMovementId = 13
      val _columnIndexOfHerdChangeId = 14
      // Each map is seeded during the first pass, so the getValue calls in the second pass never
      // miss a key. The related fetches below then fill or replace the entries.
      val _collectionOfficialDocuments = mutableMapOf<String, MutableList<OfficialDocument>>()
      val _collectionExploitation = mutableMapOf<String, Exploitation?>()
      val _collectionEvents = mutableMapOf<String, MutableList<EventWithVacas>>()
      val _collectionInseminations = mutableMapOf<String, MutableList<InseminationWithFather>>()
      val _collectionBirths = mutableMapOf<String, MutableList<Birth>>()
      val _collectionVetTreatments = mutableMapOf<String, MutableList<VetTreatmentWithRelations>>()
      val _collectionDeaths = mutableMapOf<String, MutableList<Death>>()
      val _collectionPurchases = mutableMapOf<String, MutableList<PurchaseWithData>>()
      val _collectionSales = mutableMapOf<String, MutableList<SaleWithData>>()
      val _collectionInternalSales = mutableMapOf<String, MutableList<InternalSaleWithData>>()
      val _collectionMovements = mutableMapOf<String, MutableList<MovementWithData>>()
      val _collectionTasks = mutableMapOf<String, MutableList<Task>>()
      val _collectionHerdChange = mutableMapOf<String, MutableList<HerdChangeWithHerds>>()
      // First pass collects the keys of the nested relations
      while (statement.step()) {
        val _tmpKey = statement.getText(_columnIndexOfId)
        if (!_collectionOfficialDocuments.containsKey(_tmpKey)) {
          _collectionOfficialDocuments[_tmpKey] = mutableListOf<OfficialDocument>()
        }
        val _tmpKey_1 = if (statement.isNull(_columnIndexOfExploitationId)) null else statement.getText(_columnIndexOfExploitationId)
        if (_tmpKey_1 != null) {
          // A null entry marks the id as wanted. The exploitation fetch replaces it with the row
          // it finds, and an id with no row stays null.
          _collectionExploitation[_tmpKey_1] = null
        }
        val _tmpKey_2 = statement.getText(_columnIndexOfId)
        if (!_collectionEvents.containsKey(_tmpKey_2)) {
          _collectionEvents[_tmpKey_2] = mutableListOf<EventWithVacas>()
        }
        val _tmpKey_3 = if (statement.isNull(_columnIndexOfInseminationId)) null else statement.getText(_columnIndexOfInseminationId)
        if (_tmpKey_3 != null && !_collectionInseminations.containsKey(_tmpKey_3)) {
          _collectionInseminations[_tmpKey_3] = mutableListOf<InseminationWithFather>()
        }
        val _tmpKey_4 = if (statement.isNull(_columnIndexOfBirthId)) null else statement.getText(_columnIndexOfBirthId)
        if (_tmpKey_4 != null && !_collectionBirths.containsKey(_tmpKey_4)) {
          _collectionBirths[_tmpKey_4] = mutableListOf<Birth>()
        }
        val _tmpKey_5 = if (statement.isNull(_columnIndexOfVetTreatmentId)) null else statement.getText(_columnIndexOfVetTreatmentId)
        if (_tmpKey_5 != null && !_collectionVetTreatments.containsKey(_tmpKey_5)) {
          _collectionVetTreatments[_tmpKey_5] = mutableListOf<VetTreatmentWithRelations>()
        }
        val _tmpKey_6 = if (statement.isNull(_columnIndexOfDeathId)) null else statement.getText(_columnIndexOfDeathId)
        if (_tmpKey_6 != null && !_collectionDeaths.containsKey(_tmpKey_6)) {
          _collectionDeaths[_tmpKey_6] = mutableListOf<Death>()
        }
        val _tmpKey_7 = if (statement.isNull(_columnIndexOfPurchaseId)) null else statement.getText(_columnIndexOfPurchaseId)
        if (_tmpKey_7 != null && !_collectionPurchases.containsKey(_tmpKey_7)) {
          _collectionPurchases[_tmpKey_7] = mutableListOf<PurchaseWithData>()
        }
        val _tmpKey_8 = if (statement.isNull(_columnIndexOfSaleId)) null else statement.getText(_columnIndexOfSaleId)
        if (_tmpKey_8 != null && !_collectionSales.containsKey(_tmpKey_8)) {
          _collectionSales[_tmpKey_8] = mutableListOf<SaleWithData>()
        }
        val _tmpKey_9 = if (statement.isNull(_columnIndexOfInternalSaleId)) null else statement.getText(_columnIndexOfInternalSaleId)
        if (_tmpKey_9 != null && !_collectionInternalSales.containsKey(_tmpKey_9)) {
          _collectionInternalSales[_tmpKey_9] = mutableListOf<InternalSaleWithData>()
        }
        val _tmpKey_10 = if (statement.isNull(_columnIndexOfMovementId)) null else statement.getText(_columnIndexOfMovementId)
        if (_tmpKey_10 != null && !_collectionMovements.containsKey(_tmpKey_10)) {
          _collectionMovements[_tmpKey_10] = mutableListOf<MovementWithData>()
        }
        val _tmpKey_11 = statement.getText(_columnIndexOfId)
        if (!_collectionTasks.containsKey(_tmpKey_11)) {
          _collectionTasks[_tmpKey_11] = mutableListOf<Task>()
        }
        val _tmpKey_12 = if (statement.isNull(_columnIndexOfHerdChangeId)) null else statement.getText(_columnIndexOfHerdChangeId)
        if (_tmpKey_12 != null && !_collectionHerdChange.containsKey(_tmpKey_12)) {
          _collectionHerdChange[_tmpKey_12] = mutableListOf<HerdChangeWithHerds>()
        }
      }
      // Rewinds the cursor so the same rows can be read a second time. The bindings stay in place,
      // so the IN list does not need rebinding. All related data is loaded in between so that each
      // result can be built in a single pass.
      statement.reset()
      __fetchRelationshipOfficialDocumentAsnetVacappmodelsOfficialDocument(_connection, _collectionOfficialDocuments)
      __fetchRelationshipExploitationAsnetVacappmodelsExploitation(_connection, _collectionExploitation)
      __fetchRelationshipEventWithVacasAsnetVacappdataroomrelationsEventWithVacas(_connection, _collectionEvents)
      __fetchRelationshipInseminationAsnetVacappmodelsInsemination(_connection, _collectionInseminations)
      __fetchRelationshipBirthAsnetVacappmodelsBirth(_connection, _collectionBirths)
      __fetchRelationshipVetTreatmentAsnetVacappmodelsVetTreatment(_connection, _collectionVetTreatments)
      __fetchRelationshipDeathAsnetVacappmodelsDeath(_connection, _collectionDeaths)
      __fetchRelationshipPurchaseAsnetVacappmodelsPurchase(_connection, _collectionPurchases)
      __fetchRelationshipSaleAsnetVacappmodelsSale(_connection, _collectionSales)
      __fetchRelationshipInternalSaleAsnetVacappdataroomrelationsInternalSaleWithData(_connection, _collectionInternalSales)
      __fetchRelationshipMovementAsnetVacappdataroomrelationsMovementWithData(_connection, _collectionMovements)
      __fetchRelationshipTaskAsnetVacappmodelsTask(_connection, _collectionTasks)
      __fetchRelationshipHerdChangeAsnetVacappdataroomrelationsHerdChangeWithHerds(_connection, _collectionHerdChange)
      // Second pass: builds one EventGroupWithDetails per row. When two groups carry the same
      // related id, they receive the same list instance from the maps above, so changing one also
      // changes the other.
      while (statement.step()) {
        val _tmpKey_13 = if (statement.isNull(_itemKeyIndex)) null else statement.getText(_itemKeyIndex)
        if (_tmpKey_13 == null) {
          continue
        }
        // A group whose movementId is null, or is not a requested key, is skipped rather than
        // added.
        val _tmpRelation = _map[_tmpKey_13] ?: continue
        val _item: EventGroupWithDetails
        val _tmp: EventGroup
        val _tmpId = statement.getText(_columnIndexOfId)
        val _tmpDirtyStatus = statement.getLong(_columnIndexOfDirtyStatus).toInt()
        val _tmpEventType = statement.getLong(_columnIndexOfEventType).toInt()
        val _tmpEventType_1 = ModelConverters.toEventType(_tmpEventType)
        val _tmpDate = if (statement.isNull(_columnIndexOfDate)) null else statement.getText(_columnIndexOfDate)
        // A NULL date, or text the converter cannot turn into an Instant, throws
        // IllegalStateException and aborts the whole fetch.
        val _tmpDate_1 = TimeConverters.toInstant(_tmpDate) ?: error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        val _tmpComments = if (statement.isNull(_columnIndexOfComments)) null else statement.getText(_columnIndexOfComments)
        val _tmpExploitationId = if (statement.isNull(_columnIndexOfExploitationId)) null else statement.getText(_columnIndexOfExploitationId)
        val _tmpPurchaseId = if (statement.isNull(_columnIndexOfPurchaseId)) null else statement.getText(_columnIndexOfPurchaseId)
        val _tmpSaleId = if (statement.isNull(_columnIndexOfSaleId)) null else statement.getText(_columnIndexOfSaleId)
        val _tmpVetTreatmentId = if (statement.isNull(_columnIndexOfVetTreatmentId)) null else statement.getText(_columnIndexOfVetTreatmentId)
        val _tmpInternalSaleId = if (statement.isNull(_columnIndexOfInternalSaleId)) null else statement.getText(_columnIndexOfInternalSaleId)
        val _tmpBirthId = if (statement.isNull(_columnIndexOfBirthId)) null else statement.getText(_columnIndexOfBirthId)
        val _tmpInseminationId = if (statement.isNull(_columnIndexOfInseminationId)) null else statement.getText(_columnIndexOfInseminationId)
        val _tmpDeathId = if (statement.isNull(_columnIndexOfDeathId)) null else statement.getText(_columnIndexOfDeathId)
        val _tmpMovementId = if (statement.isNull(_columnIndexOfMovementId)) null else statement.getText(_columnIndexOfMovementId)
        val _tmpHerdChangeId = if (statement.isNull(_columnIndexOfHerdChangeId)) null else statement.getText(_columnIndexOfHerdChangeId)
        _tmp = EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType_1,_tmpDate_1,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatmentId,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
        // Relations keyed by the group's own id, such as documents, events and tasks, were seeded
        // for every row, so they always resolve.
        val _tmpOfficialDocumentsCollection = _collectionOfficialDocuments.getValue(statement.getText(_columnIndexOfId))
        val _tmpExploitationRelation: Exploitation?
        val _tmpKey_14 = if (statement.isNull(_columnIndexOfExploitationId)) null else statement.getText(_columnIndexOfExploitationId)
        if (_tmpKey_14 != null) {
          _tmpExploitationRelation = _collectionExploitation[_tmpKey_14]
        } else {
          _tmpExploitationRelation = null
        }
        val _tmpEventsCollection = _collectionEvents.getValue(statement.getText(_columnIndexOfId))
        val _tmpInseminationRelation: MutableList<InseminationWithFather>
        // A null foreign id gets a fresh empty list instead of a map lookup, because only non-null
        // ids were seeded in the first pass.
        if (_tmpInseminationId != null) {
          _tmpInseminationRelation = _collectionInseminations.getValue(_tmpInseminationId)
        } else {
          _tmpInseminationRelation = mutableListOf<InseminationWithFather>()
        }
        val _tmpBirthCollection: MutableList<Birth>
        if (_tmpBirthId != null) {
          _tmpBirthCollection = _collectionBirths.getValue(_tmpBirthId)
        } else {
          _tmpBirthCollection = mutableListOf<Birth>()
        }
        val _tmpVetTreatmentRelation: MutableList<VetTreatmentWithRelations>
        if (_tmpVetTreatmentId != null) {
          _tmpVetTreatmentRelation = _collectionVetTreatments.getValue(_tmpVetTreatmentId)
        } else {
          _tmpVetTreatmentRelation = mutableListOf<VetTreatmentWithRelations>()
        }
        val _tmpDeathRelation: MutableList<Death>
        if (_tmpDeathId != null) {
          _tmpDeathRelation = _collectionDeaths.getValue(_tmpDeathId)
        } else {
          _tmpDeathRelation = mutableListOf<Death>()
        }
        val _tmpPurchaseRelation: MutableList<PurchaseWithData>
        if (_tmpPurchaseId != null) {
          _tmpPurchaseRelation = _collectionPurchases.getValue(_tmpPurchaseId)
        } else {
          _tmpPurchaseRelation = mutableListOf<PurchaseWithData>()
        }
        val _tmpSaleCollection: MutableList<SaleWithData>
        if (_tmpSaleId != null) {
          _tmpSaleCollection = _collectionSales.getValue(_tmpSaleId)
        } else {
          _tmpSaleCollection = mutableListOf<SaleWithData>()
        }
        val _tmpInternalSaleRelation: MutableList<InternalSaleWithData>
        if (_tmpInternalSaleId != null) {
          _tmpInternalSaleRelation = _collectionInternalSales.getValue(_tmpInternalSaleId)
        } else {
          _tmpInternalSaleRelation = mutableListOf<InternalSaleWithData>()
        }
        val _tmpMovementCollection: MutableList<MovementWithData>
        if (_tmpMovementId != null) {
          _tmpMovementCollection = _collectionMovements.getValue(_tmpMovementId)
        } else {
          _tmpMovementCollection = mutableListOf<MovementWithData>()
        }
        val _tmpTasksCollection = _collectionTasks.getValue(statement.getText(_columnIndexOfId))
        val _tmpHerdsCollection: MutableList<HerdChangeWithHerds>
        if (_tmpHerdChangeId != null) {
          _tmpHerdsCollection = _collectionHerdChange.getValue(_tmpHerdChangeId)
        } else {
          _tmpHerdsCollection = mutableListOf<HerdChangeWithHerds>()
        }
        _item = EventGroupWithDetails(_tmp,_tmpOfficialDocumentsCollection,_tmpExploitationRelation,_tmpEventsCollection,_tmpInseminationRelation,_tmpBirthCollection,_tmpVetTreatmentRelation,_tmpDeathRelation,_tmpPurchaseRelation,_tmpSaleCollection,_tmpInternalSaleRelation,_tmpMovementCollection,_tmpTasksCollection,_tmpHerdsCollection)
        _tmpRelation.add(_item)
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Fills each list in the map with the HerdChange whose id equals the key, together with the
   * herds matching its destinationHerdId. Because the lookup is by primary key, each list gains at
   * most one entry.
   */
  private fun __fetchRelationshipHerdChangeAsnetVacappdataroomrelationsHerdChangeWithHerds(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<HerdChangeWithHerds>>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        __fetchRelationshipHerdChangeAsnetVacappdataroomrelationsHerdChangeWithHerds(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`date`,`destinationHerdId` FROM `HerdChange` WHERE `id` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val statement = _connection.prepare(_sql)
    var _argIndex = 1
    for (_key in _keySet) {
      statement.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(statement, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId = 0
      val _columnIndexOfDirtyStatus = 1
      val _columnIndexOfDate = 2
      val _columnIndexOfDestinationHerdId = 3
      val _collectionHerds = mutableMapOf<String, MutableList<Herd>>()
      // First pass only gathers destination herd ids, so the herds can be fetched in one query
      // before any HerdChange is built.
      while (statement.step()) {
        val _tmpKey = if (statement.isNull(_columnIndexOfDestinationHerdId)) null else statement.getText(_columnIndexOfDestinationHerdId)
        if (_tmpKey != null && !_collectionHerds.containsKey(_tmpKey)) {
          _collectionHerds[_tmpKey] = mutableListOf<Herd>()
        }
      }
      // Rewinds for the second pass while keeping the bound ids. The herd lists must be filled
      // before they are attached below.
      statement.reset()
      __fetchRelationshipHerdAsnetVacappmodelsHerd_1(_connection, _collectionHerds)
      while (statement.step()) {
        val _tmpKey_1 = statement.getText(_itemKeyIndex)
        val _tmpRelation = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item: HerdChangeWithHerds
          val _tmp: HerdChange
          val _tmpId: String
          _tmpId = statement.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = statement.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: LocalDate
          val _tmp_1: String?
          if (statement.isNull(_columnIndexOfDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getText(_columnIndexOfDate)
          }
          val _tmp_2 = TimeConverters.toLocalDate(_tmp_1)
          // A NULL date, or one TimeConverters cannot parse, throws instead of producing a
          // HerdChange without a date.
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_2
          }
          val _tmpDestinationHerd: String?
          if (statement.isNull(_columnIndexOfDestinationHerdId)) {
            _tmpDestinationHerd = null
          } else {
            _tmpDestinationHerd = statement.getText(_columnIndexOfDestinationHerdId)
          }
          _tmp = HerdChange(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpDestinationHerd)
          val _tmpHerdsCollection: MutableList<Herd>
          val _tmpKey_2 = if (statement.isNull(_columnIndexOfDestinationHerdId)) null else statement.getText(_columnIndexOfDestinationHerdId)
          // Changes without a destination get their own empty list. Changes that share a
          // destination share a single list instance.
          if (_tmpKey_2 != null) {
            _tmpHerdsCollection = _collectionHerds.getValue(_tmpKey_2)
          } else {
            _tmpHerdsCollection = mutableListOf<Herd>()
          }
          _item = HerdChangeWithHerds(_tmp,_tmpHerdsCollection)
          _tmpRelation.add(_item)
        }
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Resolves the placeholder null values in the map to Herd rows by id, in place. An id with no
   * matching row keeps its null value.
   */
  private fun __fetchRelationshipHerdAsnetVacappmodelsHerd(_connection: SQLiteConnection, _map: MutableMap<String, Herd?>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        __fetchRelationshipHerdAsnetVacappmodelsHerd(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`location`,`color`,`locationType`,`archived` FROM `Herd` WHERE `id` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val statement = _connection.prepare(_sql)
    var _argIndex = 1
    for (_key in _keySet) {
      statement.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(statement, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId = 0
      val _columnIndexOfDirtyStatus = 1
      val _columnIndexOfLocation = 2
      val _columnIndexOfColor = 3
      val _columnIndexOfLocationType = 4
      val _columnIndexOfArchived = 5
      while (statement.step()) {
        val _tmpKey = statement.getText(_itemKeyIndex)
        // Only rows whose id was requested are written back, so keys that are not in the map are
        // never added to it.
        if (_tmpKey in _map) {
          val _item: Herd
          val _tmpId: String
          _tmpId = statement.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = statement.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = statement.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (statement.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = statement.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmp: Int?
          if (statement.isNull(_columnIndexOfLocationType)) {
            _tmp = null
          } else {
            _tmp = statement.getLong(_columnIndexOfLocationType).toInt()
          }
          // A NULL locationType stays null without reaching the converter. Only stored integers
          // are mapped to LocationType.
          _tmpLocationType = _tmp?.let { ModelConverters.toLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp_1: Int
          _tmp_1 = statement.getLong(_columnIndexOfArchived).toInt()
          // Archived is stored as an integer, and any non-zero value reads as true. For example, 1
          // and 2 both give true, and 0 gives false.
          _tmpArchived = _tmp_1 != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          // Overwrites the null placeholder for this key. When ids repeat in the result, the last
          // row read wins.
          _map[_tmpKey] = _item
        }
      }
    } finally {
      statement.close()
    }
  }
}
