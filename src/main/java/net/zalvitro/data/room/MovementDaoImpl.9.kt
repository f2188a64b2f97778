package net.zalvitro.data.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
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
import net.zalvitro.models.Task
import net.zalvitro.models.enums.EventType

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
@StabilityInferred(parameters = 0)
public class MovementDaoImpl(
    __db: RoomDatabase,
) : MovementDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfMovement: EntityInsertAdapter<Movement>

    private val __movementDeleteAdapter: EntityDeleteOrUpdateAdapter<Movement>
    init {
        this.__db = __db
        this.__insertAdapterOfMovement = object : EntityInsertAdapter<Movement>() {
            // REPLACE makes this an upsert. A row with the same id is swapped for the new values
            // instead of failing on a conflict.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `movements` (`id`,`date`,`eventGroupId`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Movement) {
                // Parameter indexes are 1-based and must follow the column order of the INSERT.
                statement.bindText(1, entity.id)
                // The movement date is stored as the integer form produced by
                // TimeConverters.fromInstant.
                statement.bindLong(2, TimeConverters.fromInstant(entity.date).toLong())
                statement.bindText(3, entity.eventGroupId)
            }
        }
        this.__movementDeleteAdapter = object : EntityDeleteOrUpdateAdapter<Movement>() {
            // Only the id decides which row goes, and the other fields of the movement are
            // ignored. An id with no row deletes nothing and does not fail.
            protected override fun createQuery(): String = "DELETE FROM `movements` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Movement) {
                statement.bindText(1, entity.id)
            }
        }
    }

    public override suspend fun upsert(mov: Movement) {
        // The arguments mean a writable connection with the work wrapped in a transaction, so a
        // failed write leaves no partial row.
        performSuspending(this.__db, false, true) { _connection ->
            this.__insertAdapterOfMovement.insert(_connection, mov)
        }
    }

    public override suspend fun deleteMovement(mov: Movement) {
        performSuspending(this.__db, false, true) { _connection ->
            this.__movementDeleteAdapter.handle(_connection, mov)
        }
    }

    // Binds every id in order and reads the first column of each row as text.
    private fun queryTextsWithArgs(_sql: String, ids: List<String>, _connection: SQLiteConnection): List<String> {
        // The caller must supply SQL with one placeholder per id, in the same order as the list.
        // An empty list binds nothing.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            for (_item: String in ids) {
                // SQLite parameter indexes start at 1, not 0.
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            val _result: MutableList<String> = mutableListOf()
            // step returns false once rows run out, so no matching rows gives an empty list.
            while (_stmt.step()) {
                val _item_1: String
                _item_1 = _stmt.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    // Reads the first column of each row as text.
    private fun queryTexts(_sql: String, _connection: SQLiteConnection): List<String> {
        // The SQL must take no parameters. An empty result gives an empty list.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item: String
                _item = _stmt.getText(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads event groups for one id together with all their relations. The relations are fetched
     * in bulk per relation rather than once per row.
     */
    private fun queryEventGroupsWithDetails(_sql: String, id: String, _connection: SQLiteConnection): List<EventGroupWithDetails> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The query must carry exactly one placeholder, and it takes the event group id.
            _stmt.bindText(_argIndex, id)
            // Every column below must be selected under exactly this name, or the lookup throws
            // before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt,
                "exploitationId")
            val _columnIndexOfPurchaseId: Int = getColumnIndexOrThrow(_stmt, "purchaseId")
            val _columnIndexOfSaleId: Int = getColumnIndexOrThrow(_stmt, "saleId")
            val _columnIndexOfVetTreatmentId: Int = getColumnIndexOrThrow(_stmt, "vetTreatmentId")
            val _columnIndexOfInternalSaleId: Int = getColumnIndexOrThrow(_stmt, "internalSaleId")
            val _columnIndexOfBirthId: Int = getColumnIndexOrThrow(_stmt, "birthId")
            val _columnIndexOfInseminationId: Int = getColumnIndexOrThrow(_stmt, "inseminationId")
            val _columnIndexOfDeathId: Int = getColumnIndexOrThrow(_stmt, "deathId")
            val _columnIndexOfMovementId: Int = getColumnIndexOrThrow(_stmt, "movementId")
            val _columnIndexOfHerdChangeId: Int = getColumnIndexOrThrow(_stmt, "herdChangeId")
            // The maps are mutable because the fetch calls fill the lists and values in place.
            val _map1: MutableMap<String, MutableList<OfficialDocument>> =
                mutableMapOf<String, MutableList<OfficialDocument>>()
            val _map2: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
            val _map3: MutableMap<String, MutableList<EventWithVacas>> =
                mutableMapOf<String, MutableList<EventWithVacas>>()
            val _map4: MutableMap<String, MutableList<InseminationWithFather>> =
                mutableMapOf<String, MutableList<InseminationWithFather>>()
            val _map5: MutableMap<String, MutableList<Birth>> = mutableMapOf<String, MutableList<Birth>>()
            val _map6: MutableMap<String, MutableList<VetTreatmentWithRelations>> =
                mutableMapOf<String, MutableList<VetTreatmentWithRelations>>()
            val _map7: MutableMap<String, MutableList<Death>> = mutableMapOf<String, MutableList<Death>>()
            val _map8: MutableMap<String, MutableList<PurchaseWithData>> =
                mutableMapOf<String, MutableList<PurchaseWithData>>()
            val _map9: MutableMap<String, MutableList<SaleWithData>> =
                mutableMapOf<String, MutableList<SaleWithData>>()
            val _map10: MutableMap<String, MutableList<InternalSaleWithData>> =
                mutableMapOf<String, MutableList<InternalSaleWithData>>()
            val _map11: MutableMap<String, MutableList<MovementWithData>> =
                mutableMapOf<String, MutableList<MovementWithData>>()
            val _map12: MutableMap<String, MutableList<Task>> = mutableMapOf<String, MutableList<Task>>()
            val _map13: MutableMap<String, MutableList<HerdChangeWithHerds>> =
                mutableMapOf<String, MutableList<HerdChangeWithHerds>>()
            // First pass: collect the keys of every relation so each one is loaded in bulk.
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_columnIndexOfId)
                // A group id that appears in several rows keeps a single list, so every such row
                // ends up with the same documents.
                if (!_map1.containsKey(_key)) {
                    _map1.put(_key, mutableListOf())
                }
                val _key_1: String?
                _key_1 = if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfExploitationId)
                }
                if (_key_1 != null) {
                    // The exploitation entry starts as a null placeholder and is overwritten by
                    // the fetch when a match exists. A repeated id only rewrites the same null.
                    _map2.put(_key_1, null)
                }
                val _key_2: String
                _key_2 = _stmt.getText(_columnIndexOfId)
                if (!_map3.containsKey(_key_2)) {
                    _map3.put(_key_2, mutableListOf())
                }
                val _key_3: String?
                _key_3 = if (_stmt.isNull(_columnIndexOfInseminationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfInseminationId)
                }
                if (_key_3 != null && !_map4.containsKey(_key_3)) {
                    _map4.put(_key_3, mutableListOf())
                }
                val _key_4: String?
                _key_4 = if (_stmt.isNull(_columnIndexOfBirthId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfBirthId)
                }
                if (_key_4 != null && !_map5.containsKey(_key_4)) {
                    _map5.put(_key_4, mutableListOf())
                }
                val _key_5: String?
                _key_5 = if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfVetTreatmentId)
                }
                if (_key_5 != null && !_map6.containsKey(_key_5)) {
                    _map6.put(_key_5, mutableListOf())
                }
                val _key_6: String?
                _key_6 = if (_stmt.isNull(_columnIndexOfDeathId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfDeathId)
                }
                if (_key_6 != null && !_map7.containsKey(_key_6)) {
                    _map7.put(_key_6, mutableListOf())
                }
                val _key_7: String?
                _key_7 = if (_stmt.isNull(_columnIndexOfPurchaseId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfPurchaseId)
                }
                if (_key_7 != null && !_map8.containsKey(_key_7)) {
                    _map8.put(_key_7, mutableListOf())
                }
                val _key_8: String?
                _key_8 = if (_stmt.isNull(_columnIndexOfSaleId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfSaleId)
                }
                if (_key_8 != null && !_map9.containsKey(_key_8)) {
                    _map9.put(_key_8, mutableListOf())
                }
                val _key_9: String?
                _key_9 = if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfInternalSaleId)
                }
                if (_key_9 != null && !_map10.containsKey(_key_9)) {
                    _map10.put(_key_9, mutableListOf())
                }
                val _key_10: String?
                _key_10 = if (_stmt.isNull(_columnIndexOfMovementId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfMovementId)
                }
                if (_key_10 != null && !_map11.containsKey(_key_10)) {
                    _map11.put(_key_10, mutableListOf())
                }
                val _key_11: String
                _key_11 = _stmt.getText(_columnIndexOfId)
                if (!_map12.containsKey(_key_11)) {
                    _map12.put(_key_11, mutableListOf())
                }
                val _key_12: String?
                _key_12 = if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfHerdChangeId)
                }
                if (_key_12 != null && !_map13.containsKey(_key_12)) {
                    _map13.put(_key_12, mutableListOf())
                }
            }
            // Rewinding the statement lets the second pass step over the same rows without
            // preparing it again. The bound id stays in place across the rewind. Every relation
            // map must be filled before that pass starts.
            _stmt.reset()
            // Each fetch reads the keys gathered above and writes its results back into the same
            // map.
            __fetchRelationshipofficialDocumentsAsnetZalvitroModelsOfficialDocument(_connection,
                _map1)
            __fetchRelationshipexploitationAsnetZalvitroModelsExploitation(_connection, _map2)
            __fetchRelationshipeventsAsnetZalvitroDataRoomRelationsEventWithVacas(_connection,
                _map3)
            __fetchRelationshipinseminationAsnetZalvitroDataRoomRelationsInseminationWithFather(_connection,
                _map4)
            __fetchRelationshipbirthAsnetZalvitroModelsBirth(_connection, _map5)
            __fetchRelationshipvetTreatmentAsnetZalvitroDataRoomRelationsVetTreatmentWithRelations(_connection,
                _map6)
            __fetchRelationshipdeathAsnetZalvitroModelsDeath(_connection, _map7)
            __fetchRelationshippurchaseAsnetZalvitroDataRoomRelationsPurchaseWithData(_connection,
                _map8)
            __fetchRelationshipsaleAsnetZalvitroDataRoomRelationsSaleWithData(_connection, _map9)
            __fetchRelationshipinternalSaleAsnetZalvitroDataRoomRelationsInternalSaleWithData(_connection,
                _map10)
            __fetchRelationshipmovementAsnetZalvitroDataRoomRelationsMovementWithData(_connection,
                _map11)
            __fetchRelationshiptasksAsnetZalvitroModelsTask(_connection, _map12)
            __fetchRelationshipherdChangeAsnetZalvitroDataRoomRelationsHerdChangeWithHerds(_connection,
                _map13)
            val _result: MutableList<EventGroupWithDetails> = mutableListOf()
            // Second pass: each row is rebuilt and joined with the relations already loaded into
            // the maps.
            while (_stmt.step()) {
                val _item_1: EventGroupWithDetails
                val _tmpRelation: EventGroup
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                // dirtyStatus is stored as a 64-bit integer and narrowed to Int, so values outside
                // the Int range would wrap.
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpEventType: EventType?
                val _tmp: Int
                // A NULL eventType column reads as 0 here, and that 0 is what gets passed to
                // ModelConverters.fromCodeK.
                _tmp = _stmt.getLong(_columnIndexOfEventType).toInt()
                // The converter may yield null, which the EventGroup accepts.
                _tmpEventType = ModelConverters.fromCodeK(_tmp)
                val _tmpDate: Instant?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfDate)
                }
                _tmpDate = TimeConverters.parseInstant(_tmp_1)
                // A missing date, or one that parseInstant cannot turn into an Instant, aborts the
                // whole read with IllegalStateException.
                if (_tmpDate == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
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
                // The arguments are positional and must follow the EventGroup constructor order
                // exactly.
                _tmpRelation =
                    EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType,_tmpDate,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatmentId,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
                val _tmpOfficialDocumentsCollection: MutableList<OfficialDocument>
                val _tmpKey_2: String
                _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                // getValue cannot miss here, because the first pass added an entry for every group
                // id. If the group id read here changed between passes, it would throw
                // NoSuchElementException.
                _tmpOfficialDocumentsCollection = _map1.getValue(_tmpKey_2)
                val _tmpExploitation: Exploitation?
                val _tmpKey_3: String?
                _tmpKey_3 = if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfExploitationId)
                }
                if (_tmpKey_3 != null) {
                    // get can still return null when no exploitation was found for the id.
                    _tmpExploitation = _map2.get(_tmpKey_3)
                } else {
                    _tmpExploitation = null
                }
                val _tmpEventsCollection: MutableList<EventWithVacas>
                val _tmpKey_4: String
                _tmpKey_4 = _stmt.getText(_columnIndexOfId)
                _tmpEventsCollection = _map3.getValue(_tmpKey_4)
                val _tmpInseminationCollection: MutableList<InseminationWithFather>
                val _tmpKey_5: String?
                _tmpKey_5 = if (_stmt.isNull(_columnIndexOfInseminationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfInseminationId)
                }
                // A null foreign id gets a fresh empty list, so the row has no related items. A
                // non-null id takes the list filled by the fetch, and rows with the same id get
                // the very same list object.
                if (_tmpKey_5 != null) {
                    _tmpInseminationCollection = _map4.getValue(_tmpKey_5)
                } else {
                    _tmpInseminationCollection = mutableListOf()
                }
                val _tmpBirthCollection: MutableList<Birth>
                val _tmpKey_6: String?
                _tmpKey_6 = if (_stmt.isNull(_columnIndexOfBirthId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfBirthId)
                }
                if (_tmpKey_6 != null) {
                    _tmpBirthCollection = _map5.getValue(_tmpKey_6)
                } else {
                    _tmpBirthCollection = mutableListOf()
                }
                val _tmpVetTreatmentCollection: MutableList<VetTreatmentWithRelations>
                val _tmpKey_7: String?
                _tmpKey_7 = if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfVetTreatmentId)
                }
                if (_tmpKey_7 != null) {
                    _tmpVetTreatmentCollection = _map6.getValue(_tmpKey_7)
                } else {
                    _tmpVetTreatmentCollection = mutableListOf()
                }
                val _tmpDeathCollection: MutableList<Death>
                val _tmpKey_8: String?
                _tmpKey_8 = if (_stmt.isNull(_columnIndexOfDeathId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfDeathId)
                }
                if (_tmpKey_8 != null) {
                    _tmpDeathCollection = _map7.getValue(_tmpKey_8)
                } else {
                    _tmpDeathCollection = mutableListOf()
                }
                val _tmpPurchaseCollection: MutableList<PurchaseWithData>
                val _tmpKey_9: String?
                _tmpKey_9 = if (_stmt.isNull(_columnIndexOfPurchaseId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfPurchaseId)
                }
                if (_tmpKey_9 != null) {
                    _tmpPurchaseCollection = _map8.getValue(_tmpKey_9)
                } else {
                    _tmpPurchaseCollection = mutableListOf()
                }
                val _tmpSaleCollection: MutableList<SaleWithData>
                val _tmpKey_10: String?
                _tmpKey_10 = if (_stmt.isNull(_columnIndexOfSaleId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfSaleId)
                }
                if (_tmpKey_10 != null) {
                    _tmpSaleCollection = _map9.getValue(_tmpKey_10)
                } else {
                    _tmpSaleCollection = mutableListOf()
                }
                val _tmpInternalSaleCollection: MutableList<InternalSaleWithData>
                val _tmpKey_11: String?
                _tmpKey_11 = if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfInternalSaleId)
                }
                if (_tmpKey_11 != null) {
                    _tmpInternalSaleCollection = _map10.getValue(_tmpKey_11)
                } else {
                    _tmpInternalSaleCollection = mutableListOf()
                }
                val _tmpMovementCollection: MutableList<MovementWithData>
                val _tmpKey_12: String?
                _tmpKey_12 = if (_stmt.isNull(_columnIndexOfMovementId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfMovementId)
                }
                if (_tmpKey_12 != null) {
                    _tmpMovementCollection = _map11.getValue(_tmpKey_12)
                } else {
                    _tmpMovementCollection = mutableListOf()
                }
                val _tmpTasksCollection: MutableList<Task>
                val _tmpKey_13: String
                _tmpKey_13 = _stmt.getText(_columnIndexOfId)
                _tmpTasksCollection = _map12.getValue(_tmpKey_13)
                val _tmpHerdChangeCollection: MutableList<HerdChangeWithHerds>
                val _tmpKey_14: String?
                _tmpKey_14 = if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfHerdChangeId)
                }
                if (_tmpKey_14 != null) {
                    _tmpHerdChangeCollection = _map13.getValue(_tmpKey_14)
                } else {
                    _tmpHerdChangeCollection = mutableListOf()
                }
                // The collections are passed in the same order as the EventGroupWithDetails
                // constructor parameters.
                _item_1 =
                    EventGroupWithDetails(_tmpRelation,_tmpOfficialDocumentsCollection,_tmpExploitation,_tmpEventsCollection,_tmpInseminationCollection,_tmpBirthCollection,_tmpVetTreatmentCollection,_tmpDeathCollection,_tmpPurchaseCollection,_tmpSaleCollection,_tmpInternalSaleCollection,_tmpMovementCollection,_tmpTasksCollection,_tmpHerdChangeCollection)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * This DAO needs no type converters supplied at construction. Its converters are called
         * directly as objects.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
