/*
 * Turns a ConsolidatedAnimal into one row insert for Room: createQuery supplies the SQL with
 * twenty placeholders, and bind fills them from the entity in the same column order. Nullable
 * fields become SQL NULL, while the enum-like fields go through ModelConverters and the birth date
 * goes through TimeConverters before binding.
 */
package net.zalvitro.data.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.consolidated.ConsolidatedAnimal

public class ConsolidatedAnimalInsertAdapter : EntityInsertAdapter<ConsolidatedAnimal>() {
  /**
   * OR ABORT makes a conflicting row, such as a duplicate id, fail the statement instead of
   * replacing the existing row.
   */
  protected override fun createQuery(): String =
    "INSERT OR ABORT INTO `ConsolidatedAnimal` (`id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Each index must match the column's position in the INSERT list, so moving a column in one
   * place without the other writes values into the wrong columns.
   */
  protected override fun bind(statement: SQLiteStatement, entity: ConsolidatedAnimal) {
    statement.bindText(1, entity.id)
    statement.bindLong(2, entity.dirtyStatus.toLong())
    statement.bindText(3, entity.code)
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpName)
    }
    // When the converter returns null, birthDate is stored as NULL.
    val _tmp: String? = TimeConverters.formatLocalDate(entity.birthDate)
    if (_tmp == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmp)
    }
    val _tmpRaceId: String? = entity.raceId
    if (_tmpRaceId == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpRaceId)
    }
    statement.bindText(7, entity.farmerAssociationId)
    // The converter yields a numeric code, which is widened to Long because integers are bound
    // through bindLong.
    statement.bindLong(8, ModelConverters.validatorToCode(entity.consolidatedAnimalValidator).toLong())
    val _tmpFarmId: String? = entity.farmId
    if (_tmpFarmId == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpFarmId)
    }
    val _tmpRacePoints: Int? = entity.racePoints
    if (_tmpRacePoints == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, _tmpRacePoints.toLong())
    }
    val _tmpCalvingIntervalDays: Int? = entity.calvingIntervalDays
    if (_tmpCalvingIntervalDays == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmpCalvingIntervalDays.toLong())
    }
    val _tmpCalvingEase: Int? = entity.calvingEase
    if (_tmpCalvingEase == null) {
      statement.bindNull(12)
    } else {
      statement.bindLong(12, _tmpCalvingEase.toLong())
    }
    val _tmpMotherId: String? = entity.motherId
    if (_tmpMotherId == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpMotherId)
    }
    val _tmpFatherId: String? = entity.fatherId
    if (_tmpFatherId == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpFatherId)
    }
    // The optional Boolean is stored as an integer: true becomes 1, false becomes 0, and null
    // stays NULL.
    val _tmpDnaTested: Int? = entity.dnaTested?.let { if (it) 1 else 0 }
    if (_tmpDnaTested == null) {
      statement.bindNull(15)
    } else {
      statement.bindLong(15, _tmpDnaTested.toLong())
    }
    statement.bindLong(16, ModelConverters.genderToCode(entity.gender).toLong())
    statement.bindLong(17, ModelConverters.speciesToCode(entity.species).toLong())
    val _tmpCurrentAnimalId: String? = entity.currentAnimalId
    if (_tmpCurrentAnimalId == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpCurrentAnimalId)
    }
    // These two codes, like gender and species above, are bound directly with no null branch,
    // unlike the optional fields.
    statement.bindLong(19, ModelConverters.originToCode(entity.consolidationOrigin).toLong())
    statement.bindLong(20, ModelConverters.validationToCode(entity.validation).toLong())
  }
}
