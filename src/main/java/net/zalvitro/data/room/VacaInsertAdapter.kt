/*
 * Writes a Vaca as one row of a 26-column INSERT OR ABORT statement for Room. createQuery fixes
 * the column order, and bind fills placeholders 1 to 26 in that same order. Along the way it turns
 * nullable fields into SQL NULL, booleans into 0 or 1, dates into text via TimeConverters, and
 * enums into integer codes via ModelConverters. Adding or moving a column means changing both the
 * column list and the matching bind index.
 */
package net.zalvitro.data.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender as GlobalVacaGender
import net.zalvitro.models.enums.VacaState as GlobalVacaState
import net.zalvitro.models.enums.Stage as HasCode
import net.zalvitro.models.enums.CoatColor as SnibbColor

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
internal class VacaInsertAdapter : EntityInsertAdapter<Vaca>() {
  /**
   * OR ABORT makes a constraint conflict, such as a duplicate key, fail this statement instead of
   * replacing the stored row.
   */
  protected override fun createQuery(): String = "INSERT OR ABORT INTO `Vaca` (`id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: Vaca) {
    // id and dirtyStatus are bound with no null branch, so their Vaca properties are non-null.
    statement.bindText(1, entity.id)
    statement.bindLong(2, entity.dirtyStatus.toLong())
    val _tmpPoultryNumber: String? = entity.poultryNumber
    if (_tmpPoultryNumber == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpPoultryNumber)
    }
    val _tmpCode: String? = entity.code
    if (_tmpCode == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpCode)
    }
    // formatLocalDate receives the date even when it is null. Only a null result from it is stored
    // as NULL.
    val _tmpBirthDate: String? = TimeConverters.formatLocalDate(entity.birthDate)
    if (_tmpBirthDate == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpBirthDate)
    }
    val _tmpModel: GlobalVacaGender? = entity.gender
    // The gender code is computed only when a gender is present. A missing gender is stored as
    // NULL, not as a code.
    val _tmp: Int? = if (_tmpModel == null) null else ModelConverters.toCodeGender(_tmpModel)
    if (_tmp == null) {
      statement.bindNull(6)
    } else {
      statement.bindLong(6, _tmp.toLong())
    }
    val _tmpRaceId: String? = entity.raceId
    if (_tmpRaceId == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpRaceId)
    }
    val _tmpBornPlace: String? = entity.bornPlace
    if (_tmpBornPlace == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpBornPlace)
    }
    val _tmpExploitationId: String? = entity.exploitationId
    if (_tmpExploitationId == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpExploitationId)
    }
    val _tmpMotherId: String? = entity.motherId
    if (_tmpMotherId == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpMotherId)
    }
    val _tmpFatherId: String? = entity.fatherId
    if (_tmpFatherId == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpFatherId)
    }
    val _tmpState: GlobalVacaState? = entity.state
    // The integer stored here is what InseminationDao compares with vaca.state = 0.
    val _tmp_1: Int? = if (_tmpState == null) null else ModelConverters.toCodeState(_tmpState)
    if (_tmp_1 == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, _tmp_1.toLong())
    }
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpDescription)
    }
    val _tmpFucked: Boolean? = entity.fucked
    // Maps true to 1, false to 0 and null to NULL. InseminationDao.findByFatherId tests these
    // fucked and pregnant columns with = 1, so a NULL never matches.
    val _tmp_2: Int? = if (_tmpFucked == null) null else if (_tmpFucked) 1 else 0
    if (_tmp_2 == null) {
      statement.bindNull(14)
    } else {
      statement.bindLong(14, _tmp_2.toLong())
    }
    val _tmpPregnant: Boolean? = entity.pregnant
    val _tmp_3: Int? = if (_tmpPregnant == null) null else if (_tmpPregnant) 1 else 0
    if (_tmp_3 == null) {
      statement.bindNull(15)
    } else {
      statement.bindLong(15, _tmp_3.toLong())
    }
    val _tmpSick: Boolean? = entity.sick
    val _tmp_4: Int? = if (_tmpSick == null) null else if (_tmpSick) 1 else 0
    if (_tmp_4 == null) {
      statement.bindNull(16)
    } else {
      statement.bindLong(16, _tmp_4.toLong())
    }
    val _tmpMissingEarTag: Boolean? = entity.missingEarTag
    val _tmp_5: Int? = if (_tmpMissingEarTag == null) null else if (_tmpMissingEarTag) 1 else 0
    if (_tmp_5 == null) {
      statement.bindNull(17)
    } else {
      statement.bindLong(17, _tmp_5.toLong())
    }
    val _tmpNfcTagId: String? = entity.nfcTagId
    if (_tmpNfcTagId == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpNfcTagId)
    }
    val _tmpHerdId: String? = entity.herdId
    if (_tmpHerdId == null) {
      statement.bindNull(19)
    } else {
      statement.bindText(19, _tmpHerdId)
    }
    val _tmpOfficialBirthDate: String? = TimeConverters.formatLocalDate(entity.officialBirthDate)
    if (_tmpOfficialBirthDate == null) {
      statement.bindNull(20)
    } else {
      statement.bindText(20, _tmpOfficialBirthDate)
    }
    // colorTag is already an Int and is only widened to Long.
    val _tmpColorTag: Int? = entity.colorTag
    if (_tmpColorTag == null) {
      statement.bindNull(21)
    } else {
      statement.bindLong(21, _tmpColorTag.toLong())
    }
    val _tmpModel_1: HasCode? = entity.stage
    // stage is stored as the code extractCode returns, or as NULL when stage is absent.
    val _tmp_6: Int? = if (_tmpModel_1 == null) null else ModelConverters.extractCode(_tmpModel_1)
    if (_tmp_6 == null) {
      statement.bindNull(22)
    } else {
      statement.bindLong(22, _tmp_6.toLong())
    }
    // species has no null branch: toCodeSpecies is always called and its code is always bound.
    statement.bindLong(23, ModelConverters.toCodeSpecies(entity.species).toLong())
    val _tmpCoatColor: SnibbColor? = entity.coatColor
    // Coat colour follows the same pattern as gender: a code when present, NULL otherwise.
    val _tmp_7: Int? = if (_tmpCoatColor == null) null else ModelConverters.toCodeCoatColor(_tmpCoatColor)
    if (_tmp_7 == null) {
      statement.bindNull(24)
    } else {
      statement.bindLong(24, _tmp_7.toLong())
    }
    val _tmpTransponderCode: String? = entity.transponderCode
    if (_tmpTransponderCode == null) {
      statement.bindNull(25)
    } else {
      statement.bindText(25, _tmpTransponderCode)
    }
    // Index 26 must stay the last placeholder, matching the 26 columns listed in createQuery.
    val _tmpConsolidatedAnimalId: String? = entity.consolidatedAnimalId
    if (_tmpConsolidatedAnimalId == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpConsolidatedAnimalId)
    }
  }
}
