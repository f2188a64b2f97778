/*
 * Room DAO that adds a lookup of all ConsolidatedAnimalScore rows for one animal to what
 * ConsolidatedAnimalScoreDao2 declares.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore

@Dao
public interface ConsolidatedAnimalScoreDao : ConsolidatedAnimalScoreDao2 {
  /**
   * Returns an empty list when no score matches.
   */
  @Query(value = "SELECT * FROM ConsolidatedAnimalScore WHERE animalId == :animalId")
  public suspend fun findScoresByAnimalId(animalId: String): List<ConsolidatedAnimalScore>
}
