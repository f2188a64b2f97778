package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.EnumConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class VacaDaoImpl(
   __db: RoomDatabase,
) : VacaDao {
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Runs the animal list query and maps each row to AnimalListData. Mothers and the
    // per-animal lists are collected in a first pass and loaded in bulk before the second pass.
    private fun _animalListStatement_VacaDaoImpl(
      _sql: kotlin.String,
      searchQuery: kotlin.String?,
      searchQuery_1: kotlin.String?,
      searchQuery_2: kotlin.String?,
      herdName: kotlin.String?,
      state: VacaState,
      stage: Stage,
      dao: VacaDaoImpl,
      __connection: SQLiteConnection,
    ): List<AnimalListData> {
      // One prepared statement serves both passes. The bulk loads run on the same connection while
      // it is still open.
      val _sqliteStmt: SQLiteStatement = __connection.prepare(_sql)
      try {
        // Indexes are 1-based and must match the placeholder order in _sql. searchQuery goes to 1,
        // 2, 19 and 20. searchQuery_1 goes to 3 through 13, searchQuery_2 to 14 and 15, and
        // herdName to 16 through 18. Reordering the query's placeholders means moving these
        // bindings too.
        var _argIndex_1: Int = 1
        if(searchQuery == null) {
          // A null argument is bound as SQL NULL rather than skipped. Skipping it would leave that
          // slot holding whatever was bound there before.
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery)
        }
        _argIndex_1 = 2
        if(searchQuery == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery)
        }
        _argIndex_1 = 3
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 4
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 5
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 6
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 7
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 8
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 9
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 10
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 11
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 12
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 13
        if(searchQuery_1 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_1)
        }
        _argIndex_1 = 14
        if(searchQuery_2 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_2)
        }
        _argIndex_1 = 15
        if(searchQuery_2 == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery_2)
        }
        _argIndex_1 = 16
        if(herdName == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, herdName)
        }
        _argIndex_1 = 17
        if(herdName == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, herdName)
        }
        _argIndex_1 = 18
        if(herdName == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, herdName)
        }
        _argIndex_1 = 19
        if(searchQuery == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery)
        }
        _argIndex_1 = 20
        if(searchQuery == null) {
          _sqliteStmt.bindNull(_argIndex_1)
        } else {
          _sqliteStmt.bindText(_argIndex_1, searchQuery)
        }
        _argIndex_1 = 21
        // state and stage are non-null and always bound as numeric codes, so these two filters are
        // never NULL.
        _sqliteStmt.bindLong(_argIndex_1, EnumConverters.stateToCode(state))
        _argIndex_1 = 22
        _sqliteStmt.bindLong(_argIndex_1, EnumConverters.extractCode(stage))
        // Column indexes are resolved once, before any row is read. A query that stops returning
        // one of these names throws here, before any mapping starts.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_sqliteStmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_sqliteStmt, "dirtyStatus")
        val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_sqliteStmt, "poultryNumber")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_sqliteStmt, "code")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_sqliteStmt, "birthDate")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_sqliteStmt, "gender")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_sqliteStmt, "raceId")
        val _columnIndexOfBornPlace: Int = getColumnIndexOrThrow(_sqliteStmt, "bornPlace")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_sqliteStmt, "exploitationId")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_sqliteStmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_sqliteStmt, "fatherId")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_sqliteStmt, "state")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_sqliteStmt, "description")
        val _columnIndexOfFucked: Int = getColumnIndexOrThrow(_sqliteStmt, "fucked")
        val _columnIndexOfPregnant: Int = getColumnIndexOrThrow(_sqliteStmt, "pregnant")
        val _columnIndexOfSick: Int = getColumnIndexOrThrow(_sqliteStmt, "sick")
        val _columnIndexOfMissingEarTag: Int = getColumnIndexOrThrow(_sqliteStmt, "missingEarTag")
        val _columnIndexOfNfcTagId: Int = getColumnIndexOrThrow(_sqliteStmt, "nfcTagId")
        val _columnIndexOfHerdId: Int = getColumnIndexOrThrow(_sqliteStmt, "herdId")
        val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_sqliteStmt,
            "officialBirthDate")
        val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_sqliteStmt, "colorTag")
        val _columnIndexOfStage: Int = getColumnIndexOrThrow(_sqliteStmt, "stage")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_sqliteStmt, "species")
        val _columnIndexOfCoatColor: Int = getColumnIndexOrThrow(_sqliteStmt, "coatColor")
        val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_sqliteStmt,
            "transponderCode")
        val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_sqliteStmt,
            "consolidatedAnimalId")
        val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_sqliteStmt, "herdLocation")
        val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_sqliteStmt, "raceName")
        val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_sqliteStmt, "nursing")
        val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_sqliteStmt,
            "lastSeenInstant")
        // This map is keyed by mother id, and its values start as null until the bulk load runs.
        val _tmpMotherIdCollectionInV: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        // This map is keyed by the row's own id. The first pass gives each id a list so the second
        // pass can attach it without another query.
        val _tmpIdCollectionInNumCol: MutableMap<String, MutableList<Vaca>> = mutableMapOf<String,
            MutableList<Vaca>>()
        // The first pass reads only motherId and id to collect keys. Full entities are built in
        // the second pass, after the related data is loaded.
        while (_sqliteStmt.step()) {
          val _tmpKey: String?
          if (_sqliteStmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey = null
          } else {
            _tmpKey = _sqliteStmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey != null) {
            // The mother id is stored with a null placeholder. Repeated mothers collapse to one
            // key, so each is loaded once. A key that loadVacas leaves null gives that row a null
            // mother.
            _tmpMotherIdCollectionInV.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _sqliteStmt.getText(_columnIndexOfId)
          // A list is created only when the id is absent. A duplicate id keeps the list already in
          // the map, so both rows share one list.
          val _collectionElement: MutableList<Vaca>? = _tmpIdCollectionInNumCol[_tmpKey_1]
          if (_collectionElement == null) {
            _tmpIdCollectionInNumCol.put(_tmpKey_1, mutableListOf<Vaca>())
          }
        }
        // Rewinds the statement so the second loop reads the same rows again. A SQLite reset keeps
        // the bound arguments, so nothing is re-bound. The second pass relies on seeing the same
        // ids as the first.
        _sqliteStmt.reset()
        // Both bulk loads run between the two passes. This way every mother and every per-animal
        // list is fetched once for the whole result instead of once per row.
        dao.loadVacas(__connection, _tmpMotherIdCollectionInV)
        dao.loadTagsForVacas(__connection, _tmpIdCollectionInNumCol)
        val _result: MutableList<AnimalListData> = mutableListOf<AnimalListData>()
        while (_sqliteStmt.step()) {
          val _tmpEntity: Vaca
          val _tmpId: String
          _tmpId = _sqliteStmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // toInt keeps only the low 32 bits of the stored Long. A value outside the Int range
          // wraps, for example 4294967297 becomes 1.
          _tmpDirtyStatus = _sqliteStmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPoultryNumber: String?
          if (_sqliteStmt.isNull(_columnIndexOfPoultryNumber)) {
            _tmpPoultryNumber = null
          } else {
            _tmpPoultryNumber = _sqliteStmt.getText(_columnIndexOfPoultryNumber)
          }
          val _tmpCode: String?
          if (_sqliteStmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _sqliteStmt.getText(_columnIndexOfCode)
          }
          val _tmp: String?
          if (_sqliteStmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _sqliteStmt.getText(_columnIndexOfBirthDate)
          }
          // The converter receives null when the column is NULL and must still produce a non-null
          // LocalDate. officialBirthDate follows the same rule.
          val _tmpBirthDate: LocalDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_sqliteStmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _sqliteStmt.getLong(_columnIndexOfGender).toInt()
          }
          if (_tmp_1 == null) {
            _tmpGender = null
          } else {
            _tmpGender = EnumConverters.genderFromCode(_tmp_1)
          }
          val _tmpRaceId: String?
          if (_sqliteStmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _sqliteStmt.getText(_columnIndexOfRaceId)
          }
          val _tmpBornPlace: String?
          if (_sqliteStmt.isNull(_columnIndexOfBornPlace)) {
            _tmpBornPlace = null
          } else {
            _tmpBornPlace = _sqliteStmt.getText(_columnIndexOfBornPlace)
          }
          val _tmpExploitationId: String?
          if (_sqliteStmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _sqliteStmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpMotherId: String?
          if (_sqliteStmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _sqliteStmt.getText(_columnIndexOfMotherId)
          }
          val _tmpFatherId: String?
          if (_sqliteStmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _sqliteStmt.getText(_columnIndexOfFatherId)
          }
          val _tmpState: VacaState?
          val _tmp_2: Int?
          if (_sqliteStmt.isNull(_columnIndexOfState)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _sqliteStmt.getLong(_columnIndexOfState).toInt()
          }
          if (_tmp_2 == null) {
            _tmpState = null
          } else {
            _tmpState = EnumConverters.stateFromCode(_tmp_2)
          }
          val _tmpDescription: String?
          if (_sqliteStmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _sqliteStmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_3: Int?
          if (_sqliteStmt.isNull(_columnIndexOfFucked)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _sqliteStmt.getLong(_columnIndexOfFucked).toInt()
          }
          // NULL stays null, 0 becomes false, and any other value becomes true. For example, 2
          // reads as true. The same rule applies to pregnant, sick and missingEarTag.
          _tmpFucked = _tmp_3?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_4: Int?
          if (_sqliteStmt.isNull(_columnIndexOfPregnant)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _sqliteStmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_4?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_5: Int?
          if (_sqliteStmt.isNull(_columnIndexOfSick)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _sqliteStmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_5?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_6: Int?
          if (_sqliteStmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _sqliteStmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_6?.let { it != 0 }
          val _tmpNfcTagId: String?
          if (_sqliteStmt.isNull(_columnIndexOfNfcTagId)) {
            _tmpNfcTagId = null
          } else {
            _tmpNfcTagId = _sqliteStmt.getText(_columnIndexOfNfcTagId)
          }
          val _tmpHerdId: String?
          if (_sqliteStmt.isNull(_columnIndexOfHerdId)) {
            _tmpHerdId = null
          } else {
            _tmpHerdId = _sqliteStmt.getText(_columnIndexOfHerdId)
          }
          val _tmp_7: String?
          if (_sqliteStmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _sqliteStmt.getText(_columnIndexOfOfficialBirthDate)
          }
          val _tmpOfficialBirthDate: LocalDate = TimeConverters.parseLocalDate(_tmp_7)
          val _tmpColorTag: Int?
          if (_sqliteStmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _sqliteStmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_8: Int?
          if (_sqliteStmt.isNull(_columnIndexOfStage)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _sqliteStmt.getLong(_columnIndexOfStage).toInt()
          }
          if (_tmp_8 == null) {
            _tmpStage = null
          } else {
            _tmpStage = EnumConverters.extractCodeFromInt(_tmp_8)
          }
          val _tmpSpecies: Species
          // species is read without a NULL check. A NULL column reaches speciesFromCode as 0.
          _tmpSpecies = EnumConverters.speciesFromCode(_sqliteStmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCoatColor: CoatColor?
          val _tmp_9: Int?
          if (_sqliteStmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _sqliteStmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          if (_tmp_9 == null) {
            _tmpCoatColor = null
          } else {
            _tmpCoatColor = EnumConverters.coatColorFromCode(_tmp_9)
          }
          val _tmpTransponderCode: String?
          if (_sqliteStmt.isNull(_columnIndexOfTransponderCode)) {
            _tmpTransponderCode = null
          } else {
            _tmpTransponderCode = _sqliteStmt.getText(_columnIndexOfTransponderCode)
          }
          val _tmpConsolidatedAnimalId: String?
          if (_sqliteStmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId = null
          } else {
            _tmpConsolidatedAnimalId = _sqliteStmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          // The arguments are positional. Their order must match the Vaca constructor exactly, or
          // fields of the same type are silently swapped.
          _tmpEntity = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          val _tmpHerdLocation: String?
          if (_sqliteStmt.isNull(_columnIndexOfHerdLocation)) {
            _tmpHerdLocation = null
          } else {
            _tmpHerdLocation = _sqliteStmt.getText(_columnIndexOfHerdLocation)
          }
          val _tmpRaceName: String?
          if (_sqliteStmt.isNull(_columnIndexOfRaceName)) {
            _tmpRaceName = null
          } else {
            _tmpRaceName = _sqliteStmt.getText(_columnIndexOfRaceName)
          }
          val _tmpNursing: Boolean
          // nursing is read without a NULL check. SQLite returns 0 for a NULL integer, so a NULL
          // here becomes false rather than null.
          _tmpNursing = _sqliteStmt.getLong(_columnIndexOfNursing).toInt() != 0
          val _tmpLastSeenInstant: Instant?
          val _tmp_10: String?
          if (_sqliteStmt.isNull(_columnIndexOfLastSeenInstant)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _sqliteStmt.getText(_columnIndexOfLastSeenInstant)
          }
          // parseInstant receives null for a NULL column, and the result may be null.
          _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp_10)
          val _tmpMother: Vaca?
          val _tmpKey_2: String?
          if (_sqliteStmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _sqliteStmt.getText(_columnIndexOfMotherId)
          }
          // The mother is taken from the map filled before this loop. A row with no motherId never
          // consults the map.
          _tmpMother = if (_tmpKey_2 == null) {
            null
          } else {
            _tmpMotherIdCollectionInV.get(_tmpKey_2)
          }
          val _tmpTags: MutableList<Vaca>
          val _tmpKey_3: String
          _tmpKey_3 = _sqliteStmt.getText(_columnIndexOfId)
          // getValue throws if the key is missing. Every id read here was inserted in the first
          // pass, so this holds only while both passes return the same rows.
          _tmpTags = _tmpIdCollectionInNumCol.getValue(_tmpKey_3)
          _result.add(AnimalListData(_tmpEntity,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant,_tmpMother,_tmpTags))
        }
        return _result
      } finally {
        // The statement is closed even when binding, column lookup, a bulk load or row mapping
        // throws.
        _sqliteStmt.close()
      }
    }

  }
}
