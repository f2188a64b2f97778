package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.PurchaseWithData
import net.zalvitro.data.room.relations.VetTreatmentWithRelations
import net.zalvitro.models.Death
import net.zalvitro.models.Drug
import net.zalvitro.models.Event
import net.zalvitro.models.Exploitation
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Purchase
import net.zalvitro.models.Sale
import net.zalvitro.models.Vet
import net.zalvitro.models.VetTreatment
import net.zalvitro.models.enums.Administration

@Suppress(names = ["CAST_NEVER_SUCCEEDS"])
public class EventDaoImpl(
  __db: RoomDatabase,
) : EventDao {
  private val __deleteAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

  private val __updateAdapterOfEvent: EntityDeleteOrUpdateAdapter<Event>

  /**
   * Fills each key of _map, an id, with the Vet whose id matches it. Values are only ever set to a
   * built Vet, so a key with no matching row keeps whatever it held, null when the caller starts
   * with null. Map keys are unique, so each id is bound once.
   */
  private fun loadVets(_connection: SQLiteConnection, _map: MutableMap<String, Vet?>): Unit {
    if(_map.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks to stay below SQLite's bound variable limit.
    if(_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadVets(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      // The positions 0 to 4 read below follow this column order, so the list and those indexes
      // must change together.
      append("SELECT `id`,`dirtyStatus`,`name`,`professionalNumber`,`vetAssociation` FROM `Vet` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    // SQLite parameter indexes start at 1. Keys bind in map iteration order, one per placeholder;
    // for example, 3 keys give IN (?,?,?) bound at 1, 2 and 3.
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    // The finally closes the statement on every way out of the reads, including the early return
    // below.
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // Without an id column no row can be matched to a key, so the map is left as it was.
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfProfessionalNumber: Int = 3
      val _cursorIndexOfVetAssociation: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        // Only requested keys are written, and rows never add new keys to the map.
        if(_map.containsKey(_tmpKey)) {
          val _item_1: Vet?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          // dirtyStatus is read as a 64-bit value and narrowed. toInt keeps the low 32 bits, so a
          // stored 4294967297 would become 1.
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpProfessionalNumber: String?
          if(_stmt.isNull(_cursorIndexOfProfessionalNumber)) {
            _tmpProfessionalNumber = null
          } else {
            _tmpProfessionalNumber = _stmt.getText(_cursorIndexOfProfessionalNumber)
          }
          val _tmpVetAssociation: String?
          if(_stmt.isNull(_cursorIndexOfVetAssociation)) {
            _tmpVetAssociation = null
          } else {
            _tmpVetAssociation = _stmt.getText(_cursorIndexOfVetAssociation)
          }
          _item_1 =
              Vet(_tmpId,_tmpDirtyStatus,_tmpName,_tmpProfessionalNumber,_tmpVetAssociation)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same contract as loadVets, for MedicineProvider: keys are ids, and unmatched keys keep their
   * prior value.
   */
  private fun loadMedicineProviders(_connection: SQLiteConnection,
      _map: MutableMap<String, MedicineProvider?>): Unit {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadMedicineProviders(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`name`,`adress` FROM `MedicineProvider` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfAdress: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_itemKeyIndex)
        if(_map.containsKey(_tmpKey)) {
          val _item_1: MedicineProvider?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpAdress: String?
          if(_stmt.isNull(_cursorIndexOfAdress)) {
            _tmpAdress = null
          } else {
            _tmpAdress = _stmt.getText(_cursorIndexOfAdress)
          }
          _item_1 = MedicineProvider(_tmpId,_tmpDirtyStatus,_tmpName,_tmpAdress)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * For each matching row, appends one VetTreatmentWithRelations to the caller's list under its
   * id, with Drug, Vet and MedicineProvider resolved from three side maps. An id with no row keeps
   * its list unchanged.
   */
  private fun loadVetTreatments(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<VetTreatmentWithRelations>>): Unit {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      // Same chunking as loadVets, but with the flag set to true, as in every loader here whose
      // map values are lists.
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadVetTreatments(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`prescriptionDate`,`administrationDate`,`administration`,`drugId`,`dosage`,`treatedCondition`,`treatmentDuration`,`waitTimeMilk`,`waitTimeMeat`,`vetId`,`medicineProviderId` FROM `VetTreatment` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfPrescriptionDate: Int = 2
      val _cursorIndexOfAdministrationDate: Int = 3
      val _cursorIndexOfAdministration: Int = 4
      val _cursorIndexOfDrugId: Int = 5
      val _cursorIndexOfDosage: Int = 6
      val _cursorIndexOfTreatedCondition: Int = 7
      val _cursorIndexOfTreatmentDuration: Int = 8
      val _cursorIndexOfWaitTimeMilk: Int = 9
      val _cursorIndexOfWaitTimeMeat: Int = 10
      val _cursorIndexOfVetId: Int = 11
      val _cursorIndexOfMedicineProviderId: Int = 12
      // The side maps are keyed by foreign id, so an id shared by many rows is looked up once.
      // Values stay null until filled.
      val _collectionDrug: MutableMap<String, Drug?> = mutableMapOf()
      val _collectionVet: MutableMap<String, Vet?> = mutableMapOf()
      val _collectionMedicineProvider: MutableMap<String, MedicineProvider?> = mutableMapOf()
      // First pass collects the related keys; the second pass builds the results.
      while (_stmt.step()) {
        val _tmpKey: String?
        if(_stmt.isNull(_cursorIndexOfDrugId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfDrugId)
        }
        // A NULL foreign key is not collected, and the matching child in the result is null.
        if(_tmpKey != null) {
          _collectionDrug.put(_tmpKey, null)
        }
        val _tmpKey_1: String?
        if(_stmt.isNull(_cursorIndexOfVetId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_cursorIndexOfVetId)
        }
        if(_tmpKey_1 != null) {
          _collectionVet.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String?
        if(_stmt.isNull(_cursorIndexOfMedicineProviderId)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getText(_cursorIndexOfMedicineProviderId)
        }
        if(_tmpKey_2 != null) {
          _collectionMedicineProvider.put(_tmpKey_2, null)
        }
      }
      // reset rewinds the statement so it can run again. The bound ids are kept, so the second
      // pass sees the same rows.
      _stmt.reset()
      // The side maps must be filled before the second pass, which only reads them.
      loadDrugs(_connection, _collectionDrug)
      loadVets(_connection, _collectionVet)
      loadMedicineProviders(_connection, _collectionMedicineProvider)
      while (_stmt.step()) {
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_itemKeyIndex)
        // A row whose id is not a key of _map is skipped.
        val _tmpRelation: MutableList<VetTreatmentWithRelations>? = _map[_tmpKey_3]
        if (_tmpRelation != null) {
          val _item_1: VetTreatmentWithRelations
          val _tmpParent: VetTreatment?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpPrescriptionDate: String?
          if (_stmt.isNull(_cursorIndexOfPrescriptionDate)) {
            _tmpPrescriptionDate = null
          } else {
            _tmpPrescriptionDate = _stmt.getText(_cursorIndexOfPrescriptionDate)
          }
          // Both treatment dates may be null here. Unlike the Death, Purchase and Sale dates, they
          // are not checked.
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpPrescriptionDate)
          val _tmpAdministrationDate: String?
          if (_stmt.isNull(_cursorIndexOfAdministrationDate)) {
            _tmpAdministrationDate = null
          } else {
            _tmpAdministrationDate = _stmt.getText(_cursorIndexOfAdministrationDate)
          }
          val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(_tmpAdministrationDate)
          val _tmp_2: Int?
          if (_stmt.isNull(_cursorIndexOfAdministration)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfAdministration).toInt()
          }
          // A NULL administration stays null without calling the converter.
          val _tmp_3: Administration? = _tmp_2?.let {
            ModelConverters.toAdministration(it)
          }
          val _tmpDrugId: String?
          if (_stmt.isNull(_cursorIndexOfDrugId)) {
            _tmpDrugId = null
          } else {
            _tmpDrugId = _stmt.getText(_cursorIndexOfDrugId)
          }
          val _tmpDosage: Double?
          if (_stmt.isNull(_cursorIndexOfDosage)) {
            _tmpDosage = null
          } else {
            _tmpDosage = _stmt.getDouble(_cursorIndexOfDosage)
          }
          val _tmpTreatedCondition: String?
          if (_stmt.isNull(_cursorIndexOfTreatedCondition)) {
            _tmpTreatedCondition = null
          } else {
            _tmpTreatedCondition = _stmt.getText(_cursorIndexOfTreatedCondition)
          }
          val _tmpTreatmentDuration: Int?
          if (_stmt.isNull(_cursorIndexOfTreatmentDuration)) {
            _tmpTreatmentDuration = null
          } else {
            _tmpTreatmentDuration = _stmt.getLong(_cursorIndexOfTreatmentDuration).toInt()
          }
          val _tmpWaitTimeMilk: Int?
          if (_stmt.isNull(_cursorIndexOfWaitTimeMilk)) {
            _tmpWaitTimeMilk = null
          } else {
            _tmpWaitTimeMilk = _stmt.getLong(_cursorIndexOfWaitTimeMilk).toInt()
          }
          val _tmpWaitTimeMeat: Int?
          if (_stmt.isNull(_cursorIndexOfWaitTimeMeat)) {
            _tmpWaitTimeMeat = null
          } else {
            _tmpWaitTimeMeat = _stmt.getLong(_cursorIndexOfWaitTimeMeat).toInt()
          }
          val _tmpVetId: String?
          if (_stmt.isNull(_cursorIndexOfVetId)) {
            _tmpVetId = null
          } else {
            _tmpVetId = _stmt.getText(_cursorIndexOfVetId)
          }
          val _tmpMedicineProviderId: String?
          if (_stmt.isNull(_cursorIndexOfMedicineProviderId)) {
            _tmpMedicineProviderId = null
          } else {
            _tmpMedicineProviderId = _stmt.getText(_cursorIndexOfMedicineProviderId)
          }
          _tmpParent =
              VetTreatment(_tmpId,_tmpDirtyStatus,_tmp,_tmp_1,_tmp_3,_tmpDrugId,_tmpDosage,_tmpTreatedCondition,_tmpTreatmentDuration,_tmpWaitTimeMilk,_tmpWaitTimeMeat,_tmpVetId,_tmpMedicineProviderId)
          val _tmpChild: Drug?
          val _tmpKey_4: String?
          if (_stmt.isNull(_cursorIndexOfDrugId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_cursorIndexOfDrugId)
          }
          if (_tmpKey_4 != null) {
            _tmpChild = _collectionDrug[_tmpKey_4]
          } else {
            _tmpChild = null
          }
          val _tmpChild_1: Vet?
          val _tmpKey_5: String?
          if (_stmt.isNull(_cursorIndexOfVetId)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_cursorIndexOfVetId)
          }
          // A vetId that matched no Vet row gives a null child, since loadVets leaves that key
          // null.
          if (_tmpKey_5 != null) {
            _tmpChild_1 = _collectionVet[_tmpKey_5]
          } else {
            _tmpChild_1 = null
          }
          val _tmpChild_2: MedicineProvider?
          val _tmpKey_6: String?
          if (_stmt.isNull(_cursorIndexOfMedicineProviderId)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getText(_cursorIndexOfMedicineProviderId)
          }
          if (_tmpKey_6 != null) {
            _tmpChild_2 = _collectionMedicineProvider[_tmpKey_6]
          } else {
            _tmpChild_2 = null
          }
          _item_1 =
              VetTreatmentWithRelations(_tmpParent,_tmpChild,_tmpChild_1,_tmpChild_2)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends one Death per matching row to the caller's list for its id. A single pass is enough
   * because Death pulls in no related rows.
   */
  private fun loadDeaths(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Death>>):
      Unit {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadDeaths(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`date`,`cause`,`inaccessible`,`latitude`,`longitude` FROM `Death` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfDate: Int = 2
      val _cursorIndexOfCause: Int = 3
      val _cursorIndexOfInaccessible: Int = 4
      val _cursorIndexOfLatitude: Int = 5
      val _cursorIndexOfLongitude: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<Death>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Death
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
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpDate)
          // date is required. When parseLocalDate gives null, error throws IllegalStateException
          // and ends the whole load. Rows already appended stay in their lists, and the finally
          // still closes the statement.
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            val _tmpCause: String?
            if (_stmt.isNull(_cursorIndexOfCause)) {
              _tmpCause = null
            } else {
              _tmpCause = _stmt.getText(_cursorIndexOfCause)
            }
            val _tmpInaccessible: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_cursorIndexOfInaccessible).toInt()
            // Stored as an integer: 0 is false, and any other value, such as 1 or -1, is true.
            _tmpInaccessible = _tmp_1 != 0
            val _tmpLatitude: Double?
            if (_stmt.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null
            } else {
              _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude)
            }
            val _tmpLongitude: Double?
            if (_stmt.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null
            } else {
              _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude)
            }
            _item_1 =
                Death(_tmpId,_tmpDirtyStatus,_tmp,_tmpCause,_tmpInaccessible,_tmpLatitude,_tmpLongitude)
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Two passes, as in loadVetTreatments, with one side map for the origin exploitations. A NULL
   * originExploitationId gives a null child.
   */
  private fun loadPurchases(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<PurchaseWithData>>): Unit {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadPurchases(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`originExploitationId`,`date` FROM `Purchase` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfOriginExploitationId: Int = 2
      val _cursorIndexOfDate: Int = 3
      val _collectionOriginExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
      while (_stmt.step()) {
        val _tmpKey: String?
        if(_stmt.isNull(_cursorIndexOfOriginExploitationId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfOriginExploitationId)
        }
        if(_tmpKey != null) {
          _collectionOriginExploitation.put(_tmpKey, null)
        }
      }
      // Rewinds with the ids still bound, so the second pass reads the same rows after the
      // exploitations are filled.
      _stmt.reset()
      fillExploitations(_connection, _collectionOriginExploitation)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<PurchaseWithData>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: PurchaseWithData
          val _tmpParent: Purchase?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpOriginExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfOriginExploitationId)) {
            _tmpOriginExploitationId = null
          } else {
            _tmpOriginExploitationId = _stmt.getText(_cursorIndexOfOriginExploitationId)
          }
          val _tmpDate: String?
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_cursorIndexOfDate)
          }
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpDate)
          // A missing date aborts the load, as in loadDeaths, before the Purchase or its child is
          // built.
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpParent =
                Purchase(_tmpId,_tmpDirtyStatus,_tmpOriginExploitationId,_tmp)
            val _tmpChild: Exploitation?
            val _tmpKey_2: String?
            if (_stmt.isNull(_cursorIndexOfOriginExploitationId)) {
              _tmpKey_2 = null
            } else {
              _tmpKey_2 = _stmt.getText(_cursorIndexOfOriginExploitationId)
            }
            if (_tmpKey_2 != null) {
              _tmpChild = _collectionOriginExploitation[_tmpKey_2]
            } else {
              _tmpChild = null
            }
            _item_1 = PurchaseWithData(_tmpParent,_tmpChild)
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Mirrors loadPurchases, keyed on targetExploitationId instead of originExploitationId.
   */
  private fun loadSales(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<SaleWithData>>): Unit {
    if(_map.isEmpty()) {
      return
    }
    if(_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadSales(_connection, _tmpMap)
      }
      return
    }
    val _stmtSql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`targetExploitationId`,`date` FROM `Sale` WHERE `id` IN (")
      val _inputSize: Int = _map.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if(_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfTargetExploitationId: Int = 2
      val _cursorIndexOfDate: Int = 3
      val _collectionTargetExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
      while (_stmt.step()) {
        val _tmpKey: String?
        if(_stmt.isNull(_cursorIndexOfTargetExploitationId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfTargetExploitationId)
        }
        if(_tmpKey != null) {
          _collectionTargetExploitation.put(_tmpKey, null)
        }
      }
      // The exploitations must be filled between the passes, because the second pass only looks
      // them up.
      _stmt.reset()
      fillExploitations(_connection, _collectionTargetExploitation)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<SaleWithData>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: SaleWithData
          val _tmpParent: Sale?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpTargetExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfTargetExploitationId)) {
            _tmpTargetExploitationId = null
          } else {
            _tmpTargetExploitationId = _stmt.getText(_cursorIndexOfTargetExploitationId)
          }
          val _tmpDate: String?
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_cursorIndexOfDate)
          }
          val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmpDate)
          // A missing sale date throws and stops the load, as for Death and Purchase.
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpParent =
                Sale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmp)
            val _tmpChild: Exploitation?
            val _tmpKey_2: String?
            if (_stmt.isNull(_cursorIndexOfTargetExploitationId)) {
              _tmpKey_2 = null
            } else {
              _tmpKey_2 = _stmt.getText(_cursorIndexOfTargetExploitationId)
            }
            if (_tmpKey_2 != null) {
              _tmpChild = _collectionTargetExploitation[_tmpKey_2]
            } else {
              _tmpChild = null
            }
            _item_1 = SaleWithData(_tmpParent,_tmpChild)
            _tmpRelation.add(_item_1)
          }
        }
      }
    } finally {
      _stmt.close()
    }
  }
}
