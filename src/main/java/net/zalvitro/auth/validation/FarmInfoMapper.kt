package net.zalvitro.auth.validation

import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.models.Exploitation

private fun buildFarmInfo(exp: Exploitation): FarmInfo {
    return FarmInfo(
        id = exp.id,
        code = exp.code,
        shortCode = exp.shortCode,
    )
}

/**
 * Only id, code and short code of the exploitation are sent.
 */
fun toFarmInfo(exp: Exploitation): FarmInfo {
    return buildFarmInfo(exp)
}
