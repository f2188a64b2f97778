/*
 * For one father id, these queries return each female's newest insemination as
 * InseminatedFemaleData. They join vaca to events of the given type, then to eventgroup, then to
 * insemination, and they map columns onto the data class by alias. Both return Flow, so Room
 * re-runs them when a queried table changes. They differ in how the newest event is picked.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.dao.InseminationDao as InseminationModelDao
import net.zalvitro.models.enums.EventType

@Dao
interface InseminationDao : InseminationModelDao {

    /** Última inseminación de cada hembra viva, cubierta o preñada, para el fatherId */
    @Query(
        """
            SELECT vaca.*, insemination.dateTime AS inseminationDate,
             insemination.inseminationType AS inseminationType ,
             (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName 
             FROM vaca vaca 
             LEFT JOIN Race race on vaca.raceId = race.id 
             JOIN event event ON event.vacaId = vaca.id AND event.eventType = :inseminationEventType 
             JOIN eventgroup eventGroup ON event.eventGroupId = eventGroup.id 
             JOIN insemination insemination ON eventGroup.inseminationId = insemination.id 
             WHERE insemination.fatherId = :fatherId AND 
             vaca.state = 0 
             AND (vaca.fucked = 1 OR vaca.pregnant = 1) 
             AND event.date = (SELECT MAX(lastEvent.date) FROM event lastEvent WHERE lastEvent.vacaId = vaca.id AND lastEvent.eventType = :inseminationEventType) 
             ORDER BY insemination.dateTime DESC
    """
    )
    /**
     * The date subquery checks every event of this type for the female, whatever the father. So a
     * female whose latest insemination came from another father is dropped. LEFT JOIN keeps
     * females with no race row: race.id is then NULL, the CASE test is not true, and raceName is
     * null. raceName is also null for the one race id written in the query.
     */
    fun findByFatherId(fatherId: String, inseminationEventType: EventType): Flow<List<InseminatedFemaleData>>

    /** Última inseminación con el fatherId de cada hembra, sin filtrar por estado */
    @Query(
        """
    SELECT vaca.*, insemination.dateTime AS inseminationDate, insemination.inseminationType AS inseminationType , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName 
    FROM vaca vaca 
    LEFT JOIN Race race on vaca.raceId = race.id 
    JOIN event event ON event.vacaId = vaca.id AND event.eventType = :inseminationEventType 
    JOIN eventgroup eventGroup ON event.eventGroupId = eventGroup.id 
    JOIN insemination insemination ON eventGroup.inseminationId = insemination.id 
    WHERE insemination.fatherId = :fatherId 
    AND event.date = (SELECT MAX(lastEvent.date) FROM event lastEvent 
    JOIN eventgroup lastEventGroup ON lastEvent.eventGroupId = lastEventGroup.id 
    JOIN insemination lastInsemination ON lastEventGroup.inseminationId = lastInsemination.id 
    WHERE lastEvent.vacaId = vaca.id AND lastEvent.eventType = :inseminationEventType AND lastInsemination.fatherId = :fatherId) 
    ORDER BY insemination.dateTime DESC
    """
    )
    /**
     * This subquery also joins insemination and filters on fatherId, so the newest event is picked
     * among this father's inseminations only. A female inseminated later by another father still
     * appears. Each event that shares the max date yields its own row.
     */
    fun findLatestByFatherId(fatherId: String, inseminationEventType: EventType): Flow<List<InseminatedFemaleData>>

}
