/*
 * Two aggregate queries over events, run from coroutines through Room. The first counts births per
 * difficulty for calves of one father. The second gives, for each animal matching a state, gender
 * and stage within the selected species, the latest date of each listed event type.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import net.zalvitro.data.room.relations.BirthDifficultyCount
import net.zalvitro.data.room.relations.LabeledEvent
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

@Dao
interface EventStatsDao {

    @Query(
        "Select birth.difficultyOfBirth AS difficultyOfBirth, " +
            "COUNT(birth.id) AS count " +
            "FROM birth birth " +
            "JOIN EventGroup eventGroup ON birth.id == eventGroup.birthId " +
            "JOIN Event event ON event.eventGroupId == eventGroup.id " +
            "JOIN Vaca calf ON calf.id == event.vacaId " +
            "WHERE event.eventType ==  :eventType AND calf.fatherId == :fatherId " +
            "GROUP BY birth.difficultyOfBirth " +
            "ORDER BY birth.difficultyOfBirth"
    )
    /**
     * A birth counts only when it is reached through an event group and an event of the given type
     * on a calf of fatherId. Difficulties with no births give no row, and rows come back in
     * ascending difficulty.
     */
    suspend fun countBirthsByDifficulty(eventType: EventType, fatherId: String): List<BirthDifficultyCount>

    @Query(
        "Select vaca.id AS vacaId, " +
            "MAX(event.date) AS maxDate, " +
            "event.eventType AS eventType " +
            "FROM event event " +
            "JOIN vaca vaca ON event.vacaId == vaca.id " +
            "WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  " +
            "AND event.eventType IN (:eventTypes) " +
            "AND vaca.state =:state " +
            "AND vaca.gender = :gender " +
            "AND vaca.stage = :stage " +
            "GROUP BY vaca.id, event.eventType " +
            "ORDER BY event.date DESC"
    )
    /**
     * Each row is one animal and event type. Animals whose species is absent from selectedspecie
     * are left out, so an empty selection yields an empty list.
     */
    suspend fun getVacaEventSummaries(
        state: VacaState,
        gender: Gender,
        stage: Stage,
        eventTypes: Array<EventType>
    ): List<LabeledEvent>
}
