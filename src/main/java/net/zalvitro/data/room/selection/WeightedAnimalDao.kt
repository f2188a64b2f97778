/*
 * Declares Room access to WeightedAnimal: replace-on-conflict writes, deletes by animalId or all
 * at once, and a single-row lookup. It also declares one joined listing, offered as a Flow and as
 * a one-shot read. The listing joins each weight row to its vaca row and adds herd location, a
 * race name, a nursing flag and the latest Event date with eventType 28. Only species present in
 * selectedspecie are kept, and rows are ordered by weighing date. Because of that filter, changing
 * the selection in SelectedSpecieDao changes what the listing returns.
 */
package net.zalvitro.data.room.selection

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.WeighedAnimalData
import net.zalvitro.models.entities.WeightEntry

@Dao
interface WeightedAnimalDao {
    /**
     * With REPLACE, a row that conflicts on a unique key is removed before the insert, so a
     * repeated key overwrites instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun replaceWeightedAnimal(weight: WeightEntry)

    /**
     * An animalId with no row deletes nothing and does not throw.
     */
    @Query(value = "DELETE FROM WeightedAnimal WHERE animalId = :animalId")
    public suspend fun deleteWeightedAnimal(animalId: String)

    /**
     * Returns null when no row has this animalId.
     */
    @Query(value = "SELECT * FROM WeightedAnimal WHERE animalId == :animalId")
    public suspend fun getWeightedAnimal(animalId: String): WeightEntry?

    @Query(
        value = "SELECT Vaca.* , herd.location AS herdLocation " +
                ", (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' " +
                "THEN race.name ELSE null END) as raceName " +
                ", (CASE WHEN nursedChild.motherId IS NOT NULL " +
                "THEN 1 ELSE 0 END) as nursing" +
                ", lastSeenEvent.lastSeenDate as lastSeenInstant " +
                ", weightedanimal.weight AS weight, weightedanimal.date AS weightDate " +
                " FROM WeightedAnimal weightedanimal JOIN vaca vaca ON vaca.id = weightedanimal.animalId " +
                " LEFT JOIN Herd herd on vaca.herdId = herd.id " +
                " LEFT JOIN Race race on vaca.raceId = race.id " +
                " LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3 " +
                " LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id " +
                " WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
                " ORDER BY weightedanimal.date"
    )
    /**
     * The inner JOIN drops weight rows with no matching Vaca. raceName is null when the race id
     * equals the fixed id in the CASE, or when no Race row joins. nursing is 1 only for a vaca
     * with gender 0 and stage 3 that is the motherId of some Vaca with state 0 and stage 0.
     * DISTINCT keeps a mother with two such calves to one row. lastSeenInstant is null when there
     * is no such event, and GROUP BY keeps one row per vaca.
     */
    @Transaction
    public abstract fun observeWeightedAnimalRows(): Flow<List<WeighedAnimalData>>

    @Query(
        value = "SELECT Vaca.* , herd.location AS herdLocation " +
                ", (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' " +
                "THEN race.name ELSE null END) as raceName " +
                ", (CASE WHEN nursedChild.motherId IS NOT NULL " +
                "THEN 1 ELSE 0 END) as nursing" +
                ", lastSeenEvent.lastSeenDate as lastSeenInstant " +
                ", weightedanimal.weight AS weight, weightedanimal.date AS weightDate " +
                " FROM WeightedAnimal weightedanimal JOIN vaca vaca ON vaca.id = weightedanimal.animalId " +
                " LEFT JOIN Herd herd on vaca.herdId = herd.id " +
                " LEFT JOIN Race race on vaca.raceId = race.id " +
                " LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3 " +
                " LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id " +
                " WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
                " ORDER BY weightedanimal.date"
    )
    /**
     * Same SQL as the Flow variant, read once. An empty selectedspecie table matches no species,
     * so the result is an empty list.
     */
    @Transaction
    public abstract suspend fun getWeightedAnimalRows(): List<WeighedAnimalData>

    /**
     * Clears every weight row, whatever the species selection.
     */
    @Query(value = "DELETE FROM WeightedAnimal")
    public suspend fun deleteAllWeightedAnimals()

    /**
     * Holds the same SQL as the two annotated row queries as one string; a change to the query
     * must be made in all three places.
     */
    public companion object WeightedAnimalQueries {
        public const val WEIGHTED_ANIMAL_ROWS_QUERY: String = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant , weightedanimal.weight AS weight, weightedanimal.date AS weightDate  FROM WeightedAnimal weightedanimal JOIN vaca vaca ON vaca.id = weightedanimal.animalId  LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  ORDER BY weightedanimal.date"
    }
}
