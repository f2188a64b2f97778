package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

// Private helpers that run a prepared query on a connection and turn its rows into Vaca
// objects or plain text lists.
@Suppress("unchecked_cast", "RedundantVisibilityModifier", "LocalVariableName", "RedundantSuppression")
class VacaDaoImpl(
	private val __db: RoomDatabase
) : VacaDao{
	// Binds a text value, a state code and a stage code, then maps every row to a Vaca.
	private fun queryVacas2(
		sql: String,
		value: String,
		state: VacaState,
		stage: Stage,
		connection: SQLiteConnection
	): List<Vaca> {
		// The statement is closed in finally, so it is released even when binding, a column lookup
		// or a conversion throws.
		val _stmt: SQLiteStatement = connection.prepare(sql)
		try {
			// Placeholders are bound by position, so the SQL must list its three ? marks in this
			// order: the text value, the state code, then the stage code.
			var _argIndex: Int = 1
			_stmt.bindText(_argIndex, value)
			_argIndex = 2
			// State and stage are stored as integer codes, so they are bound through the same
			// converters that decode them when rows are read back.
			val _tmp: Int = ModelConverters.stateToCode(state)
			_stmt.bindLong(_argIndex, _tmp.toLong())
			_argIndex = 3
			val _tmp_1: Int = ModelConverters.extractCode(stage)
			_stmt.bindLong(_argIndex, _tmp_1.toLong())
			// Each column must appear by exactly this name in the result, or the lookup throws
			// before any row is read. The indexes are resolved once here and then reused for every
			// row.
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
			val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt,
					"consolidatedAnimalId")
			val _result: MutableList<Vaca> = mutableListOf<Vaca>()
			while (_stmt.step()) {
				val _item: Vaca
				val _tmpId: String
				// The id, dirtyStatus and species columns are read without a null check, so the
				// query's rows must never hold NULL there.
				_tmpId = _stmt.getText(_columnIndexOfId)
				val _tmpDirtyStatus: Int
				// SQLite integers are 64-bit, and toInt keeps only the low 32 bits. A stored
				// 4294967297 would come back as 1.
				_tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
				val _tmpPoultryNumber: String?
				if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
					_tmpPoultryNumber = null
				} else {
					_tmpPoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
				}
				val _tmpCode: String?
				if (_stmt.isNull(_columnIndexOfCode)) {
					_tmpCode = null
				} else {
					_tmpCode = _stmt.getText(_columnIndexOfCode)
				}
				val _tmpBirthDate: kotlinx.datetime.LocalDate?
				val _tmp_2: String?
				if (_stmt.isNull(_columnIndexOfBirthDate)) {
					_tmp_2 = null
				} else {
					_tmp_2 = _stmt.getText(_columnIndexOfBirthDate)
				}
				// A NULL date column reaches the parser as null instead of being skipped.
				_tmpBirthDate = TimeConverters.parseLocalDate(_tmp_2)
				val _tmpGender: Gender?
				val _tmp_3: Int?
				if (_stmt.isNull(_columnIndexOfGender)) {
					_tmp_3 = null
				} else {
					_tmp_3 = _stmt.getLong(_columnIndexOfGender).toInt()
				}
				// The converter only ever sees non-null codes, so a NULL gender column yields a
				// null Gender.
				_tmpGender = _tmp_3?.let { ModelConverters.codeToGender(it) }
				val _tmpRaceId: String?
				if (_stmt.isNull(_columnIndexOfRaceId)) {
					_tmpRaceId = null
				} else {
					_tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
				}
				val _tmpBornPlace: String?
				if (_stmt.isNull(_columnIndexOfBornPlace)) {
					_tmpBornPlace = null
				} else {
					_tmpBornPlace = _stmt.getText(_columnIndexOfBornPlace)
				}
				val _tmpExploitationId: String?
				if (_stmt.isNull(_columnIndexOfExploitationId)) {
					_tmpExploitationId = null
				} else {
					_tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
				}
				val _tmpMotherId: String?
				if (_stmt.isNull(_columnIndexOfMotherId)) {
					_tmpMotherId = null
				} else {
					_tmpMotherId = _stmt.getText(_columnIndexOfMotherId)
				}
				val _tmpFatherId: String?
				if (_stmt.isNull(_columnIndexOfFatherId)) {
					_tmpFatherId = null
				} else {
					_tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
				}
				val _tmpState: VacaState?
				val _tmp_4: Int?
				if (_stmt.isNull(_columnIndexOfState)) {
					_tmp_4 = null
				} else {
					_tmp_4 = _stmt.getLong(_columnIndexOfState).toInt()
				}
				_tmpState = _tmp_4?.let { ModelConverters.codeToState(it) }
				val _tmpDescription: String?
				if (_stmt.isNull(_columnIndexOfDescription)) {
					_tmpDescription = null
				} else {
					_tmpDescription = _stmt.getText(_columnIndexOfDescription)
				}
				val _tmpFucked: Boolean?
				val _tmp_5: Int?
				if (_stmt.isNull(_columnIndexOfFucked)) {
					_tmp_5 = null
				} else {
					_tmp_5 = _stmt.getLong(_columnIndexOfFucked).toInt()
				}
				// Flags are stored as integers, and any nonzero value counts as true. For example,
				// 2 gives true, 0 gives false, and NULL stays null rather than becoming false.
				_tmpFucked = _tmp_5?.let { it != 0 }
				val _tmpPregnant: Boolean?
				val _tmp_6: Int?
				if (_stmt.isNull(_columnIndexOfPregnant)) {
					_tmp_6 = null
				} else {
					_tmp_6 = _stmt.getLong(_columnIndexOfPregnant).toInt()
				}
				_tmpPregnant = _tmp_6?.let { it != 0 }
				val _tmpSick: Boolean?
				val _tmp_7: Int?
				if (_stmt.isNull(_columnIndexOfSick)) {
					_tmp_7 = null
				} else {
					_tmp_7 = _stmt.getLong(_columnIndexOfSick).toInt()
				}
				_tmpSick = _tmp_7?.let { it != 0 }
				val _tmpMissingEarTag: Boolean?
				val _tmp_8: Int?
				if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
					_tmp_8 = null
				} else {
					_tmp_8 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
				}
				_tmpMissingEarTag = _tmp_8?.let { it != 0 }
				val _tmpNfcTagId: String?
				if (_stmt.isNull(_columnIndexOfNfcTagId)) {
					_tmpNfcTagId = null
				} else {
					_tmpNfcTagId = _stmt.getText(_columnIndexOfNfcTagId)
				}
				val _tmpHerdId: String?
				if (_stmt.isNull(_columnIndexOfHerdId)) {
					_tmpHerdId = null
				} else {
					_tmpHerdId = _stmt.getText(_columnIndexOfHerdId)
				}
				val _tmpOfficialBirthDate: kotlinx.datetime.LocalDate?
				val _tmp_9: String?
				if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
					_tmp_9 = null
				} else {
					_tmp_9 = _stmt.getText(_columnIndexOfOfficialBirthDate)
				}
				_tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_9)
				val _tmpColorTag: Int?
				if (_stmt.isNull(_columnIndexOfColorTag)) {
					_tmpColorTag = null
				} else {
					_tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
				}
				val _tmpStage: Stage?
				val _tmp_10: Int?
				if (_stmt.isNull(_columnIndexOfStage)) {
					_tmp_10 = null
				} else {
					_tmp_10 = _stmt.getLong(_columnIndexOfStage).toInt()
				}
				_tmpStage = _tmp_10?.let { ModelConverters.codeToStage(it) }
				val _tmpSpecies: Species
				val _tmp_11: Int
				_tmp_11 = _stmt.getLong(_columnIndexOfSpecies).toInt()
				_tmpSpecies = ModelConverters.codeToSpecies(_tmp_11)
				val _tmpCoatColor: CoatColor?
				val _tmp_12: Int?
				if (_stmt.isNull(_columnIndexOfCoatColor)) {
					_tmp_12 = null
				} else {
					_tmp_12 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
				}
				_tmpCoatColor = _tmp_12?.let { ModelConverters.codeToCoatColor(it) }
				val _tmpTransponderCode: String?
				if (_stmt.isNull(_columnIndexOfTransponderCode)) {
					_tmpTransponderCode = null
				} else {
					_tmpTransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
				}
				val _tmpConsolidatedAnimalId: String?
				if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
					_tmpConsolidatedAnimalId = null
				} else {
					_tmpConsolidatedAnimalId = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
				}
				// These arguments are positional, so their order must match the Vaca constructor
				// parameter for parameter. Swapping two fields of the same type would still
				// compile.
				_item =
						Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
				_result.add(_item)
			}
			// A query that matches no rows returns an empty list, never null.
			return _result
		} finally {
			_stmt.close()
		}
	}

	// Binds one text value and returns the first column of every row as text.
	private fun queryBoundTexts(
		sql: String,
		value: String,
		connection: SQLiteConnection
	): List<String> {
		val _stmt: SQLiteStatement = connection.prepare(sql)
		try {
			var _argIndex: Int = 1
			// Exactly one placeholder is bound, so the SQL must contain a single ? mark.
			_stmt.bindText(_argIndex, value)
			val _result: MutableList<String> = mutableListOf<String>()
			while (_stmt.step()) {
				val _item: String
				// Only column 0 is read, so the wanted value must be the first selected column. It
				// is read without a null check.
				_item = _stmt.getText(0)
				_result.add(_item)
			}
			return _result
		} finally {
			// The statement is released in finally even when reading a row throws.
			_stmt.close()
		}
	}

	// Returns the first column of every row as text.
	private fun queryAllTexts2(sql: String, connection: SQLiteConnection): List<String> {
		val _stmt: SQLiteStatement = connection.prepare(sql)
		try {
			// Nothing is bound here, so the SQL must contain no ? marks.
			val _result: MutableList<String> = mutableListOf<String>()
			while (_stmt.step()) {
				val _item: String
				// Only the first selected column is read, so the query should select the wanted
				// value first. It is read without a null check.
				_item = _stmt.getText(0)
				_result.add(_item)
			}
			return _result
		} finally {
			_stmt.close()
		}
	}
}
