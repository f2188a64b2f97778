package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Maps rows of an SQLite connection to animal models by column name; every statement it prepares
 * is closed before the method returns or throws.
 */
internal class VacaDaoImpl : VacaDao {
    /*
     * Reads the first animal row of the query together with its relations (father, mother,
     * herd, race, exploitation, consolidated animal and the related list keyed by the animal id).
     */
    private fun loadAnimalWithRelations(
        sql: String,
        vacaId: String,
        _connection: SQLiteConnection,
    ): AnimalDetail? {
        // The sql must select all of the columns looked up below under these exact names, because
        // each lookup throws when a name is absent from the result.
        val _stmtAnimal = _connection.prepare(sql)
        try {
            // SQLite parameters are numbered from 1, so the animal id fills the first placeholder
            // of the query.
            var _argIndex = 1
            _stmtAnimal.bindText(_argIndex, vacaId)
            val _columnIndexOfId = getColumnIndexOrThrow(_stmtAnimal, "id")
            val _columnIndexOfDirtyStatus = getColumnIndexOrThrow(_stmtAnimal, "dirtyStatus")
            val _columnIndexOfPoultryNumber = getColumnIndexOrThrow(_stmtAnimal, "poultryNumber")
            val _columnIndexOfCode = getColumnIndexOrThrow(_stmtAnimal, "code")
            val _columnIndexOfBirthDate = getColumnIndexOrThrow(_stmtAnimal, "birthDate")
            val _columnIndexOfGender = getColumnIndexOrThrow(_stmtAnimal, "gender")
            val _columnIndexOfRaceId = getColumnIndexOrThrow(_stmtAnimal, "raceId")
            val _columnIndexOfBornPlace = getColumnIndexOrThrow(_stmtAnimal, "bornPlace")
            val _columnIndexOfExploitationId = getColumnIndexOrThrow(_stmtAnimal, "exploitationId")
            val _columnIndexOfMotherId = getColumnIndexOrThrow(_stmtAnimal, "motherId")
            val _columnIndexOfFatherId = getColumnIndexOrThrow(_stmtAnimal, "fatherId")
            val _columnIndexOfState = getColumnIndexOrThrow(_stmtAnimal, "state")
            val _columnIndexOfDescription = getColumnIndexOrThrow(_stmtAnimal, "description")
            val _columnIndexOfFucked = getColumnIndexOrThrow(_stmtAnimal, "fucked")
            val _columnIndexOfPregnant = getColumnIndexOrThrow(_stmtAnimal, "pregnant")
            val _columnIndexOfSick = getColumnIndexOrThrow(_stmtAnimal, "sick")
            val _columnIndexOfMissingEarTag = getColumnIndexOrThrow(_stmtAnimal, "missingEarTag")
            val _columnIndexOfNfcTagId = getColumnIndexOrThrow(_stmtAnimal, "nfcTagId")
            val _columnIndexOfHerdId = getColumnIndexOrThrow(_stmtAnimal, "herdId")
            val _columnIndexOfOfficialBirthDate = getColumnIndexOrThrow(_stmtAnimal, "officialBirthDate")
            val _columnIndexOfColorTag = getColumnIndexOrThrow(_stmtAnimal, "colorTag")
            val _columnIndexOfStage = getColumnIndexOrThrow(_stmtAnimal, "stage")
            val _columnIndexOfSpecies = getColumnIndexOrThrow(_stmtAnimal, "species")
            val _columnIndexOfCoatColor = getColumnIndexOrThrow(_stmtAnimal, "coatColor")
            val _columnIndexOfTransponderCode = getColumnIndexOrThrow(_stmtAnimal, "transponderCode")
            val _columnIndexOfConsolidatedAnimalId = getColumnIndexOrThrow(_stmtAnimal, "consolidatedAnimalId")
            // Each map starts with its keys mapped to null. The loaders below fill in the entries
            // they find, and a key with no matching row keeps null, so that relation comes back as
            // null.
            val _collectionFather: MutableMap<String, Vaca?> = mutableMapOf()
            val _collectionMother: MutableMap<String, Vaca?> = mutableMapOf()
            val _collectionHerd: MutableMap<String, Herd?> = mutableMapOf()
            val _collectionRace: MutableMap<String, Race?> = mutableMapOf()
            val _collectionExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
            val _collectionConsolidatedAnimal: MutableMap<String, ConsolidatedAnimalDetail?> = mutableMapOf()
            // Tags are keyed by the animal's own id, never by a foreign key, and each id gets an
            // empty list up front. An animal without tags therefore still has an entry, and the
            // lookup on the second pass cannot miss.
            val _collectionTags: MutableMap<String, ArrayList<String>> = mutableMapOf()
            // First pass: it only gathers the keys of every row, so each relation is fetched in
            // one batch and not once per row. A key shared by several rows is stored once.
            while (_stmtAnimal.step()) {
                if (!_stmtAnimal.isNull(_columnIndexOfFatherId)) {
                    val _tmpKey: String = _stmtAnimal.getText(_columnIndexOfFatherId)
                    _collectionFather[_tmpKey] = null
                }
                if (!_stmtAnimal.isNull(_columnIndexOfMotherId)) {
                    val _tmpKey_1: String = _stmtAnimal.getText(_columnIndexOfMotherId)
                    _collectionMother[_tmpKey_1] = null
                }
                if (!_stmtAnimal.isNull(_columnIndexOfHerdId)) {
                    val _tmpKey_2: String = _stmtAnimal.getText(_columnIndexOfHerdId)
                    _collectionHerd[_tmpKey_2] = null
                }
                if (!_stmtAnimal.isNull(_columnIndexOfRaceId)) {
                    val _tmpKey_3: String = _stmtAnimal.getText(_columnIndexOfRaceId)
                    _collectionRace[_tmpKey_3] = null
                }
                if (!_stmtAnimal.isNull(_columnIndexOfExploitationId)) {
                    val _tmpKey_4: String = _stmtAnimal.getText(_columnIndexOfExploitationId)
                    _collectionExploitation[_tmpKey_4] = null
                }
                if (!_stmtAnimal.isNull(_columnIndexOfConsolidatedAnimalId)) {
                    val _tmpKey_5: String = _stmtAnimal.getText(_columnIndexOfConsolidatedAnimalId)
                    _collectionConsolidatedAnimal[_tmpKey_5] = null
                }
                val _tmpKey_6: String = _stmtAnimal.getText(_columnIndexOfId)
                // A duplicate id must not replace the list already placed in the map, so a new
                // list is added only for an id not seen yet.
                if (!_collectionTags.containsKey(_tmpKey_6)) {
                    _collectionTags[_tmpKey_6] = ArrayList()
                }
            }
            // The statement is rewound so the second pass reads the rows again from the start,
            // this time to build the result.
            _stmtAnimal.reset()
            // Father and mother are both animals but use separate maps, so each parent is resolved
            // only from its own key column.
            loadVacas(_connection, _collectionFather)
            loadVacas(_connection, _collectionMother)
            fillHerds(_connection, _collectionHerd)
            fillRaces(_connection, _collectionRace)
            loadExploitations(_connection, _collectionExploitation)
            fillAnimalRelations(_connection, _collectionConsolidatedAnimal)
            // All relation maps must be filled before the second pass, since it reads values from
            // them and never loads anything itself.
            loadTagsForVacas(_connection, _collectionTags)
            val _result: AnimalDetail?
            if (_stmtAnimal.step()) {
                val _tmpId: String
                _tmpId = _stmtAnimal.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                // toInt keeps only the low 32 bits of the stored integer. For example, 4294967297
                // becomes 1.
                _tmpDirtyStatus = _stmtAnimal.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpPoultryNumber: String?
                if (_stmtAnimal.isNull(_columnIndexOfPoultryNumber)) {
                    _tmpPoultryNumber = null
                } else {
                    _tmpPoultryNumber = _stmtAnimal.getText(_columnIndexOfPoultryNumber)
                }
                val _tmpCode: String?
                if (_stmtAnimal.isNull(_columnIndexOfCode)) {
                    _tmpCode = null
                } else {
                    _tmpCode = _stmtAnimal.getText(_columnIndexOfCode)
                }
                val _tmp: String?
                if (_stmtAnimal.isNull(_columnIndexOfBirthDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmtAnimal.getText(_columnIndexOfBirthDate)
                }
                val _tmpBirthDate: LocalDate?
                _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
                val _tmp_1: Int?
                if (_stmtAnimal.isNull(_columnIndexOfGender)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmtAnimal.getLong(_columnIndexOfGender).toInt()
                }
                // A NULL column stays null and is never passed to the converter, so the converter
                // only ever receives a stored integer.
                val _tmpGender: Gender?
                _tmpGender =
                    if (_tmp_1 != null) {
                        ModelConverters.toGender(_tmp_1)
                    } else {
                        null
                    }
                val _tmpRaceId: String?
                if (_stmtAnimal.isNull(_columnIndexOfRaceId)) {
                    _tmpRaceId = null
                } else {
                    _tmpRaceId = _stmtAnimal.getText(_columnIndexOfRaceId)
                }
                val _tmpBornPlace: String?
                if (_stmtAnimal.isNull(_columnIndexOfBornPlace)) {
                    _tmpBornPlace = null
                } else {
                    _tmpBornPlace = _stmtAnimal.getText(_columnIndexOfBornPlace)
                }
                val _tmpExploitationId: String?
                if (_stmtAnimal.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmtAnimal.getText(_columnIndexOfExploitationId)
                }
                val _tmpMotherId: String?
                if (_stmtAnimal.isNull(_columnIndexOfMotherId)) {
                    _tmpMotherId = null
                } else {
                    _tmpMotherId = _stmtAnimal.getText(_columnIndexOfMotherId)
                }
                val _tmpFatherId: String?
                if (_stmtAnimal.isNull(_columnIndexOfFatherId)) {
                    _tmpFatherId = null
                } else {
                    _tmpFatherId = _stmtAnimal.getText(_columnIndexOfFatherId)
                }
                val _tmp_2: Int?
                if (_stmtAnimal.isNull(_columnIndexOfState)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmtAnimal.getLong(_columnIndexOfState).toInt()
                }
                val _tmpState: VacaState?
                _tmpState =
                    if (_tmp_2 != null) {
                        ModelConverters.toVacaState(_tmp_2)
                    } else {
                        null
                    }
                val _tmpDescription: String?
                if (_stmtAnimal.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmtAnimal.getText(_columnIndexOfDescription)
                }
                val _tmp_3: Int?
                if (_stmtAnimal.isNull(_columnIndexOfFucked)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmtAnimal.getLong(_columnIndexOfFucked).toInt()
                }
                // The flag is stored as an integer. Any non-zero value counts as true (2 gives
                // true, 0 gives false), and NULL gives null, so the flag can also be unknown.
                val _tmpFucked: Boolean?
                _tmpFucked =
                    if (_tmp_3 != null) {
                        _tmp_3 != 0
                    } else {
                        null
                    }
                val _tmp_4: Int?
                if (_stmtAnimal.isNull(_columnIndexOfPregnant)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmtAnimal.getLong(_columnIndexOfPregnant).toInt()
                }
                val _tmpPregnant: Boolean?
                _tmpPregnant =
                    if (_tmp_4 != null) {
                        _tmp_4 != 0
                    } else {
                        null
                    }
                val _tmp_5: Int?
                if (_stmtAnimal.isNull(_columnIndexOfSick)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmtAnimal.getLong(_columnIndexOfSick).toInt()
                }
                val _tmpSick: Boolean?
                _tmpSick =
                    if (_tmp_5 != null) {
                        _tmp_5 != 0
                    } else {
                        null
                    }
                val _tmp_6: Int?
                if (_stmtAnimal.isNull(_columnIndexOfMissingEarTag)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmtAnimal.getLong(_columnIndexOfMissingEarTag).toInt()
                }
                val _tmpMissingEarTag: Boolean?
                _tmpMissingEarTag =
                    if (_tmp_6 != null) {
                        _tmp_6 != 0
                    } else {
                        null
                    }
                val _tmpNfcTagId: String?
                if (_stmtAnimal.isNull(_columnIndexOfNfcTagId)) {
                    _tmpNfcTagId = null
                } else {
                    _tmpNfcTagId = _stmtAnimal.getText(_columnIndexOfNfcTagId)
                }
                val _tmpHerdId: String?
                if (_stmtAnimal.isNull(_columnIndexOfHerdId)) {
                    _tmpHerdId = null
                } else {
                    _tmpHerdId = _stmtAnimal.getText(_columnIndexOfHerdId)
                }
                val _tmp_7: String?
                if (_stmtAnimal.isNull(_columnIndexOfOfficialBirthDate)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmtAnimal.getText(_columnIndexOfOfficialBirthDate)
                }
                val _tmpOfficialBirthDate: LocalDate?
                _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
                val _tmpColorTag: Int?
                if (_stmtAnimal.isNull(_columnIndexOfColorTag)) {
                    _tmpColorTag = null
                } else {
                    _tmpColorTag = _stmtAnimal.getLong(_columnIndexOfColorTag).toInt()
                }
                val _tmp_8: Int?
                if (_stmtAnimal.isNull(_columnIndexOfStage)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmtAnimal.getLong(_columnIndexOfStage).toInt()
                }
                val _tmpStage: Stage?
                _tmpStage =
                    if (_tmp_8 != null) {
                        ModelConverters.toStage(_tmp_8)
                    } else {
                        null
                    }
                // Species is the only column read without a null check, because the model field is
                // not nullable. With SQLite's integer reading, a NULL in this column comes back as
                // 0 and never as null.
                val _tmpSpecies: Species
                val _tmp_9: Int
                _tmp_9 = _stmtAnimal.getLong(_columnIndexOfSpecies).toInt()
                _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
                val _tmp_10: Int?
                if (_stmtAnimal.isNull(_columnIndexOfCoatColor)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _stmtAnimal.getLong(_columnIndexOfCoatColor).toInt()
                }
                val _tmpCoatColor: CoatColor?
                _tmpCoatColor =
                    if (_tmp_10 != null) {
                        ModelConverters.toCoatColor(_tmp_10)
                    } else {
                        null
                    }
                val _tmpTransponderCode: String?
                if (_stmtAnimal.isNull(_columnIndexOfTransponderCode)) {
                    _tmpTransponderCode = null
                } else {
                    _tmpTransponderCode = _stmtAnimal.getText(_columnIndexOfTransponderCode)
                }
                val _tmpConsolidatedAnimalId: String?
                if (_stmtAnimal.isNull(_columnIndexOfConsolidatedAnimalId)) {
                    _tmpConsolidatedAnimalId = null
                } else {
                    _tmpConsolidatedAnimalId = _stmtAnimal.getText(_columnIndexOfConsolidatedAnimalId)
                }
                val _tmpVaca: Vaca =
                    Vaca(
                        id = _tmpId,
                        dirtyStatus = _tmpDirtyStatus,
                        poultryNumber = _tmpPoultryNumber,
                        code = _tmpCode,
                        birthDate = _tmpBirthDate,
                        gender = _tmpGender,
                        raceId = _tmpRaceId,
                        bornPlace = _tmpBornPlace,
                        exploitationId = _tmpExploitationId,
                        motherId = _tmpMotherId,
                        fatherId = _tmpFatherId,
                        state = _tmpState,
                        description = _tmpDescription,
                        fucked = _tmpFucked,
                        pregnant = _tmpPregnant,
                        sick = _tmpSick,
                        missingEarTag = _tmpMissingEarTag,
                        nfcTagId = _tmpNfcTagId,
                        herdId = _tmpHerdId,
                        officialBirthDate = _tmpOfficialBirthDate,
                        colorTag = _tmpColorTag,
                        stage = _tmpStage,
                        species = _tmpSpecies,
                        coatColor = _tmpCoatColor,
                        transponderCode = _tmpTransponderCode,
                        consolidatedAnimalId = _tmpConsolidatedAnimalId,
                    )
                // The relation keys are read again from the current row so that each lookup uses
                // exactly the key gathered for this row in the first pass.
                val _tmpFatherKey: String?
                if (_stmtAnimal.isNull(_columnIndexOfFatherId)) {
                    _tmpFatherKey = null
                } else {
                    _tmpFatherKey = _stmtAnimal.getText(_columnIndexOfFatherId)
                }
                val _tmp_11: Vaca?
                _tmp_11 =
                    if (_tmpFatherKey != null) {
                        // Plain map indexing is used here, not getValue. A parent id that did not
                        // match any row was left as null, and this gives a null father and does
                        // not throw.
                        _collectionFather[_tmpFatherKey]
                    } else {
                        null
                    }
                val _tmpMotherKey: String?
                if (_stmtAnimal.isNull(_columnIndexOfMotherId)) {
                    _tmpMotherKey = null
                } else {
                    _tmpMotherKey = _stmtAnimal.getText(_columnIndexOfMotherId)
                }
                val _tmp_12: Vaca?
                _tmp_12 =
                    if (_tmpMotherKey != null) {
                        _collectionMother[_tmpMotherKey]
                    } else {
                        null
                    }
                val _tmpHerdKey: String?
                if (_stmtAnimal.isNull(_columnIndexOfHerdId)) {
                    _tmpHerdKey = null
                } else {
                    _tmpHerdKey = _stmtAnimal.getText(_columnIndexOfHerdId)
                }
                val _tmp_13: Herd?
                _tmp_13 =
                    if (_tmpHerdKey != null) {
                        _collectionHerd[_tmpHerdKey]
                    } else {
                        null
                    }
                val _tmpRaceKey: String?
                if (_stmtAnimal.isNull(_columnIndexOfRaceId)) {
                    _tmpRaceKey = null
                } else {
                    _tmpRaceKey = _stmtAnimal.getText(_columnIndexOfRaceId)
                }
                val _tmp_14: Race?
                _tmp_14 =
                    if (_tmpRaceKey != null) {
                        _collectionRace[_tmpRaceKey]
                    } else {
                        null
                    }
                val _tmpExploitationKey: String?
                if (_stmtAnimal.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationKey = null
                } else {
                    _tmpExploitationKey = _stmtAnimal.getText(_columnIndexOfExploitationId)
                }
                val _tmp_15: Exploitation?
                _tmp_15 =
                    if (_tmpExploitationKey != null) {
                        _collectionExploitation[_tmpExploitationKey]
                    } else {
                        null
                    }
                val _tmpConsolidatedAnimalKey: String?
                if (_stmtAnimal.isNull(_columnIndexOfConsolidatedAnimalId)) {
                    _tmpConsolidatedAnimalKey = null
                } else {
                    _tmpConsolidatedAnimalKey = _stmtAnimal.getText(_columnIndexOfConsolidatedAnimalId)
                }
                val _tmp_16: ConsolidatedAnimalDetail?
                _tmp_16 =
                    if (_tmpConsolidatedAnimalKey != null) {
                        _collectionConsolidatedAnimal[_tmpConsolidatedAnimalKey]
                    } else {
                        null
                    }
                val _tmpTagsKey: String
                _tmpTagsKey = _stmtAnimal.getText(_columnIndexOfId)
                val _tmp_17: ArrayList<String>
                // getValue throws when the key is missing. That cannot happen here, because the
                // first pass added an entry for every id it read, this row's included.
                _tmp_17 = _collectionTags.getValue(_tmpTagsKey)
                _result =
                    AnimalDetail(
                        animal = _tmpVaca,
                        father = _tmp_11,
                        mother = _tmp_12,
                        herd = _tmp_13,
                        animalRace = _tmp_14,
                        animalExploitation = _tmp_15,
                        consolidatedAnimal = _tmp_16,
                        raceTypes = _tmp_17,
                    )
            } else {
                _result = null
            }
            return _result
        } finally {
            // The statement is closed on every path, including a throw from a column lookup, a
            // loader or a converter.
            _stmtAnimal.close()
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
