package net.zalvitro.auth.validation

import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.models.Exploitation

private fun buildFarmInfo(exp: Exploitation): FarmInfo {
    return FarmInfo(
        id = exp.id,
        name = exp.name,
        address = exp.address,
    )
}

/**
 * Only id, name and address of the exploitation are sent.
 */
fun toFarmInfo(exp: Exploitation): FarmInfo {
    return buildFarmInfo(exp)
}
