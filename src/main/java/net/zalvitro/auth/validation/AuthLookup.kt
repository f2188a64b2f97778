/*
 * Finds a stored auth record, either by token or as an exploitation's first record, and maps its
 * auth type to an integration.
 */
package net.zalvitro.auth.validation

import net.zalvitro.data.room.task.AuthDataDao
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.tasks.IntegrationTypeMapper

suspend fun fetchAuthByToken(
    repo: AuthDataDao,
    token: String,
): SirImpl? {
    return repo.getById(token)?.authType?.let { IntegrationTypeMapper.toIntegration(it) }
}

object AuthLookup {
suspend fun fetchFirstAuth(
    repo: AuthDataDao,
    expId: String,
): SirImpl? {
    // Later records are ignored, and no records or no auth type yields null.
    return repo.getByExploitation(expId).firstOrNull()?.authType?.let { IntegrationTypeMapper.toIntegration(it) }
}
}
