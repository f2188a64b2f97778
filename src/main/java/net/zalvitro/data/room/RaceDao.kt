/*
 * Room DAO for Race, extending FlowDao and another RaceDao interface. It offers observable
 * name-prefix searches ranked by how many animals use each race, a race count, and lookups by id
 * or code.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.FlowDao
import net.zalvitro.models.Race

@Dao
interface RaceDao: FlowDao<Race>, net.zalvitro.data.room.dao.RaceDao {
    /**
     * textFilter is matched as a case-insensitive prefix. The LEFT JOIN keeps races with no
     * animals, and COUNT(*) puts races used by more animals first, with an unused race counting
     * one.
     */
    @Query("SELECT * FROM Race LEFT JOIN Vaca vaca on vaca.raceId = Race.id WHERE UPPER(Race.name) LIKE UPPER(:textFilter) || '%' AND (Race.species IS NULL OR Race.species IN (Select selectedspecie.species FROM selectedspecie)) GROUP BY Race.id ORDER BY COUNT(*) DESC")
    fun searchRacesBySpecies(textFilter: String): Flow<List<Race>>

    /**
     * Here the species filter applies to the animals using the race. Races with no matching animal
     * are dropped, except the one fixed id, which always passes.
     */
    @Query("SELECT * FROM Race LEFT JOIN Vaca vaca on vaca.raceId = Race.id WHERE UPPER(name) LIKE UPPER(:textFilter) || '%' AND (Race.id == 'dbff0310-948c-4c80-ae1b-f3121a530000' OR vaca.species IN (Select selectedspecie.species FROM selectedspecie) ) GROUP BY Race.id ORDER BY COUNT(*) DESC")
    fun searchRacesByVaca(textFilter: String): Flow<List<Race>>

    @Query("SELECT COUNT(*) FROM race")
    fun countRaces(): Flow<Int>

    @Query("SELECT * FROM race WHERE dibCode == :dibCode LIMIT 1")
    suspend fun findRaceByDibCode(dibCode: String): Race?

    @Query("SELECT * FROM race WHERE codeFr == :codeFr LIMIT 1")
    suspend fun findRaceByCodeFr(codeFr: String): Race?

    @Query("SELECT * FROM race WHERE dibCode = :dibCode LIMIT 1")
    suspend fun findRaceByDibCodeExact(dibCode: String): Race?

    @Query("SELECT * FROM Race WHERE id = :filter")
    override fun observeById(filter: String): Flow<List<Race>>

    @Query("SELECT * FROM Race WHERE id = :id LIMIT 1")
    fun getRaceById(id:String): Flow<Race?>
}
