package net.zalvitro.data.room

import androidx.room.util.RelationUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.room.util.StringUtil
import androidx.sqlite.SQLiteConnection
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.InternalSaleWithData
import net.zalvitro.data.room.relations.PurchaseWithData
import net.zalvitro.data.room.relations.VetTreatmentWithRelations
import net.zalvitro.models.Death
import net.zalvitro.models.Drug
import net.zalvitro.models.Exploitation
import net.zalvitro.models.InternalSale
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Purchase
import net.zalvitro.models.Sale
import net.zalvitro.models.Vet
import net.zalvitro.models.VetTreatment
import net.zalvitro.models.enums.Administration

// Relation loaders: each key of a map is an id, each value the list that receives the rows with that id.
class MovementDaoImpl : MovementDao {

    /**
     * Fills each list in map with the VetTreatment rows whose id equals its key, each paired with
     * its Drug, Vet and MedicineProvider. An empty map returns at once without touching the
     * database.
     */
    private fun loadVetTreatments(connection: SQLiteConnection, map: MutableMap<String, MutableList<VetTreatmentWithRelations>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        // Keeps the IN list at 999 placeholders or fewer. Larger maps are handed to
        // RelationUtil.recursiveFetchMap, which calls this loader again on smaller sub-maps, so
        // each call binds at most 999 ids.
        if (map.size > 999) {
            RelationUtil.recursiveFetchMap(map, true) {
                loadVetTreatments(connection, it)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        // The column order here fixes the hard-coded indexes below. Adding, removing or reordering
        // a column means renumbering every _columnIndexOf value.
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`prescriptionDate`,`administrationDate`,`administration`,`drugId`,`dosage`,`treatedCondition`,`treatmentDuration`,`waitTimeMilk`,`waitTimeMeat`,`vetId`,`medicineProviderId` FROM `VetTreatment` WHERE `id` IN (")
        val _inputSize = keySet.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        // SQLite parameters are 1-based. Keys are bound in keySet iteration order, one per
        // placeholder.
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            // Without an id column no row can be matched to a list, so the lists stay untouched.
            // The finally block still closes the statement on this return.
            if (_itemKeyIndex == -1) return
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfPrescriptionDate = 2
            val _columnIndexOfAdministrationDate = 3
            val _columnIndexOfAdministration = 4
            val _columnIndexOfDrugId = 5
            val _columnIndexOfDosage = 6
            val _columnIndexOfTreatedCondition = 7
            val _columnIndexOfTreatmentDuration = 8
            val _columnIndexOfWaitTimeMilk = 9
            val _columnIndexOfWaitTimeMeat = 10
            val _columnIndexOfVetId = 11
            val _columnIndexOfMedicineProviderId = 12
            // The keys are foreign ids gathered in the first pass, and each value starts as null.
            // Map keys are unique, so an id shared by many treatments is fetched only once.
            val _collectionDrug = mutableMapOf<String, Drug?>()
            val _collectionVet = mutableMapOf<String, Vet?>()
            val _collectionMedicineProvider = mutableMapOf<String, MedicineProvider?>()
            // First pass: only collects the referenced ids. NULL foreign ids are skipped, since
            // there is nothing to fetch for them.
            while (_stmt.step()) {
                val _key: String?
                _key = if (_stmt.isNull(_columnIndexOfDrugId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfDrugId)
                }
                if (_key != null) {
                    _collectionDrug[_key] = null
                }
                val _key_1: String?
                _key_1 = if (_stmt.isNull(_columnIndexOfVetId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfVetId)
                }
                if (_key_1 != null) {
                    _collectionVet[_key_1] = null
                }
                val _key_2: String?
                _key_2 = if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfMedicineProviderId)
                }
                if (_key_2 != null) {
                    _collectionMedicineProvider[_key_2] = null
                }
            }
            // Rewinds to the first row for the second pass. SQLite keeps the bound parameters
            // across a reset, so the same id set is queried again.
            _stmt.reset()
            // The nested loaders must run before the second pass reads the collection maps. Any id
            // still mapped to null afterwards gives a null relation on the row.
            loadDrugs(connection, _collectionDrug)
            loadVets(connection, _collectionVet)
            loadMedicineProviders(connection, _collectionMedicineProvider)
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)
                // Only rows whose id is a key of map are added. Any other row is skipped.
                val _item_1 = map[_tmpKey]
                if (_item_1 != null) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // Long.toInt keeps only the low 32 bits. For example, 4294967297 becomes 1.
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpPrescriptionDate: LocalDate?
                    val _tmp: String?
                    _tmp = if (_stmt.isNull(_columnIndexOfPrescriptionDate)) null else _stmt.getText(_columnIndexOfPrescriptionDate)
                    // Both treatment dates are nullable, so a NULL column yields a null LocalDate
                    // here.
                    _tmpPrescriptionDate = TimeConverters.parseLocalDate(_tmp)
                    val _tmpAdministrationDate: LocalDate?
                    val _tmp_1: String?
                    _tmp_1 = if (_stmt.isNull(_columnIndexOfAdministrationDate)) null else _stmt.getText(_columnIndexOfAdministrationDate)
                    _tmpAdministrationDate = TimeConverters.parseLocalDate(_tmp_1)
                    val _tmpAdministration: Administration?
                    val _tmp_2: Int?
                    _tmp_2 = if (_stmt.isNull(_columnIndexOfAdministration)) null else _stmt.getLong(_columnIndexOfAdministration).toInt()
                    // A NULL column skips the converter and gives a null Administration.
                    _tmpAdministration = _tmp_2?.let { ModelConverters.toAdministration(it) }
                    val _tmpDrugId: String?
                    if (_stmt.isNull(_columnIndexOfDrugId)) {
                        _tmpDrugId = null
                    } else {
                        _tmpDrugId = _stmt.getText(_columnIndexOfDrugId)
                    }
                    val _tmpDosage: Double?
                    if (_stmt.isNull(_columnIndexOfDosage)) {
                        _tmpDosage = null
                    } else {
                        _tmpDosage = _stmt.getDouble(_columnIndexOfDosage)
                    }
                    val _tmpTreatedCondition: String?
                    if (_stmt.isNull(_columnIndexOfTreatedCondition)) {
                        _tmpTreatedCondition = null
                    } else {
                        _tmpTreatedCondition = _stmt.getText(_columnIndexOfTreatedCondition)
                    }
                    val _tmpTreatmentDuration: Int?
                    if (_stmt.isNull(_columnIndexOfTreatmentDuration)) {
                        _tmpTreatmentDuration = null
                    } else {
                        _tmpTreatmentDuration = _stmt.getLong(_columnIndexOfTreatmentDuration).toInt()
                    }
                    val _tmpWaitTimeMilk: Int?
                    if (_stmt.isNull(_columnIndexOfWaitTimeMilk)) {
                        _tmpWaitTimeMilk = null
                    } else {
                        _tmpWaitTimeMilk = _stmt.getLong(_columnIndexOfWaitTimeMilk).toInt()
                    }
                    val _tmpWaitTimeMeat: Int?
                    if (_stmt.isNull(_columnIndexOfWaitTimeMeat)) {
                        _tmpWaitTimeMeat = null
                    } else {
                        _tmpWaitTimeMeat = _stmt.getLong(_columnIndexOfWaitTimeMeat).toInt()
                    }
                    val _tmpVetId: String?
                    if (_stmt.isNull(_columnIndexOfVetId)) {
                        _tmpVetId = null
                    } else {
                        _tmpVetId = _stmt.getText(_columnIndexOfVetId)
                    }
                    val _tmpMedicineProviderId: String?
                    if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
                        _tmpMedicineProviderId = null
                    } else {
                        _tmpMedicineProviderId = _stmt.getText(_columnIndexOfMedicineProviderId)
                    }
                    val _tmpVetTreatment: VetTreatment
                    _tmpVetTreatment = VetTreatment(_tmpId,_tmpDirtyStatus,_tmpPrescriptionDate,_tmpAdministrationDate,_tmpAdministration,_tmpDrugId,_tmpDosage,_tmpTreatedCondition,_tmpTreatmentDuration,_tmpWaitTimeMilk,_tmpWaitTimeMeat,_tmpVetId,_tmpMedicineProviderId)
                    val _tmpDrug: Drug?
                    val _tmpKey_3: String?
                    _tmpKey_3 = if (_stmt.isNull(_columnIndexOfDrugId)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfDrugId)
                    }
                    _tmpDrug = if (_tmpKey_3 != null) {
                        _collectionDrug[_tmpKey_3]
                    } else {
                        null
                    }
                    val _tmpVet: Vet?
                    val _tmpKey_4: String?
                    _tmpKey_4 = if (_stmt.isNull(_columnIndexOfVetId)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfVetId)
                    }
                    _tmpVet = if (_tmpKey_4 != null) {
                        _collectionVet[_tmpKey_4]
                    } else {
                        null
                    }
                    val _tmpMedicineProvider: MedicineProvider?
                    val _tmpKey_5: String?
                    _tmpKey_5 = if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfMedicineProviderId)
                    }
                    _tmpMedicineProvider = if (_tmpKey_5 != null) {
                        _collectionMedicineProvider[_tmpKey_5]
                    } else {
                        null
                    }
                    // The same Drug, Vet or MedicineProvider object from the collection maps is
                    // shared by every treatment that references it.
                    _item_1.add(
                        VetTreatmentWithRelations(
                        _tmpVetTreatment,
                        _tmpDrug,
                        _tmpVet,
                        _tmpMedicineProvider,
                    ))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each list in map with the Death rows whose id equals its key. An empty map returns at
     * once.
     */
    private fun loadDeaths(connection: SQLiteConnection, map: MutableMap<String, MutableList<Death>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        // Splits maps larger than 999 keys into recursive calls, so the IN list never exceeds 999
        // placeholders.
        if (map.size > 999) {
            RelationUtil.recursiveFetchMap(map, true) {
                loadDeaths(connection, it)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`date`,`cause`,`inaccessible`,`latitude`,`longitude` FROM `Death` WHERE `id` IN (")
        val _inputSize = keySet.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            // With no id column the lists are left empty. The statement is still closed by the
            // finally block.
            if (_itemKeyIndex == -1) return
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfDate = 2
            val _columnIndexOfCause = 3
            val _columnIndexOfInaccessible = 4
            val _columnIndexOfLatitude = 5
            val _columnIndexOfLongitude = 6
            // Single pass, because Death has no related rows to load first.
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)
                val _item_1 = map[_tmpKey]
                if (_item_1 != null) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpDate: LocalDate
                    val _tmp: String?
                    _tmp = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    // date is required. A NULL or unparsable value makes error throw
                    // IllegalStateException, which ends the whole load after the statement is
                    // closed.
                    _tmpDate = TimeConverters.parseLocalDate(_tmp)
                        ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    val _tmpCause: String?
                    if (_stmt.isNull(_columnIndexOfCause)) {
                        _tmpCause = null
                    } else {
                        _tmpCause = _stmt.getText(_columnIndexOfCause)
                    }
                    val _tmpInaccessible: Boolean
                    // Any non-zero stored value reads as true. For example, 0 gives false and both
                    // 1 and 2 give true.
                    _tmpInaccessible = _stmt.getLong(_columnIndexOfInaccessible).toInt() != 0
                    val _tmpLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfLatitude)) {
                        _tmpLatitude = null
                    } else {
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    }
                    val _tmpLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfLongitude)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    }
                    _item_1.add(Death(
                        _tmpId,_tmpDirtyStatus,_tmpDate,_tmpCause,_tmpInaccessible,_tmpLatitude,_tmpLongitude,
                    ))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each list in map with the Purchase rows whose id equals its key, each paired with its
     * origin Exploitation.
     */
    private fun loadPurchases(connection: SQLiteConnection, map: MutableMap<String, MutableList<PurchaseWithData>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        // Splits maps larger than 999 keys into recursive calls to stay within 999 bound
        // placeholders.
        if (map.size > 999) {
            RelationUtil.recursiveFetchMap(map, true) {
                loadPurchases(connection, it)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`originExploitationId`,`date` FROM `Purchase` WHERE `id` IN (")
        val _inputSize = keySet.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) return
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfOriginExploitationId = 2
            val _columnIndexOfDate = 3
            val _collectionOriginExploitation = mutableMapOf<String, Exploitation?>()
            // First pass: collects the non-null originExploitationId values as keys mapped to
            // null.
            while (_stmt.step()) {
                val _key: String?
                _key = if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfOriginExploitationId)
                }
                if (_key != null) {
                    _collectionOriginExploitation[_key] = null
                }
            }
            // Rewinds for the second pass. The bound ids stay in place.
            _stmt.reset()
            // Must run before the second pass. An id left mapped to null yields a null
            // Exploitation.
            loadExploitations(connection, _collectionOriginExploitation)
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)
                val _item_1 = map[_tmpKey]
                if (_item_1 != null) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpOriginExploitationId: String?
                    if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
                        _tmpOriginExploitationId = null
                    } else {
                        _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
                    }
                    val _tmpDate: LocalDate
                    val _tmp: String?
                    _tmp = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    // A NULL or unparsable date throws and aborts the load.
                    _tmpDate = TimeConverters.parseLocalDate(_tmp)
                        ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    val _tmpPurchase: Purchase
                    _tmpPurchase = Purchase(_tmpId,_tmpDirtyStatus,_tmpOriginExploitationId,_tmpDate)
                    val _tmpOriginExploitation: Exploitation?
                    val _tmpKey_1: String?
                    _tmpKey_1 = if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfOriginExploitationId)
                    }
                    _tmpOriginExploitation = if (_tmpKey_1 != null) {
                        _collectionOriginExploitation[_tmpKey_1]
                    } else {
                        null
                    }
                    _item_1.add(PurchaseWithData(_tmpPurchase,_tmpOriginExploitation))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each list in map with the Sale rows whose id equals its key, each paired with its
     * target Exploitation.
     */
    private fun loadSales(connection: SQLiteConnection, map: MutableMap<String, MutableList<SaleWithData>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        // Splits maps larger than 999 keys into recursive calls to stay within 999 bound
        // placeholders.
        if (map.size > 999) {
            RelationUtil.recursiveFetchMap(map, true) {
                loadSales(connection, it)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`targetExploitationId`,`date` FROM `Sale` WHERE `id` IN (")
        val _inputSize = keySet.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) return
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfTargetExploitationId = 2
            val _columnIndexOfDate = 3
            val _collectionTargetExploitation = mutableMapOf<String, Exploitation?>()
            // First pass: collects the non-null targetExploitationId values.
            while (_stmt.step()) {
                val _key: String?
                _key = if (_stmt.isNull(_columnIndexOfTargetExploitationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfTargetExploitationId)
                }
                if (_key != null) {
                    _collectionTargetExploitation[_key] = null
                }
            }
            // Rewinds for the second pass. SQLite keeps the bindings across the reset.
            _stmt.reset()
            // Must run before the second pass reads _collectionTargetExploitation.
            loadExploitations(connection, _collectionTargetExploitation)
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)
                val _item_1 = map[_tmpKey]
                if (_item_1 != null) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpTargetExploitationId: String?
                    if (_stmt.isNull(_columnIndexOfTargetExploitationId)) {
                        _tmpTargetExploitationId = null
                    } else {
                        _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
                    }
                    val _tmpDate: LocalDate
                    val _tmp: String?
                    _tmp = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    // A NULL or unparsable date throws and aborts the load.
                    _tmpDate = TimeConverters.parseLocalDate(_tmp)
                        ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    val _tmpSale: Sale
                    _tmpSale = Sale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmpDate)
                    val _tmpTargetExploitation: Exploitation?
                    val _tmpKey_1: String?
                    _tmpKey_1 = if (_stmt.isNull(_columnIndexOfTargetExploitationId)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfTargetExploitationId)
                    }
                    _tmpTargetExploitation = if (_tmpKey_1 != null) {
                        _collectionTargetExploitation[_tmpKey_1]
                    } else {
                        null
                    }
                    _item_1.add(SaleWithData(_tmpSale,_tmpTargetExploitation))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills each list in map with the InternalSale rows whose id equals its key, each paired with
     * its target Exploitation.
     */
    private fun loadInternalSales(connection: SQLiteConnection, map: MutableMap<String, MutableList<InternalSaleWithData>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        // Splits maps larger than 999 keys into recursive calls to stay within 999 bound
        // placeholders.
        if (map.size > 999) {
            RelationUtil.recursiveFetchMap(map, true) {
                loadInternalSales(connection, it)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`targetExploitationId`,`date` FROM `InternalSale` WHERE `id` IN (")
        val _inputSize = keySet.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) return
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfTargetExploitationId = 2
            val _columnIndexOfDate = 3
            val _collectionTargetExploitation = mutableMapOf<String, Exploitation?>()
            // Unlike the Sale loader, targetExploitationId is read as non-null here, with no
            // isNull check, in both passes.
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_columnIndexOfTargetExploitationId)
                _collectionTargetExploitation[_key] = null
            }
            // Rewinds for the second pass. The bound ids stay in place.
            _stmt.reset()
            // Must run before the second pass. An id that is still mapped to null gives a null
            // Exploitation, even though the id itself is non-null.
            loadExploitations(connection, _collectionTargetExploitation)
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)
                val _item_1 = map[_tmpKey]
                if (_item_1 != null) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpTargetExploitationId: String
                    _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
                    val _tmpDate: LocalDate
                    val _tmp: String?
                    _tmp = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    // A NULL or unparsable date throws and aborts the load.
                    _tmpDate = TimeConverters.parseLocalDate(_tmp)
                        ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    val _tmpInternalSale: InternalSale
                    _tmpInternalSale = InternalSale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmpDate)
                    val _tmpTargetExploitation: Exploitation?
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfTargetExploitationId)
                    _tmpTargetExploitation = _collectionTargetExploitation[_tmpKey_1]
                    _item_1.add(InternalSaleWithData(_tmpInternalSale,_tmpTargetExploitation))
                }
            }
        } finally {
            _stmt.close()
        }
    }
}
