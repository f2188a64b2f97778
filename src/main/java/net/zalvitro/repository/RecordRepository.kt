/*
 * Holds an EventStatsDao in a reassignable property and adds no other behavior.
 */
package net.zalvitro.repository

import net.zalvitro.data.room.EventStatsDao

class RecordRepository(
    dao: EventStatsDao,
) {
    var dao = dao
}
