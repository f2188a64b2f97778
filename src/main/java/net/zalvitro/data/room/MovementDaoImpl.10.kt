package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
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
import net.zalvitro.models.Movement
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.Task
import net.zalvitro.models.enums.EventType

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
@OptIn(ExperimentalTime::class)
class MovementDaoImpl(
) : MovementDao {
  private lateinit var __db: RoomDatabase

  private lateinit var __insertAdapter: EntityInsertAdapter<Movement>

  private lateinit var __movementDeleteAdapter: EntityDeleteOrUpdateAdapter<Movement>

  // Reads the event groups first, then loads each group's related records in batches and joins them.
  private fun loadVacas(
    _sql: String,
    movementId: String,
    dao: MovementDaoImpl,
    _connection: SQLiteConnection,
  ): List<EventGroupWithDetails> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // SQLite parameter positions are 1-based, so movementId is bound to the first placeholder.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, movementId)
      // Indices are resolved once, before any row is read. A column missing from the query result
      // throws here rather than partway through the rows.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
      val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
      val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _columnIndexOfPurchaseId: Int = getColumnIndexOrThrow(_stmt, "purchaseId")
      val _columnIndexOfSaleId: Int = getColumnIndexOrThrow(_stmt, "saleId")
      val _columnIndexOfVetTreatmentId: Int = getColumnIndexOrThrow(_stmt, "vetTreatmentId")
      val _columnIndexOfInternalSaleId: Int = getColumnIndexOrThrow(_stmt, "internalSaleId")
      val _columnIndexOfBirthId: Int = getColumnIndexOrThrow(_stmt, "birthId")
      val _columnIndexOfInseminationId: Int = getColumnIndexOrThrow(_stmt, "inseminationId")
      val _columnIndexOfDeathId: Int = getColumnIndexOrThrow(_stmt, "deathId")
      val _columnIndexOfMovementId: Int = getColumnIndexOrThrow(_stmt, "movementId")
      val _columnIndexOfHerdChangeId: Int = getColumnIndexOrThrow(_stmt, "herdChangeId")
      val _collectionOfficialDocuments: MutableMap<String, MutableList<OfficialDocument>> = mutableMapOf<String, MutableList<OfficialDocument>>()
      val _collectionExploitation: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
      val _collectionEvents: MutableMap<String, MutableList<EventWithVacas>> = mutableMapOf<String, MutableList<EventWithVacas>>()
      val _collectionInseminations: MutableMap<String, MutableList<InseminationWithFather>> = mutableMapOf<String, MutableList<InseminationWithFather>>()
      val _collectionBirths: MutableMap<String, MutableList<Birth>> = mutableMapOf<String, MutableList<Birth>>()
      val _collectionVetTreatments: MutableMap<String, MutableList<VetTreatmentWithRelations>> = mutableMapOf<String, MutableList<VetTreatmentWithRelations>>()
      val _collectionDeaths: MutableMap<String, MutableList<Death>> = mutableMapOf<String, MutableList<Death>>()
      val _collectionPurchases: MutableMap<String, MutableList<PurchaseWithData>> = mutableMapOf<String, MutableList<PurchaseWithData>>()
      val _collectionSales: MutableMap<String, MutableList<SaleWithData>> = mutableMapOf<String, MutableList<SaleWithData>>()
      val _collectionInternalSales: MutableMap<String, MutableList<InternalSaleWithData>> = mutableMapOf<String, MutableList<InternalSaleWithData>>()
      val _collectionMovements: MutableMap<String, MutableList<MovementWithData>> = mutableMapOf<String, MutableList<MovementWithData>>()
      val _collectionTasks: MutableMap<String, MutableList<Task>> = mutableMapOf<String, MutableList<Task>>()
      val _collectionHerdChanges: MutableMap<String, MutableList<HerdChangeWithHerds>> = mutableMapOf<String, MutableList<HerdChangeWithHerds>>()
      // This first pass only gathers keys. Each map gets an entry for every key seen, so the batch
      // loaders below know what to fetch and have a list or slot to fill in place.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        // Keyed by the group's own id, which is read as non-null, so every row gets an entry and
        // the getValue lookups in the second pass cannot throw. The containsKey check keeps the
        // existing list when an id repeats.
        if (!_collectionOfficialDocuments.containsKey(_tmpKey)) {
          _collectionOfficialDocuments.put(_tmpKey, ArrayList<OfficialDocument>())
        }
        val _tmpKey_1: String? = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
        if (_tmpKey_1 != null) {
          // Seeded with null. The loader replaces the value when a matching exploitation exists;
          // otherwise the group keeps a null exploitation.
          _collectionExploitation.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionEvents.containsKey(_tmpKey_2)) {
          _collectionEvents.put(_tmpKey_2, ArrayList<EventWithVacas>())
        }
        val _tmpKey_3: String? = if (_stmt.isNull(_columnIndexOfInseminationId)) null else _stmt.getText(_columnIndexOfInseminationId)
        if (_tmpKey_3 != null) {
          // Groups that share one inseminationId share one list. In the second pass getValue hands
          // each of them the same instance, so a change made through one group's list shows in the
          // others. The same holds for the other foreign-id maps below.
          if (!_collectionInseminations.containsKey(_tmpKey_3)) {
            _collectionInseminations.put(_tmpKey_3, ArrayList<InseminationWithFather>())
          }
        }
        val _tmpKey_4: String? = if (_stmt.isNull(_columnIndexOfBirthId)) null else _stmt.getText(_columnIndexOfBirthId)
        if (_tmpKey_4 != null) {
          if (!_collectionBirths.containsKey(_tmpKey_4)) {
            _collectionBirths.put(_tmpKey_4, ArrayList<Birth>())
          }
        }
        val _tmpKey_5: String? = if (_stmt.isNull(_columnIndexOfVetTreatmentId)) null else _stmt.getText(_columnIndexOfVetTreatmentId)
        if (_tmpKey_5 != null) {
          if (!_collectionVetTreatments.containsKey(_tmpKey_5)) {
            _collectionVetTreatments.put(_tmpKey_5, ArrayList<VetTreatmentWithRelations>())
          }
        }
        val _tmpKey_6: String? = if (_stmt.isNull(_columnIndexOfDeathId)) null else _stmt.getText(_columnIndexOfDeathId)
        if (_tmpKey_6 != null) {
          if (!_collectionDeaths.containsKey(_tmpKey_6)) {
            _collectionDeaths.put(_tmpKey_6, ArrayList<Death>())
          }
        }
        val _tmpKey_7: String? = if (_stmt.isNull(_columnIndexOfPurchaseId)) null else _stmt.getText(_columnIndexOfPurchaseId)
        if (_tmpKey_7 != null) {
          if (!_collectionPurchases.containsKey(_tmpKey_7)) {
            _collectionPurchases.put(_tmpKey_7, ArrayList<PurchaseWithData>())
          }
        }
        val _tmpKey_8: String? = if (_stmt.isNull(_columnIndexOfSaleId)) null else _stmt.getText(_columnIndexOfSaleId)
        if (_tmpKey_8 != null) {
          if (!_collectionSales.containsKey(_tmpKey_8)) {
            _collectionSales.put(_tmpKey_8, ArrayList<SaleWithData>())
          }
        }
        val _tmpKey_9: String? = if (_stmt.isNull(_columnIndexOfInternalSaleId)) null else _stmt.getText(_columnIndexOfInternalSaleId)
        if (_tmpKey_9 != null) {
          if (!_collectionInternalSales.containsKey(_tmpKey_9)) {
            _collectionInternalSales.put(_tmpKey_9, ArrayList<InternalSaleWithData>())
          }
        }
        val _tmpKey_10: String? = if (_stmt.isNull(_columnIndexOfMovementId)) null else _stmt.getText(_columnIndexOfMovementId)
        if (_tmpKey_10 != null) {
          if (!_collectionMovements.containsKey(_tmpKey_10)) {
            _collectionMovements.put(_tmpKey_10, ArrayList<MovementWithData>())
          }
        }
        val _tmpKey_11: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionTasks.containsKey(_tmpKey_11)) {
          _collectionTasks.put(_tmpKey_11, ArrayList<Task>())
        }
        val _tmpKey_12: String? = if (_stmt.isNull(_columnIndexOfHerdChangeId)) null else _stmt.getText(_columnIndexOfHerdChangeId)
        if (_tmpKey_12 != null) {
          if (!_collectionHerdChanges.containsKey(_tmpKey_12)) {
            _collectionHerdChanges.put(_tmpKey_12, ArrayList<HerdChangeWithHerds>())
          }
        }
      }
      // Rewinding lets the same rows be read a second time for assembly. SQLite keeps the bound
      // movementId across a reset, so no rebind is needed before stepping again.
      _stmt.reset()
      // Each loader runs on the same connection and fills the values of its map in place. With no
      // rows, every map is empty and there is nothing for the loaders to fetch.
      dao.loadOfficialDocuments(_connection, _collectionOfficialDocuments)
      dao.loadExploitations(_connection, _collectionExploitation)
      dao.loadEvents(_connection, _collectionEvents)
      dao.loadInseminations(_connection, _collectionInseminations)
      dao.loadBirths(_connection, _collectionBirths)
      dao.loadVetTreatments(_connection, _collectionVetTreatments)
      dao.loadDeaths(_connection, _collectionDeaths)
      dao.loadPurchases(_connection, _collectionPurchases)
      dao.loadSales(_connection, _collectionSales)
      dao.loadInternalSales(_connection, _collectionInternalSales)
      dao.loadMovements(_connection, _collectionMovements)
      dao.loadTasks(_connection, _collectionTasks)
      dao.loadHerdChanges(_connection, _collectionHerdChanges)
      val _result: MutableList<EventGroupWithDetails> = mutableListOf<EventGroupWithDetails>()
      // The second pass builds one EventGroupWithDetails per row, in query order, from the maps
      // the loaders filled. It must run after every loader, or the related lists would still be
      // empty.
      while (_stmt.step()) {
        val _item: EventGroupWithDetails
        val _tmpParent: EventGroup
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        // toInt keeps only the low 32 bits, so a stored value outside the Int range wraps. For
        // example, 4294967297 becomes 1.
        _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
        val _tmpEventType: EventType
        val _tmp: Int
        // The column holds the numeric form of the type, and ModelConverters maps it back to
        // EventType.
        _tmp = _stmt.getLong(_columnIndexOfEventType).toInt()
        _tmpEventType = ModelConverters.toEventType(_tmp)
        val _tmpDate: Instant
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
        }
        val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
        // A null date column, or a converter result of null, aborts the whole read with
        // IllegalStateException instead of skipping the row.
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpDate = _tmp_2
        }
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
        _tmpParent = EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType,_tmpDate,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatmentId,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
        val _tmpDocumentsCollection: MutableList<OfficialDocument>
        val _tmpKey_13: String
        _tmpKey_13 = _stmt.getText(_columnIndexOfId)
        _tmpDocumentsCollection = _collectionOfficialDocuments.getValue(_tmpKey_13)
        val _tmpExploitation: Exploitation?
        val _tmpKey_14: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpKey_14 = null
        } else {
          _tmpKey_14 = _stmt.getText(_columnIndexOfExploitationId)
        }
        if (_tmpKey_14 != null) {
          // get returns null when no exploitation was found for this id.
          _tmpExploitation = _collectionExploitation.get(_tmpKey_14)
        } else {
          _tmpExploitation = null
        }
        val _tmpEventsCollection: MutableList<EventWithVacas>
        val _tmpKey_15: String
        _tmpKey_15 = _stmt.getText(_columnIndexOfId)
        _tmpEventsCollection = _collectionEvents.getValue(_tmpKey_15)
        val _tmpInseminationsCollection: MutableList<InseminationWithFather>
        val _tmpKey_16: String?
        if (_stmt.isNull(_columnIndexOfInseminationId)) {
          _tmpKey_16 = null
        } else {
          _tmpKey_16 = _stmt.getText(_columnIndexOfInseminationId)
        }
        if (_tmpKey_16 != null) {
          // getValue cannot throw here, because the first pass added an entry for every non-null
          // inseminationId. A null id gets a fresh empty list that no other group shares.
          _tmpInseminationsCollection = _collectionInseminations.getValue(_tmpKey_16)
        } else {
          _tmpInseminationsCollection = ArrayList<InseminationWithFather>()
        }
        val _tmpBirthsCollection: MutableList<Birth>
        val _tmpKey_17: String?
        if (_stmt.isNull(_columnIndexOfBirthId)) {
          _tmpKey_17 = null
        } else {
          _tmpKey_17 = _stmt.getText(_columnIndexOfBirthId)
        }
        if (_tmpKey_17 != null) {
          _tmpBirthsCollection = _collectionBirths.getValue(_tmpKey_17)
        } else {
          _tmpBirthsCollection = ArrayList<Birth>()
        }
        val _tmpVetTreatmentsCollection: MutableList<VetTreatmentWithRelations>
        val _tmpKey_18: String?
        if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
          _tmpKey_18 = null
        } else {
          _tmpKey_18 = _stmt.getText(_columnIndexOfVetTreatmentId)
        }
        if (_tmpKey_18 != null) {
          _tmpVetTreatmentsCollection = _collectionVetTreatments.getValue(_tmpKey_18)
        } else {
          _tmpVetTreatmentsCollection = ArrayList<VetTreatmentWithRelations>()
        }
        val _tmpDeathsCollection: MutableList<Death>
        val _tmpKey_19: String?
        if (_stmt.isNull(_columnIndexOfDeathId)) {
          _tmpKey_19 = null
        } else {
          _tmpKey_19 = _stmt.getText(_columnIndexOfDeathId)
        }
        if (_tmpKey_19 != null) {
          _tmpDeathsCollection = _collectionDeaths.getValue(_tmpKey_19)
        } else {
          _tmpDeathsCollection = ArrayList<Death>()
        }
        val _tmpPurchasesCollection: MutableList<PurchaseWithData>
        val _tmpKey_20: String?
        if (_stmt.isNull(_columnIndexOfPurchaseId)) {
          _tmpKey_20 = null
        } else {
          _tmpKey_20 = _stmt.getText(_columnIndexOfPurchaseId)
        }
        if (_tmpKey_20 != null) {
          _tmpPurchasesCollection = _collectionPurchases.getValue(_tmpKey_20)
        } else {
          _tmpPurchasesCollection = ArrayList<PurchaseWithData>()
        }
        val _tmpSalesCollection: MutableList<SaleWithData>
        val _tmpKey_21: String?
        if (_stmt.isNull(_columnIndexOfSaleId)) {
          _tmpKey_21 = null
        } else {
          _tmpKey_21 = _stmt.getText(_columnIndexOfSaleId)
        }
        if (_tmpKey_21 != null) {
          _tmpSalesCollection = _collectionSales.getValue(_tmpKey_21)
        } else {
          _tmpSalesCollection = ArrayList<SaleWithData>()
        }
        val _tmpInternalSalesCollection: MutableList<InternalSaleWithData>
        val _tmpKey_22: String?
        if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
          _tmpKey_22 = null
        } else {
          _tmpKey_22 = _stmt.getText(_columnIndexOfInternalSaleId)
        }
        if (_tmpKey_22 != null) {
          _tmpInternalSalesCollection = _collectionInternalSales.getValue(_tmpKey_22)
        } else {
          _tmpInternalSalesCollection = ArrayList<InternalSaleWithData>()
        }
        val _tmpMovementsCollection: MutableList<MovementWithData>
        val _tmpKey_23: String?
        if (_stmt.isNull(_columnIndexOfMovementId)) {
          _tmpKey_23 = null
        } else {
          _tmpKey_23 = _stmt.getText(_columnIndexOfMovementId)
        }
        if (_tmpKey_23 != null) {
          _tmpMovementsCollection = _collectionMovements.getValue(_tmpKey_23)
        } else {
          _tmpMovementsCollection = ArrayList<MovementWithData>()
        }
        val _tmpTasksCollection: MutableList<Task>
        val _tmpKey_24: String
        _tmpKey_24 = _stmt.getText(_columnIndexOfId)
        _tmpTasksCollection = _collectionTasks.getValue(_tmpKey_24)
        val _tmpHerdChangesCollection: MutableList<HerdChangeWithHerds>
        val _tmpKey_25: String?
        if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
          _tmpKey_25 = null
        } else {
          _tmpKey_25 = _stmt.getText(_columnIndexOfHerdChangeId)
        }
        if (_tmpKey_25 != null) {
          _tmpHerdChangesCollection = _collectionHerdChanges.getValue(_tmpKey_25)
        } else {
          _tmpHerdChangesCollection = ArrayList<HerdChangeWithHerds>()
        }
        _item =
            EventGroupWithDetails(_tmpParent,_tmpDocumentsCollection,_tmpExploitation,_tmpEventsCollection,_tmpInseminationsCollection,_tmpBirthsCollection,_tmpVetTreatmentsCollection,_tmpDeathsCollection,_tmpPurchasesCollection,_tmpSalesCollection,_tmpInternalSalesCollection,_tmpMovementsCollection,_tmpTasksCollection,_tmpHerdChangesCollection)
        _result.add(_item)
      }
      // When no rows match, the result is an empty list, not null.
      return _result
    } finally {
      // Closing in finally releases the statement even when a loader or the date check throws.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No other classes are declared as dependencies.
     */
    public fun getDependencies(): List<KClass<*>> = emptyList()
  }
}
