package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.RelationUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.room.util.StringUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.EventWithVacas
import net.zalvitro.models.Event
import net.zalvitro.models.Movement
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.types.State

/**
 * Room-backed implementation of MovementDao; the relation loaders below fill caller-supplied maps
 * in place and return nothing.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class MovementDaoImpl(
    __db: RoomDatabase,
) : MovementDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfMovement: EntityInsertAdapter<Movement>

    private val __updateAdapterOfMovement: EntityDeleteOrUpdateAdapter<Movement>






    /**
     * Loads Vaca rows whose `id` is a key of _map and appends each to that key's list. Keys with
     * no matching row keep their list unchanged, usually empty.
     */
    private fun __fetchRelationshipvacaAsnetZalvitroModelsVaca(_connection: SQLiteConnection,
            _map: MutableMap<String, MutableList<Vaca>>) {
        val _tmpIndexMapKeys: Set<String> = _map.keys
        // Without keys the IN list would be "IN ()", so the query is skipped entirely.
        if (_tmpIndexMapKeys.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (_map.size > 999) {
            RelationUtil.recursiveFetchMap(_map, true) { _tmpMap ->
                __fetchRelationshipvacaAsnetZalvitroModelsVaca(_connection, _tmpMap)
            }
            return
        }
        val _stmtBuilder: StringBuilder = StringBuilder()
        // Column order here fixes the hard-coded indices 0..25 below and must match them.
        _stmtBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
        val _inputSize: Int = _tmpIndexMapKeys.size
        // Appends one "?" per key. The loop below binds the same key set in the same iteration
        // order.
        StringUtil.appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")
        val _sql: String = _stmtBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite bind indices start at 1, not 0.
        var _argIndex: Int = 1
        for (_item: String in _tmpIndexMapKeys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            // Without an `id` column no row can be matched to a key, so the lists are left as they
            // are.
            if (_itemKeyIndex == -1) {
                return
            }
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
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // Rows are matched back to their list by the key column. A row whose key is absent
                // from the map is skipped.
                val _tmpRelation: MutableList<Vaca>? = _map[_tmpKey]
                if (_tmpRelation != null) {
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
                    val _tmpBirthDate: String?
                    if (_stmt.isNull(_cursorIndexOfBirthDate)) {
                        _tmpBirthDate = null
                    } else {
                        _tmpBirthDate = _stmt.getText(_cursorIndexOfBirthDate)
                    }
                    val _tmp: LocalDate?
                    _tmp = TimeConverters.parseLocalDate(_tmpBirthDate)
                    val _tmpGender: Gender?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_cursorIndexOfGender)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_cursorIndexOfGender).toInt()
                    }
                    // The enum converter only ever receives a non-null Int, so a NULL column stays
                    // a null Gender.
                    if (_tmp_1 == null) {
                        _tmpGender = null
                    } else {
                        _tmpGender = ModelConverters.toGender(_tmp_1)
                    }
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
                    val _tmpState: State?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_cursorIndexOfState)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_cursorIndexOfState).toInt()
                    }
                    if (_tmp_2 == null) {
                        _tmpState = null
                    } else {
                        _tmpState = ModelConverters.toState(_tmp_2)
                    }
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
                    // Integers map to Boolean as non-zero = true, e.g. 2 -> true and 0 -> false.
                    // NULL stays null instead of becoming false.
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
                    val _tmpOfficialBirthDate: String?
                    if (_stmt.isNull(_cursorIndexOfOfficialBirthDate)) {
                        _tmpOfficialBirthDate = null
                    } else {
                        _tmpOfficialBirthDate = _stmt.getText(_cursorIndexOfOfficialBirthDate)
                    }
                    val _tmp_7: LocalDate?
                    _tmp_7 = TimeConverters.parseLocalDate(_tmpOfficialBirthDate)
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
                    if (_tmp_8 == null) {
                        _tmpStage = null
                    } else {
                        _tmpStage = ModelConverters.toStage(_tmp_8)
                    }
                    val _tmpSpecies: Species
                    // Species has no NULL check. The column is read as a non-null integer and
                    // always converted.
                    _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(_cursorIndexOfSpecies).toInt())
                    val _tmpCoatColor: CoatColor?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_cursorIndexOfCoatColor)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_cursorIndexOfCoatColor).toInt()
                    }
                    if (_tmp_9 == null) {
                        _tmpCoatColor = null
                    } else {
                        _tmpCoatColor = ModelConverters.toCoatColor(_tmp_9)
                    }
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
                    // Arguments are positional and must follow Vaca's constructor parameter order,
                    // not the SELECT order.
                    _item_1 = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmp,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmp_7,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads Event rows whose `eventGroupId` is a key of _map. Each is wrapped in EventWithVacas
     * together with the Vaca rows sharing its vacaId.
     */
    private fun __fetchRelationshipEventAsnetZalvitroDataRoomRelationsEventWithVacas(_connection:
            SQLiteConnection, _map: MutableMap<String, MutableList<EventWithVacas>>) {
        val _tmpIndexMapKeys: Set<String> = _map.keys
        if (_tmpIndexMapKeys.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (_map.size > 999) {
            RelationUtil.recursiveFetchMap(_map, true) { _tmpMap ->
                __fetchRelationshipEventAsnetZalvitroDataRoomRelationsEventWithVacas(_connection,
                        _tmpMap)
            }
            return
        }
        val _stmtBuilder: StringBuilder = StringBuilder()
        // The filter is on `eventGroupId`, so that column, not `id`, is the key used to find the
        // target list.
        _stmtBuilder.append("SELECT `id`,`dirtyStatus`,`date`,`eventType`,`comments`,`vacaId`,`eventGroupId`,`exploitationId` FROM `Event` WHERE `eventGroupId` IN (")
        val _inputSize: Int = _tmpIndexMapKeys.size
        StringUtil.appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")
        val _sql: String = _stmtBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _tmpIndexMapKeys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = SQLiteStatementUtil.getColumnIndex(_stmt, "eventGroupId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfDirtyStatus: Int = 1
            val _cursorIndexOfDate: Int = 2
            val _cursorIndexOfEventType: Int = 3
            val _cursorIndexOfComments: Int = 4
            val _cursorIndexOfVacaId: Int = 5
            val _cursorIndexOfEventGroupId: Int = 6
            val _cursorIndexOfExploitationId: Int = 7
            // First pass collects the vaca ids so their rows can be loaded before the events are built
            val _collectionVaca: MutableMap<String, MutableList<Vaca>> = mutableMapOf<String,
                    MutableList<Vaca>>()
            while (_stmt.step()) {
                // vacaId is read without a NULL check. Each distinct value gets exactly one entry,
                // so repeated ids cost no extra lookups.
                val _tmpKey: String = _stmt.getText(_cursorIndexOfVacaId)
                if (!_collectionVaca.containsKey(_tmpKey)) {
                    _collectionVaca[_tmpKey] = mutableListOf<Vaca>()
                }
            }
            // Rewinds the statement so the second pass re-reads the same rows. SQLite's reset
            // keeps the existing bindings, so nothing is rebound.
            _stmt.reset()
            // All referenced Vaca rows are loaded in one batched query, chunked past 999 ids,
            // instead of one query per event. This must finish before the second pass reads from
            // _collectionVaca.
            __fetchRelationshipvacaAsnetZalvitroModelsVaca(_connection, _collectionVaca)
            while (_stmt.step()) {
                val _tmpKey_1: String?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null
                } else {
                    _tmpKey_1 = _stmt.getText(_itemKeyIndex)
                }
                if (_tmpKey_1 != null) {
                    val _tmpRelation: MutableList<EventWithVacas>? = _map[_tmpKey_1]
                    if (_tmpRelation != null) {
                        val _item_1: EventWithVacas
                        val _tmpEvent: Event
                        val _tmpId: String
                        _tmpId = _stmt.getText(_cursorIndexOfId)
                        val _tmpDirtyStatus: Int
                        _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                        val _tmpDate: String?
                        if (_stmt.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_cursorIndexOfDate)
                        }
                        val _tmp: Instant?
                        _tmp = TimeConverters.parseInstant(_tmpDate)
                        // The event date is non-nullable. A NULL or unparsed value throws
                        // IllegalStateException and aborts the whole load; finally still closes
                        // the statement.
                        if (_tmp == null) {
                            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                        }
                        val _tmpEventType: EventType
                        _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_cursorIndexOfEventType).toInt())
                        val _tmpComments: String?
                        if (_stmt.isNull(_cursorIndexOfComments)) {
                            _tmpComments = null
                        } else {
                            _tmpComments = _stmt.getText(_cursorIndexOfComments)
                        }
                        val _tmpVacaId: String
                        _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
                        val _tmpEventGroupId: String?
                        if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
                            _tmpEventGroupId = null
                        } else {
                            _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
                        }
                        val _tmpExploitationId: String?
                        if (_stmt.isNull(_cursorIndexOfExploitationId)) {
                            _tmpExploitationId = null
                        } else {
                            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
                        }
                        _tmpEvent =
                                Event(_tmpId,_tmpDirtyStatus,_tmp,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
                        val _tmpVacas: MutableList<Vaca>
                        val _tmpKey_2: String
                        _tmpKey_2 = _stmt.getText(_cursorIndexOfVacaId)
                        // getValue cannot miss here, because the first pass added every vacaId
                        // seen. The list is empty when no Vaca row has that id. Events with the
                        // same vacaId receive the same list instance, so mutating one affects all
                        // of them.
                        _tmpVacas = _collectionVaca.getValue(_tmpKey_2)
                        _item_1 = EventWithVacas(_tmpEvent, _tmpVacas)
                        _tmpRelation.add(_item_1)
                    }
                }
            }
        } finally {
            // Runs on every exit path, including the early return above and any converter
            // exception.
            _stmt.close()
        }
    }

}
