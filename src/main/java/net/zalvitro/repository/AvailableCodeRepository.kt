/*
 * Brings stored available codes in line with an incoming list. Codes are grouped by species, the
 * DAO is asked once per species which of them already exist, and each missing one goes to
 * ensureServerId as a new AvailableCode owned by setter and not yet used.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.AvailableCodeDao
import net.zalvitro.integrations.core.SirAvailableCode
import net.zalvitro.models.AvailableCode
import net.zalvitro.repository.base.SyncRepository

class AvailableCodeRepository(
    override var dao: AvailableCodeDao,
    remote: DeletedEntryRepository,
) : SyncRepository<AvailableCode>(dao, remote, SyncEntity.AvailableCode) {
    suspend fun syncAvailableCodes(
        codes: List<SirAvailableCode>,
        setter: String,
    ) {
        codes.groupBy {
            it.species
        }.forEach { (t, u) ->
            val existing = dao.findAvailableCodesByCodes(
                t,
                u.map { it.code },
            ).map { it.code }.toSet()
            // The known set is read before any insert, so a code repeated within one species'
            // input passes this filter each time.
            u.filter {
                it.code !in existing
            }.forEach {
                ensureServerId(AvailableCode(
                    id = "FAKE_ID",
                    dirtyStatus = 0,
                    code = it.code,
                    electronicCode = it.name,
                    exploitationId = setter,
                    used = false,
                    species = t,
                ))
            }
        }
    }
}
