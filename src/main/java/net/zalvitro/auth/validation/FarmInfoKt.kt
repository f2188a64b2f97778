/*
 * Converts an Exploitation into a FarmInfo by copying its id, code and shortCode unchanged.
 */
package net.zalvitro.auth.validation

import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.models.Exploitation

private fun buildFarmInfo(exploitation: Exploitation) =
    FarmInfo(
        id = exploitation.id,
        code = exploitation.code,
        shortCode = exploitation.shortCode
    )

fun Exploitation.toFarmInfo(): FarmInfo = buildFarmInfo(this)
