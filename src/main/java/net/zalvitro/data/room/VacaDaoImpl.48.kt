package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

// Room DAO implementation for vacas. The helper below binds the filter values to the prepared
// statement and reads the matching vaca rows together with their mother and tag relations.
class VacaDaoImpl : VacaDao {

    // Runs the given filter query on the connection and maps every row to an AnimalListData.
    private fun queryAnimalListData(
        sql: String,
        firstFilter: String?,
        searchText: String?,
        secondFilter: String?,
        thirdFilter: String?,
        fourthFilter: String?,
        fifthFilter: String?,
        firstFlag: Boolean?,
        secondFlag: Boolean?,
        gender: Gender?,
        thirdFlag: Boolean?,
        fourthFlag: Boolean?,
        fifthFlag: Boolean?,
        firstOption: Boolean,
        stages: Set<Stage>,
        stagesSize: Int,
        states: List<VacaState>,
        statesSize: Int,
        secondOption: Boolean,
        sixthFlag: Boolean?,
        connection: SQLiteConnection
    ): List<AnimalListData> {
        // The statement is prepared once and run twice: the first pass collects relation keys and
        // the second builds the results. The finally block closes it on every path.
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            // The placeholders must follow the order of the "?" marks in sql. A value used several
            // times in the query is bound once per placeholder. For example, firstFilter fills 1,
            // 2, 23 and 24.
            val _argIndex: Int = 1
            // A null filter binds SQL NULL rather than empty text, so the query receives a real
            // NULL for that placeholder.
            if (firstFilter == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, firstFilter)
            }
            val _argIndex_1: Int = 2
            if (firstFilter == null) {
                _stmt.bindNull(_argIndex_1)
            } else {
                _stmt.bindText(_argIndex_1, firstFilter)
            }
            // searchText fills the eleven placeholders 3 through 13. Adding or removing a searched
            // column in sql means adding or removing a binding here, and every later fixed index
            // shifts by the same amount.
            val _argIndex_2: Int = 3
            if (searchText == null) {
                _stmt.bindNull(_argIndex_2)
            } else {
                _stmt.bindText(_argIndex_2, searchText)
            }
            val _argIndex_3: Int = 4
            if (searchText == null) {
                _stmt.bindNull(_argIndex_3)
            } else {
                _stmt.bindText(_argIndex_3, searchText)
            }
            val _argIndex_4: Int = 5
            if (searchText == null) {
                _stmt.bindNull(_argIndex_4)
            } else {
                _stmt.bindText(_argIndex_4, searchText)
            }
            val _argIndex_5: Int = 6
            if (searchText == null) {
                _stmt.bindNull(_argIndex_5)
            } else {
                _stmt.bindText(_argIndex_5, searchText)
            }
            val _argIndex_6: Int = 7
            if (searchText == null) {
                _stmt.bindNull(_argIndex_6)
            } else {
                _stmt.bindText(_argIndex_6, searchText)
            }
            val _argIndex_7: Int = 8
            if (searchText == null) {
                _stmt.bindNull(_argIndex_7)
            } else {
                _stmt.bindText(_argIndex_7, searchText)
            }
            val _argIndex_8: Int = 9
            if (searchText == null) {
                _stmt.bindNull(_argIndex_8)
            } else {
                _stmt.bindText(_argIndex_8, searchText)
            }
            val _argIndex_9: Int = 10
            if (searchText == null) {
                _stmt.bindNull(_argIndex_9)
            } else {
                _stmt.bindText(_argIndex_9, searchText)
            }
            val _argIndex_10: Int = 11
            if (searchText == null) {
                _stmt.bindNull(_argIndex_10)
            } else {
                _stmt.bindText(_argIndex_10, searchText)
            }
            val _argIndex_11: Int = 12
            if (searchText == null) {
                _stmt.bindNull(_argIndex_11)
            } else {
                _stmt.bindText(_argIndex_11, searchText)
            }
            val _argIndex_12: Int = 13
            if (searchText == null) {
                _stmt.bindNull(_argIndex_12)
            } else {
                _stmt.bindText(_argIndex_12, searchText)
            }
            // secondFilter, thirdFilter and fourthFilter each fill two consecutive placeholders
            // (14–15, 16–17, 18–19). fifthFilter fills three (20–22).
            val _argIndex_13: Int = 14
            if (secondFilter == null) {
                _stmt.bindNull(_argIndex_13)
            } else {
                _stmt.bindText(_argIndex_13, secondFilter)
            }
            val _argIndex_14: Int = 15
            if (secondFilter == null) {
                _stmt.bindNull(_argIndex_14)
            } else {
                _stmt.bindText(_argIndex_14, secondFilter)
            }
            val _argIndex_15: Int = 16
            if (thirdFilter == null) {
                _stmt.bindNull(_argIndex_15)
            } else {
                _stmt.bindText(_argIndex_15, thirdFilter)
            }
            val _argIndex_16: Int = 17
            if (thirdFilter == null) {
                _stmt.bindNull(_argIndex_16)
            } else {
                _stmt.bindText(_argIndex_16, thirdFilter)
            }
            val _argIndex_17: Int = 18
            if (fourthFilter == null) {
                _stmt.bindNull(_argIndex_17)
            } else {
                _stmt.bindText(_argIndex_17, fourthFilter)
            }
            val _argIndex_18: Int = 19
            if (fourthFilter == null) {
                _stmt.bindNull(_argIndex_18)
            } else {
                _stmt.bindText(_argIndex_18, fourthFilter)
            }
            val _argIndex_19: Int = 20
            if (fifthFilter == null) {
                _stmt.bindNull(_argIndex_19)
            } else {
                _stmt.bindText(_argIndex_19, fifthFilter)
            }
            val _argIndex_20: Int = 21
            if (fifthFilter == null) {
                _stmt.bindNull(_argIndex_20)
            } else {
                _stmt.bindText(_argIndex_20, fifthFilter)
            }
            val _argIndex_21: Int = 22
            if (fifthFilter == null) {
                _stmt.bindNull(_argIndex_21)
            } else {
                _stmt.bindText(_argIndex_21, fifthFilter)
            }
            val _argIndex_22: Int = 23
            if (firstFilter == null) {
                _stmt.bindNull(_argIndex_22)
            } else {
                _stmt.bindText(_argIndex_22, firstFilter)
            }
            val _argIndex_23: Int = 24
            if (firstFilter == null) {
                _stmt.bindNull(_argIndex_23)
            } else {
                _stmt.bindText(_argIndex_23, firstFilter)
            }
            val _argIndex_24: Int = 25
            // Nullable flags are bound as 1 or 0, and null binds NULL, so a missing flag stays
            // distinct from false. firstFlag and secondFlag each fill two slots (25–28).
            val _tmp: Int? = firstFlag?.let { if (it) 1 else 0 }
            if (_tmp == null) {
                _stmt.bindNull(_argIndex_24)
            } else {
                _stmt.bindLong(_argIndex_24, _tmp.toLong())
            }
            val _argIndex_25: Int = 26
            val _tmp_1: Int? = firstFlag?.let { if (it) 1 else 0 }
            if (_tmp_1 == null) {
                _stmt.bindNull(_argIndex_25)
            } else {
                _stmt.bindLong(_argIndex_25, _tmp_1.toLong())
            }
            val _argIndex_26: Int = 27
            val _tmp_2: Int? = secondFlag?.let { if (it) 1 else 0 }
            if (_tmp_2 == null) {
                _stmt.bindNull(_argIndex_26)
            } else {
                _stmt.bindLong(_argIndex_26, _tmp_2.toLong())
            }
            val _argIndex_27: Int = 28
            val _tmp_3: Int? = secondFlag?.let { if (it) 1 else 0 }
            if (_tmp_3 == null) {
                _stmt.bindNull(_argIndex_27)
            } else {
                _stmt.bindLong(_argIndex_27, _tmp_3.toLong())
            }
            val _argIndex_28: Int = 29
            // Gender is bound as the integer code from ModelConverters.fromGender, matching how
            // the gender column is read back through toGender.
            val _tmp_4: Int? = if (gender == null) null else ModelConverters.fromGender(gender)
            if (_tmp_4 == null) {
                _stmt.bindNull(_argIndex_28)
            } else {
                _stmt.bindLong(_argIndex_28, _tmp_4.toLong())
            }
            val _argIndex_29: Int = 30
            val _tmp_5: Int? = if (gender == null) null else ModelConverters.fromGender(gender)
            if (_tmp_5 == null) {
                _stmt.bindNull(_argIndex_29)
            } else {
                _stmt.bindLong(_argIndex_29, _tmp_5.toLong())
            }
            // From 31 to 39 the three flags repeat in the order third, fourth, fifth, then third,
            // fourth, fifth, then fourth, third, fifth. Each index must match its "?" in sql, so
            // this order cannot be normalised.
            val _argIndex_30: Int = 31
            val _tmp_6: Int? = thirdFlag?.let { if (it) 1 else 0 }
            if (_tmp_6 == null) {
                _stmt.bindNull(_argIndex_30)
            } else {
                _stmt.bindLong(_argIndex_30, _tmp_6.toLong())
            }
            val _argIndex_31: Int = 32
            val _tmp_7: Int? = fourthFlag?.let { if (it) 1 else 0 }
            if (_tmp_7 == null) {
                _stmt.bindNull(_argIndex_31)
            } else {
                _stmt.bindLong(_argIndex_31, _tmp_7.toLong())
            }
            val _argIndex_32: Int = 33
            val _tmp_8: Int? = fifthFlag?.let { if (it) 1 else 0 }
            if (_tmp_8 == null) {
                _stmt.bindNull(_argIndex_32)
            } else {
                _stmt.bindLong(_argIndex_32, _tmp_8.toLong())
            }
            val _argIndex_33: Int = 34
            val _tmp_9: Int? = thirdFlag?.let { if (it) 1 else 0 }
            if (_tmp_9 == null) {
                _stmt.bindNull(_argIndex_33)
            } else {
                _stmt.bindLong(_argIndex_33, _tmp_9.toLong())
            }
            val _argIndex_34: Int = 35
            val _tmp_10: Int? = fourthFlag?.let { if (it) 1 else 0 }
            if (_tmp_10 == null) {
                _stmt.bindNull(_argIndex_34)
            } else {
                _stmt.bindLong(_argIndex_34, _tmp_10.toLong())
            }
            val _argIndex_35: Int = 36
            val _tmp_11: Int? = fifthFlag?.let { if (it) 1 else 0 }
            if (_tmp_11 == null) {
                _stmt.bindNull(_argIndex_35)
            } else {
                _stmt.bindLong(_argIndex_35, _tmp_11.toLong())
            }
            val _argIndex_36: Int = 37
            val _tmp_12: Int? = fourthFlag?.let { if (it) 1 else 0 }
            if (_tmp_12 == null) {
                _stmt.bindNull(_argIndex_36)
            } else {
                _stmt.bindLong(_argIndex_36, _tmp_12.toLong())
            }
            val _argIndex_37: Int = 38
            val _tmp_13: Int? = thirdFlag?.let { if (it) 1 else 0 }
            if (_tmp_13 == null) {
                _stmt.bindNull(_argIndex_37)
            } else {
                _stmt.bindLong(_argIndex_37, _tmp_13.toLong())
            }
            val _argIndex_38: Int = 39
            val _tmp_14: Int? = fifthFlag?.let { if (it) 1 else 0 }
            if (_tmp_14 == null) {
                _stmt.bindNull(_argIndex_38)
            } else {
                _stmt.bindLong(_argIndex_38, _tmp_14.toLong())
            }
            // firstOption is non-null and always binds 1 or 0, never NULL. It is the last
            // fixed-position placeholder.
            _stmt.bindLong(40, if (firstOption) 1L else 0L)
            // The stage list starts at 41 and takes one placeholder per element. The sql must have
            // been expanded to exactly stagesSize marks at this point.
            var _argIndex_39: Int = 41
            for (_item: Stage in stages) {
                _stmt.bindLong(_argIndex_39, ModelConverters.fromStage(_item).toLong())
                _argIndex_39++
            }
            // States start right after the stages, so stagesSize must equal stages.size. Otherwise
            // states and every later value shift onto the wrong placeholders. For example, with 2
            // stages and 3 states, stages use 41–42 and states use 43–45.
            var _argIndex_40: Int = 41 + stagesSize
            for (_item_1: VacaState in states) {
                _stmt.bindLong(_argIndex_40, ModelConverters.fromVacaState(_item_1).toLong())
                _argIndex_40++
            }
            // secondOption follows the two lists. With 2 stages and 3 states it lands on 46. With
            // both lists empty it lands on 41, in the slot stages would otherwise start at.
            _stmt.bindLong(41 + stagesSize + statesSize, if (secondOption) 1L else 0L)
            // sixthFlag fills the four placeholders after secondOption. With 2 stages and 3 states
            // these are 47–50, so the statement takes 50 parameters in total.
            val _argIndex_41: Int = 42 + stagesSize + statesSize
            val _tmp_15: Int? = sixthFlag?.let { if (it) 1 else 0 }
            if (_tmp_15 == null) {
                _stmt.bindNull(_argIndex_41)
            } else {
                _stmt.bindLong(_argIndex_41, _tmp_15.toLong())
            }
            val _argIndex_42: Int = 43 + stagesSize + statesSize
            val _tmp_16: Int? = sixthFlag?.let { if (it) 1 else 0 }
            if (_tmp_16 == null) {
                _stmt.bindNull(_argIndex_42)
            } else {
                _stmt.bindLong(_argIndex_42, _tmp_16.toLong())
            }
            val _argIndex_43: Int = 44 + stagesSize + statesSize
            val _tmp_17: Int? = sixthFlag?.let { if (it) 1 else 0 }
            if (_tmp_17 == null) {
                _stmt.bindNull(_argIndex_43)
            } else {
                _stmt.bindLong(_argIndex_43, _tmp_17.toLong())
            }
            val _argIndex_44: Int = 45 + stagesSize + statesSize
            val _tmp_18: Int? = sixthFlag?.let { if (it) 1 else 0 }
            if (_tmp_18 == null) {
                _stmt.bindNull(_argIndex_44)
            } else {
                _stmt.bindLong(_argIndex_44, _tmp_18.toLong())
            }
            // Column indexes are looked up by name once, before stepping. getColumnIndexOrThrow
            // fails at once if the query does not select one of these columns, rather than reading
            // the wrong column later.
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
            // First pass collects the keys of the related mothers and tag lists.
            val _collectionMother: MutableMap<String, Vaca?> = LinkedHashMap()
            val _collectionTags: MutableMap<String, MutableList<Any>> = LinkedHashMap()
            while (_stmt.step()) {
                val _tmpKey: String? = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId)
                if (_tmpKey != null) {
                    // Each mother key starts with a null value. loadVacas then fills the ones it
                    // finds. A key it cannot resolve stays null, so that row gets a null mother.
                    _collectionMother.put(_tmpKey, null)
                }
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                // The containsKey check keeps a single tag list per id even if the query returns
                // the same id on more than one row.
                if (!_collectionTags.containsKey(_tmpKey_1)) {
                    _collectionTags.put(_tmpKey_1, ArrayList())
                }
            }
            // reset rewinds the statement so the same bound query can be stepped again. The
            // bindings stay in place, so no rebinding is needed before the second pass.
            _stmt.reset()
            // Relations are loaded after the first pass has seen every row and before the second
            // pass needs them. This uses one batched lookup per relation instead of one query per
            // row.
            loadVacas(connection, _collectionMother)
            loadTagsForVacas(connection, _collectionTags)
            val _result: MutableList<AnimalListData> = ArrayList()
            // The second pass walks the same rows as the first, in the same order. The lookups
            // below depend on this.
            while (_stmt.step()) {
                val _tmpHerdLocation: String? = if (_stmt.isNull(_columnIndexOfHerdLocation)) null else _stmt.getText(_columnIndexOfHerdLocation)
                val _tmpRaceName: String? = if (_stmt.isNull(_columnIndexOfRaceName)) null else _stmt.getText(_columnIndexOfRaceName)
                // nursing is read without a null check. A NULL in that column comes back as 0 and
                // becomes false.
                val _tmpNursing: Boolean = _stmt.getLong(_columnIndexOfNursing).toInt() != 0
                val _tmpLastSeen: String? = if (_stmt.isNull(_columnIndexOfLastSeenInstant)) null else _stmt.getText(_columnIndexOfLastSeenInstant)
                // The last-seen, birth and official birth values are stored as text. A NULL column
                // stays null through the TimeConverters calls.
                val _tmpLastSeenInstant: Instant? = TimeConverters.toInstant(_tmpLastSeen)
                val _tmpId: String = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpPoultryNumber: String? = if (_stmt.isNull(_columnIndexOfPoultryNumber)) null else _stmt.getText(_columnIndexOfPoultryNumber)
                val _tmpCode: String? = if (_stmt.isNull(_columnIndexOfCode)) null else _stmt.getText(_columnIndexOfCode)
                val _tmpBirthDateText: String? = if (_stmt.isNull(_columnIndexOfBirthDate)) null else _stmt.getText(_columnIndexOfBirthDate)
                val _tmpBirthDate: LocalDate? = TimeConverters.toLocalDate(_tmpBirthDateText)
                // Enum columns hold integer codes. A NULL code maps to a null enum and is never
                // passed to ModelConverters.
                val _tmpGenderCode: Int? = if (_stmt.isNull(_columnIndexOfGender)) null else _stmt.getLong(_columnIndexOfGender).toInt()
                val _tmpGender: Gender? = if (_tmpGenderCode == null) null else ModelConverters.toGender(_tmpGenderCode)
                val _tmpRaceId: String? = if (_stmt.isNull(_columnIndexOfRaceId)) null else _stmt.getText(_columnIndexOfRaceId)
                val _tmpBornPlace: String? = if (_stmt.isNull(_columnIndexOfBornPlace)) null else _stmt.getText(_columnIndexOfBornPlace)
                val _tmpExploitationId: String? = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
                val _tmpMotherId: String? = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId)
                val _tmpFatherId: String? = if (_stmt.isNull(_columnIndexOfFatherId)) null else _stmt.getText(_columnIndexOfFatherId)
                val _tmpStateCode: Int? = if (_stmt.isNull(_columnIndexOfState)) null else _stmt.getLong(_columnIndexOfState).toInt()
                val _tmpState: VacaState? = if (_tmpStateCode == null) null else ModelConverters.toVacaState(_tmpStateCode)
                val _tmpDescription: String? = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription)
                val _tmpFuckedCode: Int? = if (_stmt.isNull(_columnIndexOfFucked)) null else _stmt.getLong(_columnIndexOfFucked).toInt()
                // Nullable integer flags become Boolean? here: 0 is false, any other value is
                // true, and NULL stays null.
                val _tmpFucked: Boolean? = _tmpFuckedCode?.let { it != 0 }
                val _tmpPregnantCode: Int? = if (_stmt.isNull(_columnIndexOfPregnant)) null else _stmt.getLong(_columnIndexOfPregnant).toInt()
                val _tmpPregnant: Boolean? = _tmpPregnantCode?.let { it != 0 }
                val _tmpSickCode: Int? = if (_stmt.isNull(_columnIndexOfSick)) null else _stmt.getLong(_columnIndexOfSick).toInt()
                val _tmpSick: Boolean? = _tmpSickCode?.let { it != 0 }
                val _tmpMissingEarTagCode: Int? = if (_stmt.isNull(_columnIndexOfMissingEarTag)) null else _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
                val _tmpMissingEarTag: Boolean? = _tmpMissingEarTagCode?.let { it != 0 }
                val _tmpNfcTagId: String? = if (_stmt.isNull(_columnIndexOfNfcTagId)) null else _stmt.getText(_columnIndexOfNfcTagId)
                val _tmpHerdId: String? = if (_stmt.isNull(_columnIndexOfHerdId)) null else _stmt.getText(_columnIndexOfHerdId)
                val _tmpOfficialBirthDateText: String? = if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) null else _stmt.getText(_columnIndexOfOfficialBirthDate)
                val _tmpOfficialBirthDate: LocalDate? = TimeConverters.toLocalDate(_tmpOfficialBirthDateText)
                val _tmpColorTag: Int? = if (_stmt.isNull(_columnIndexOfColorTag)) null else _stmt.getLong(_columnIndexOfColorTag).toInt()
                val _tmpStageCode: Int? = if (_stmt.isNull(_columnIndexOfStage)) null else _stmt.getLong(_columnIndexOfStage).toInt()
                val _tmpStage: Stage? = if (_tmpStageCode == null) null else ModelConverters.toStage(_tmpStageCode)
                // species is read as a non-null code and always converted. A NULL in that column
                // is read as code 0.
                val _tmpSpeciesCode: Int = _stmt.getLong(_columnIndexOfSpecies).toInt()
                val _tmpSpecies: Species = ModelConverters.toSpecies(_tmpSpeciesCode)
                val _tmpCoatColorCode: Int? = if (_stmt.isNull(_columnIndexOfCoatColor)) null else _stmt.getLong(_columnIndexOfCoatColor).toInt()
                val _tmpCoatColor: CoatColor? = if (_tmpCoatColorCode == null) null else ModelConverters.toCoatColor(_tmpCoatColorCode)
                val _tmpTransponderCode: String? = if (_stmt.isNull(_columnIndexOfTransponderCode)) null else _stmt.getText(_columnIndexOfTransponderCode)
                val _tmpConsolidatedAnimalId: String? = if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) null else _stmt.getText(_columnIndexOfConsolidatedAnimalId)
                val _tmpVaca = Vaca(
                    _tmpId, _tmpDirtyStatus, _tmpPoultryNumber, _tmpCode, _tmpBirthDate, _tmpGender, _tmpRaceId,
                    _tmpBornPlace, _tmpExploitationId, _tmpMotherId, _tmpFatherId, _tmpState, _tmpDescription,
                    _tmpFucked, _tmpPregnant, _tmpSick, _tmpMissingEarTag, _tmpNfcTagId, _tmpHerdId,
                    _tmpOfficialBirthDate, _tmpColorTag, _tmpStage, _tmpSpecies, _tmpCoatColor, _tmpTransponderCode,
                    _tmpConsolidatedAnimalId
                )
                // The mother key is read again from the current row because the first-pass value
                // was not kept per row. A null motherId gives a null mother without a map lookup.
                val _tmpKey_2: String? = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId)
                val _tmpMother: Vaca? = if (_tmpKey_2 != null) _collectionMother.get(_tmpKey_2) else null
                // getValue throws for an absent key. It is relied on here because the first pass
                // inserted a list for every id this pass can see.
                val _tmpTags: List<Any> = _collectionTags.getValue(_stmt.getText(_columnIndexOfId))
                _result.add(AnimalListData(_tmpVaca, _tmpHerdLocation, _tmpRaceName, _tmpNursing, _tmpLastSeenInstant, _tmpMother, _tmpTags))
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    companion object {
        /**
         * This DAO reports that it needs no type converter classes.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
